/*
 * Drives the personal tab. It fills name, patient code, avatar, doctor row and baby-record row
 * from the user kept in LocalStorage. Row taps are logged as tracking events and routed to other
 * screens or actions. The tab also reacts to EventBus events for a new avatar URL, unread
 * customer-service messages and doctor changes. MyPresenter fetches baby record IDs when they are
 * first needed and calls babyResult, which caches them and then opens one record directly or
 * offers a chooser. Bound view fields can be null after unbinding, so the view updates check them
 * first.
 */
package com.hq.hepatitis.ui.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.bean.BabyIDsBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.request.RequestUrl;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.hepatitis.ui.home.AdviceActivity;
import com.hq.hepatitis.ui.my.doctor.DoctorActivity;
import com.hq.hepatitis.ui.my.information.InformationActivity;
import com.hq.hepatitis.ui.my.setting.SettingActivity;
import com.hq.hepatitis.ui.tools.FragmentWrapActivity;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.Constants;
import com.hq.library.bean.BkkfMessages;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.PhotoHelper;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

/**
 * 我的界面.
 */

public class MyFragment extends BaseFragment<MyPresenter> implements MyConstract.View {

    @Bind(R.id.img_my_user)
    ImageView mImgMyUser;
    @Bind(R.id.tv_my_nickname)
    TextView mTvMyNickname;
    @Bind(R.id.tv_my_time)
    TextView mTvMyTime;
    @Bind(R.id.llyt_my_doctor)
    LinearLayout llMyDoctor;
    @Bind(R.id.tv_unread)
    TextView mTvUnread;
    @Bind(R.id.tv_bkkf_ms)
    TextView mTvBkkfMs;
    @Bind(R.id.llyt_setting_baby_cases)//宝宝病例档案
            LinearLayout llytSettingBabyCase;

    /**
     * Created once in initPresenter and reused by showProgressDialog and hideProgressDialog, which
     * depend on initPresenter having run.
     */
    private ProgressDialog progressDialog;
    /**
     * Last baby-ID result. It stays null until babyResult runs. An empty list is cached too, so
     * later taps show the no-records toast without requesting again.
     */
    private BabyIDsBean babyBeens;

    @Override
    protected void initPresenter() {
        mPresenter = new MyPresenter(mContext, this);
        progressDialog = DialogUtils.showProgressDialog(mContext, "正在加载...");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_more;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initViewAndEvents() {
        setTitle("个人");
        ZhugeUtils.getInstance().setTrack("进入我的");
        // Fills the fields from the stored user without a server call. A null user leaves the
        // layout as inflated.
        setData(LocalStorage.getUser());
    }

    @Override
    public void addBaseInfo(PatientBaseInfoBean bean) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only between those two calls.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.img_my_user, R.id.llyt_my_doctor, R.id.llyt_my_login, R.id.llyt_setting_case, R.id.llyt_setting_assay,
            R.id.llyt_setting_baby_cases, R.id.llyt_setting_advice, R.id.llyt_my_feedback, R.id.llyt_my_setting, R.id.llyt_hot_line})
    public void onClick(View view) {
        // Only the login and setting cases build an Intent. The other cases start their target
        // themselves or act directly, leaving intent null so nothing more is started after the
        // switch.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.llyt_my_login:
                ZhugeUtils.getInstance().setTrack("点击个人信息");
                intent = InformationActivity.newInstance(mContext);
                break;
            case R.id.llyt_my_doctor://我的医生
                ZhugeUtils.getInstance().setTrack("点击我的医生");
                DoctorActivity.startActivity(mContext);
                break;
            case R.id.llyt_hot_line:
                ZhugeUtils.getInstance().setTrack("点击客服电话");
                AndroidUtil.callPhone(mContext, getString(R.string.phone));
                break;
            case R.id.llyt_setting_case://病历档案
                ZhugeUtils.getInstance().setTrack("点击病历档案");
                // Constants.motherUrl is formatted with phone, token and id in that order. Its
                // placeholders must follow the same order.
                ADDetailActivity.startActivity(mContext, String.format(Constants.motherUrl
                                , LocalStorage.getInstance().getPhone(), LocalStorage.getInstance().getToken(), LocalStorage.getInstance().getId())
                        , "病历档案", "病历档案浏览时长");
                break;
            case R.id.llyt_setting_baby_cases://宝宝病历档案
                ZhugeUtils.getInstance().setTrack("点击宝宝病历档案");
                // The first tap asks the presenter, which answers through babyResult. Later taps
                // replay the cached result without a request.
                if (babyBeens == null) {
                    mPresenter.getBabyDatas(LocalStorage.getInstance().getPhone());
                } else {
                    babyResult(babyBeens);
                }
                break;
            case R.id.llyt_setting_assay:
                ZhugeUtils.getInstance().setTrack("进入化验单上传", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上级页面", "我的")
                        .getJsonObject());
                FragmentWrapActivity.startActivity(mContext, 4, null);
                break;
            case R.id.llyt_setting_advice:
                ZhugeUtils.getInstance().setTrack("点击诊疗建议");
                AdviceActivity.startActivity(mContext);
                break;
            case R.id.llyt_my_feedback:
                ZhugeUtils.getInstance().setTrack("点击贝壳客服");
                ChatActivity.startActivityBkkf(getContext());
                break;
            case R.id.llyt_my_setting:
                ZhugeUtils.getInstance().setTrack("点击设置");
                intent = SettingActivity.newInstance(mContext, "");
                break;
            case R.id.img_my_user:

                break;
            default:
                break;
        }

        if (null != intent) {
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void addImageUrl(RequestUrl mRequestUrl) {
        PhotoHelper.setCircleImageView(mImgMyUser, mRequestUrl.url, R.drawable.avter);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshBKKF(RefreshBKKFMSGMessage msg) {
        ArrayList<BkkfMessages> unReadBKKFMessageList = (ArrayList<BkkfMessages>) msg.data;
        // Finds the first entry with a non-zero count whose non-empty user ID differs from the
        // stored current name, stores that ID, and stops. For example, with stored name "a" and
        // entries a:3, b:0, c:2, it skips a because it matches, skips b because its count is zero,
        // and stores "c".
        for (BkkfMessages messages : unReadBKKFMessageList) {
            if (messages.getMessageNum() != 0) {
                if (!TextUtils.isEmpty(messages.getUserId()) && !messages.getUserId().equals(PreferenceManager.getInstance().getCurrentBkkfName())) {
                    PreferenceManager.getInstance().setCurrentBkkfName(messages.getUserId());
                    break;
                }
            }
        }
        // An empty list shows mTvBkkfMs and hides the unread badge. Any entries at all, even with
        // zero counts, do the reverse.
        setView(unReadBKKFMessageList.size() == 0);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showMyDoctor(RefreshDoctorMessage msg) {
        // Re-renders from the stored user, so the doctor row follows LocalStorage.isHasDoctor
        // after a doctor change.
        setData(LocalStorage.getUser());
    }

    /**
     * true  为 我的客服
     *
     * @param onlyShowMine
     */
    private void setView(boolean onlyShowMine) {
        // Either view may be null after unbinding, because these calls can come from events. Each
        // view is only touched when it is present.
        if (mTvBkkfMs != null)
            mTvBkkfMs.setVisibility(onlyShowMine ? View.VISIBLE : View.GONE);
        if (mTvUnread != null)
            mTvUnread.setVisibility(onlyShowMine ? View.GONE : View.VISIBLE);
    }

    @Override
    public void babyResult(BabyIDsBean babyBeens) {
        // Stored before the checks, so an empty list is cached as well. A null result leaves the
        // cache null and the next tap requests again.
        this.babyBeens = babyBeens;
        // A null bean, a null list and an empty list all end in the same toast, and nothing is
        // opened.
        if (babyBeens == null || babyBeens.getBaby_Id_List() == null || babyBeens.getBaby_Id_List().size() == 0) {
            ToastUtils.showShort(mContext, "暂无宝宝病历档案");
            return;
        }
        // With exactly one ID, that record opens directly. Constants.babyUrl takes phone, token,
        // the baby ID and the user id, in that order.
        if (babyBeens.getBaby_Id_List().size() == 1) {
            ADDetailActivity.startActivityTag(mContext, String.format(Constants.babyUrl
                    , LocalStorage.getInstance().getPhone(), LocalStorage.getInstance().getToken(), babyBeens.getBaby_Id_List().get(0), LocalStorage.getInstance().getId())
                    , "宝宝病历档案", "宝宝病历档案浏览时长");
            return;
        }
        // With two or more IDs, the labels are numbered from 1. For example, three IDs give 宝宝1病历,
        // 宝宝2病历 and 宝宝3病历. The chosen 0-based position "which" is passed to ADDetailActivity
        // together with the whole ID list.
        String[] values = new String[babyBeens.getBaby_Id_List().size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = "宝宝".concat(String.valueOf(i + 1)).concat("病历");
        }
        DialogUtils.getListDialog(mContext, values, (dialog, which) -> {
            ADDetailActivity.startActivityForBabyCases(mContext, (ArrayList) babyBeens.getBaby_Id_List(), which, "宝宝病历档案浏览时长");
        });
    }

    private void setData(PatientBaseInfoBean mInfoBean) {
        // A null bean changes nothing, including the doctor and baby rows. The baby row is shown
        // only when the stored user's pregnant status equals "2", read from LocalStorage rather
        // than from mInfoBean.
        if (mInfoBean == null) {
            return;
        }

        //渲染姓名
        if (mTvMyNickname != null)
            mTvMyNickname.setText(StringUtils.getS(mInfoBean.getFull_Name()));

        //渲染编号
        String mPatientCode = StringUtils.getS(mInfoBean.getPatient_code(), "未知");
        if (mTvMyTime != null)
            mTvMyTime.setText("编号." + mPatientCode);

        //判断是否怀孕
        if (llytSettingBabyCase != null)
            llytSettingBabyCase.setVisibility(
                    (LocalStorage.getUser() == null || !"2".equals(LocalStorage.getUser().getPregnant_Status()))
                            ? View.GONE : View.VISIBLE);

        // The doctor row depends on a LocalStorage flag, not on mInfoBean.
        showDoctorView();

        //渲染头像
        if (mImgMyUser != null)
            PhotoHelper.setCircleImageView(mImgMyUser, mInfoBean.getInfo_Photo(), R.drawable.avter);

    }

    private void showDoctorView() {
        if (llMyDoctor != null) {
            // The row is visible exactly when LocalStorage reports a doctor, and gone otherwise.
            boolean hasDoctor = LocalStorage.isHasDoctor();
            llMyDoctor.setVisibility(hasDoctor ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, events would keep reaching this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgressDialog() {
        // The isShowing checks make repeated show or hide calls harmless. MyPresenter calls hide
        // on both success and failure.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception from refreshing the unread view is printed and ignored, so onResume
            // still completes.
            DemoHelper.getInstance().setBKKFUnReadView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
