/*
 * Provides a non-cancelable dialog where the user types a notice for the group id given at
 * construction and posts it through the HX API. The commit button checks the text, shows the
 * progress dialog and subscribes to insertNewNotice on a new thread, with results delivered on the
 * main thread. On success it calls the caller's CallBack with null, clears the input and dismisses
 * the dialog. On failure it shows a toast and stays open. The subscription and progress dialog are
 * kept in fields so that detaching from the window can cancel the request and hide the spinner.
 */
package com.hyphenate.chatuidemo.ui.notification;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chatuidemo.R;
import com.hyphenate.easeui.bean.CallBack;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.DialogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddNotificationDialog extends AlertDialog implements View.OnClickListener {

    private EditText    etInput;
    private ImageView   ivDelete;
    private TextView btnComfirt;
    private Context context;
    private CallBack callBack;
    private String groupID;
    /**
     * Holds only the latest insert request; each commit overwrites it, and onDetachedFromWindow
     * unsubscribes it.
     */
    private Subscription sub;
    private ProgressDialog progress;
    private InputMethodManager inputManager;

    public AddNotificationDialog(Context context, String groupId,CallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.groupID = groupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, and super.onCreate installs
        // the AlertDialog content, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // AlertDialog can set FLAG_ALT_FOCUSABLE_IM when none of its views accept input at
        // creation; clearing it lets the EditText bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.layout_add_notification);

        ivDelete =  (ImageView) findViewById(R.id.iv_delete);
        etInput  =  (EditText) findViewById(R.id.et_text);
        btnComfirt =  (TextView) findViewById(R.id.tv_commit);

        btnComfirt.setOnClickListener(this);
        ivDelete.setOnClickListener(this);

        // Back presses and outside taps are ignored, so inside this class only the delete icon or
        // a successful commit closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Created once and reused for every commit. It is dismissed on a response, on an error or
        // when the dialog detaches.
        progress = DialogUtils.showProgressDialog(context);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            dismiss();
        } else if (id == R.id.tv_commit) {
            String text = etInput.getText().toString();
            // TextUtils.isEmpty only checks for null or zero length, so input of a single space
            // passes and is posted.
            if(TextUtils.isEmpty(text)) {
                ToastUtils.showShort(v.getContext(),"发布内容不可为空");
                // Returning here skips hideKeyboard, so the keyboard stays up for the user to
                // type.
                return;
            } else {
                commit(text);
            }
        }
        // Reached after the delete icon or right after a commit starts, before its response
        // arrives.
        hideKeyboard();
    }

    private void commit(String text) {
        progress.show();
        sub = EaseUI.getInstance().mHXApi.insertNewNotice(groupID,text).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<String>>() {
            @Override
            public void call(ApiResponse<String> stringApiResponse) {
                progress.dismiss();
                if(stringApiResponse.isSuccess()) {
                    if(callBack != null) {
                        callBack.callback(null);
                    }
                    // Clearing the field matters because the list screen keeps one instance and
                    // shows it again, so the next show starts blank.
                    etInput.setText("");
                    dismiss();
                } else {
                    // The dialog stays open with the typed text kept, so the user can press commit
                    // again.
                    ToastUtils.showShort(context,stringApiResponse.getRspMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                progress.dismiss();
                ToastUtils.showShort(context,"发布失败，请重试");
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }

        if(progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    protected void hideKeyboard() {
        // Hides the keyboard only when the window is not already set to keep it hidden and a view
        // holds focus, because the focused view's token is needed.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
