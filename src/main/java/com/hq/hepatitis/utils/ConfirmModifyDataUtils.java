/*
 * Closes an Activity, first asking the user to confirm when showDialog is true. Every overload
 * leads to the four-argument showDialog, filling in the modify_data_hint message or a null
 * listener where they are left out. The overloads that return a value return showDialog unchanged.
 */
package com.hq.hepatitis.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.hq.hepatitis.R;

public class ConfirmModifyDataUtils {

    public static void showDialog(Activity activity, boolean showDialog) {
        showDialog(activity, showDialog, activity.getString(R.string.modify_data_hint));
    }

    public static void showDialog(Activity activity, boolean showDialog, final int message) {
        showDialog(activity, showDialog, activity.getString(message));
    }

    public static boolean showDialog(final Activity activity, boolean showDialog, final String message) {
        showDialog(activity, showDialog, message, null);
        return showDialog;
    }

    public static void showDialog(final Activity activity, boolean showDialog, final ClickLisenter clickLisenter) {
        showDialog(activity, showDialog, activity.getString(R.string.modify_data_hint), clickLisenter);

    }
    public static boolean showDialog(final Activity activity, boolean showDialog, final String message, final ClickLisenter clickLisenter) {
        if (showDialog) {
            // Confirming reports 1 to the listener and then finishes the activity; cancelling
            // reports 0 and leaves it open.
            DialogUtils.getConfirmDialog(activity, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(clickLisenter!=null){
                        clickLisenter.onClick(1);
                    }
                    activity.finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(clickLisenter!=null){
                        clickLisenter.onClick(0);
                    }
                }
            });
        } else {
            // When showDialog is false, the activity finishes at once and the listener is not
            // called.
            activity.finish();
        }

        return showDialog;
    }

    /**
     * Receives the dialog result: 1 after confirming, 0 after cancelling.
     */
    public static abstract class ClickLisenter{
        public  abstract void onClick(int type);
    }
}
