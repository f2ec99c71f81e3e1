/*
 * Shows the user's assay images as a two-column grid that loads page by page. The user can delete
 * an entry after confirming, and can upload new images chosen from the gallery or camera. Every
 * load, delete and upload goes through AmongPresenter, which calls back into the view methods
 * here. The presenter's page counter pn is reset with rePase before each fresh load. A bus
 * message, a retry tap, pull-to-refresh and a finished upload all restart from the first page.
 */
package com.hq.hepatitis.ui.tools.among;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.tools.LoadBaseFragment;
import com.hq.hepatitis.ui.tools.viewholder.AmongViewHolder;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.PhotoCallBack;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.hepatitis.utils.RecycleGridViewDivider;
import com.hq.hepatitis.widget.TRecyclerView;
import com.hq.library.utils.PermissionsUtils;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.bean.RefreshAmongListMessage;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AmongFragment extends LoadBaseFragment<AmongPresenter> implements AmongConstract.View{

    @Bind(R.id.my_recyclerView)
    TRecyclerView recyclerView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    protected ProgressDialog progressDialog;

    private int position;
    private PhotoHelper photoHelper;
    /**
     * Read once when the fragment object is created; list loads, retries and uploads use this
     * value, while the bus handler reads the stored phone anew.
     */
    public String phone= LocalStorage.getInstance().getPhone();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so updateUnRead can be called at any point
        // between creation and destruction, visible or not.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Shared retry action for the empty and failure states; it stays null until initViewAndEvents
     * runs.
     */
    private View.OnClickListener tryAgain;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_among;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AmongPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {

        tryAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.rePase();
                mPresenter.getAmongList(phone);

            }
        };

        // Created once here and reused for every upload; showProgressDialog and hideProgressDialog
        // only toggle it.
        progressDialog = DialogUtils.showProgressDialog(mContext, "化验单上传中...");

        recyclerView.setGridLayoutManager(2);

        RecycleGridViewDivider divider = new RecycleGridViewDivider(mContext, 2);
        divider.setmItemSize(26);
        recyclerView.addItemDecoration(divider);
        recyclerView.setIsRefreshable(true)
                .setClickLisener(new BaseViewHolder.OnItemClickLisener<AmongBean>() {
                    @Override
                    public void onItemClick(View view, int position, final AmongBean data) {
                        switch (view.getId()){
                            default:break;
                        }
                        // Tapping any item offers deletion. The tapped position is stored before
                        // the dialog so deleteSuccess can remove that row once the server
                        // confirms, while the id sent comes from the item itself.
                        AmongFragment.this.position=position;
                        DialogUtils.getConfirmDialog(mContext, "确定要删除化验单吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteAmong(data.getAssay_Id());
                            }
                        });
                    }
                })
                .setView(AmongViewHolder.class)
                .setOnMoreListener(new TRecyclerView.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Advances the page before requesting; after the first load pn is 0, so
                        // the first scroll to the end asks for page 1, the next for page 2.
                        mPresenter.pn++;
                        mPresenter.getAmongList(phone);
                    }
                }).setOnRefreshListener(new TRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pn to -1 makes getAmongList show the loading view and fetch page 0,
                // whose result replaces the list.
                mPresenter.rePase();
                mPresenter.getAmongList(phone);
            }
        });


        // The button hides while scrolling up and returns on scrolling down; deleteSuccess can
        // also bring it back for short lists.
        recyclerView.setOnSrcollUpAndDown(new TRecyclerView.OnSrcollUpAndDown() {
            @Override
            public void onUp() {
                fab.hide();
            }

            @Override
            public void onDown() {
                fab.show();
            }
        });


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking needs storage and camera permissions. On approval up to nine images can
                // be chosen at once and two tracking events record the tap. On denial a settings
                // prompt opens whose click handler does nothing.
                PermissionsUtils.requestPermissions(mContext, PermissionsUtils.SD_CAMERA_PERMISSIONS, new PermissionsUtils.PermissionsCallBack() {
                    @Override
                    public void allowed() {
                        photoHelper = new PhotoHelper(AmongFragment.this, new ArrayList<String>());
                        photoHelper.MultiMode();
                        photoHelper.count(9);
                        photoHelper.openGrally();
                        ZhugeUtils.getInstance().setTrack("点击上传");
                        ZhugeUtils.getInstance().setTrack("点击化验单上传");
                    }

                    @Override
                    public void disallowed() {
                        PermissionsUtils.openSettingActivity(mContext, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load waits until the fragment is first visible; pn starts at -1, so this shows
        // the loading view and requests page 0.
        mPresenter.getAmongList(phone);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return  ButterKnife.findById(mView, R.id.my_progress);
    }

    @Override
    public void showNoneData() {
        super.showNoneData();
        mProgressLayout.showNone(tryAgain);
    }

    /**
     * Runs on the main thread when a RefreshAmongListMessage is posted and reloads from page 0,
     * reading the phone from storage rather than the cached field.
     */
    @Subscribe(
            threadMode = ThreadMode.MainThread
    )
    public void updateUnRead(RefreshAmongListMessage refreshAmongListMessage) {
        mPresenter.rePase();
        mPresenter.getAmongList(LocalStorage.getInstance().getPhone());
    }

    @Override
    public void showNetErrorView() {
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void showFailedView(String message) {
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only on success and only once the button has created photoHelper. A camera
        // result is one file, which must still exist, while a gallery pick is a list of paths
        // uploaded together.
        if (resultCode == Activity.RESULT_OK) {
            if (photoHelper!=null)
            photoHelper.handleResult(requestCode, resultCode, data, new PhotoCallBack() {
                @Override
                public void onCameraBack(File file) {
                    if (phone!=null&&file!=null&&file.exists())
                    mPresenter.upload(file.getAbsolutePath(), phone);
                }

                @Override
                public void onback(ArrayList<String> photos) {

                    if (phone!=null)
                        mPresenter.uploads(photos, phone);
                }
            });
        }

    }

    /**
     * Called by the presenter with a non-empty page 0.
     */
    @Override
    public void refreshDatas(List<AmongBean> data) {
        recyclerView.setRefeshData(data);
    }

    /**
     * Called for every page after the first, including an empty one.
     */
    @Override
    public void refreshMoreDatas(List<AmongBean> data) {
        recyclerView.setMoretData(data);
    }

    @Override
    public void setSwiperefreshFalse() {
        recyclerView.setSwiperefresh(false);
    }

    @Override
    public void deleteSuccess() {
        // Removes the row remembered at the click; an emptied list switches to the empty state
        // with its retry action.
        recyclerView.removeData(position);
        if (recyclerView.getAdapter().mItemList.size()==0){
            showNoneData();
        }else if (recyclerView.getAdapter().mItemList.size()<6&&!fab.isShown()){
            fab.show();
        }
    }

    /**
     * The isShowing checks make repeated show or hide calls harmless.
     */
    @Override
    public void showProgressDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void uploadSueecss(List<AssayBean> assayBeans) {
        // The count event is sent only for a non-empty result; the list is then reloaded from page
        // 0 so the new entries appear.
        if (assayBeans!=null&&assayBeans.size()>0){
            ZhugeUtils.getInstance().setTrack("", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上传化验单数", ""+assayBeans.size()).getJsonObject());
        }
        ToastUtils.showShort(mContext,"上传成功");
        mPresenter.rePase();
        mPresenter.getAmongList(phone);
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
