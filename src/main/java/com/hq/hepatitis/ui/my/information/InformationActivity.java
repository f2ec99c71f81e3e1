/*
 * Profile screen that shows the stored patient's details read-only and lets the user replace the
 * avatar. initViewAndEvents fills the views once from LocalStorage through setData. Tapping the
 * avatar requests storage and camera permissions, then opens a single-choice gallery through
 * PhotoHelper, whose result comes back in onActivityResult. There the chosen image is shown at
 * once, and its path goes to the presenter's uploadImage, which drives the progress dialog. The
 * shared view contract's navigation callbacks are all empty here.
 */
package com.hq.hepatitis.ui.my.information;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.PhotoCallBack;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.PermissionsUtils;
import com.hq.library.widget.ProgressLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑用户个人资料
 */
public class InformationActivity extends ToolbarActivity<BaseInformationPresenter> implements BaseInformationConstract.View {
    /**
     * Created in initViewAndEvents, shown and hidden at the presenter's request, and dismissed in
     * onDestroy if it is still visible.
     */
    private ProgressDialog mProgressDialog;
    private static final int REQUEST_IMAGE = 0x65;
    private static final int REQUEST_CAMERA = 0x64;
    /**
     * Created only after permissions are granted; until then onActivityResult ignores every
     * result.
     */
    private PhotoHelper mPhotoHelper;

    /**
     * Path of the most recently picked or captured image.
     */
    private String mUrl = null;
    /**
     * Passed to each new PhotoHelper as its list; the cast in onClick works because this field is
     * initialised as an ArrayList.
     */
    private List<String> mUrls = new ArrayList<>();
    private static final String PATIENTINFORMAtiON = "base_information";

    @Bind(R.id.img_information_user)
    ImageView mImgInformationUser;
    @Bind(R.id.tv_person_name)
    TextView mTvPersonName;
    @Bind(R.id.tv_person_card)
    TextView mTvPersonCard;
    @Bind(R.id.tv_person_bord)
    TextView mTvPersonBord;
    @Bind(R.id.tv_person_nation)
    TextView mTvPersonNation;
    @Bind(R.id.tv_person_hepatitis)
    TextView mTvPersonHepatitis;
    @Bind(R.id.tv_information_help)
    TextView mTvHelp;
    @Bind(R.id.tv_menstrual)
    TextView tvMenstrual;
    @Bind(R.id.ll_menstrual)
    LinearLayout llMenstrual;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @Bind(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;
    @Bind(R.id.v_d_line)
    View vDLine;

    /**
     * Returns the intent without starting it, so the caller decides how to launch the screen.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, InformationActivity.class);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BaseInformationPresenter(this.mContext, this);
    }

    protected void initViewAndEvents() {
        setTitleBackBtn("个人资料");
        mProgressDialog = DialogUtils.showProgressDialog(mContext, "正在修改头像");
        // When no user is stored, setData returns early, and every view, the help line included,
        // keeps its layout default.
        setData(LocalStorage.getUser());
    }


    private void setData(PatientBaseInfoBean patientBaseInfoBean) {
        if (patientBaseInfoBean == null) {
            return;
        }
        String phone = "如需修改，请联系示例客服或致电" + getString(R.string.phone) + "  ";
        mTvHelp.setText(phone);
        mTvPersonName.setText(StringUtils.getS(patientBaseInfoBean.getFull_Name()));
        mTvPersonBord.setText(StringUtils.getS(patientBaseInfoBean.getBirth_Date()));
        mTvPersonCard.setText(StringUtils.getS(patientBaseInfoBean.getId_Number(), "未填写"));
        mTvPersonNation.setText(StringUtils.getS(patientBaseInfoBean.getNation()));
        // Hepatitis flag: 0 shows 否 (no), any other non-null value shows 是 (yes), and null leaves
        // the view unchanged.
        if (patientBaseInfoBean.getIs_Hepatitis() != null) {
            if (patientBaseInfoBean.getIs_Hepatitis() == 0) {
                mTvPersonHepatitis.setText("否");
            } else {
                mTvPersonHepatitis.setText("是");
            }
        }
        // Both optional rows and their dividers are hidden first, and each is shown again only
        // when its date is non-empty, so a row without data never stays visible.
        llMenstrual.setVisibility(View.GONE);
        llDeliveryTime.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        vDLine.setVisibility(View.GONE);
        if (StringUtils.noEmpty(patientBaseInfoBean.getLast_Menstruation_Date())) {
            llMenstrual.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            tvMenstrual.setText(patientBaseInfoBean.getLast_Menstruation_Date());
        }

        if (StringUtils.noEmpty(patientBaseInfoBean.getDelivery_day())) {
            llDeliveryTime.setVisibility(View.VISIBLE);
            vDLine.setVisibility(View.VISIBLE);
            // Joins the delivery day and delivery time with a single space.
            tvDeliveryTime.setText(StringUtils.getS(patientBaseInfoBean.getDelivery_day()) + " " + StringUtils.getS(patientBaseInfoBean.getDelivery_time()));
        }


        // Without a stored photo, the image view keeps whatever the layout sets.
        if (StringUtils.noEmpty(patientBaseInfoBean.getInfo_Photo())) {
            PhotoHelper.setCircleImageView(mImgInformationUser, patientBaseInfoBean.getInfo_Photo(), R.drawable.avter);
        }
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_information;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPhotoHelper != null) {
            // A camera result arrives as a File, is shown and then resolved through
            // getRealPathFromURI before upload. A gallery result arrives as a list of paths, and
            // only its first entry is used, which matches single mode.
            mPhotoHelper.handleResult(requestCode, resultCode, data, new PhotoCallBack() {
                @Override
                public void onCameraBack(File file) {
                    mUrl = file.getAbsolutePath();
                    PhotoHelper.setCircleImageView(mImgInformationUser, Uri.fromFile(file));
                    mPresenter.uploadImage(getRealPathFromURI(mContext, Uri.fromFile(file)));
                }

                @Override
                public void onback(ArrayList<String> URLS) {
                    mUrl = URLS.get(0);
                    PhotoHelper.setCircleImageView(mImgInformationUser, URLS.get(0));
                    mPresenter.uploadImage(mUrl);
                }
            });
        }
    }

    /**
     * Queries the content resolver and reads the image data column from the first row. If the
     * query returns no cursor, the URI's own path is returned as is.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String data = cursor.getString(index);
            cursor.close();
            return data;
        }
    }

    @OnClick({R.id.img_information_user})
    public void onClick(View view) {
        // A new picker replaces any earlier one on each granted request. If permission is refused,
        // the user is sent to the settings screen through PermissionsUtils.
        PermissionsUtils.requestPermissions(mContext, PermissionsUtils.SD_CAMERA_PERMISSIONS, new PermissionsUtils.PermissionsCallBack() {
            @Override
            public void allowed() {
                mPhotoHelper = new PhotoHelper(InformationActivity.this, (ArrayList<String>) mUrls);
                mPhotoHelper.SingleMode(true);
                mPhotoHelper.openGrally();
            }

            @Override
            public void disallowed() {
                PermissionsUtils.openSettingActivity(InformationActivity.this.mContext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving its window; the null check
        // covers destruction before initViewAndEvents has run.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * All four navigation callbacks are empty, so a presenter result that would navigate elsewhere
     * leaves this screen open.
     */
    @Override
    public void toThank() {

    }

    @Override
    public void toSmallRelease() {

    }

    @Override
    public void toCompleteRelease() {

    }

    @Override
    public void toBindDocor() {

    }
}
