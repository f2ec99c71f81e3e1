/*
 * Full-screen dialog with a title, an HTML message and up to two buttons, in one of two modes
 * picked by the constructor's type. DOCTOR_TYPT shows a fixed help text about changing the bound
 * doctor. Any other type shows the content of a NotificationBean and, for push types 2 and 5,
 * reports the user's answer to the server through pushUpdate. onCreate binds views and fills the
 * text, onClick handles both buttons, and setNotification runs the request and dismisses on
 * success. onDetachedFromWindow unbinds the views and cancels a pending request.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.api.HepatitisApi;
import com.hq.hepatitis.api.HepatitisFactory;
import com.hq.hepatitis.bean.NotificationBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.ZhugeUtils;

import org.xml.sax.XMLReader;

import rx.Subscription;
import rx.functions.Action1;

public class NotificationDialog extends Dialog {
    public static final int NOTIFICATION_TYPT = 2;
    public static final int DOCTOR_TYPT = 1;
    /**
     * A single API instance is shared by every dialog of this class.
     */
    private static final HepatitisApi mHApi = HepatitisFactory.getHepatitisApi();
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_reject)
    TextView mTvReject;
    @Bind(R.id.tv_accept)
    TextView mTvAccept;
    @Bind(R.id.v_line)
    View v_line;
    @Bind(R.id.tv_dialog_notification_title)
    TextView mTvTitle;
    /**
     * May be null; the notification-mode text is then left as the layout has it, and both buttons
     * only dismiss.
     */
    NotificationBean notificationBean;
    private int mType = NOTIFICATION_TYPT;
    private Subscription subscription;

    public NotificationDialog(Context context, int type, NotificationBean notificationBean) {
        super(context, R.style.AppDialog2);
        this.notificationBean = notificationBean;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color
                .transparent);
        setContentView(R.layout.dialog_notification);
        // The window spans the whole screen with the transparent background set above, so the
        // layout alone decides what is visible.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        getWindow().
                setGravity(Gravity.CENTER_HORIZONTAL);
        ButterKnife.bind(this);
        // Colors the text inside <red> tags
        Html.TagHandler fontTag = new Html.TagHandler() {
            // Only one pair of offsets is kept, so red tags are handled one at a time, not nested.
            int startIndex = 0;
            int stopIndex = 0;
            int color;

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if ("red".equals(tag)) {
                    color = Color.parseColor("#f36a5d");
                    changeColor(opening, output);

                }
            }

            private void changeColor(boolean opening, Editable output) {
                if (opening) {
                    // Html.fromHtml calls handleTag for tags it doesn't know, once at the opening
                    // tag and once at the closing tag; the text length at each call marks the
                    // range. E.g. length 5 at <red> and 9 at </red> colours characters 5 to 8.
                    startIndex = output.length();
                } else {
                    stopIndex = output.length();
                    String str = output.subSequence(startIndex, stopIndex).toString();
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Replacing the range with a spanned copy of the same text keeps the length
                    // the same, so later offsets stay valid.
                    output.replace(startIndex, stopIndex, spannableString);
                }
            }
        };

        // In doctor mode the accept view gets the "no" label and the reject view the "yes" label.
        // This matches onClick, where accept just closes and reject opens the chat.
        if (mType == DOCTOR_TYPT) {
            mTvTitle.setText(getContext().getText(R.string.doctor_notifition_title));
            mTvAccept.setText(getContext().getText(R.string.doctor_notifition_no));
            mTvReject.setText(getContext().getText(R.string.doctor_notifition_yes));
            mTvContent.setText(Html.fromHtml(StringUtils.getS("您好，如需更换绑定医生，请联系示例 客服或致电 <red>400-000-0000</red>。 <br/>我们将在审核通过后，两个工作日内 为您完成更换绑定医生。"), null, fontTag));
        } else {
            if (notificationBean != null) {
                // Push types 1, 3 and 4 leave a single acknowledge button (the reject view), with
                // the accept button and the divider hidden. Types 2 and 5 keep both buttons with
                // the layout's labels.
                if ("1".equals(notificationBean.getPush_Type()) || "3".equals(notificationBean.getPush_Type()) || "4".equals(notificationBean.getPush_Type())) {
                    mTvReject.setText("我知道了");
                    mTvAccept.setVisibility(View.GONE);
                    v_line.setVisibility(View.GONE);
                } else if ("2".equals(notificationBean.getPush_Type())) {
                } else if ("5".equals(notificationBean.getPush_Type())) {
                }
                // Push content is parsed as HTML, so markup and red tags inside it are rendered.
                mTvContent.setText(Html.fromHtml(StringUtils.getS(notificationBean.getPush_Content()), null, fontTag));
            }
        }

    }

    @OnClick({R.id.tv_accept, R.id.tv_reject})
    public void onClick(View view) {
        switch (view.getId()) {
            // Doctor mode: accept records a tracking event and closes.
            case R.id.tv_accept:
                if (mType == DOCTOR_TYPT) {
                    ZhugeUtils.getInstance().setTrack("我的医生-点击帮助-点击暂不更换");
                    dismiss();
                } else {
                    // In notification mode, accept sends status 1. Reject sends status 0 for types
                    // 2 and 5 and only dismisses for other types. With no bean, both only dismiss.
                    if (notificationBean == null) {
                        dismiss();
                    } else {
                        setNotification(1);
                    }
                }
                break;
            case R.id.tv_reject:
                if (mType == DOCTOR_TYPT) {
                    // Doctor mode: reject records a tracking event, opens the chat screen through
                    // ChatActivity and then closes.
                    ZhugeUtils.getInstance().setTrack("我的医生-点击帮助-点击联系客服");
                    ChatActivity.startActivityBkkf(getContext());
                    dismiss();
                } else {
                    if (notificationBean == null) {
                        dismiss();
                    } else if ("2".equals(notificationBean.getPush_Type())) {
                        setNotification(0);
                    } else if ("5".equals(notificationBean.getPush_Type())) {
                        setNotification(0);
                    } else {
                        dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Views are unbound, then any running request is unsubscribed, so a late response can't
        // dismiss a dialog that has already left the window.
        ButterKnife.unbind(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Sends the push id and the status as a string, e.g. status 1 becomes "1"; notificationBean
     * must be non-null, which onClick checks. On success the dialog closes; on failure a toast
     * appears and the dialog stays open, so the user can press again. The subscription is kept so
     * a detach can cancel it.
     */
    void setNotification(int status) {
        subscription = mHApi.pushUpdate(notificationBean.getPush_Id(), status
                + "").compose(
                SchedulersCompat.applyIoSchedulers()).compose(
                RxResultHelper.handleResult()).subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String arrayData) {
                        dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            // Showing the toast is wrapped, so an exception there is only printed.
                            ToastUtils.showShort(getContext(), "提交出错,请稍候再试");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
