/*
 * A process-wide singleton that connects the chat SDK to the app. init starts the SDK and the UI
 * layer, serves user profiles from an in-memory contact map, registers a message listener and logs
 * back in with a stored token. Each received batch raises system notifications and then, on the
 * main thread, recomputes the unread counts, which go out as EventBus events. Server calls for
 * user data and groups run on a new thread and deliver on the main thread. A delayed check on a
 * main-thread Handler sets a preference flag when a message to the major doctor has gone
 * unanswered.
 */
package com.hyphenate.chatuidemo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.hq.library.bean.ApiResponse;
import com.hq.library.bean.BkkfMessages;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.bean.RefreshConversationListMessage;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.bean.CallBack;
import com.hyphenate.easeui.bean.GroupBean;
import com.hyphenate.easeui.bean.UserBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 聊天的初始化、登录和退出、联系人信息、群组; 收到新消息时发通知 (关闭了通知的聊天除外) 并刷新未读数;
 * 发给主治医生的消息久未回复时置上提醒标记
 */
public class DemoHelper {
    /** 发给主治医生的消息过了这么久还没有回复, 就提醒去问在线医生 */
    public static final long UNANSWERED_DELAY = 30 * 60 * 1000L;
    /**
     * The notification channel id. On Android O and later the channel is created before each
     * notification; creating it again with an existing id keeps the channel that is already there.
     */
    private static final String CHANNEL_ID = "chat_message";
    /**
     * Created lazily in getInstance, which is synchronized so that concurrent first calls share
     * one instance.
     */
    private static DemoHelper instance;

    /**
     * Null until init runs. notifyNewMessage returns early while it is null.
     */
    private Context appContext;
    private Class<?> mainActivity;
    /**
     * Keyed by username. A ConcurrentHashMap rejects null keys and values, which is why
     * saveContact and getUserInfo check for null first.
     */
    private final Map<String, EaseUser> contacts = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so refreshUnread and unansweredCheck run on the UI thread
     * whichever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable refreshUnread = new Runnable() {
        @Override
        public void run() {
            // Both unread updates run together, after each received batch and after each
            // successful login.
            setUnReadViews();
            setBKKFUnReadView();
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                notifyNewMessage(message);
            }
            // The refresh runs once per batch rather than once per message. The notifications in
            // the loop are raised on the listener's own thread, before the refresh is posted.
            handler.post(refreshUnread);
        }
    };

    /** 主治医生的会话里最后一条仍是自己发的, 就置上 sendShow (BaseActivity 据此提示去问在线医生) */
    private final Runnable unansweredCheck = new Runnable() {
        @Override
        public void run() {
            String doctor = EaseUI.getInstance().getMajorDoctorID();
            // Runs UNANSWERED_DELAY after the most recent waitForDoctorReply. It does nothing when
            // logged out or when no major doctor is set.
            if (!isLoggedIn() || TextUtils.isEmpty(doctor)) return;
            EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations().get(doctor);
            EMMessage last = conversation == null ? null : conversation.getLastMessage();
            // A missing or empty conversation sets no flag. A last message from anyone other than
            // the doctor, including the user's own, counts as unanswered.
            if (last != null && !doctor.equals(last.getFrom())) {
                PreferenceManager.getInstance().setSendShow(true);
            }
        }
    };

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * @param loginActivity 登录页 (账号在别处登录时用; 内存里的聊天替身不会有这种情况)
     * @param mainActivity  点新消息通知时打开的页面
     */
    public void init(Context context, Class<?> loginActivity, Class<?> mainActivity) {
        appContext = context;
        this.mainActivity = mainActivity;
        EMClient.getInstance().init(context);
        EaseUI.getInstance().init(context);
        // Profiles come only from the contacts map, so a user has no nick or avatar until
        // saveContact or getUserBean has stored one.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(username);
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // 上次登录过且还有 token 时自动登录聊天
        String user = getCurrentUsernName();
        // Auto-login needs three things: not already logged in, a saved username and a saved
        // token. The callback is null, so a success shows only through the unread refresh.
        if (!isLoggedIn() && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(PreferenceManager.getInstance().getToken())) {
            hxLogin(user, null);
        }
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** 用应用服务器的 token 登录聊天 */
    public void hxLogin(String username, final EMCallBack callBack) {
        // The username is saved before the login result is known, so it stays saved even if the
        // login fails.
        setCurrentUserName(username);
        EMClient.getInstance().loginWithToken(username, PreferenceManager.getInstance().getToken(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Unread counts are pushed right after login so that the badges reflect messages
                // already on the device.
                handler.post(refreshUnread);
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                if (callBack != null) callBack.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callBack != null) callBack.onProgress(progress, status);
            }
        });
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        // The pending unanswered check is cancelled and the cached profiles are dropped before the
        // SDK logs out, so no reminder fires for the logged-out account.
        handler.removeCallbacks(unansweredCheck);
        contacts.clear();
        EMClient.getInstance().logout(unbindDeviceToken, callBack);
    }

    public void setCurrentUserName(String username) {
        PreferenceManager.getInstance().setCurrentUserName(username);
    }

    public String getCurrentUsernName() {
        return PreferenceManager.getInstance().getCurrentUsername();
    }

    public void saveContact(EaseUser user) {
        // Users without a username are ignored. A second save for the same username replaces the
        // first.
        if (user != null && user.getUsername() != null) {
            contacts.put(user.getUsername(), user);
        }
    }

    public EaseUser getUserInfo(String username) {
        // A null username returns null without touching the map, which would reject a null key.
        return username == null ? null : contacts.get(username);
    }

    /** 从服务器取这个手机号的姓名和头像, 存为联系人 */
    public void getUserBean(final String uid) {
        // An empty uid makes no request.
        if (TextUtils.isEmpty(uid)) return;
        EaseUI.getInstance().mHXApi.getUserBean(uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<UserBean>>() {
                    @Override
                    public void call(ApiResponse<UserBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // A cached user is updated in place; otherwise a new one is created.
                            // Either way the user is stored again.
                            EaseUser user = getUserInfo(uid);
                            if (user == null) user = new EaseUser(uid);
                            user.setNick(response.getData().getFull_Name());
                            user.setAvatar(response.getData().getInfo_Photo());
                            saveContact(user);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error is only printed and the contacts stay unchanged.
                        throwable.printStackTrace();
                    }
                });
    }

    /** 加入群组; callBack 收到服务器的 ApiResponse, 请求失败时收到 null */
    public void addGroup(final String groupId, final CallBack callBack) {
        EaseUI.getInstance().mHXApi.addGroup(groupId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<String>>() {
                    @Override
                    public void call(ApiResponse<String> response) {
                        // Only a successful join hands the group id to addIncludeChatIDs. The
                        // callback gets the response in either case.
                        if (response.isSuccess()) {
                            EaseUI.getInstance().addIncludeChatIDs(groupId);
                        }
                        if (callBack != null) callBack.callback(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (callBack != null) callBack.callback(null);
                    }
                });
    }

    /** 取用户的群组, 存进 EaseUI (只留显示的群); callBack 收到群组列表, 失败时收到 null */
    public void getGroup(final CallBack callBack) {
        EaseUI.getInstance().mHXApi.getGroupIds()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<GroupBean>>>() {
                    @Override
                    public void call(ApiResponse<List<GroupBean>> response) {
                        // A failed response is treated like one with no data: groups stays null,
                        // EaseUI is left untouched and the callback gets null.
                        List<GroupBean> groups = response.isSuccess() ? response.getData() : null;
                        if (groups != null) {
                            EaseUI easeUI = EaseUI.getInstance();
                            easeUI.groups.clear();
                            List<String> ids = new ArrayList<>();
                            for (GroupBean group : groups) {
                                // Only groups whose show flag is the string "1" are kept. Example:
                                // flags "1", "0", "1" for ids a, b, c leave groups [a, c] and ids
                                // "a,c".
                                if ("1".equals(group.getChat_Group_Is_Show())) {
                                    easeUI.groups.add(group);
                                    ids.add(group.getChat_Group_Id());
                                }
                            }
                            // The comma-joined ids are stored as the group list and are also
                            // passed to addIncludeChatIDs.
                            easeUI.setGroupIds(TextUtils.join(",", ids));
                            easeUI.addIncludeChatIDs(TextUtils.join(",", ids));
                        }
                        if (callBack != null) callBack.callback(groups);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (callBack != null) callBack.callback(null);
                    }
                });
    }

    /** 给主治医生发了消息: 到时还没有回复就置上提醒 */
    public void waitForDoctorReply() {
        // Removing the pending check first restarts the timer, so only the latest message to the
        // doctor counts. Messages sent at minute 0 and minute 20 give a single check at minute 50.
        handler.removeCallbacks(unansweredCheck);
        handler.postDelayed(unansweredCheck, UNANSWERED_DELAY);
    }

    private static List<EMConversation> conversations() {
        Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
        // The map is copied while holding its monitor, and callers iterate over the copy rather
        // than over the live map.
        synchronized (map) {
            return new ArrayList<>(map.values());
        }
    }

    /**
     * Matches a chat id by prefix against a comma-separated id list. Empty entries are skipped,
     * since every string starts with "", so an empty list matches nothing. Example: chatId "g12_x"
     * with ids "g9,g12" matches through "g12".
     */
    private static boolean startsWithAny(String chatId, String ids) {
        if (chatId == null || ids == null) return false;
        for (String id : ids.split(",")) {
            if (!id.isEmpty() && chatId.startsWith(id)) return true;
        }
        return false;
    }

    /** 会话列表所含聊天 (主治医生、在线医生、群) 的未读总数, 作为 RefreshConversationListMessage 发出 */
    public void setUnReadViews() {
        int unread = 0;
        String include = EaseUI.getInstance().getIncludeChatIDs();
        for (EMConversation conversation : conversations()) {
            // Only conversations whose id starts with an included id are counted. Example:
            // included chats with 2 and 3 unread plus an unlisted chat with 5 unread post a total
            // of 5.
            if (startsWithAny(conversation.conversationId(), include)) {
                unread += conversation.getUnreadMsgCount();
            }
        }
        EventBus.getDefault().post(new RefreshConversationListMessage(appContext, unread));
    }

    /** 有未读消息的客服会话, 作为 RefreshBKKFMSGMessage 发出 */
    public void setBKKFUnReadView() {
        ArrayList<BkkfMessages> list = new ArrayList<>();
        for (EMConversation conversation : conversations()) {
            // Conversations with no unread messages are left out, so an empty list is posted when
            // everything has been read.
            if (conversation.conversationId().startsWith(EaseConstant.BKKF) && conversation.getUnreadMsgCount() > 0) {
                list.add(new BkkfMessages(conversation.conversationId(), conversation.getUnreadMsgCount()));
            }
        }
        EventBus.getDefault().post(new RefreshBKKFMSGMessage(appContext, list));
    }

    /** 新消息的系统通知; 关闭了通知的聊天 (设置页) 和正在看的聊天不发 */
    private void notifyNewMessage(EMMessage message) {
        String chatId = message.conversationId();
        // Returns early for muted chats, found by prefix match on the forbid ids, and for the chat
        // that ChatActivity has marked as active while it is resumed.
        if (appContext == null || startsWithAny(chatId, EaseUI.getInstance().getForbidIds())
                || chatId.equals(ChatActivity.activeChatId)) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        EaseUser user = getUserInfo(message.getFrom());
        String name = EaseUserUtils.getNickName(user == null ? null : user.getNick(), EaseConstant.getbkkf(message.getFrom()));
        Intent intent = new Intent(appContext, mainActivity);
        // A tap opens mainActivity, not the chat itself. NEW_TASK is needed because the intent is
        // started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code and the notification id both come from the chat id's hash. Each chat
        // therefore has its own PendingIntent and a single notification, which a newer message
        // from that chat replaces.
        PendingIntent pending = PendingIntent.getActivity(appContext, chatId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Uses a bundled drawable when the application declares no icon (icon id 0).
        int icon = appContext.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : R.drawable.announcement)
                .setContentTitle(name)
                .setContentText(EaseCommonUtils.getMessageDigest(message, appContext))
                .setWhen(message.getMsgTime())
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(chatId.hashCode(), builder.build());
    }
}
