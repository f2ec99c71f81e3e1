/*
 * Backs a conversation list whose last num entries form a tail section of group chats, headed
 * "战友群聊", that follows the other groups. setData reorders the data through sortGroupIds and
 * refreshes the list. getView renders each row either as a joined group, with unread count,
 * description and time, or as an unjoined group with a join button. A successful join moves the
 * group's id to the front of the rank string saved in PreferenceManager, re-sorts the same list
 * and opens ChatActivity through gotoChatPage. That saved rank string is what sortGroupIds uses to
 * order the tail section.
 */
package com.hq.hepatitis.ui.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.bean.CallBack;
import com.hyphenate.easeui.bean.GroupBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.PhotoHelper;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ConversationListAdapter extends BaseAdapter {

    /**
     * Only the first entry is used, as the avatar for groups whose id contains "zxys".
     */
    static int[] avs = {R.drawable.bkts, R.drawable.avatar2, R.drawable.avatar3, R.drawable.avatar4};

    private ArrayList<GroupBean> list = new ArrayList<GroupBean>();
    private final ProgressDialog progress;
    private Context mContext;
    private final static int MODE_DOCTOR = 0;// 有对接医生
    private final static int MODE_NO_DOCTOR = 1;// 未有对接医生
    /**
     * Count of entries at the end of the list that form the tail section; both sortGroupIds and
     * getView's header check read it.
     */
    private int num = 0;

    /**
     * The progress dialog is created once here and reused by every join click in every row.
     */
    public ConversationListAdapter(Context context) {
        this.mContext = context;
        progress = DialogUtils.showProgressDialog(mContext);
    }

    /**
     * num must be set before sortGroupIds runs, because the split point is computed from it.
     * sortGroupIds reorders the passed list in place and returns it, so the adapter holds the
     * caller's own list object.
     */
    public void setData(ArrayList<GroupBean> list, int num) {
        this.num = num;

        this.list = sortGroupIds(list);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View converView,ViewGroup parent) {
        // Rows are recycled through the ViewHolder stored as the view's tag, so each branch below
        // sets every view it touches. The header shows the group's own label when it has one.
        // Otherwise it shows only on the first tail row, at position getCount() - num; with 10
        // rows and num 3, that is row 7.
        ViewHolder holder;
        if (converView==null){
            converView= LayoutInflater.from(mContext).inflate(R.layout.chat_conversation_item,null);
            holder=new ViewHolder(converView);
        }else {
            holder=(ViewHolder)converView.getTag();
        }

        final GroupBean groupBean = list.get(position);

        if (!TextUtils.isEmpty(groupBean.getGroupLabel())) {
            holder.llItemHeader.setVisibility(View.VISIBLE);
            holder.tvLabel.setText(groupBean.getGroupLabel());
        } else {
            if (position == getCount() - num) {
                holder.llItemHeader.setVisibility(View.VISIBLE);
                holder.tvLabel.setText("战友群聊");
            } else {
                holder.llItemHeader.setVisibility(View.GONE);
            }
        }

        // Ids containing "zxys" get the fixed first avatar and a visible name label. Other groups
        // load their own photo, with a fallback drawable.
        if (StringUtils.getS(groupBean.getChat_Group_Id()).contains("zxys")) {
            holder.nameLabel.setVisibility(View.VISIBLE);
            PhotoHelper.setCircleImageView(holder.avatar, avs[0], R.drawable.avter);
        } else {
            holder.nameLabel.setVisibility(View.GONE);
            PhotoHelper.setCircleImageView(holder.avatar, groupBean.getChat_Group_Photo(),R.drawable.avter);
        }

        holder.name.setText(groupBean.getChat_Group_Name());

        if (groupBean.is_User_Name_In_Chat_Group()) {
            holder.tvAddGroup.setVisibility(View.GONE);

            // A non-numeric unread value is caught and leaves the count at 0, which hides the
            // badge and shows the time. Counts over 99 are displayed as "99", so 150 shows "99".
            int unread = 0;
            try {
                unread = Integer.valueOf(groupBean.getUnRead());
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.unreadLabel.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);

            holder.unreadLabel.setText(unread > 99 ? ("99") : ("" + unread));
            holder.message.setText(EaseSmileUtils.getSmiledText(mContext,groupBean.getChat_Group_Desc()), TextView.BufferType.SPANNABLE);
            holder.time.setText(groupBean.getChat_Group_Create_Time());

            // INVISIBLE rather than GONE keeps the time's space in the row while the badge is
            // showing.
            if (unread > 0) {
                holder.time.setVisibility(View.INVISIBLE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvAddGroup.setVisibility(View.VISIBLE);
            holder.message.setText("尚未加入该群组");
            holder.unreadLabel.setVisibility(View.INVISIBLE);
            holder.time.setText("");
            // The listener is replaced on every bind, so a recycled row always captures the bean
            // for its current position.
            holder.tvAddGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!progress.isShowing()) {
                        progress.show();
                    }

                    DemoHelper.getInstance().addGroup(groupBean.getChat_Group_Id(), new CallBack() {
                        @Override
                        public void callback(Object obj) {
                            // Dismissing first closes the dialog on every outcome, including a
                            // null result.
                            progress.dismiss();

                            if (obj == null) return;

                            ApiResponse response = (ApiResponse) obj;
                            if (response != null) {
                                if (response.isSuccess()) {
                                    groupBean.setIs_User_Name_In_Chat_Group(true);
                                    // Moves this id to the front of the saved comma-separated rank
                                    // string by prepending it and removing an earlier ",id,"
                                    // occurrence. For example, stored "B,A,C" while joining A:
                                    // ",B,A,C" becomes ",B,C", giving "A,B,C".
                                    PreferenceManager.getInstance().setRankGroupIDs(groupBean.getChat_Group_Id() + ("," + PreferenceManager.getInstance().getRankGroupIDs()).replace("," + groupBean.getChat_Group_Id() + ",", ","));

                                    // sortGroupIds clears and refills the same list the adapter
                                    // holds, so its return value is not needed here.
                                    sortGroupIds(list);
                                    notifyDataSetChanged();
                                    gotoChatPage(groupBean.getChat_Group_Id(), groupBean.getChat_Group_Name(), getGroupTitle(groupBean));
                                } else {
                                    ToastUtils.showShort(mContext, "" + response.getRspMsg());
                                }
                            }
                        }
                    });
                }
            });
        }

        // 未发送的图标，暂时不要
        holder.msgState.setVisibility(View.GONE);
        return converView;
    }

    /**
     * Chooses the analytics events and the chat_tag_name extra by checking the id against EaseUI's
     * major doctor id first, then against the literal "zxys", and otherwise treats it as a patient
     * group. If both checks match, the major doctor branch wins. The intent always opens a group
     * chat.
     */
    private void gotoChatPage(String userId, String chatName, String chatItem) {
        String chat_tag_name = "";
        if (userId.equals(EaseUI.getInstance().getMajorDoctorID())) {
            ZhugeUtils.getInstance().setTrack("点击主治医生");
            chat_tag_name = "与主治医生聊天时长";
        } else if (userId.equals("zxys")) {
            ZhugeUtils.getInstance().setTrack("点击在线医生");

            chat_tag_name = "与在线医生聊天时长";
        } else {
            ZhugeUtils.getInstance().setTrack("点击各病友群聊天入口", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("群id", userId).getJsonObject());
            ZhugeUtils.getInstance().setTrack("点击" + chatItem);
            chat_tag_name = "病友群聊天时长";
        }
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
        intent.putExtra("userId", userId);
        intent.putExtra("chat_title", chatName);
        intent.putExtra("chat_item", chatItem);
        intent.putExtra("chat_tag_name", chat_tag_name);

        mContext.startActivity(intent);
    }

    /**
     * Group type 0 maps the photo value through ZhugeUtils.getGroupTitle; every other type uses
     * the group name.
     */
    private String getGroupTitle(GroupBean l) {
        if (l.getGroupType() == 0) {
            return ZhugeUtils.getGroupTitle(l.getChat_Group_Photo());
        } else {
            return l.getChat_Group_Name();
        }
    }

    /**
     * Splits the list at size - num: the head keeps its order and only the tail is reordered. Tail
     * groups whose ids appear in the saved rank string come first, in the string's order, with
     * each id taking the first matching group. The rest of the tail follows, joined groups before
     * unjoined ones; the stable sort keeps ties in order. For example, tail [X, Y(joined), Z] with
     * rank "Z" becomes Z, Y, X. The list is refilled in place while locked on the adapter.
     */
    public ArrayList<GroupBean> sortGroupIds(ArrayList<GroupBean> groupBeans) {
        synchronized (this) {
            ArrayList<GroupBean> normal = new ArrayList<>();
            ArrayList<GroupBean> normal2 = new ArrayList<>();

            int size = groupBeans.size();
            int start = size - num;
            // 后 num 个为战友群，单独排序后接在其余数据之后
            for (int i = 0; i < size; i++) {
                if (i >= start) {
                    normal.add(groupBeans.get(i));
                } else {
                    normal2.add(groupBeans.get(i));
                }
            }

            ArrayList<GroupBean> ranked = new ArrayList<>();
            ArrayList<GroupBean> others = new ArrayList<>();

            //根据保存的群id顺序排序战友群
            String idGroup = PreferenceManager.getInstance().getRankGroupIDs();
            String[] array = idGroup.split(",");
            if (array != null && array.length > 0) {
                for (String j : array) {
                    for (GroupBean l : normal) {
                        if (j.equals(l.getChat_Group_Id())) {
                            ranked.add(l);
                            break;
                        }
                    }
                }
                for (GroupBean l : normal) {
                    // contains relies on GroupBean's equals to skip groups already placed in
                    // ranked.
                    if (!ranked.contains(l)) {
                        others.add(l);
                    }
                }
            } else {
                others.addAll(normal);
            }

            //其余的群中已加入的排在前面
            if (others.size() > 1) {
                Collections.sort(others, new Comparator<GroupBean>() {
                    @Override
                    public int compare(GroupBean o1, GroupBean o2) {
                        // Joined groups count as 1 and others as 0, so joined groups sort ahead of
                        // unjoined ones.
                        return (o2.is_User_Name_In_Chat_Group() ? 1 : 0) - (o1.is_User_Name_In_Chat_Group() ? 1 : 0);
                    }
                });
            }

            if (ranked.size() != 0) {
                normal2.addAll(ranked);
            }

            if (others.size() != 0) {
                normal2.addAll(others);
            }

            groupBeans.clear();
            groupBeans.addAll(normal2);
        }

        return groupBeans;
    }

    /**
     * Caches a row's child views and stores itself as the view's tag, so getView can reuse them
     * when the row is recycled.
     */
    private static class ViewHolder {
        LinearLayout llItemHeader;

        TextView tvLabel;
        ImageView avatar;
        TextView unreadLabel;
        TextView name;
        TextView nameLabel;
        TextView message;
        TextView time;
        View msgState;
        ImageView tvAddGroup;

        ViewHolder(View view) {
            llItemHeader = (LinearLayout) view.findViewById(R.id.ll_item_header);
            tvLabel = (TextView) view.findViewById(R.id.tv_label);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            unreadLabel = (TextView) view.findViewById(R.id.unread_msg_number);
            name = (TextView) view.findViewById(R.id.name);
            nameLabel = (TextView) view.findViewById(R.id.name_label);
            message = (TextView) view.findViewById(R.id.message);
            time = (TextView) view.findViewById(R.id.time);
            msgState = view.findViewById(R.id.msg_state);
            tvAddGroup = (ImageView) view.findViewById(R.id.tv_add_group);
            view.setTag(this);
        }
    }
}
