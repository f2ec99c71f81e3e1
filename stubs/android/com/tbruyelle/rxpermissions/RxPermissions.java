// Stand-in for RxPermissions for RxJava 1 (com.tbruyelle.rxpermissions:rxpermissions), which Maven Central does
// not serve. request(...) emits true at once when every permission is already granted; otherwise it asks for the
// missing ones through a headless support Fragment added to the activity and emits whether all were granted.
// Asking needs a FragmentActivity (the app's screens are AppCompatActivity); with another Activity it is an error.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStub";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                if (!(mActivity instanceof FragmentActivity)) {
                    subscriber.onError(new IllegalStateException("asking for permissions needs a FragmentActivity"));
                    return;
                }
                permissionsFragment((FragmentActivity) mActivity).ask(missing.toArray(new String[0]), subscriber);
            }
        });
    }

    private static PermissionsFragment permissionsFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that makes the permission requests and receives their results. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<Subscriber<? super Boolean>> mPending = new SparseArray<>();
        private int mNextCode = 1;

        void ask(String[] permissions, Subscriber<? super Boolean> subscriber) {
            int code = mNextCode;
            mNextCode = mNextCode % 0xff + 1;
            mPending.put(code, subscriber);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Subscriber<? super Boolean> subscriber = mPending.get(requestCode);
            if (subscriber == null) {
                return;
            }
            mPending.remove(requestCode);
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(allGranted);
                subscriber.onCompleted();
            }
        }
    }
}
