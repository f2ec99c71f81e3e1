package com.hq.library.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilsTest {

    private final List<String> calls = new ArrayList<>();
    private final PermissionsUtils.PermissionsCallBack callBack = new PermissionsUtils.PermissionsCallBack() {
        @Override
        public void allowed() {
            calls.add("allowed");
        }

        @Override
        public void disallowed() {
            calls.add("disallowed");
        }
    };

    @Test
    public void grantedPermissionsAreAllowedWithoutAsking() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(PermissionsUtils.SD_CAMERA_PERMISSIONS);

        PermissionsUtils.requestPermissions(activity, PermissionsUtils.SD_CAMERA_PERMISSIONS, callBack);

        assertEquals(Arrays.asList("allowed"), calls);
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void askedPermissionsCallDisallowedOrAllowedAfterTheAnswer() {
        String[] answers = {"denied", "granted"};
        for (String answer : answers) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            shadowOf((Application) activity.getApplicationContext()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);

            PermissionsUtils.requestPermissions(activity, PermissionsUtils.SD_CAMERA_PERMISSIONS, callBack);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA),
                    Arrays.asList(request.requestedPermissions));
            int last = answer.equals("granted") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, last});
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("disallowed", "allowed"), calls);
    }
}
