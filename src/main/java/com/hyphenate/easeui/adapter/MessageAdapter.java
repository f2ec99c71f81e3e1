/*
 * Backs a list view of chat history. setData replaces the held messages and addData puts a page of
 * messages ahead of them, and both end in notifyDataSetChanged so the list redraws. getView fills
 * each row's sender name, official badge and time, then branches on the message type string into
 * text with emoji, an image that opens a viewer on tap, or a voice bubble whose length label and
 * playing animation come from the static state of ChatRowVoicePlayClickListener. downloadImage
 * fetches a file through the chat client into a temp path, moves it into place, then decodes it
 * into the bitmap field and the shared image cache.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.ui.detail.ImageActivity;
import com.hq.library.Constants;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.bean.HistoryMessageBean;
import com.hyphenate.easeui.model.EaseImageCache;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PhotoHelper;
import com.hyphenate.easeui.widget.chatrow.ChatRowVoicePlayClickListener;
import com.hyphenate.easeui.widget.chatrow.HistoryChatItem;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {

    /**
     * Rows in display order, index 0 at the top. It is created in the constructor and refilled in
     * place by setData, so code holding this public reference sees each change.
     */
    public ArrayList<HistoryMessageBean> messages = null;
    private Bitmap bitmap;
    private Context context;
    /**
     * These strings are matched against getChat_Msg_Type, and any other type fills only the header
     * fields of a row.
     */
    private static final String MESSAGE_TYPE_TXT = "txt";
    private static final String MESSAGE_TYPE_IMAGE = "img";
    private static final String MESSAGE_TYPE_VOICE = "audio";

    public MessageAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<HistoryMessageBean>();
    }

    /**
     * 设置数据
     */
    public void setData(List<HistoryMessageBean> messageBeen) {
        //clear原有的数据
        messages.clear();
        //add历史消息
        messages.addAll(messageBeen);

        // Called after every replace so the list rereads getCount and getView. An empty input list
        // leaves zero rows.
        notifyDataSetChanged();
    }


    /**
     * Puts the given messages ahead of those already held: held [c, d] plus input [a, b] becomes
     * [a, b, c, d]. A copy is built first because setData clears messages before adding, so
     * passing messages itself would empty the list.
     */
    public void addData(List<HistoryMessageBean> messageBeen) {
        List<HistoryMessageBean> beanList = new ArrayList<>();
        beanList.addAll(messageBeen);
        beanList.addAll(messages);
        setData(beanList);
    }


    @Override
    public HistoryMessageBean getItem(int i) {
        // An index at or past the end returns null instead of throwing.
        if (messages == null || i >= messages.size())
            return null;
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so an id changes when setData or addData shifts the
        // rows.
        return i;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //使用viewholder
        if (convertView == null) {
            // A fresh row is inflated only when the list has no recycled view to hand back.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_chat_history, null);
        }
        // A recycled row may carry its holder as the view tag. When it has none, a new
        // HistoryChatItem binds the row's child views.
        HistoryChatItem holder = (HistoryChatItem) convertView.getTag();
        if (holder == null) {
            holder = new HistoryChatItem(convertView);
        }
        final HistoryMessageBean message = getItem(position);
        //头像名称
        holder.setModeView(message.getChat_Msg_Type());
        EaseUserUtils.setUserNick(message.getChat_From(), holder.tvUsername);
        // The official badge shows only for sender ids starting with zxys. INVISIBLE keeps the
        // badge's space in the layout.
        holder.tvIsOfficial.setVisibility(message.getChat_From().startsWith("zxys") ? View.VISIBLE : View.INVISIBLE);
        try {
            // The chat time string is read as epoch milliseconds. A null or non-numeric value is
            // caught, and the timestamp text is cleared.
            holder.timestamp.setText(DateUtils.getTimestampString(new Date(Long.valueOf(message.getChat_Time()))));
        } catch (Exception e) {
            e.printStackTrace();
            holder.timestamp.setText("");
        }
        // The checks call equals on the constant, so a null type falls through every branch.
        if (MESSAGE_TYPE_TXT.equals(message.getChat_Msg_Type())) {
            // Emoji codes in the text are turned into image spans before the text is set as
            // spannable.
            Spannable txt = EaseSmileUtils.getSmiledText(context, message.getChat_Msg_Content());
            holder.tvChatcontent.setText(txt, TextView.BufferType.SPANNABLE);
        } else if (MESSAGE_TYPE_IMAGE.equals(message.getChat_Msg_Type())) {
            //加载图片
            PhotoHelper.setImageView(holder.image, message.getChat_File_Url());
            //点击事件
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets a one-item list holding this message's file url and opens at
                    // index 0.
                    ImageActivity.startActivity(context, new ArrayList<>(Arrays.asList(message.getChat_File_Url())), 0);
                }
            });

        } else if (MESSAGE_TYPE_VOICE.equals(message.getChat_Msg_Type())) {
            // 音频
            // 长度
            int length= message.getChat_Length();
            // A length of 5 is shown as 5 followed by a double quote. Zero or a negative length
            // hides the label but keeps its space.
            if (length >0) {
                holder.tvLength.setText(length+ "\"");
                holder.tvLength.setVisibility(View.VISIBLE);
            } else {
                holder.tvLength.setVisibility(View.INVISIBLE);
            }

            //是否播放动画
            if (ChatRowVoicePlayClickListener.playMsgId != null
                    && ChatRowVoicePlayClickListener.playMsgId.equals(message.getChat_Id())
                    && ChatRowVoicePlayClickListener.isPlaying) {
                // Only the row whose chat id equals the static playMsgId while isPlaying is true
                // shows the animated icon, so a redrawn or recycled row picks up the current
                // playback state. The cast relies on voice_from_icon being an animation drawable.
                holder.ivVoice.setImageResource(R.drawable.voice_from_icon);
                AnimationDrawable voiceAnimation = (AnimationDrawable) holder.ivVoice.getDrawable();
                voiceAnimation.start();
            } else {
                // Every other voice row gets the still icon, which also replaces an animation left
                // on a recycled row.
                holder.ivVoice.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            }
            //点击播放时间
            final HistoryChatItem finalHolder = holder;
            // Each tap builds a new ChatRowVoicePlayClickListener from this message, the row's
            // icon and this adapter, and hands it the click on the voice area.
            holder.llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatRowVoicePlayClickListener bb = new ChatRowVoicePlayClickListener(message, finalHolder.ivVoice, MessageAdapter.this);
                    bb.onClick(finalHolder.llVoice);
                }
            });
        }

        return convertView;
    }


    /**
     * @param remoteUrl   图片路径
     * @param headers
     * @param localFullSizePath 本地路径
     * @param image         imageview
     */
    private void downloadImage(String remoteUrl, Map<String, String> headers, final String localFullSizePath,
                               final ImageView image) {
        final File file = new File(localFullSizePath);
        // The download goes to a temp_ sibling of the target, so /a/b.jpg downloads to
        // /a/temp_b.jpg and a partial file never sits at the final path.
        final String tempPath = file.getParent() + "/temp_" + file.getName();
        //这个地方添加结果的监听
        EMCallBack callBack = new EMCallBack() {
            // On success the temp file is renamed onto the target and decoded scaled to the screen
            // size held in Constants. A null decode shows the error drawable instead of the
            // bitmap.
            @Override
            public void onSuccess() {
                //移动文件
                new File(tempPath).renameTo(new File(localFullSizePath));
                //加载图片
                bitmap = ImageUtils.decodeScaleImage(localFullSizePath, Constants.screenWidth, Constants.screenHeight);
                EaseImageCache.getInstance().put(localFullSizePath, bitmap);
                if (bitmap == null) {
                    //图片加载异常
                    image.setImageResource(R.drawable.default_error);
                } else {
                    image.setImageBitmap(bitmap);
                    EaseImageCache.getInstance().put(localFullSizePath, bitmap);
                }
            }

            @Override
            public void onError(int i, String s) {
                //是否存在和删除
                File file1 = new File(tempPath);
                // On failure only the temp file is removed, and the target path is left as it was.
                if (file1.exists() && file1.isFile()) {
                    file1.delete();
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        };
        //执行
        EMClient.getInstance().chatManager().downloadFile(remoteUrl, tempPath, headers, callBack);
    }


}
