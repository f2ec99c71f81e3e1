/*
 * View holder for a chat history row. The constructor looks up the text, image and voice sections
 * and their child views once, then stores itself as the row view's tag. setModeView shows the one
 * section that matches a message type string.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class HistoryChatItem {
    /**
     * These strings are matched exactly and case-sensitively against the type passed to
     * setModeView.
     */
    private static final String MESSAGE_TYPE_TXT = "txt";
    private static final String MESSAGE_TYPE_IMAGE = "img";
    private static final String MESSAGE_TYPE_VOICE = "audio";
    public LinearLayout llImage;//整个图片布局
    public ImageView image;
    public TextView tvUsername;//姓名
    public TextView timestamp;
    public TextView tvIsOfficial;//是否为大v
    public LinearLayout llText;//文字的整个布局
    public TextView tvChatcontent;//内容
    public LinearLayout llVoice;//语音的整个布局
    public ImageView ivVoice;//语音
    public TextView tvLength;//语音长度

    public HistoryChatItem(View convertView) {
        llImage = convertView
                .findViewById(R.id.ll_image);
        image = convertView
                .findViewById(R.id.image);
        tvUsername = convertView.findViewById(R.id.tv_username);
        timestamp = convertView.findViewById(R.id.timestamp);
        tvIsOfficial = convertView.findViewById(R.id.tv_is_official);
        llText = convertView.findViewById(R.id.ll_text);
        tvChatcontent = convertView.findViewById(R.id.tv_chatcontent);
        llVoice = convertView.findViewById(R.id.ll_voice);
        ivVoice = convertView.findViewById(R.id.iv_voice);
        tvLength = convertView.findViewById(R.id.tv_length);
        // With the holder stored as the view's tag, a recycled row view can return it through
        // getTag instead of repeating the lookups.
        convertView.setTag(this);
    }

    public void setModeView(String type) {
        // All sections are hidden first, so a reused row never keeps the previous message's
        // section; a type other than "txt", "img" or "audio", or null, leaves all three hidden.
        llText.setVisibility(View.GONE);
        llImage.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);
        if (MESSAGE_TYPE_TXT.equals(type)) {
            llText.setVisibility(View.VISIBLE);
        } else if (MESSAGE_TYPE_IMAGE.equals(type)) {
            llImage.setVisibility(View.VISIBLE);
        } else if (MESSAGE_TYPE_VOICE.equals(type)) {
            llVoice.setVisibility(View.VISIBLE);
        }
    }
}
