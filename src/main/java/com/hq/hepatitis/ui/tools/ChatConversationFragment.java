package com.hq.hepatitis.ui.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.bean.RefreshConversationListMessage;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.bean.GroupBean;
import com.hyphenate.easeui.bean.GroupListBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.hyphenate.util.DateUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ChatConversationFragment extends LoadBaseFragment<ChatConversationPresenter> implements ChatConversationConstract.View {

    @Bind(R.id.lv)
    ListView lv;
    ArrayList<GroupBean> groupBeenList = new ArrayList<>();

    private final static String GROUPLABEL = "乙肝母婴阻断 咨询医生";

    private ConversationListAdapter conversationAdapater;
    private View.OnClickListener tryAgain;
    private GroupListBean groupListBean;
    private  int unReadNum=0;

    private static final int MSG_REFRESH = 2;
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    loadMsgData();
                    break;

                default:
                    break;
            }
        }
    };

    public static ChatConversationFragment newInstance() {
        return new ChatConversationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chat_conversation;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChatConversationPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        setTitle(R.string.main_tab_name_consulting);
        ZhugeUtils.getInstance().setTrack("进入沟通");
        //点击重试按钮
        tryAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        };
        conversationAdapater = new ConversationListAdapter(mContext);
        lv.setAdapter(conversationAdapater);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupBean mGbean = groupBeenList.get(position);
                if (StringUtils.isEmpty(mGbean.getChat_Group_Id())) {
                    ToastUtils.showShort(mContext, "聊天对象为空");
                }else if (mGbean.is_User_Name_In_Chat_Group()) {
                    int unRead=0;
                    try{
                         unRead = Integer.valueOf(mGbean.getUnRead());
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    unReadNum=unReadNum-unRead;
                    mGbean.setUnRead("0");
                    conversationAdapater.notifyDataSetChanged();
                    gotoChatPage(mGbean.isGroup() ? ChatActivity.CHATTYPE_GROUP : ChatActivity.CHATTYPE_SINGLE, mGbean.getChat_Group_Id(), mGbean.getChat_Group_Name(), getGroupTitle(mGbean));
                }
            }
        });
    }

    private String getGroupTitle(GroupBean mGbean) {
        String chat_name="";
        if(mGbean.getGroupType() != 0){
            chat_name=mGbean.getChat_Group_Name();
        }else {
            //判断是几组的群
            chat_name= ZhugeUtils.getGroupTitle(mGbean.getChat_Group_Photo());
        }
        return chat_name;
    }

    @Override
    public void showNetErrorView() {
        mProgressLayout.showNetError(tryAgain);

    }

    @Override
    public void showFailedView(String msg) {
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        mProgressLayout.showNone(tryAgain);
    }


    @Override
    public void onResume() {
        super.onResume();
        DemoHelper.getInstance().setUnReadViews();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        getData();
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return (ProgressLayout) ButterKnife.findById(mView, R.id.progress);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateUnRead(RefreshConversationListMessage message) {
        refresh();
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showMyDoctor(RefreshDoctorMessage message) {
        refresh();
    }
    void refresh(){
        if(!handler.hasMessages(MSG_REFRESH)){
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    private void getData() {
        //获取全部聊天室
        mPresenter.getConversationGroupIDs();

    }
    private int  paientGroupSize=0;
    /**
     * 加载聊天对象未读数量
     */
    private void loadMsgData() {
        setData();
        if (groupBeenList.size() > 0) {
            List<EMConversation> conversationList = loadConversationList();
            for (GroupBean mGbean : groupBeenList) {
                mGbean.setChat_Group_Desc("");
                mGbean.setUnRead("0");
                mGbean.setChat_Group_Create_Time("");
                if(conversationList!=null && conversationList.size()>0) {
                    for (EMConversation conversation : conversationList) {
                        if (conversation != null && StringUtils.noEmpty(mGbean.getChat_Group_Id()) && conversation.conversationId().startsWith(mGbean.getChat_Group_Id())) {
                            //存储未读消息数量
                            if (conversation.getUnreadMsgCount() > 0) {
                                mGbean.setUnRead(String.valueOf(conversation.getUnreadMsgCount()));
                                unReadNum=unReadNum+conversation.getUnreadMsgCount();
                            } else {
                                mGbean.setUnRead("0");
                            }
                            //设置群聊内容--显示最近一条消息
                            String nickName = "";
                            try {
                                if (conversation.getAllMsgCount() != 0)
                                    nickName = getNickName(conversation) + EaseCommonUtils.getMessageDigest(conversation.getLastMessage(), getContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mGbean.setChat_Group_Desc(nickName);

                            try {
                                if (conversation.getAllMsgCount() != 0)
                                    mGbean.setChat_Group_Create_Time(DateUtils.getTimestampString(new Date(conversation.getLastMessage().getMsgTime())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        if (conversationAdapater != null) {
            conversationAdapater.setData(groupBeenList,paientGroupSize);
            showContent();
        }
    }

    @NonNull
    private String getNickName(EMConversation conversation) {
        String nickName = "";
        try {
            if (conversation.getType() != EMConversation.EMConversationType.Chat) {
                String username = conversation.getLastMessage().getFrom();
                EaseUser userInfo = DemoHelper.getInstance().getUserInfo(username);
                if (userInfo != null) {
                    nickName = EaseUserUtils.getNickName(userInfo.getNick(), username);
                    if (!TextUtils.isEmpty(nickName)) {
                        nickName = nickName + ": ";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nickName;
    }

    /**
     * 数据首先要添加 我的主治医生聊天对象
     * 医生和患者聊天对象添加的时候要过滤 Chat_Group_Is_Show
     */
    private void setData() {
        groupBeenList.clear();
        if (LocalStorage.isHasDoctor()) {
            GroupBean bean = new GroupBean();
            bean.setChat_Group_Id(StringUtils.getS(LocalStorage.getUser().getPhone(), ""));
            bean.setChat_Group_Name(StringUtils.getS(LocalStorage.getUser().getVisting_Doctor(), "") + " (主治医生)");
            bean.setIs_User_Name_In_Chat_Group(true);
            bean.setChat_Group_Photo(StringUtils.getS(LocalStorage.getUser().getVisting_DoctorPhoto()));
            bean.setGroupLabel(GROUPLABEL);
            bean.setChatType(2);
            groupBeenList.add(bean);
        }
        GroupBean beanDocroter = new GroupBean();
        beanDocroter.setIs_User_Name_In_Chat_Group(true);
        beanDocroter.setChat_Group_Id("zxys");
        beanDocroter.setChat_Group_Name("在线医生");
        beanDocroter.setGroupLabel(LocalStorage.isHasDoctor()?"":GROUPLABEL);
        beanDocroter.setChatType(2);
        groupBeenList.add(beanDocroter);
        if(groupListBean==null){
            return;
        }
        if (groupListBean.getDoctor_Chat_Group() != null && groupListBean.getDoctor_Chat_Group().size() != 0) {
            int size=groupBeenList.size();
            List<GroupBean> addItem=new ArrayList<>();
            for (GroupBean mGroupBean : groupListBean.getDoctor_Chat_Group()) {
                if ("1".equals(mGroupBean.getChat_Group_Is_Show())) {
                    addItem.add(mGroupBean);
                }
            }
            if(addItem.size()!=0){
                groupBeenList.addAll(addItem);
                groupBeenList.get(size).setGroupLabel("医生群");
            }

        }
        if (groupListBean.getPatient_Chat_Group() != null && groupListBean.getPatient_Chat_Group().size() != 0) {
            List<GroupBean> addItem=new ArrayList<>();
            for (GroupBean mGroupBean : groupListBean.getPatient_Chat_Group()) {
                if ("1".equals(mGroupBean.getChat_Group_Is_Show())) {
                    mGroupBean.setGroupType(2);
                    addItem.add(mGroupBean);
                }
            }
            if(addItem.size()!=0){
                groupBeenList.addAll(addItem);
            }
            paientGroupSize=addItem.size();
        }

    }

    /**
     * 跳转到聊天页面接口
     *
     * @param type        单聊还是群聊
     * @param contextId   聊天id
     * @param chat_title  聊天页面标题
     * @param chat_item   诸葛埋点使用
     */
    private void gotoChatPage(int type, String contextId, String chat_title, String chat_item) {
        //埋点
        String tagName = "";
        if (contextId.equals(EaseUI.getInstance().getMajorDoctorID())) {//点击主治医生
            ZhugeUtils.getInstance().setTrack("点击主治医生");
            tagName = "与主治医生聊天时长";
        } else if (contextId.equals("zxys")) {//点击在线医生
            ZhugeUtils.getInstance().setTrack("点击在线医生");
            tagName = "与在线医生聊天时长";
        } else {//点击各病友群聊天入口
            ZhugeUtils.getInstance().setTrack("点击各病友群聊天入口", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("群id", contextId).getJsonObject());
            ZhugeUtils.getInstance().setTrack("点击" + chat_item);
            tagName = "病友群聊天时长";
        }
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("chatType", type);
        intent.putExtra("userId", contextId);
        intent.putExtra("chat_title", chat_title);
        intent.putExtra("chat_item", chat_item);
        intent.putExtra("chat_tag_name", tagName);
        startActivity(intent);
    }


    /**
     * 获取所有会话
     */
    public static List<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversations;
        // 获取所有会话，包括陌生人
        conversations = EMClient.getInstance().chatManager().getAllConversations();
        // 过滤掉messages size为0的conversation和聊天室
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0
                        && conversation.getType() != EMConversation.EMConversationType.ChatRoom) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    @Override
    public void setResult(GroupListBean groupListBean) {
        this.groupListBean = groupListBean;
        loadMsgData();
    }


}
