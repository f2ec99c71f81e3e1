/*
 * Builds a progress dialog with a fixed wait message, and the caller owns showing and dismissing
 * it.
 */
package com.hyphenate.easeui.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 聊天模块的对话框
 */
public class DialogUtils {

    /** 建一个 "请稍候..." 的等待框, 由调用方 show() / dismiss() */
    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("请稍候...");
        // Touching outside does not close it, but the back key still can, since the dialog stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
