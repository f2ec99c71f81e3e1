/*
 * Shows one image by URL and deletes its record through AmongPresenter. The record id comes from
 * the launching Intent, and the delete runs only after the user confirms. The presenter reports
 * back through the AmongConstract.View callbacks: the progress methods show or hide one dialog
 * made at start-up, and deleteSuccess closes the screen. The list and upload callbacks of the
 * shared contract do nothing here.
 */
package com.hq.hepatitis.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseActivity;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.ui.tools.among.AmongConstract;
import com.hq.hepatitis.ui.tools.among.AmongPresenter;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.bean.AssayBean;

import java.util.List;

/**
 * One uploaded assay photo, full screen, with a delete button. Deleting goes through
 * AmongPresenter.deleteAmong, which tells the home page to drop the photo, and closes the screen.
 */
public class ImageDetailActivity extends BaseActivity<AmongPresenter> implements AmongConstract.View {

    /**
     * Intent extra keys; startActivity writes all three, and this screen reads URL and ID.
     */
    public static final String URL = "url";
    public static final String ID = "id";
    public static final String POSITION = "position";

    private String mId;
    private ProgressDialog mProgressDialog;

    /**
     * A non-Activity context such as the application has no task to start into, so
     * FLAG_ACTIVITY_NEW_TASK is added only in that case.
     */
    public static void startActivity(Context context, String url, String id, int position) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(ID, id);
        intent.putExtra(POSITION, position);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed both as the context and as the view that receives the presenter's
        // callbacks.
        mPresenter = new AmongPresenter(this, this);
    }

    @Override
    protected void initViewAndEvents() {
        // Read once here; the delete button later sends this id, which is null if the launcher
        // gave none.
        mId = getIntent().getStringExtra(ID);
        // Created once and reused by the two progress callbacks below.
        mProgressDialog = DialogUtils.showProgressDialog(this, "删除中...");
        ImageView image = (ImageView) findViewById(R.id.img_image_detail);
        Glide.with(this).load(getIntent().getStringExtra(URL)).placeholder(R.drawable.image_detail_loading).into(image);
        findViewById(R.id.img_image_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_image_detail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only from the confirm button's listener, so
                // dismissing the dialog deletes nothing.
                DialogUtils.getConfirmDialog(mContext, "确定要删除化验单吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteAmong(mId);
                    }
                });
            }
        });
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // This screen supplies no ProgressLayout.
        return null;
    }

    @Override
    public void deleteSuccess() {
        // Closing is the only reaction to a successful delete.
        finish();
    }

    @Override
    public void showProgressDialog() {
        // Guards against showing the dialog twice if the presenter reports progress more than
        // once.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Guard lets hide be called when nothing is showing.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * These list and upload callbacks come from the shared contract and do nothing here.
     */
    @Override
    public void refreshDatas(List<AmongBean> data) {
    }

    @Override
    public void refreshMoreDatas(List<AmongBean> data) {
    }

    @Override
    public void setSwiperefreshFalse() {
    }

    @Override
    public void uploadSueecss(List<AssayBean> assayBeans) {
    }
}
