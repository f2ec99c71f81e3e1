/*
 * Shows the paged notice list for the group id passed as the "Group_ID" extra, which startActivity
 * puts into the intent. getData requests page `page` through getNewNoticeList. Page 0 replaces the
 * list and later pages append to it, while the ProgressLayout switches between loading, content,
 * empty and failed states. Load-more increments `page` before fetching, and the empty and failed
 * states reuse clickListener to fetch again. removeData deletes a notice and its row, and addData
 * opens a reused AddNotificationDialog whose callback reloads the list. One subscription field
 * holds the most recent request, which onDestroy cancels before it dismisses both dialogs.
 */
package com.hyphenate.chatuidemo.ui.notification;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.R;
import com.hyphenate.chatuidemo.widget.recyclerview.RecycleViewDivider;
import com.hyphenate.chatuidemo.widget.recyclerview.TRecyclerView;
import com.hyphenate.easeui.bean.CallBack;
import com.hyphenate.easeui.bean.NotificationListBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.DialogUtils;
import com.hyphenate.easeui.utils.SystemBarUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 群公告
 */
public class NotificationListActivity extends AppCompatActivity{
    private TextView tvTitle;
    private Toolbar toolbar;
    private TRecyclerView recyclerView;
    private ProgressLayout progress;
    private View.OnClickListener clickListener;
    private String groupId;
    /**
     * Shared by getData and removeData, so a new request replaces the reference to the previous
     * one.
     */
    private Subscription subscription;
    private AddNotificationDialog addNotification;
    private ProgressDialog progressdialog;
    /**
     * Zero-based page index, incremented only by the load-more listener.
     */
    private int page = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationlist);
        SystemBarUtils.setSystemWindows(this,true);
        initView();
    }

    private void initView() {
        tvTitle = (TextView)findViewById(R.id.tv_title);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        recyclerView = (TRecyclerView)findViewById(R.id.recyclerView);
        progress = (ProgressLayout)findViewById(R.id.progress);

        // Kept for removeData, which shows it while a delete request runs.
        progressdialog = DialogUtils.showProgressDialog(this);

        tvTitle.setText("群公告");

        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Retry action for the empty and failed states; it refetches the current value of `page`.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        };

        // Pull-to-refresh is disabled, so `page` only moves forward through load-more.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL))
                .setView(NotificationViewHolder.class).setIsRefreshable(false).setOnMoreListener(new TRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so after a failed load-more the retry listener
                // refetches the same page (for example page 2 stays 2).
                page++;
                getData();
            }
        });

        groupId = getIntent().getStringExtra("Group_ID");
        getData();
    }

    public void getData(){
        progress.showLoading();
        subscription = EaseUI.getInstance().mHXApi.getNewNoticeList(groupId,page).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<NotificationListBean>>() {
            @Override
            public void call(ApiResponse<NotificationListBean> data) {
                if(data.isSuccess() && data.getData() != null){
                    // Set before the list is checked, so a response with an empty list still tells
                    // the adapter whether to ask for more.
                    recyclerView.getAdapter().isHasMore = data.getData().isHas_More();
                    if(data.getData().getList() == null || data.getData().getList().size() == 0){
                        // An empty first page shows the empty state with no retry listener; an
                        // empty later page leaves the rows already loaded unchanged.
                        if(page == 0){
                            progress.showNone(null);
                        }
                    }else{
                        if(page == 0){
                            recyclerView.setRefeshData(data.getData().getList());
                        }else{
                            recyclerView.setMoretData(data.getData().getList());
                        }
                        progress.showContent();
                    }
                }else{
                    // Covers both a failed response and a successful one with null data; both show
                    // the empty state with retry, and the server message is shown as a toast.
                    progress.showNone(clickListener);
                    ToastUtils.showShort(NotificationListActivity.this,data.getRspMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or parsing errors show the failed state, with the same retry listener.
                progress.showFailed(clickListener);
            }
        });
    }

    /**
     * position is the adapter index at the moment of deletion and is used as-is when the response
     * arrives.
     */
    private void removeData(NotificationListBean.ListBean bean, final int position){
        progressdialog.show();
        subscription = EaseUI.getInstance().mHXApi.deleteNotice(bean.getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<String>>() {
            @Override
            public void call(ApiResponse<String> data) {
                progressdialog.dismiss();
                if(data.isSuccess()){
                    recyclerView.removeData(position);
                    // When the last row is removed, the screen switches to the empty state with
                    // retry.
                    if(recyclerView.getAdapter().mItemList.size() == 0){
                        progress.showNone(clickListener);
                    }
                }else{
                    ToastUtils.showShort(NotificationListActivity.this,data.getRspMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                progressdialog.dismiss();
                ToastUtils.showShort(NotificationListActivity.this,"删除失败，请重试");
            }
        });
    }

    private void addData(){
        // The dialog is built once and reused, and its callback reloads with whatever `page` holds
        // at that time.
        if(addNotification == null){
            addNotification = new AddNotificationDialog(this, groupId, new CallBack() {
                @Override
                public void callback(Object object) {
                    getData();
                }
            });
        }
        addNotification.show();
    }

    private void showRightMenu(int res, Toolbar.OnMenuItemClickListener listener) {
        toolbar.inflateMenu(res);
        toolbar.setOnMenuItemClickListener(listener);
    }

    protected void showRightMenu(@NonNull String title, @DrawableRes @Nullable int res, Toolbar.OnMenuItemClickListener listener) {
        // Inflates R.menu.right_btn unless the menu already has exactly one item; the code below
        // assumes item 0 exists.
        if (toolbar.getMenu() == null || toolbar.getMenu().size() != 1) {
            showRightMenu(R.menu.right_btn, listener);
        }
        toolbar.getMenu().getItem(0).setVisible(true);
        if (!TextUtils.isEmpty(title)) {
            toolbar.getMenu().getItem(0).setTitle(title);
        }
        // A resource id of 0 or less leaves the current icon unchanged.
        if (res > 0) {
            toolbar.getMenu().getItem(0).setIcon(res);
        }
    }

    /**
     * 开启
     */
    public static void startActivity(Context context, String groupId) {
        Intent intent = new Intent();
        intent.putExtra("Group_ID", groupId);
        intent.setClass(context, NotificationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent request is cancelled, because the field keeps just the latest one.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        if(progressdialog != null && progressdialog.isShowing()){
            progressdialog.dismiss();
        }

        if(addNotification != null && addNotification.isShowing()){
            addNotification.dismiss();
        }
    }
}
