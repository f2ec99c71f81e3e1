/*
 * Runs the settings screen. On start it fills in the cache-size and version labels, begins an
 * update check and sets four notification checkboxes from the chat library's forbidden-id string.
 * Taps are handled in two passes: navigation, dialogs and update checks run at once, and checkbox
 * changes are written back to the forbidden list 600 ms later. Cache clearing and logout are
 * passed to SettingPresenter, which reports back through the progress and clearDiskSuccess
 * callbacks. The time from setup to onDestroy is sent as a duration event.
 */
package com.hq.hepatitis.ui.my.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.common.register.RegisterAndForgetActivity;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.hepatitis.ui.my.AboutActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.ImageCatchUtil;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.utils.UpdateManager;
import com.hq.library.Constants;
import com.hq.library.utils.AppManager;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.ZhugeUtils;

/**
 * @describe 设置activity
 */
public class SettingActivity extends ToolbarActivity<SettingPresenter> implements SettingConstract.View {


    @Bind(R.id.tv_setting_cache)
    TextView tvCache;//缓存的
    @Bind(R.id.tv_servion)
    TextView tvServion;//版本号码
    @Bind(R.id.cb_online_doctor)
    CheckBox cbOnlineDoctor;
    @Bind(R.id.cb_doctor)
    CheckBox cbDoctor;
    @Bind(R.id.cb_group)
    CheckBox cbGroup;
    @Bind(R.id.cb_bkkf)
    CheckBox cbBkkf;

    /**
     * Intent extra key. newInstance stores the extra, and initViewAndEvents only checks whether it
     * is present.
     */
    private static final String TYPE = "type";
    UpdateManager updateManager;
    private ProgressDialog progressDialog;
    /**
     * Millisecond timestamp taken in initViewAndEvents. onDestroy subtracts it to report the time
     * spent on the screen.
     */
    private long during;

    public static Intent newInstance(Context mContext, String type) {
        Intent intent = new Intent(mContext, SettingActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SettingPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        during = System.currentTimeMillis();
        setTitleBackBtn("设置");
        if (getIntent().getStringExtra(TYPE) != null) {
            tvCache.setText("包括图片音频缓存（共" + ImageCatchUtil.getInstance().getCacheSize() + "）");
        }
        tvServion.setText("当前版本1.7.20（196）");
        // This start-up check passes false and a callback, while the version-row tap passes true
        // and no callback. Here a found update only changes the version label.
        updateManager = new UpdateManager(mContext, false, new UpdateManager.HavaNew() {
            @Override
            public void havNew() {
                tvServion.setText("发现新版本");
            }
        });
        updateManager.checkUpdate();
        initCB();
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    /**
     * A checkbox is checked when its id does not occur in the forbidden-id string. contains is a
     * substring test, so an id counts as forbidden if it appears anywhere inside that string.
     */
    private void initCB() {
        String strForbids = EaseUI.getInstance().getForbidIds();
        cbOnlineDoctor.setChecked(!strForbids.contains("zxys"));
        // With no user or an empty phone, the literal text "null" is the id that gets looked up.
        String phone = (LocalStorage.getUser() == null || !StringUtils.noEmpty(LocalStorage.getUser().getPhone
                ())) ? "null" : LocalStorage.getUser().getPhone();
        cbDoctor.setChecked(!strForbids.contains(phone));
        // If no group ids are stored yet, a group fetch is requested and cbGroup keeps its layout
        // state.
        if (TextUtils.isEmpty(EaseUI.getInstance().getGroupIds())) {
            DemoHelper.getInstance().getGroup(null);
        } else {
            String groupIds = EaseUI.getInstance().getGroupIds();
            String[] groups = TextUtils.isEmpty(groupIds) ? null : groupIds.split(",");
            // 仅当所有群都已屏蔽时取消勾选
            boolean allForbidden = false;
            // Example: with group ids "a,b" and only "a" forbidden, allForbidden ends false and
            // the box is checked. A value of "," splits to an empty array, which also leaves the
            // box checked.
            if (groups != null && groups.length != 0) {
                allForbidden = true;
                for (String groupId : groups) {
                    if (!strForbids.contains(groupId)) {
                        allForbidden = false;
                        break;
                    }
                }
            }
            cbGroup.setChecked(!allForbidden);
        }
        cbBkkf.setChecked(!strForbids.contains("bkkf"));
    }

    @OnClick({R.id.cb_online_doctor, R.id.cb_doctor, R.id.cb_group, R.id.llyt_setting_resetpsw, R.id
            .llyt_setting_about, R.id.llyt_setting_login_out, R.id.llyt_setting_clear, R.id.cb_bkkf,
            R.id.llyt_setting_version, R.id.llyt_setting_policy, R.id.llyt_setting_user_agreement, R.id
            .llyt_shared_list})
    public void onClick(final View view) {
        // id is final so the delayed runnable below can still switch on it after this method
        // returns.
        final int id = view.getId();
        switch (id) {

            //更新检查
            case R.id.llyt_setting_version:
                // Creates a fresh update manager with true and no callback, so a check started
                // from this row never changes the version label.
                updateManager = new UpdateManager(mContext, true, null);
                updateManager.checkUpdate();
                ZhugeUtils.getInstance().setEvent("检查更新");
                break;

            case R.id.llyt_setting_about://关于我们
                ZhugeUtils.getInstance().setEvent("关于我们");
                startActivity(new Intent(mContext, AboutActivity.class));
                break;

            case R.id.llyt_setting_resetpsw://重置密码
                ZhugeUtils.getInstance().setEvent("密码重置");
                startActivity(RegisterAndForgetActivity.startActivity(SettingActivity.this,
                        "forget"));
                break;

            case R.id.llyt_setting_user_agreement://用户协议
                ADDetailActivity.startActivity(SettingActivity.this, Constants.BASE_URL +
                        "negotiate/patient", "用户协议");
                break;

            case R.id.llyt_setting_login_out://退出当前账号
                // The analytics event after this dialog is recorded when the dialog opens, whether
                // or not the user confirms.
                DialogUtils.getConfirmDialog(mContext, "确定要退出当前账号吗?", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, account data is cleared first. Then every activity is
                        // finished and the login screen is started from mContext. The cancel
                        // listener does nothing.
                        mPresenter.loginOut();
                        ZhugeUtils.getInstance().logOut();
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                ZhugeUtils.getInstance().setEvent("退出登录");
                break;

            case R.id.llyt_setting_clear://清除缓存
                DialogUtils.getConfirmDialog(mContext, "是否要清除缓存?", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label is set to zero right away. When the presenter's countdown
                        // completes, clearDiskSuccess overwrites it again with a shorter zero
                        // text.
                        mPresenter.clearDisk();
                        tvCache.setText("包括图片音频缓存（共0.00MB)");
                    }
                });
                ZhugeUtils.getInstance().setEvent("清除缓存");
                break;

            case R.id.llyt_setting_policy://隐私政策
                ADDetailActivity.startActivity(SettingActivity.this, Constants.BASE_URL +
                        "negotiate/policy/patient", "隐私政策");
                break;
            case R.id.llyt_shared_list://个人信息共享清单
                PersonalInformationSharingChecklistActivity.startActivity(SettingActivity.this);
                break;
            default:
                break;
        }
        // Runs 600 ms after every tap, navigation rows included, but only the four checkbox ids
        // act. Each reads isChecked at that moment and writes the result to the forbidden list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (id) {

                case R.id.cb_online_doctor://在线医生通知
                    setSingleForbidID("zxys", cbOnlineDoctor.isChecked());
                    break;

                case R.id.cb_doctor:
                    // Uses the logged-in user's phone as the forbidden id, or the text "null" when
                    // there is no user.
                    setSingleForbidID(LocalStorage.getUser() == null ? "null"
                            : StringUtils.getS(LocalStorage.getUser().getPhone()),
                            cbDoctor.isChecked());
                    break;

                case R.id.cb_group:
                    // Gives every comma-separated group id the same state, so one tap forbids or
                    // allows all groups together. Nothing happens when no group ids are stored.
                    if (StringUtils.noEmpty(EaseUI.getInstance().getGroupIds()))
                        setForbidList(EaseUI.getInstance().getGroupIds(), cbGroup.isChecked());
                    break;

                case R.id.cb_bkkf:
                    setSingleForbidID("bkkf", cbBkkf.isChecked());
                    break;
                default:
                    break;
                }
            }
        }, 600);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Elapsed time is measured from initViewAndEvents, so it covers the whole visit to the
        // screen.
        ZhugeUtils.getInstance().setEventDurTime("设置界面", System.currentTimeMillis() - during);
    }

    @Override
    public void clearDiskSuccess() {
        // Called by the presenter when its countdown completes. It replaces the label that was set
        // in the clear-cache confirm handler.
        tvCache.setText("0.0M");
    }

    @Override
    public void showProgressDialog() {
        progressDialog = DialogUtils.showProgressDialog(this, "正在清除缓存...");
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Must follow showProgressDialog, which is the only place progressDialog is assigned.
        progressDialog.dismiss();
    }

    /**
     * Makes one setForbidID call. isCheck true means notifications are on, and a single toast
     * reports the new state.
     */
    private void setSingleForbidID(String id, boolean isCheck) {
        EaseUI.getInstance().setForbidID(id, isCheck);
        ToastUtils.showShort(SettingActivity.this, isCheck ? "通知已开启" : "通知已关闭");
    }

    private void setForbidList(String ids, boolean isCheck) {
        setForbidList(ids, isCheck, true);
    }

    /**
     * Empty or null ids do nothing. Otherwise each comma-separated id gets the same state, and the
     * toast appears once for the whole list when showToast is true.
     */
    private void setForbidList(String ids, boolean isCheck, boolean showToast) {
        if (TextUtils.isEmpty(ids)) return;

        String[] split = ids.split(",");
        for (String id : split) {
            EaseUI.getInstance().setForbidID(id, isCheck);
        }
        if (showToast)
            ToastUtils.showShort(SettingActivity.this, isCheck ? "通知已开启" : "通知已关闭");
    }
}
