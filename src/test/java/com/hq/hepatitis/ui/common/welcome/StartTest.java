/*
 * Starts the app as Robolectric does from the manifest. It checks that WelcomeActivity's
 * certificate check shows a dialog, and that either of its two buttons finishes the activity
 * without starting another screen. print and texts walk an activity's view tree, and that of an
 * optional dialog, depth first, writing each visible text (or its hint in brackets) to standard
 * output. InformationPresenterTest also calls installBuildSignature, and it must run before a
 * WelcomeActivity is built.
 */
package com.hq.hepatitis.ui.common.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hq.hepatitis.ui.HApplication;
import com.hq.hepatitis.ui.common.login.LoginActivity;

import java.io.InputStream;

import com.google.common.io.ByteStreams;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The program's start under Robolectric: HApplication from the manifest, then the launcher activity, whose
 * signing-certificate check refuses this build. Also the README's start command, which prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServer() {
        // Starts StubServer once for the class; unlike the other test classes, this one begins no
        // TestSession.
        StubServer.start();
    }

    /**
     * A device gives every installed package its signing certificate; Robolectric gives none. This build is signed
     * with a debug certificate (src/test/resources/debug-signing.der), not the release one the check expects.
     */
    public static void installBuildSignature() throws Exception {
        byte[] cert;
        // Read from the root of the test classpath; if the resource is missing, the stream is null
        // and toByteArray throws.
        try (InputStream in = StartTest.class.getResourceAsStream("/debug-signing.der")) {
            cert = ByteStreams.toByteArray(in);
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Replaces the package's signature array with this one certificate, so package lookups
        // that ask for signatures return it.
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature(cert)};
    }

    @Test
    public void startRefusesThisBuildAndEitherButtonFinishes() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HApplication);
        installBuildSignature();
        // The same start is repeated for each button, each time on a freshly built
        // WelcomeActivity.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
            // Runs pending main-looper work so the dialog is showing before it is read.
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            print("WelcomeActivity", welcome.get(), dialog);
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(welcome.get().isFinishing());
            // Neither button leads on to another screen.
            assertEquals(null, shadowOf(welcome.get()).getNextStartedActivity());
        }
        // LoginActivity is built here only to print its screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print("LoginActivity", login, null);
    }

    private static void print(String title, Activity activity, Dialog dialog) {
        StringBuilder out = new StringBuilder("== ").append(title).append(" ==\n");
        texts(activity.getWindow().getDecorView(), out);
        if (dialog != null) {
            out.append("-- dialog --\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes priority over the hint. An empty field prints its hint in brackets, and
            // one with neither prints nothing.
            if (text != null && text.length() > 0) out.append(text).append('\n');
            else if (hint != null && hint.length() > 0) out.append('[').append(hint).append("]\n");
        }
        if (view instanceof ViewGroup) {
            // Recurses in child order, so the output follows the layout from top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
