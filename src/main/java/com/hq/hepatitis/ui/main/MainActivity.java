/*
 * Main screen: a bottom FragmentTabHost built from the Tabs enum, plus an image button that opens
 * a popup of data-entry shortcuts. Baby birth info from the presenter arrives in
 * showBabyInformation and is cached in babyInformationBean. The type passed to getBabyInformation
 * goes to the presenter and comes back unchanged: -1 only caches and shows no progress dialog, 0
 * then opens the baby page, and 1 clicks the image again to open the popup. The tag field names
 * the duration track for the current tab; it is started in setDataStore and ended on tab change or
 * destroy.
 */
package com.hq.hepatitis.ui.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.BabyInformationBean;
import com.hq.hepatitis.bean.NotificationBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.GuideActivity;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.home.deliveryinformation.DeliveryBabySupplyActivity;
import com.hq.hepatitis.ui.home.deliveryinformation.DeliveryInformationActivity;
import com.hq.hepatitis.ui.home.immunization.ImmunizationActivity;
import com.hq.hepatitis.ui.home.virus.VirusActivity;
import com.hq.hepatitis.ui.my.doctor.AttendingDoctorActiity;
import com.hq.hepatitis.ui.tools.FragmentWrapActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.DoubleClickExitHelper;
import com.hq.hepatitis.utils.JpushUtils;
import com.hq.hepatitis.utils.NetUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.utils.UpdateManager;
import com.hq.hepatitis.widget.PopupMenu;
import com.hq.hepatitis.widget.dialog.NotificationDialog;
import com.hq.library.bean.GotoChatPageMessage;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.bean.RefreshConversationListMessage;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.bean.GotoMajorDoctorMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class MainActivity extends ToolbarActivity<MainPresenter> implements MainContract.View, TabHost.OnTabChangeListener {

    @Bind(R.id.main_tab_host)
    FragmentTabHost mainTabHost;
    /**
     * Handles the back key whenever the popup menu is not showing.
     */
    private DoubleClickExitHelper mDoubleClickExit;
    @Bind(R.id.img_show)
    ImageView imgShow;
    /**
     * Created only at the end of initViewAndEvents. showProgressDialog and hideProgressDialog
     * dereference it, so only type -1 fetches may run before that point.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays null until the presenter delivers data. A null result also overwrites an earlier
     * value.
     */
    public BabyInformationBean babyInformationBean;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {

        LocalStorage.getInstance().saveUserToZhuge();
        JpushUtils.setAliasAndTags(LocalStorage.getInstance().getId(), null);//注册推送
        // Needed for the @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setSupportActionBar(mToolbar);
        mDoubleClickExit = new DoubleClickExitHelper(this);
        // Must run before initTab, because addTab needs a set-up host; pages are placed in
        // R.id.fl_content.
        mainTabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        initTab();
        // setShowDividers exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {

            mainTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        // Selected before the listener is attached, so onTabChanged does not fire here;
        // setDataStore below starts tracking tab 0 instead.
        mainTabHost.setCurrentTab(0);
        mainTabHost.setOnTabChangedListener(this);

        mPresenter.push();
        // Replaces the tab widget's own click handling on the third tab with a no-op, so tapping
        // it never switches tabs; setDataStore likewise gives index 2 no tag.
        mainTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (PreferenceManager.getInstance().getGuideShow())
            GuideActivity.startActivity(mContext);
        if (!LocalStorage.getInstance().isLogin())
            LoginActivity.startActivity(mContext);
        setDataStore();


        // Type -1 fetches never touch this dialog, so the earlier call from initTab cannot reach
        // it while it is still null.
        progressDialog = DialogUtils.showProgressDialog(this, "正在加载...");
        getBabyInformation(-1);
    }

    /**
     * Name of the running duration track, or null when the current tab has none.
     */
    private String tag;

    /**
     * Adds one tab per Tabs value, in enum order, so the indices used elsewhere (1, 2, 4) follow
     * that order; the fragment class given to addTab supplies each page.
     */
    private void initTab() {
        for (Tabs tabs : Tabs.values()) {
            // 给每个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mainTabHost.newTabSpec(getString(tabs.getResName()));
            View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
            TextView title = (TextView) indicator.findViewById(R.id.tab_title);
            Drawable drawable = this.getResources().getDrawable(tabs.getResIcon());
            title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            title.setText(getString(tabs.getResName()));
            tabSpec.setIndicator(indicator);
            tabSpec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(MainActivity.this);
                }
            });
            mainTabHost.addTab(tabSpec, tabs.getClz(), null);
        }

        // Checks for updates only on Wi-Fi.
        if (NetUtils.isWifiConnected(mContext)) {
            new UpdateManager(mContext, false, null).checkUpdate();
        }

        getBabyInformation(-1);
    }


    /**
     * With cached data the popup opens at once. Otherwise it fetches with type 1 and shows no
     * dialog; when the data arrives, showBabyInformation clicks imgShow again, which reaches the
     * cached branch. A null result leaves the bean null, so nothing opens.
     */
    @OnClick(R.id.img_show)
    public void viewClick(View v) {
        if (babyInformationBean != null) {
            showOptionMenu(v);
        } else {
            mPresenter.getPatientBabyBirthInfo(1);

        }
    }

    public void showOptionMenu(View v) {
        ZhugeUtils.getInstance().setTrack("进入添加信息");
        // flag is true only when Baby_Number parses to a non-zero integer and Delivery_Day is
        // non-empty. For example, "0" gives false, and a non-numeric or null value throws, is
        // caught, and also leaves flag false.
        boolean flag = false;
        try {
            if (Integer.valueOf(babyInformationBean.getBaby_birth_info().getBaby_Number()) != 0 && StringUtils.noEmpty(babyInformationBean.getBaby_birth_info().getDelivery_Day()))
                flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        PopupMenu.getInstance().show(this, v, flag, new PopupMenu.OnPopupMenuListener() {
            @Override
            public void onAmongClick() {
                ZhugeUtils.getInstance().setTrack("进入化验单上传", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上级页面", "添加信息").getJsonObject());
                FragmentWrapActivity.startActivity(mContext, 4, null);
            }

            @Override
            public void onAntiviralClick() {
                VirusActivity.startActivity(mContext);
            }

            @Override
            public void onVaccination() {
                ImmunizationActivity.startActivity(mContext);
            }

            @Override
            public void onBabyInfoClick() {
                ZhugeUtils.getInstance().setTrack("进入宝宝信息填写", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上级页面", "添加信息").getJsonObject());
                DeliveryInformationActivity.startActivity(mContext);
            }
        });
    }


    /**
     * Shows the progress dialog for any type except -1; the presenter hides it again on error, or
     * showBabyInformation hides it on success.
     */
    public void getBabyInformation(int type) {
        if (type != -1)
            showProgressDialog();
        mPresenter.getPatientBabyBirthInfo(type);
    }

    /**
     * 底部docktabhost 切换监听
     *
     * @param tabId
     */
    @Override
    public void onTabChanged(String tabId) {
        // Marks only the current tab view as selected, ends the previous tab's duration track and
        // starts the new one.
        int mTabTotal = mainTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < mTabTotal; i++) {
            View tabview = mainTabHost.getTabWidget().getChildAt(i);
            if (i == mainTabHost.getCurrentTab()) {
                tabview.setSelected(true);
            } else {
                tabview.setSelected(false);
            }
        }
        setEventDurTime();
        supportInvalidateOptionsMenu();
    }


    /**
     * 跳转到会话页面
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void gotoChatPage(GotoChatPageMessage message) {
        ChatActivity.startActivitySendMajor(message.context, DemoHelper.getInstance().getCurrentUsernName());
    }


    /**
     * 跳转到登录用户医生信息页面
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void gotoMajorDoctorPage(GotoMajorDoctorMessage message) {
        AttendingDoctorActiity.startActivity(message.context, 0);
    }

    /**
     * 根据未读消息显示底部相应的红点提示
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateUnRead(RefreshConversationListMessage message) {
        // If data is not an Integer, the cast throws and the count stays 0, which hides the dot.
        int unReadMsgCount = 0;
        try {
            unReadMsgCount = (int) message.data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second tab's red dot is visible only for a positive count.
        mainTabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.iv_unread).setVisibility(unReadMsgCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据未读消息显示底部相应的红点提示
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateUnRead(RefreshBKKFMSGMessage message) {
        // A non-empty list shows the red dot on the fifth tab; an empty list hides it.
        ArrayList noticeBeenList = (ArrayList) message.data;
        mainTabHost.getTabWidget().getChildTabViewAt(4).findViewById(R.id.iv_unread).setVisibility(noticeBeenList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据未读消息数更新沟通页的红点提示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateChatFragmentUnRead(RefreshConversationListMessage event) {
        // Subscribes to the same event type as the first updateUnRead, so both handlers run for
        // each message and set the same second-tab dot.
        int unReadMsgCount = 0;
        try {
            unReadMsgCount = (int) event.data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainTabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.iv_unread).setVisibility(unReadMsgCount > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open popup and consumes the key; otherwise DoubleClickExitHelper
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PopupMenu.getInstance().isShowing()) {
                PopupMenu.getInstance().closeAction();
                return true;
            } else {
                return mDoubleClickExit.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected ProgressLayout getLoadingView() {
        // No loading layout is provided for this screen.
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Separate try blocks, so a failure while refreshing the chat unread views does not skip
        // the second refresh.
        try {
            DemoHelper.getInstance().setUnReadViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            DemoHelper.getInstance().setBKKFUnReadView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the current tab index to a track name: 0 gives "首页使用时长", 3 gives "知识使用时长", and index 2
     * or any index outside 0–4 gives null, so no track starts.
     */
    private void setDataStore() {
        if (mainTabHost.getCurrentTab() == 0) {
            tag = "首页使用时长";
        } else if (mainTabHost.getCurrentTab() == 1) {
            tag = "沟通使用时长";
        } else if (mainTabHost.getCurrentTab() == 2) {
            tag = null;
        } else if (mainTabHost.getCurrentTab() == 3) {
            tag = "知识使用时长";
        } else if (mainTabHost.getCurrentTab() == 4) {
            tag = "我的使用时长";
        } else {
            tag = null;
        }
        if (!TextUtils.isEmpty(tag)) {
            ZhugeUtils.getInstance().startTrack(tag);
        }
    }

    /**
     * The old tag must be ended before setDataStore overwrites it. For example, moving from tab 0
     * to 3 ends "首页使用时长" and then starts "知识使用时长".
     */
    private void setEventDurTime() {
        if (!TextUtils.isEmpty(tag)) {
            ZhugeUtils.getInstance().endTrack(tag);
        }
        setDataStore();
    }

    @Override
    public void onDestroy() {
        // Closes the running track so its duration is recorded before the activity goes away.
        if (!TextUtils.isEmpty(tag)) {
            ZhugeUtils.getInstance().endTrack(tag);
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void showProgressDialog() {
        // The isShowing guards keep repeated calls from showing the dialog twice or dismissing one
        // that is already closed.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showNotification(NotificationBean notificationBean) {
        new NotificationDialog(this, NotificationDialog.NOTIFICATION_TYPT, notificationBean).show();
    }


    /**
     * The result is stored before the null check, so callers later see null if the fetch returned
     * nothing. Type 0 opens the baby page, and type 1 re-enters viewClick with the now-cached
     * bean.
     */
    @Override
    public void showBabyInformation(int type, BabyInformationBean babyInformationBean) {
        if (type != -1)
            hideProgressDialog();
        this.babyInformationBean = babyInformationBean;
        if (babyInformationBean == null)
            return;
        if (type == 0) {
            gotoBabyInfoPage();
        } else if (type == 1) {
            imgShow.performClick();
        }

    }

    /**
     * Only reached after a non-null check. Full info opens the supply page; otherwise a confirm
     * dialog leads to the delivery-information form.
     */
    public void gotoBabyInfoPage() {
        if (babyInformationBean.isBaby_info_is_full()) {
            DeliveryBabySupplyActivity.startActivity(this);
        } else {
            DialogUtils.getConfirmDialog(this, "请先将分娩信息补充完整", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ZhugeUtils.getInstance().setTrack("进入宝宝信息填写", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上级页面", "跟踪提醒").getJsonObject());
                    DeliveryInformationActivity.startActivity(MainActivity.this);
                }
            });
        }
    }

}
