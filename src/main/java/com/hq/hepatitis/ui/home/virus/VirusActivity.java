/*
 * Lists the current user's antiviral drug entries and opens screens to add or edit them. On start
 * it asks VirusPresenter for the drug list and an article URL. getResult rebuilds llContent as one
 * inflated row per drug, with divider lines between rows, and setVirusWechatUrl keeps the URL that
 * the check click later opens. Add and modify launch AddOrModifyActivity with REQUESTCODE, and a
 * RESULT_OK reply reloads the list. Load failures show retry views whose shared listener reruns
 * getData.
 */
package com.hq.hepatitis.ui.home.virus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.DrugBean;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.SystemBarTintManager;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class VirusActivity extends ToolbarActivity<VirusPresenter> implements VirusConstract.View {

    /**
     * Used for both add and modify launches; onActivityResult reloads only when this code returns
     * with RESULT_OK.
     */
    public static final int REQUESTCODE = 10000;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    /**
     * Built once in initViewAndEvents but only shown through showProgressDialog.
     */
    private ProgressDialog progressDialog;
    LayoutInflater mInflater;
    /**
     * One listener shared by the net-error, failed and empty views; each of them retries by
     * calling getData again.
     */
    private View.OnClickListener tryAgain;
    /**
     * Null until getVirusWechatUrl succeeds; the check click does nothing while it is null or
     * empty.
     */
    private String virusWebChatUrl;
    /**
     * Screen start time in milliseconds, set in initViewAndEvents; onDestroy reports the elapsed
     * time.
     */
    private long during;

    /**
     * Records the entry event, with the originating page as a property, before launching.
     */
    public static void startActivity(Context context) {
        ZhugeUtils.getInstance().setTrack("进入抗病毒填写", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上级页面", "添加信息").getJsonObject());
        context.startActivity(new Intent(context, VirusActivity.class));
    }

    private void save() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new VirusPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        during = System.currentTimeMillis();
        progressDialog = DialogUtils.showProgressDialog(mContext, "保存中...");
        mInflater = LayoutInflater.from(mContext);
        setTitleBackBtn("抗病毒");
        AndroidUtil.addLinkBKKF(tvHint, "贝壳客服", "抗病毒填写-点击贝壳客服");

        // The list and URL requests run independently, so a failed list load does not stop the URL
        // from arriving.
        tryAgain = v -> mPresenter.getData();
        mPresenter.getData();
        mPresenter.getVirusWechatUrl();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus;
    }

    @OnClick({R.id.rl_add, R.id.tv_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add:
                ZhugeUtils.getInstance().setTrack("抗病毒填写-点击添加");
                AddOrModifyActivity.startActivity(mContext, AddOrModifyActivity.ADD, null, REQUESTCODE);
                break;
            case R.id.tv_check:
                ZhugeUtils.getInstance().setTrack("点击查看抗病毒文章");
                if (!TextUtils.isEmpty(virusWebChatUrl)) {
                    ADDetailActivity.startActivity(mContext, virusWebChatUrl, "抗病毒知识详情界面");
                }
                break;
            default:
        }
    }

    /**
     * Clears old rows first, so each reload, such as after onActivityResult, replaces the list
     * instead of appending. A null or empty list leaves the container empty. Example: three drugs
     * give three rows plus two dividers, five children in all.
     */
    @Override
    public void getResult(List<DrugBean> beanList) {
        llContent.removeAllViews();
        if (beanList == null || beanList.size() == 0) {
            return;
        }
        int length = beanList.size();
        for (int i = 0; i < length; i++) {
            final DrugBean bean = beanList.get(i);
            View v = mInflater.inflate(R.layout.layout_virus_item, null);
            ViewHolder holder = new ViewHolder(v);
            // Only the first row shows its label; other rows keep whatever visibility the row
            // layout gives tvLabel.
            if (i == 0) {
                holder.tvLabel.setVisibility(View.VISIBLE);
            }
            holder.tvDrugName.setText("药品名称： ".concat(StringUtils.getS(bean.getName())));
            // A dose equal to the literal 未知 hides the dose line. INVISIBLE keeps its space, so
            // row heights stay the same.
            if ("未知".equals(bean.getDose())) {
                holder.tvDrugDose.setVisibility(View.INVISIBLE);
            } else {
                holder.tvDrugDose.setText("每日剂量： ".concat(StringUtils.getS(bean.getDose())));
            }

            holder.tvDrugTime.setText("用药时间：".concat(StringUtils.getS(bean.getDrug_Time())));
            // bean is final per iteration, so each modify listener passes its own row's entry.
            // Non-editable rows hide the button but keep its space.
            if (bean.isCan_Be_Edited()) {
                holder.tvModify.setVisibility(View.VISIBLE);
                holder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZhugeUtils.getInstance().setTrack("抗病毒填写-点击修改");
                        AddOrModifyActivity.startActivity(mContext, AddOrModifyActivity.MODIFY, bean, REQUESTCODE);
                    }
                });
            } else {
                holder.tvModify.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llContent.addView(v, params);
            // Dividers go only between rows, never after the last. Each is 1 px high and inset 20
            // dp on both sides.
            if (i < length - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(DensityUtil.dip2px(mContext, 20), 0, DensityUtil.dip2px(mContext, 20), 0);
                View line = new View(mContext);
                line.setBackgroundColor(Color.parseColor("#e0e0e0"));
                llContent.addView(line, lp);
            }
        }
    }

    @Override
    public void setVirusWechatUrl(String virusWechatUrl) {
        virusWebChatUrl = virusWechatUrl;
    }

    @Override
    public void modifyResult() {

    }

    @Override
    public boolean setFitsSystemWindows() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            mPresenter.getData();
        }
    }

    /**
     * On KitKat and above the status bar is made translucent and tinted fully transparent. The
     * toolbar and mTextView are then pushed down by the status bar height so they do not sit under
     * it. Both casts require their parents to be FrameLayouts.
     */
    @Override
    public void setSystemBarTintDrawable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);

        mTintManager.setStatusBarAlpha(0f);

        int statusBarHeight = getStatusBarHeight(this);
        FrameLayout.LayoutParams mTitleLp = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        mTitleLp.topMargin = statusBarHeight;
        mToolbar.setLayoutParams(mTitleLp);

        FrameLayout.LayoutParams mTextLp = (FrameLayout.LayoutParams) mTextView.getLayoutParams();
        mTextLp.topMargin = statusBarHeight;
        mTextView.setLayoutParams(mTextLp);
    }

    /**
     * Reads the platform dimen status_bar_height in pixels. Returns 0 when the resource is not
     * found, since getIdentifier then yields 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override

    protected ProgressLayout getLoadingView() {
        return ButterKnife.findById(this, R.id.progress);
    }

    @Override
    public void showNetErrorView() {
        mProgressLayout.showNetError(tryAgain);
    }

    @Override
    public void showFailedView(String message) {
        // The message is not displayed; the failed view offers the same retry as a network error.
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        mProgressLayout.showNone(tryAgain);
    }

    @Override
    public void showProgressDialog() {
        // The isShowing checks let show and hide be called repeatedly without stacking or
        // re-dismissing the dialog.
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
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the reported duration covers the whole time since
        // initViewAndEvents.
        ZhugeUtils.getInstance().setEventDurTime("抗病毒信息界面", System.currentTimeMillis() - during);
    }

    /**
     * Holds the views of one drug row; the constructor binds them and stores the holder as the row
     * view's tag.
     */
    static class ViewHolder {

        @Bind(R.id.tv_drug_name)
        TextView tvDrugName;
        @Bind(R.id.tv_drug_dose)
        TextView tvDrugDose;
        @Bind(R.id.tv_drug_time)
        TextView tvDrugTime;
        @Bind(R.id.tv_modify)
        TextView tvModify;
        @Bind(R.id.tv_label)
        TextView tvLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
