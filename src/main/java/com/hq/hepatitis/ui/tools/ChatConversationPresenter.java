/*
 * Fetches the user's chat groups from the server and publishes the visible ones to the shared
 * EaseUI singleton before handing the result to the view. getConversationGroupIDs starts the
 * request. On success, dealResult rebuilds EaseUI's group list and a comma-separated id string,
 * taking doctor groups first and then patient groups. Only after that does the view receive the
 * result, so the view sees EaseUI already updated. Errors go to the base presenter's handleError.
 */
package com.hq.hepatitis.ui.tools;

import android.app.Activity;
import android.util.Log;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ApiResponse;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hyphenate.easeui.bean.GroupBean;
import com.hyphenate.easeui.bean.GroupListBean;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.List;

import rx.functions.Action1;

public class ChatConversationPresenter extends BasePresenter<ChatConversationConstract.View> implements
        ChatConversationConstract.Presenter {
    public ChatConversationPresenter(Activity context, ChatConversationConstract.View view) {
        super(context, view);
    }

    @Override
    public void getConversationGroupIDs() {
        mView.showLoading();
        this.addSubscription(mHApi.chatGroup()
                .compose(SchedulersCompat.<ApiResponse<GroupListBean>>applyIoSchedulers())
                .compose(RxResultHelper.<GroupListBean>handleResult()).subscribe(new Action1<GroupListBean>() {
                    @Override
                    public void call(GroupListBean result) {
                        dealResult(result);
                        mView.setResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * A null result leaves EaseUI untouched. Every id is appended with a trailing comma, and the
     * last comma is removed once at the end; for example, ids A and B build "A,B," and become
     * "A,B". The same string is passed both as the group ids and as the included chat ids.
     */
    private void dealResult(GroupListBean result) {
        if (result == null) return;
        EaseUI.getInstance().groups.clear();
        StringBuilder group = new StringBuilder();
        addGroupData(result.getDoctor_Chat_Group(), group);
        addGroupData(result.getPatient_Chat_Group(), group);
        int len = group.length();
        if (len > 1) {
            group.deleteCharAt(len - 1);
        }
        Log.e("Chat", group.toString());
        EaseUI.getInstance().setGroupIds(group.toString());
        EaseUI.getInstance().addIncludeChatIDs(group.toString());
    }

    /**
     * Keeps only groups whose show flag equals the string "1". Each kept group is added to
     * EaseUI's groups list, and its id plus a comma goes into the builder, in list order. A null
     * or empty list adds nothing.
     */
    public void addGroupData(List<GroupBean> groups, StringBuilder append) {
        if (groups != null && groups.size() > 0) {
            int len = groups.size();
            for (int i = 0; i < len; i++) {
                    if ("1".equals(groups.get(i).getChat_Group_Is_Show())) {
                        EaseUI.getInstance().groups.add(groups.get(i));
                        append.append(groups.get(i).getChat_Group_Id() + ",");
                    }
            }
        }
    }
}
