/*
 * Small centered dialog that shows a given string and closes through its own button. The
 * constructor stores the text and the callback, and onCreate writes the text into the views after
 * ButterKnife binding. Each tap on the button dismisses the dialog first and then fires the
 * callback. The bound fields are released when the window detaches.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class SerialNumberDialog extends Dialog {


    private String mNumber;

    private OnDismissClick mOnDismissClick;
    @Bind(R.id.tv_serial_number)
    TextView mTvSerical;
    @Bind(R.id.btn_dismiss)
    TextView mTvDismiss;

    public SerialNumberDialog(Context context, String sericalNumber, OnDismissClick onDismissClick) {
        super(context);
        this.mNumber = sericalNumber;
        this.mOnDismissClick = onDismissClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_serial);
        //设置对话框的大小
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside taps are ignored, so the button and the back key are the only ways out.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(android.view.Gravity.CENTER);
        ButterKnife.bind(this);
        // String.valueOf turns a null number into the text "null" instead of throwing.
        mTvSerical.setText(String.valueOf(mNumber));
        mTvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SerialNumberDialog.this.dismiss();
                if (mOnDismissClick != null) {
                    mOnDismissClick.onClick();
                }
            }
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ButterKnife.unbind(SerialNumberDialog.this);
    }

    public interface OnDismissClick {
        void onClick();
    }
}
