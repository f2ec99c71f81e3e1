/*
 * Collects one line of text in a full-width dialog without a title. Cancel only closes. OK trims
 * the text, closes the dialog and then hands the text to the callback given in the constructor.
 */
package com.hq.hepatitis.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hyphenate.easeui.bean.CallBack;

/** Asks for one line of text; 确定 passes the trimmed text to the callback and closes. */
public class InputDialog extends Dialog {

    /**
     * May be null; OK then just closes.
     */
    private final CallBack mCallBack;
    private EditText mEtInput;

    public InputDialog(Context context, CallBack callBack) {
        super(context, R.style.AppDialog2);
        mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fails if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        // Set after the content so the window spans the screen width and is only as tall as the
        // layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mEtInput = (EditText) findViewById(R.id.et_input);
        ((TextView) findViewById(R.id.tv_input_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.tv_input_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before dismiss; blank or all-space input reaches the callback as an empty
                // string, not null.
                String text = mEtInput.getText().toString().trim();
                dismiss();
                if (mCallBack != null) {
                    mCallBack.callback(text);
                }
            }
        });
    }
}
