/*
 * Plays a voice chat message when its row is tapped, and stops it if that same message is already
 * playing. onClick first calls stop(), which uses the static isPlaying, playMsgId and
 * currentPlayListener shared by every listener to halt whatever row is playing. It then resolves
 * the message's file under the app's available path. It plays the file through playVoice if
 * present, or else downloads it to a temp name and renames it once complete so a later tap can
 * play it. playVoice routes audio to the speaker or earpiece and starts the icon animation, and
 * stopPlayVoice undoes all of it and refreshes the adapter.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.bean.HistoryMessageBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * open voice file
 * 
 */
public class ChatRowVoicePlayClickListener implements View.OnClickListener{
    HistoryMessageBean message;
    ImageView voiceIconView;

    private AnimationDrawable voiceAnimation = null;
    MediaPlayer mediaPlayer = null;
    /**
     * Static, so at most one voice message plays across all rows; playMsgId identifies it and
     * currentPlayListener is the listener holding its player.
     */
    public static boolean isPlaying = false;
    public static String playMsgId;
    public static ChatRowVoicePlayClickListener currentPlayListener = null;
    private BaseAdapter adapter;

    public ChatRowVoicePlayClickListener(HistoryMessageBean message, ImageView v, BaseAdapter adapter){
        this.message = message;
        this.adapter = adapter;
        this.voiceIconView = v;

    }

    /**
     * Resets the icon to its idle image, stops and releases the player if one is still held,
     * clears the shared playing state and redraws the list so no row keeps a playing look.
     */
    public void stopPlayVoice(){
        voiceAnimation.stop();
        voiceIconView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        // stop play voice
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
        playMsgId = null;
        adapter.notifyDataSetChanged();
    }

    public void playVoice(String filePath){
        if (!new File(filePath).exists()) {
            return;
        }
        // Set before playback starts; stop() compares it with the tapped message's id to decide
        // between stopping only and switching to another message.
        playMsgId = message.getChat_Id();
        AudioManager audioManager = (AudioManager) voiceIconView.getContext().getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
        // Speaker mode plays in normal mode on the ring stream; otherwise in-call mode with the
        // speakerphone off sends the voice call stream to the earpiece.
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);//关闭扬声器
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            //把声音设定成Earpiece（听筒）出来，设定为正在通话中
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // On natural completion the player is released and nulled before stopPlayVoice runs,
            // so the null check there skips a second stop and release.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoice(); // stop animation
                }

            });
            // The shared playing state is set only after prepare succeeds, so a file that fails to
            // load leaves isPlaying false.
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            showAnimation(); //show animation
        }catch (Exception e){
            e.printStackTrace();
            // A failed setDataSource or prepare releases the half-built player, and no animation
            // is started.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //show the voice playing animation
    private void showAnimation() {
        // play voice, and start animation
        voiceIconView.setImageResource(R.drawable.voice_from_icon);

        // The cast requires voice_from_icon to inflate to an AnimationDrawable.
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }

    @Override
    public void onClick(View v) {
        // check if is playing now
        if (stop()) {
            return;
        }

        File baseDir = new File(FileUtils.getAvailablePath(voiceIconView.getContext()), "");
        File file = new File(FileUtils.getAvailablePath(voiceIconView.getContext()), message.getChat_File_Name());
        // Canonical paths are compared, so a file name that resolves outside the voice folder,
        // such as one containing "../", is neither played nor downloaded.
        if (!isInsideFolder(baseDir, file)) {
            return;
        }
        if (file.exists()) {
            // play local voice file
            playVoice(file.getPath());
        }else {
            // This tap only starts the download; the voice plays on a later tap once the file is
            // in place.
            Toast.makeText(v.getContext(), "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
            final String chat_File_Url = message.getChat_File_Url();
            final String localFilePath = file.getAbsolutePath();
            Map<String, String> headers = new HashMap<>();
            String chat_File_Secret = message.getChat_File_Secret();
            // The share-secret header is sent only when the message carries a non-empty secret.
            if(!TextUtils.isEmpty(chat_File_Secret)){
                headers.put("share-secret", chat_File_Secret);
            }
            File localFile = new File(localFilePath);
            // Downloading to temp_<name> keeps file.exists() false until the whole file has
            // arrived, because the rename to the real name happens only in onSuccess.
            String tempPath = localFile.getParent()+"/temp_"+localFile.getName();
            final EMCallBack eMCallBack = new EMCallBack() {
                @Override
                public void onSuccess() {
                    File tmpFile = new File(tempPath);
                    tmpFile.renameTo(new File(localFilePath));
                }

                @Override
                public void onError(int i, String s) {
                    // A failed download deletes any partial temp file, so the next tap starts the
                    // download again.
                    File tmpFile = new File(tempPath);
                    if (tmpFile.exists() && tmpFile.isFile()) {
                        tmpFile.delete();
                    }
                }

                @Override
                public void onProgress(int i, String s) {

                }
            };
            EMClient.getInstance().chatManager().downloadFile(chat_File_Url, tempPath, headers, eMCallBack);
        }
    }


    private static boolean isInsideFolder(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Appending the separator stops sibling folders from matching: with base /a/voice, the
            // path /a/voice2/x starts with "/a/voice" but not with "/a/voice/".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private  boolean stop(){
        if (isPlaying) {
            // same message
            if (playMsgId != null && playMsgId.equals(message.getChat_Id())) {
                currentPlayListener.stopPlayVoice();
                return true;
            }
            // stop the current playing and play the new voice
            currentPlayListener.stopPlayVoice();
        }
        return false;
    }


}
