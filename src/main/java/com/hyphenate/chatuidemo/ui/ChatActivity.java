/*
 * The chat screen for one conversation, opened through the static start methods that pack the
 * extras onCreate reads. showMessages builds the list from two sources: server history pages
 * fetched by loadHistory, then device-side messages the history lacks. The list is rebuilt after
 * each send and each received message for this chat. sendText also arms DemoHelper's
 * unanswered-doctor timer and refreshes unread counts. Requests are kept in one
 * CompositeSubscription that onDestroy cancels, and activeChatId marks the resumed chat so that
 * DemoHelper skips its notifications.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.library.bean.ApiResponse;
import com.hq.library.bean.BkkfMessages;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.R;
import com.hyphenate.chatuidemo.ui.notification.NotificationListActivity;
import com.hyphenate.chatuidemo.widget.NoticeWindow;
import com.hyphenate.chatuidemo.widget.ScoreDialog;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.bean.CallBack;
import com.hyphenate.easeui.bean.HistoryMessageBean;
import com.hyphenate.easeui.bean.NotificationBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.ui.MsgModifyActivity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.SystemBarUtils;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.hyphenate.easeui.widget.ChatBKKFPopupWindow;
import com.hyphenate.easeui.widget.ChatMessageList;
import com.hyphenate.easeui.widget.MenuPopupWindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 聊天页: 服务器上的聊天记录加上本机会话里的消息, 发文字消息, 常用语; 群聊有群公告, 客服有客服列表;
 * 和主治医生聊过 (医生有回复) 后离开时请用户评分
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * Values of the chatType extra. GROUP selects the group conversation type and group sending.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    /** 正在显示的聊天 id, 它的新消息不发通知 */
    public static String activeChatId;

    private int chatType;
    private String toUser;
    private String currentUser;
    /**
     * Optional extras. chatItem tags the analytics event sent on each message, and tagName names
     * the duration event logged in onDestroy.
     */
    private String chatItem;
    private String tagName;
    /**
     * The creation time in ms. onDestroy subtracts it from the current time to get the time spent
     * on this screen.
     */
    private long startTime;
    /** 主治医生在本次打开期间 (或之前未读) 有回复 */
    private boolean doctorReplied;

    private Toolbar toolbar;
    private ChatMessageList messageList;
    private EditText etMessage;
    private ImageView ivMore;
    private ImageView ivBkkf;
    private NoticeWindow noticeWindow;
    /**
     * Assigned only after toUser has passed its check, so it stays null when the screen finishes
     * early; onResume tests for that.
     */
    private EMConversation conversation;
    /** 已取到的服务器聊天记录, 从旧到新 */
    private final List<HistoryMessageBean> history = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            // The work is moved to the UI thread because it touches views and fields that are read
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean ours = false;
                    for (EMMessage message : messages) {
                        // Messages for other chats are ignored. In the major-doctor chat only a
                        // message sent by toUser itself counts as a doctor reply.
                        if (toUser.equals(message.conversationId())) {
                            ours = true;
                            if (toUser.equals(message.getFrom()) && isMajorDoctorChat()) doctorReplied = true;
                        }
                    }
                    if (ours && !isFinishing()) {
                        // Messages that arrive while the chat is open are marked read, so they do
                        // not count toward the unread badges.
                        conversation.markAllMessagesAsRead();
                        showMessages();
                    }
                }
            });
        }
    };

    /**
     * Packs the extras that onCreate reads. NEW_TASK is added when the caller is not an Activity,
     * because Android requires it for starts from other contexts.
     */
    private static Intent intent(Context context, int chatType, String toUser, String currentUser, String title) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra("userId", toUser);
        intent.putExtra("currentUser", currentUser);
        intent.putExtra("chat_title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startActivity(Context context, int chatType, String toUser, String currentUser, String title) {
        context.startActivity(intent(context, chatType, toUser, currentUser, title));
    }

    /** 贝壳客服: 最近有消息的那位客服, 没有就是总客服 */
    public static void startActivityBkkf(Context context) {
        // Uses the general service id when no last service name is saved. The title is derived
        // from the chosen id by EaseConstant.getbkkf.
        String bkkf = PreferenceManager.getInstance().getCurrentBkkfName();
        if (TextUtils.isEmpty(bkkf)) bkkf = EaseConstant.BKKF;
        startActivity(context, CHATTYPE_SINGLE, bkkf, DemoHelper.getInstance().getCurrentUsernName(), EaseConstant.getbkkf(bkkf));
    }

    /** 主治医生未回复时转问在线医生: 打开在线医生的聊天, 把没得到回复的消息发过去 */
    public static void startActivitySendMajor(Context context, String currentUser) {
        // The send_major extra makes onCreate call forwardUnanswered after the first display.
        Intent intent = intent(context, CHATTYPE_SINGLE, EaseConstant.ZXYS, currentUser, "在线医生");
        intent.putExtra("send_major", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        SystemBarUtils.setSystemWindows(this, true);
        Intent intent = getIntent();
        chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
        toUser = intent.getStringExtra("userId");
        currentUser = intent.getStringExtra("currentUser");
        // An empty currentUser extra falls back to the username saved through DemoHelper.
        if (TextUtils.isEmpty(currentUser)) currentUser = DemoHelper.getInstance().getCurrentUsernName();
        chatItem = intent.getStringExtra("chat_item");
        tagName = intent.getStringExtra("chat_tag_name");
        startTime = System.currentTimeMillis();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("chat_title"));
        messageList = (ChatMessageList) findViewById(R.id.message_list);
        etMessage = (EditText) findViewById(R.id.et_sendmessage);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        ivBkkf = (ImageView) findViewById(R.id.iv_bkkf);
        // Returns before the conversation is created or any listener is registered, so nothing
        // below runs for an empty chat id.
        if (TextUtils.isEmpty(toUser)) {
            ToastUtils.showShort(this, "聊天对象为空");
            finish();
            return;
        }
        // Starts a login if one is needed but does not wait for it.
        if (!DemoHelper.getInstance().isLoggedIn() && !TextUtils.isEmpty(currentUser)) {
            DemoHelper.getInstance().hxLogin(currentUser, null);
        }
        // With the last argument true, a conversation object is returned even for a chat that has
        // never had messages.
        conversation = EMClient.getInstance().chatManager().getConversation(toUser,
                chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        // Unread messages already waiting in the doctor chat count as a reply, so the rating
        // prompt also follows replies that arrived before the screen opened. This has to be read
        // before markAllMessagesAsRead clears the count.
        doctorReplied = isMajorDoctorChat() && conversation.getUnreadMsgCount() > 0;
        conversation.markAllMessagesAsRead();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is cleared only when the send went through. Blank text or a send error
                // keeps it.
                if (sendText(etMessage.getText().toString())) etMessage.setText("");
            }
        });
        findViewById(R.id.tv_quick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuickMessages();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuPopupWindow(ivMore, new MenuPopupWindow.PopCallBackListener() {
                    @Override
                    public void CallbackView(int position) {
                        // Every menu choice only reports that sending that type is not supported.
                        ToastUtils.showShort(ChatActivity.this, "暂不支持发送" + MenuPopupWindow.tvs[position]);
                    }
                });
            }
        });
        messageList.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down fetches the next older page.
                loadHistory(false);
            }
        });
        if (chatType == CHATTYPE_GROUP) {
            View ivNotice = findViewById(R.id.iv_notice);
            ivNotice.setVisibility(View.VISIBLE);
            ivNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationListActivity.startActivity(ChatActivity.this, toUser);
                }
            });
            loadNewNotice();
        }
        // Service chats are recognised by the BKKF prefix on the chat id.
        if (toUser.startsWith(EaseConstant.BKKF)) {
            ivBkkf.setVisibility(View.VISIBLE);
            ivBkkf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBkkfList();
                }
            });
        }
        // Device messages are shown at once. loadHistory(true) then rebuilds the list with the
        // server page when that page arrives.
        showMessages();
        loadHistory(true);
        // Forwarding runs after both, so each forwarded message shows up in the list as it is
        // sent.
        if (intent.getBooleanExtra("send_major", false)) {
            forwardUnanswered();
        }
        // Badges are refreshed because opening the chat has just marked its messages read.
        DemoHelper.getInstance().setUnReadViews();
        DemoHelper.getInstance().setBKKFUnReadView();
    }

    private boolean isMajorDoctorChat() {
        return toUser.equals(EaseUI.getInstance().getMajorDoctorID());
    }

    /**
     * Converts a device message into the server record shape so both can share one adapter. The
     * SDK message id fills both id fields, and showMessages matches on the second. The type is
     * always recorded as text.
     */
    private static HistoryMessageBean toBean(EMMessage message) {
        HistoryMessageBean bean = new HistoryMessageBean();
        bean.setChat_Id(message.getMsgId());
        bean.setChat_Easemob_Msg_Id(message.getMsgId());
        bean.setChat_From(message.getFrom());
        bean.setChat_To(message.getTo());
        bean.setChat_Time(String.valueOf(message.getMsgTime()));
        bean.setChat_Msg_Type("txt");
        bean.setChat_Msg_Content(message.getText());
        return bean;
    }

    /** 服务器记录在前, 之后是本机会话里服务器记录中还没有的消息 */
    private void showMessages() {
        // Example: server ids h1, h2 and device messages h2, m3 give h1, h2, m3. A message that
        // the server also returned appears once, in the server's position.
        List<HistoryMessageBean> all = new ArrayList<>(history);
        Set<String> known = new HashSet<>();
        for (HistoryMessageBean bean : history) {
            known.add(bean.getChat_Easemob_Msg_Id());
        }
        for (EMMessage message : conversation.getAllMessages()) {
            if (!known.contains(message.getMsgId())) all.add(toBean(message));
        }
        messageList.messageAdapter.setData(all);
        // Scrolls to the newest entry.
        if (!all.isEmpty()) messageList.listView.setSelection(all.size() - 1);
    }

    /** first: 最新一页; 否则下拉取更早的一页, start 为已取到的条数 */
    private void loadHistory(final boolean first) {
        // The offset is the number of records already held. For example, with 20 held, a pull-down
        // asks for start "20".
        String start = String.valueOf(first ? 0 : history.size());
        subscriptions.add(EaseUI.getInstance().mHXApi.getHistory(currentUser, toUser, start)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<HistoryMessageBean>>>() {
                    @Override
                    public void call(ApiResponse<List<HistoryMessageBean>> response) {
                        // The refresh spinner stops on every outcome.
                        messageList.swipeRefreshLayout.setRefreshing(false);
                        List<HistoryMessageBean> page = response.getData();
                        if (response.isSuccess() && page != null && !page.isEmpty()) {
                            // Each page is older than what is already held, so it goes to the
                            // front, which keeps the history oldest first.
                            history.addAll(0, page);
                            // The first page triggers a full rebuild that merges it with device
                            // messages. Later pages go to addData without a rebuild.
                            if (first) {
                                showMessages();
                            } else {
                                messageList.messageAdapter.addData(page);
                            }
                        } else if (!first) {
                            ToastUtils.showShort(ChatActivity.this, response.isSuccess() ? "没有更多的消息了" : response.getRspMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        messageList.swipeRefreshLayout.setRefreshing(false);
                        // A network error is reported only for a pull-down, matching the silent
                        // first load.
                        if (!first) ToastUtils.showShort(ChatActivity.this, "网络出错,请稍候再试");
                    }
                }));
    }

    private boolean sendText(String text) {
        // Whitespace-only text is rejected; for example "  " trims to empty.
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtils.showShort(this, "不能发送空白消息");
            return false;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toUser);
        // The message is created as a single-chat message and is switched to GroupChat for groups.
        if (chatType == CHATTYPE_GROUP) message.setChatType(EMMessage.ChatType.GroupChat);
        try {
            // An IllegalStateException from sendMessage is treated as not logged in. The list is
            // then not rebuilt and the input is kept.
            EMClient.getInstance().chatManager().sendMessage(message);
        } catch (IllegalStateException e) {
            ToastUtils.showShort(this, "发送失败,请重新登录");
            return false;
        }
        showMessages();
        // Only messages to the major doctor restart the unanswered timer.
        if (isMajorDoctorChat()) DemoHelper.getInstance().waitForDoctorReply();
        DemoHelper.getInstance().setUnReadViews();
        // The analytics event is sent only when the chat_item extra was given.
        if (!TextUtils.isEmpty(chatItem)) {
            ZhugeUtils.getInstance().setTrack("发送消息", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("聊天对象", chatItem).getJsonObject());
        }
        return true;
    }

    /** 主治医生会话里在医生最后一次回复之后自己发的消息, 转发给当前聊天 (在线医生) */
    private void forwardUnanswered() {
        String doctor = EaseUI.getInstance().getMajorDoctorID();
        if (TextUtils.isEmpty(doctor)) return;
        EMConversation doctorConversation = EMClient.getInstance().chatManager().getAllConversations().get(doctor);
        if (doctorConversation == null) return;
        List<EMMessage> all = doctorConversation.getAllMessages();
        // Walks back from the end to just after the doctor's last message. Example: senders
        // [doctor, me, doctor, me, me] stop at index 3, so the last two are forwarded. If the
        // doctor never wrote, every message in that chat is forwarded.
        int i = all.size();
        while (i > 0 && !doctor.equals(all.get(i - 1).getFrom())) i--;
        for (EMMessage message : all.subList(i, all.size())) {
            // Each message goes through sendText, so blank texts are skipped with a toast. Sending
            // goes to this chat, not to the doctor, so it does not restart the doctor timer.
            sendText(message.getText());
        }
    }

    /** 常用语 (MsgModifyActivity 保存的, 没有则为默认的), 选中的填进输入框 */
    private void showQuickMessages() {
        // Saved phrases come from the preferences used by MsgModifyActivity. Its default MS is
        // used when none are saved.
        String saved = getSharedPreferences(MsgModifyActivity.MSG_S, Context.MODE_PRIVATE).getString(MsgModifyActivity.MSGS, "");
        // Phrases are split on the two-character "]," separator, so "a],b" gives "a" and "b".
        final String[] msgs = (TextUtils.isEmpty(saved) ? MsgModifyActivity.MS : saved).split("],");
        new AlertDialog.Builder(this).setTitle("常用语").setItems(msgs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                etMessage.setText(msgs[which]);
                // Places the cursor after the inserted phrase.
                etMessage.setSelection(msgs[which].length());
            }
        }).setNeutralButton("编辑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ChatActivity.this, MsgModifyActivity.class));
            }
        }).show();
    }

    /** 客服会话列表 (红点为有未读), 点选后换到那位客服 */
    private void showBkkfList() {
        final ArrayList<BkkfMessages> list = new ArrayList<>();
        Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
        // Read while holding the map's monitor, as in DemoHelper's snapshot.
        synchronized (map) {
            for (EMConversation c : map.values()) {
                if (c.conversationId().startsWith(EaseConstant.BKKF)) {
                    list.add(new BkkfMessages(c.conversationId(), c.getUnreadMsgCount()));
                }
            }
        }
        ChatBKKFPopupWindow popupWindow = new ChatBKKFPopupWindow(ivBkkf, new ChatBKKFPopupWindow.PopCallBackListener() {
            @Override
            public void CallbackView(int position) {
                String id = list.get(position).getUserId();
                // Picking the service that is already open does nothing. Any other id is saved as
                // the current service, a new screen opens for it and this one finishes.
                if (!id.equals(toUser)) {
                    PreferenceManager.getInstance().setCurrentBkkfName(id);
                    startActivityBkkf(ChatActivity.this);
                    finish();
                }
            }
        });
        popupWindow.setData(list);
        popupWindow.showPopuoWidow();
    }

    /** 群的最新公告显示在标题栏下, 点击后记为已读并打开公告列表 */
    private void loadNewNotice() {
        subscriptions.add(EaseUI.getInstance().mHXApi.getNewNotice(toUser)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NotificationBean>>() {
                    @Override
                    public void call(ApiResponse<NotificationBean> response) {
                        final NotificationBean bean = response.getData();
                        // No notice window is shown for a failed response or for a notice without
                        // an id.
                        if (!response.isSuccess() || bean == null || TextUtils.isEmpty(bean.getId())) return;
                        // Deferred through the toolbar's queue. isFinishing is checked again
                        // because the screen may be closing by the time this runs.
                        toolbar.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                noticeWindow = new NoticeWindow(bean, toolbar, new NoticeWindow.PopCallBackListener() {
                                    @Override
                                    public void CallbackView(String id) {
                                        // Marks the notice read on the server, closes the window
                                        // and opens the full notice list.
                                        markNoticeRead(id);
                                        noticeWindow.dismiss();
                                        NotificationListActivity.startActivity(ChatActivity.this, toUser);
                                    }
                                });
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    private void markNoticeRead(String id) {
        // The response is ignored and errors are only printed. The call is not added to the
        // screen's subscriptions, so onDestroy does not cancel it.
        EaseUI.getInstance().mHXApi.updateNewNoticeCount(id)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<ApiResponse<String>>() {
                    @Override
                    public void call(ApiResponse<String> response) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared first, so the prompt is not shown again on a later back press from
        // this screen.
        if (doctorReplied && isMajorDoctorChat()) {
            doctorReplied = false;
            // 评分前退出的话, 下次进入页面时由 ScoreActivity 再请评分
            PreferenceManager.getInstance().setIsShow(true);
            // The screen finishes only from the dialog callback; until then back keeps the user on
            // this screen.
            new ScoreDialog(this, new CallBack() {
                @Override
                public void callback(Object data) {
                    PreferenceManager.getInstance().setIsShow(false);
                    finish();
                }
            }).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (conversation != null) {
            // Set here, not in onCreate, so notifications are held back only while this screen is
            // in front. The null check covers a screen that finished early.
            activeChatId = toUser;
            conversation.markAllMessagesAsRead();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The id is cleared only if it still names this chat, so this screen never clears an id
        // that another chat screen has set.
        if (toUser != null && toUser.equals(activeChatId)) activeChatId = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener and cancelling the subscriptions stop callbacks into a destroyed
        // screen.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        subscriptions.unsubscribe();
        if (noticeWindow != null && noticeWindow.isShowing()) noticeWindow.dismiss();
        if (!TextUtils.isEmpty(tagName)) {
            // Reports the time between onCreate and destruction under tagName.
            ZhugeUtils.getInstance().setEventDurTime(tagName, System.currentTimeMillis() - startTime);
        }
        // Badges are recomputed on leaving, after the messages read here.
        DemoHelper.getInstance().setUnReadViews();
    }
}
