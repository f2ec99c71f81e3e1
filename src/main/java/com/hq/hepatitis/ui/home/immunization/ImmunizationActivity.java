package com.hq.hepatitis.ui.home.immunization;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ImmunizateBean;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.hepatitis.ui.home.ADDetailActivity;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.CollectionsUtils;
import com.hq.hepatitis.utils.ConfirmModifyDataUtils;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.library.utils.SystemBarTintManager;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * Editing screen for immunization records, with one tab per baby. ibs holds the edited beans and
 * keepStateIbs is the reference they are compared against to decide the Save button and the
 * back-press prompt.
 */
public class ImmunizationActivity extends ToolbarActivity<ImmunizationPresenter> implements ImmunizationConstract.View {

    @Bind(R.id.indicator)
    MagicIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private TabAdapter mVpAdapter;
    /**
     * -1 matches no tab index, so getTitleView hides the badge dot on every tab while this stays
     * unchanged.
     */
    private int showIndex = -1;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    private ProgressDialog progressDialog;
    private View.OnClickListener tryAgain;
    private CommonNavigator commonNavigator1;
    @Bind(R.id.btn_save)
    TextView btnSave;
    private String weChatUrl;
    /**
     * Start time in milliseconds, set in initViewAndEvents; onDestroy reports the elapsed time on
     * screen.
     */
    long during;

    public static void startActivity(Context mContext) {
        ZhugeUtils.getInstance().setTrack("进入免疫接种填写", new ZhugeUtils.JSONObjectBuilder()
                .setKeyVaule("上级页面", "添加信息").getJsonObject());
        mContext.startActivity(new Intent(mContext, ImmunizationActivity.class));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ImmunizationPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        during = System.currentTimeMillis();
        // The dialog is created once here; showProgressDialog and hideProgressDialog only toggle
        // it.
        progressDialog = DialogUtils.showProgressDialog(mContext, "保存中...");
        setTitleBackBtn("免疫接种");
        mVpAdapter = new TabAdapter(getSupportFragmentManager());
        vp.setAdapter(mVpAdapter);
        // Keeps two pages on each side of the current one attached while the user switches baby
        // tabs.
        vp.setOffscreenPageLimit(2);
        AndroidUtil.addLinkBKKF(tvHint, "贝壳客服", "免疫接种填写-点击贝壳客服");
        // Shared by the net-error, failed and empty views, so any of them reloads the baby list.
        tryAgain = view -> mPresenter.getBabyInfo();
        mPresenter.getBabyInfo();
        mPresenter.getImmunizationWechatUrl();
    }

    @OnClick({R.id.btn_save,R.id.tv_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.tv_check:
                ZhugeUtils.getInstance().setTrack("点击查看免疫接种文章");
                if (!TextUtils.isEmpty(weChatUrl)){
                    ADDetailActivity.startActivity(mContext,weChatUrl,"免疫接种知识详情界面");
                }
                break;
        }
    }

    /**
     * Sends the whole list for every baby, not just the page on screen.
     */
    private void save() {
        mPresenter.modify(ibs);
    }

    /**
     * Reference state for ibs. It is refreshed from ibs by getCloneCollections after loading and
     * after a successful save.
     */
    List<ImmunizateBean> keepStateIbs = new ArrayList<>();
    List<ImmunizateBean> ibs = new ArrayList<>();


    @Override
    public void getBabyInfoResult(List<ImmunizateBean> list) {
        ibs.clear();
        // A retry reloads the list, so the pages of the earlier load go with it.
        mVpAdapter.removeFragments();
        // A null or empty result still yields one blank bean, so there is always one tab to fill
        // in.
        if (list == null || list.size() == 0) {
            ImmunizateBean bean = new ImmunizateBean();
            ibs.add(bean);
        } else {
            ibs.addAll(list);
        }
        int length = ibs.size();
        // With a single baby the indicator is hidden and the tab is titled "宝宝". Otherwise beans
        // are sorted by getBaby_No ascending and titled with the number, e.g. numbers 2 and 1 give
        // tabs 宝宝1 and 宝宝2.
        if (length == 1) {
            if (indicator.getVisibility() != View.GONE){
                indicator.setVisibility(View.GONE);
            }
        } else {
            if (indicator.getVisibility() != View.VISIBLE){
                indicator.setVisibility(View.VISIBLE);
            }
            Collections.sort(ibs, new Comparator<ImmunizateBean>() {
                @Override
                public int compare(ImmunizateBean o1, ImmunizateBean o2) {
                    return o1.getBaby_No() - o2.getBaby_No();
                }
            });
        }
        // Taken after the sort, so keepStateIbs lines up with ibs position by position.
        CollectionsUtils.getCloneCollections(keepStateIbs,ibs);
        // Fragment i gets ibs.get(i), so page position and list position line up for checkState.
        for(int i = 0;i < length;i++){
            mVpAdapter.addFragment(ItemFragment.getInstance(i,ibs.get(i)), length == 1 ? "宝宝" : "宝宝" + ibs.get(i).getBaby_No());
        }


        mVpAdapter.notifyDataSetChanged();
        // Runs after the adapter holds its titles, because the navigator's getCount reads them.
        initIdicator();
    }

    @Override
    public void modifyResult() {
        CollectionsUtils.getCloneCollections(keepStateIbs,ibs);
        btnSave.setVisibility(View.GONE);
    }

    @Override
    public void setImmunizationWechatUrl(String wechaturl) {
        weChatUrl = wechaturl;
    }

    /**
     * Builds a new navigator on each call and registers another page-change listener on vp.
     */
    private void initIdicator() {
        commonNavigator1 = new CommonNavigator(mContext);
        commonNavigator1.setScrollPivotX(0.25f);
        commonNavigator1.setAdjustMode(true);
        adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mVpAdapter.getTitles().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                int textSize = 12;
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setText(mVpAdapter.getTitles().get(index));
                pagerTitleView.setNormalColor(Color.parseColor("#bcc0c8"));
                pagerTitleView.setSelectedColor(Color.parseColor("#3c4747"));
                pagerTitleView.setTextSize(textSize);

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                badgePagerTitleView.setInnerPagerTitleView(pagerTitleView);
                badgePagerTitleView.setAutoCancelBadge(false);
                ImageView badgeImageView = new ImageView(context);
                badgeImageView.setImageResource(R.drawable.em_unread_dot);
                badgePagerTitleView.setBadgeView(badgeImageView);
                // With exactly four tabs the dot is offset 10 past the title's right edge;
                // otherwise it sits on the edge.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, getCount() == 4 ? 10 : 0));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Only the tab at showIndex shows the dot. Auto-cancel is off, so selecting that
                // tab does not hide it.
                badgePagerTitleView.getBadgeView().setVisibility(index == showIndex ? View.VISIBLE : View.GONE);
                badgePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(Color.parseColor("#55b8fc"));
                return linePagerIndicator;
            }
        };
        commonNavigator1.setAdapter(adapter);
        indicator.setNavigator(commonNavigator1);
        // Forwards pager events so the indicator line follows swipes. A page selection also
        // refreshes the Save button for that baby.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                checkState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }


        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows Save only when the bean at pos is not equal to the reference bean at the same
     * position. pos must be valid in both lists.
     */
    public void checkState(int pos){
        if (ibs != null && keepStateIbs != null){
            btnSave.setVisibility(ibs.get(pos).equals(keepStateIbs.get(pos))?View.GONE:View.VISIBLE);
        }
    }


    private void initHint() {
        String hint = tvHint.getText().toString();
        SpannableStringBuilder spb = new SpannableStringBuilder(hint);
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AndroidUtil.callPhone(mContext, getResources().getString(R.string.phone));
            }
        };
        spb.setSpan(cs, hint.lastIndexOf("贝壳客服"), hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint.setText(spb);
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void setSystemBarTintDrawable() {
        // A translucent status bar is only requested on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarAlpha(0.0f);
        // The window draws under the status bar (see setFitsSystemWindows), so the toolbar and
        // title are pushed down by its height.
        int statusBarHeight = getStatusBarHeight(this);

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        params1.topMargin = statusBarHeight;
        mToolbar.setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mTextView.getLayoutParams();
        params2.topMargin = statusBarHeight;
        mTextView.setLayoutParams(params2);
    }

    /**
     * Returns 0 when the system status_bar_height dimension is not found.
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
    public void showFailedView(String msg) {
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        mProgressLayout.showNone(tryAgain);
    }

    @Override
    public void showProgressDialog() {
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Prompts only when ibs differs from the reference. Choice 1 saves and keeps the screen
        // open; any other choice finishes without saving.
        ConfirmModifyDataUtils.showDialog(this, !CollectionsUtils.isCollectionsEquals(keepStateIbs,ibs),"检测到您有未保存的修改，是否保存", new ConfirmModifyDataUtils.ClickLisenter() {
            @Override
            public void onClick(int which) {
                if (which == 1){
                    mPresenter.modify(ibs);
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports time spent on this screen in milliseconds, measured from initViewAndEvents.
        ZhugeUtils.getInstance().setEventDurTime("免疫接种信息界面",System.currentTimeMillis() - during);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_immunization;
    }

    @Override
    public boolean setFitsSystemWindows() {
        return false;
    }
}
