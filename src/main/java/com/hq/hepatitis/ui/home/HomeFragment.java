/*
 * Home tab fragment that gets a HomeBean through HomePresenter and rebuilds its screen from it: a
 * wrapping, auto-advancing image carousel, a scrolling doctor notice, follow-up reminder sections
 * and, when present, a grid for uploading lab-report photos. Photo picks go through PhotoHelper,
 * arrive in onActivityResult and are uploaded by AmongPresenter. Its upload and delete callbacks
 * update mFeedPhotoModels and the grid, and post refresh messages. EventBus messages from
 * elsewhere reload the home data or remove one photo. The carousel timer starts in onResume and
 * whenever the carousel is rebuilt, and stops in onPause and onDestroy.
 */
package com.hq.hepatitis.ui.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.bean.HomeBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.home.adapter.ADAdapter;
import com.hq.hepatitis.ui.home.deliveryinformation.DeliveryInformationActivity;
import com.hq.hepatitis.ui.home.fragment.ADFragment;
import com.hq.hepatitis.ui.home.fragment.DataFragment;
import com.hq.hepatitis.ui.home.fragment.ScaleTransformer;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.information.CorrelationActivity;
import com.hq.hepatitis.ui.tools.among.AmongConstract;
import com.hq.hepatitis.ui.tools.among.AmongPresenter;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.PhotoCallBack;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.hepatitis.utils.RxCountDown;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.widget.AlwaysMarqueeTextView;
import com.hq.hepatitis.widget.ImageDetailActivity;
import com.hq.library.bean.DoctorNotifictionMessage;
import com.hq.library.bean.RefreshDoctorMessage;
import com.hq.library.bean.RefreshHomePageAmongListMessage;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hq.library.widget.gridview.FeedGridView;
import com.hq.library.widget.gridview.FeedPhotoAdapter;
import com.hq.library.widget.gridview.FeedPhotoModel;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.bean.RefreshAmongListMessage;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for two presenters: HomeConstract for the page data and AmongConstract for
 * lab-report uploads and deletes.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeConstract.View, AmongConstract.View {
    @Bind(R.id.ll_visit_data)
    LinearLayout llVisitData;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.progress)
    ProgressLayout progress;
    @Bind(R.id.vp)
    ViewPager mViewPager;
    @Bind(R.id.tv_notice_msg)
    AlwaysMarqueeTextView tvNoticeMsg;
    @Bind(R.id.iv_notice_icon)
    ImageView ivNoticeIcon;


    private PhotoHelper mPhotohelper;                                                                //本地图片选择帮助类
    private Subscription subscription;                                                               //自动滚动轮播图
    private ADAdapter mAdapter;                                                                      //图片轮播的adapter
    /**
     * Kept across reloads, and loadData binds the grid to this same list, so uploaded photos stay
     * visible after a refresh.
     */
    private List<FeedPhotoModel> mFeedPhotoModels = new ArrayList<>();                               //相册数据
    private FeedGridView mGridView;                                                                  //相册
    /**
     * Grid position of the photo last opened for viewing. deleteSuccess removes the item at this
     * position, so it must still point at that photo when the callback arrives.
     */
    private int deletePosition;
    /**
     * Retry action for the error and empty views; it requests the home data again.
     */
    private View.OnClickListener tryAgain;
    /**
     * Created once in initViewAndEvents, then shown and dismissed by the upload presenter through
     * showProgressDialog and hideProgressDialog.
     */
    private ProgressDialog progressDialog;
    private AmongPresenter amongPresenter;
    private long during;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initPresenter() {
        // HomePresenter loads the page; AmongPresenter handles lab-report uploads and deletes and
        // is detached in onDestroy.
        mPresenter = new HomePresenter(mContext, this);
        amongPresenter = new AmongPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        ZhugeUtils.getInstance().setTrack("进入首页");
        // Pairs with the unregister in onDestroy; the three @Subscribe methods receive messages
        // only in between.
        EventBus.getDefault().register(this);
        progressDialog = DialogUtils.showProgressDialog(mContext, "化验单上传中...");
        tryAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getHomeData();
            }
        };
        // First load, and the only one for which HomePresenter shows the loading view.
        mPresenter.getHomeData();
    }

    /**
     * The content area is cleared and rebuilt on every load, so repeated refreshes do not stack
     * sections. A null bean leaves the screen as it was. A bean without track reminders gets only
     * the carousel, and the notice text from the previous load stays.
     */
    private void loadData(final HomeBean data) {
        if (data == null) {
            return;
        }
        llContent.removeAllViews();
        initADView(data);
        if (data.getTrackReminders() == null) {
            return;
        }
        // A non-empty notice is followed by a run of spaces and itself, so for "A" the text
        // becomes "A", spaces, then "A" again. An empty notice clears the text and hides the icon.
        StringBuilder sbDoctor = new StringBuilder(StringUtils.getS(data.getTrackReminders().getDoctorNotice()));
        if (sbDoctor.length() > 0) {
            sbDoctor.append("                  " + sbDoctor.toString());
            tvNoticeMsg.setText(sbDoctor.toString());
            ivNoticeIcon.setVisibility(View.VISIBLE);
        } else {
            tvNoticeMsg.setText("");
            ivNoticeIcon.setVisibility(View.GONE);
        }
        // Sections are appended in this order, which is the order they show on screen.
        HomeViewUtils.addDoctor(llContent, data.getTrackReminders().getMainDoctor());
        HomeViewUtils.addVisitTime(llContent, data.getTrackReminders().getVisitTime());
        HomeViewUtils.addVisitContent(llContent, data.getTrackReminders().getVisitRemind());
        HomeViewUtils.addVisitAdvise(llContent, data.getTrackReminders().getSuggestion());
        // The upload grid is set up only when the reminders carry a sheet-upload entry; otherwise
        // this load leaves mGridView as it was.
        if (data.getTrackReminders().getSheetUpload() != null) {
            HomeViewUtils.addAsay(llContent);
            // The lookup runs after addAsay and searches the fragment's whole view.
            mGridView = (FeedGridView) mView.findViewById(R.id.gv_photo);
            mGridView.setPhotoAdapter(mFeedPhotoModels);
            mGridView.setOnFeedItemListener(new FeedPhotoAdapter.OnFeedItemListener() {
                @Override
                public void onAddClick() {
                    // Each tap builds a new helper in multi-select mode capped at 9 images.
                    // onActivityResult reads the pick through whichever helper was built last.
                    mPhotohelper = new PhotoHelper(HomeFragment.this, new ArrayList<String>());
                    mPhotohelper.MultiMode();
                    mPhotohelper.count(9);
                    mPhotohelper.openGrally();
                    ZhugeUtils.getInstance().setTrack("点击化验单上传");
                    ZhugeUtils.getInstance().setEvent("随访化验单上传");
                }

                @Override
                public void onOtherClick(int position, String url) {
                    // Saves the position for deleteSuccess, then opens the viewer with the photo's
                    // url, id and position.
                    deletePosition = position;
                    FeedPhotoModel feedPhotoModel = mGridView.getItemByPosition(position);
                    ImageDetailActivity.startActivity(mContext, url, feedPhotoModel.id, position);
                }
            });
        }
        HomeViewUtils.addNotice(llContent, data.getTrackReminders().getRemind());
        HomeViewUtils.addNext(llContent, data.getTrackReminders(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read as an int. 0 opens the related-information page with that type,
                // and 10 opens the delivery-information page. Any other value is handed to
                // MainActivity and does nothing when the fragment sits in another activity.
                int type = (int) v.getTag();
                if (type == 0) {
                    CorrelationActivity.startActivity(mContext, type);
                    ZhugeUtils.getInstance().setTrack("点击怀孕了");
                } else if (type == 10) {
                    DeliveryInformationActivity.startActivity(mContext);
                    ZhugeUtils.getInstance().setTrack("点击宝宝出生了");
                } else {
                    if (getActivity() instanceof MainActivity) {
                        // 已有宝宝信息则直接进入，否则先从服务器加载
                        if (((MainActivity) getActivity()).babyInformationBean != null) {
                            ((MainActivity) getActivity()).gotoBabyInfoPage();
                        } else {
                            ((MainActivity) getActivity()).getBabyInformation(0);
                        }
                    }
                }
            }
        });

    }

    /**
     * 初始化轮播图
     */
    private void initADView(HomeBean data) {
        // Builds a wrapping carousel. With n shown images and n > 2, the pages are the last two
        // images, all n, then the first two, n + 4 pages in all. For n = 3 that is images [1, 2,
        // 0, 1, 2, 0, 1], starting at page 2, the real first image. With n of 2 or less, the pages
        // are the images in order, with no padding and no wrapping.
        List<Fragment> addfragments = new ArrayList<>();
        List<Integer> datas = new ArrayList<>();
        // Only configs flagged for display count towards n.
        List<HomeBean.ImageConfigsBean> imageConfigsData = getShowData(data);
        int totalSize = imageConfigsData.size() + 0;
        int current = 2;
        if (totalSize > 2) {
            for (int i = 0; i < imageConfigsData.size(); i++) {
                datas.add(i);
            }
            int datasSize = datas.size();
            for (int i = 0; i < datasSize; i++) {
                if (i == 0) {
                    addfragments.add(getFragment(datas.get(datasSize - 2), data));
                    addfragments.add(getFragment(datas.get(datasSize - 1), data));
                }
                addfragments.add(getFragment(datas.get(i), data));
                if (i == datasSize - 1) {
                    addfragments.add(getFragment(datas.get(0), data));
                    addfragments.add(getFragment(datas.get(1), data));
                }
            }
        } else {
            for (int i = 0; i < imageConfigsData.size(); i++) {
                addfragments.add(ADFragment.newInstant(imageConfigsData.get(i), i));
            }
        }

        mAdapter = new ADAdapter(getChildFragmentManager());
        mAdapter.setData(addfragments);
        mViewPager.setAdapter(mAdapter);
        // With padding the limit covers every page, so each fragment keeps its view and the
        // listener below can rescale pages that are off screen.
        mViewPager.setOffscreenPageLimit(totalSize > 2 ? totalSize + 4 : totalSize);
        mViewPager.setCurrentItem(totalSize > 2 ? current : 0);
        mViewPager.setPageTransformer(false, new ScaleTransformer());
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected page, read when scrolling settles.
            private int position;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                this.position = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the pager's idle state, so wrapping happens only after a swipe or an
                // auto-advance settles. Landing on page 1 or below jumps without animation to size
                // - 3, and landing on size - 2 or above jumps to page 2. For n = 3 that sends page
                // 1 to page 4 and page 5 to page 2, and each pair holds the same image. Around
                // each jump the landing page is enlarged and the page left behind is shrunk by
                // hand.
                if (state == 0 && totalSize > 2) {
                    if (position <= 1) {
                        position = addfragments.size() - 3;
                        addfragments.get(position).getView().setScaleX(1.05f);
                        addfragments.get(position).getView().setScaleY(1.05f);
                        mViewPager.setCurrentItem(position, false);
                        addfragments.get(1).getView().setScaleX(0.9f);
                        addfragments.get(1).getView().setScaleY(0.9f);
                    } else if (position >= addfragments.size() - 2) {
                        position = 2;
                        addfragments.get(position).getView().setScaleX(1.05f);
                        addfragments.get(position).getView().setScaleY(1.05f);
                        mViewPager.setCurrentItem(position, false);
                        addfragments.get(addfragments.size() - 2).getView().setScaleX(0.9f);
                        addfragments.get(addfragments.size() - 2).getView().setScaleY(0.9f);
                    }
                }
            }
        });
        // Restarts the timer against the new adapter.
        setAutoScroll();
    }

    /**
     * Maps an index in the shown-config list to its carousel fragment, filtering the configs again
     * on each call.
     */
    private Fragment getFragment(Integer integer, HomeBean data) {
        if (integer == -1) {
            return DataFragment.newInstant(data.getHighRiskFactor());
        }
        return ADFragment.newInstant(getShowData(data).get(integer), integer);
    }

    /**
     * 获取要展示的数据
     */
    private List<HomeBean.ImageConfigsBean> getShowData(HomeBean data) {
        // Keeps configs whose show flag equals 1, in their order. A null bean or a null or empty
        // config list gives an empty list, and so an empty carousel.
        List<HomeBean.ImageConfigsBean> showData = new ArrayList<>();
        if (data != null) {
            if (data.getImageConfigs() == null || data.getImageConfigs().size() == 0) {
                return showData;
            }
            for (int i = 0; i < data.getImageConfigs().size(); i++) {
                if (data.getImageConfigs().get(i).getImage_Config_Is_Show() == 1) {
                    showData.add(data.getImageConfigs().get(i));
                }
            }
        }
        return showData;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return (ProgressLayout) ButterKnife.findById(mView, R.id.progress);
    }

    private void setAutoScroll() {
        // With fewer than two pages there is nothing to move to. This also returns early when
        // called before the first load has built the adapter.
        if (mViewPager == null || mAdapter == null || mAdapter.getCount() <= 1) {
            return;
        }
        try {
            // Cancelling first keeps at most one timer running, since both onResume and initADView
            // call this.
            stopAutoScroll();
            subscription = RxCountDown.recyle(-1).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    if (mViewPager != null && mAdapter != null) {
                        // Each tick moves one page forward with animation. In the padded case the
                        // wrap listener brings the pager back from the padding pages once the
                        // scroll settles.
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止轮播图自动滚动
     */
    private void stopAutoScroll() {
        // Can be called when no timer runs, and nulling the field makes a second call do nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void refreshDatas(HomeBean data) {
        loadData(data);
    }

    @Override
    public void refreshDatas(List<AmongBean> datas) {

    }

    @Override
    public void refreshMoreDatas(List<AmongBean> datas) {

    }

    @Override
    public void showNetErrorView() {
        // Each error or empty state offers the same retry, which reloads the home data.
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
        during = System.currentTimeMillis();
        // Resumes the carousel; onPause stops it so no ticks arrive while the fragment is not in
        // front.
        setAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A helper exists only after the picker has been opened from the grid.
        if (mPhotohelper != null) {
            // The callbacks fill this list, and it is read right after handleResult returns, so
            // only paths delivered during that call are uploaded, whether picked from the gallery
            // or shot with the camera.
            final List<String> sendUrl = new ArrayList<>();
            mPhotohelper.handleResult(requestCode, resultCode, data, new PhotoCallBack() {
                @Override
                public void onback(ArrayList<String> photo) {
                    sendUrl.addAll(photo);
                }

                @Override
                public void onCameraBack(File photo) {
                    sendUrl.add(photo.getAbsolutePath());
                }
            });
            // 上传化验单
            if (sendUrl.size() != 0) {
                // Uploads under the phone number held in LocalStorage; the result comes back in
                // uploadSueecss.
                amongPresenter.uploads(sendUrl, LocalStorage.getInstance().getPhone());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (amongPresenter != null) {
            amongPresenter.detachView();
        }
        // Stops the timer so no tick reaches the pager after destruction.
        stopAutoScroll();
    }

    @Override
    public void setSwiperefreshFalse() {
    }

    @Override
    public void deleteSuccess() {
        // Grid and backing list are trimmed at the same saved position, then other list screens
        // are told to reload.
        mGridView.deleteItemByPosition(deletePosition);
        mFeedPhotoModels.remove(deletePosition);
        EventBus.getDefault().post(new RefreshAmongListMessage(null, Integer.valueOf(1)));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshAmongList(RefreshHomePageAmongListMessage data) {
        // The payload is taken as a photo id string, and an empty id is ignored.
        String id = (String) data.data;
        if (StringUtils.isEmpty(id)) {
            return;
        }
        FeedPhotoModel feedPhotoModel1 = null;
        // When ids repeat, the last match is the one removed; the grid is then rebound to the
        // shortened list.
        for (FeedPhotoModel feedPhotoModel : mFeedPhotoModels) {
            if (feedPhotoModel != null && feedPhotoModel.id != null && feedPhotoModel.id.equals(id)) {
                feedPhotoModel1 = feedPhotoModel;
            }
        }
        if (feedPhotoModel1 != null) {
            mFeedPhotoModels.remove(feedPhotoModel1);
            mGridView.setPhotoAdapter(mFeedPhotoModels);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshPage(RefreshDoctorMessage data) {
        // Reloads the page and asks MainActivity to reload baby information with argument -1.
        mPresenter.getHomeData();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getBabyInformation(-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshDoctorNotifiction(DoctorNotifictionMessage data) {
        mPresenter.getHomeData();
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void uploadSueecss(List<AssayBean> datas) {
        // A null result is ignored. Each returned assay is appended as a server-side photo with
        // its url and id, so a later delete message can match it by id. The grid is then rebound.
        if (datas == null) {
            return;
        }
        ToastUtils.showShort(mContext, "上传成功,可在个人中查看化验单列表");
        // Other list screens are told to refresh.
        EventBus.getDefault().post(new RefreshAmongListMessage(null, Integer.valueOf(1)));
        for (AssayBean assayBean : datas) {
            FeedPhotoModel model = new FeedPhotoModel();
            model.isServerUrl = true;
            model.url = assayBean.getAssay_Url();
            model.id = assayBean.getAssay_Id();
            mFeedPhotoModels.add(model);
        }
        mGridView.setPhotoAdapter(mFeedPhotoModels);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private child-manager field by reflection, so a later
        // getChildFragmentManager call creates a new manager instead of reusing the one from this
        // attachment. If the field cannot be found or set, detach throws a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
