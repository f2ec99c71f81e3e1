/*
 * Shows a full-width notification banner just below an anchor view as soon as it is constructed.
 * The constructor fills the icon and HTML text from the bean and, on tap, reports the bean's id to
 * the listener. It then calls showPopuoWidow to configure and display the window. dismiss also
 * removes the handler's close runnable, so that runnable cannot run later.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chatuidemo.R;
import com.hyphenate.easeui.bean.NotificationBean;
import com.hyphenate.easeui.utils.PhotoHelper;
import com.hyphenate.util.DensityUtil;

import org.xml.sax.XMLReader;

public class NoticeWindow extends PopupWindow {
    private Handler handler;
    private Runnable runable;

    public NoticeWindow(final NotificationBean bean, View parent, final PopCallBackListener listener){
        View view = ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_chat_notification,null);
        // With a null bean the layout is shown as inflated, with no content and no click action.
        if(bean!=null){
            ImageView iv = (ImageView)view.findViewById(R.id.iv_icon);
            PhotoHelper.setImageView(iv, bean.getPhotoUrl(), R.drawable.announcement);
            TextView tv = (TextView)view.findViewById(R.id.tv_text);
            String content = bean.getNoticeContent();
            if(!TextUtils.isEmpty(content)){
                // Html.fromHtml passes tags it does not recognize, such as blue, to this handler:
                // once when the tag opens and once when it closes.
                tv.setText(Html.fromHtml(content, null, new Html.TagHandler() {
                    int contentIndex;
                    int color;
                    @Override
                    public void handleTag(boolean b, String s, Editable editable, XMLReader xmlReader) {
                        if ("blue".equals(s)) {
                            color = Color.parseColor("#2fafff");
                            changeColor(b, editable);
                        }
                    }
                    // On the opening tag, the current text length marks where the colored run
                    // starts. On the closing tag, the text from that mark to the end is replaced
                    // by the same text wrapped in a color span. For "a<blue>bc</blue>" the mark is
                    // 1 and the end is 3, so "bc" becomes blue.
                    private void changeColor(boolean b, Editable editable) {
                        if (b) {
                            contentIndex = editable.length();
                        } else {
                            int end = editable.length();
                            String value = editable.subSequence(contentIndex, end).toString();
                            SpannableString spannable = new SpannableString(value);
                            spannable.setSpan(new ForegroundColorSpan(color), 0, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            editable.replace(contentIndex, end, spannable);
                        }
                    }
                }));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.CallbackView(bean.getId());
                }
            });
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A Handler built without an explicit looper binds to the calling thread's looper, so the
        // constructor must run on a looper thread, normally the UI thread.
        handler =new Handler();
        runable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
        showPopuoWidow(parent);
    }


    private void showPopuoWidow(View view) {
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 防止虚拟软键盘被弹出菜单遮住
        // The negative vertical offset lifts the banner by 2.5dp, so it slightly overlaps the
        // anchor's bottom edge.
        showAsDropDown(view,0,-DensityUtil.dip2px(view.getContext(),2.5F));
        // Returning false passes every touch on to the popup's normal handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(handler!=null){
            handler.removeCallbacks(runable);
        }
    }

    public interface PopCallBackListener{
        void CallbackView(String id);
    }
}
