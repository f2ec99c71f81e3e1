/*
 * Binds one notice entry to a row inflated from layout_chat_notification. The constructor looks up
 * the text and icon views once. onBindViewHolder loads the entry's photo URL into the icon through
 * PhotoHelper, passing the announcement drawable, and sets the notice content as the text.
 */
package com.hyphenate.chatuidemo.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.R;
import com.hyphenate.chatuidemo.widget.recyclerview.BaseViewHolder;
import com.hyphenate.easeui.bean.NotificationListBean;
import com.hyphenate.easeui.utils.PhotoHelper;

public class NotificationViewHolder extends BaseViewHolder<NotificationListBean.ListBean> {
    TextView tv_text;
    ImageView iv_icon;
    public NotificationViewHolder(View itemView) {
        super(itemView);
        tv_text = $(itemView,R.id.tv_text);
        iv_icon = $(itemView,R.id.iv_icon);
    }

    @Override
    public int getType() {
        return R.layout.layout_chat_notification;
    }

    @Override
    public void onBindViewHolder(View v, NotificationListBean.ListBean data, int pos) {
        PhotoHelper.setImageView(iv_icon,data.getPhotoUrl(),R.drawable.announcement);
        tv_text.setText(data.getNoticeContent());
    }
}
