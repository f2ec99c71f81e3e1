/*
 * Screen where the user picks one of two types, hepatitis or maternal, and saves the choice
 * through ChangePresenter. Tapping a row marks it as selected and enables the confirm button, and
 * confirming sends 1 for hepatitis or 0 for maternal. The presenter drives the progress dialog and
 * on success calls changeSuccess, which opens MainActivity only when the screen was entered from
 * login, then closes the screen and posts a UserType event.
 */
package com.hq.hepatitis.ui.my.type;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseActivity;
import com.hq.hepatitis.eventbus.UserType;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.library.widget.ProgressLayout;

import de.greenrobot.event.EventBus;

public class ChangeActivity extends BaseActivity<ChangePresenter> implements ChangeConstract.View {
    //从设置页面进入
    public static final String FRPM_SETTING = "setting";
    // 从登陆页面进入
    public static final String FRPM_LOFIN = "login";


    /**
     * Intent extra key shared by startActivity and initViewAndEvents to carry where the screen was
     * opened from.
     */
    private static final String FROM_TYPE = "from_type";

    @Bind(R.id.img_type_hepatitis)
    ImageView imgHepatitis;

    @Bind(R.id.llyt_type_hepatitis)
    LinearLayout llytHepatitis;

    @Bind(R.id.img_type_maternal)
    ImageView imgMaternal;

    @Bind(R.id.llyt_type_maternal)
    LinearLayout llytMaternal;

    @Bind(R.id.btn_change_type_sure)
    TextView btnSure;

    @Bind(R.id.tv_type_hepatitis)
    TextView tvHepatitis;

    @Bind(R.id.tv_type_maternal)
    TextView tvMaternal;


    //请求获取
    private ProgressDialog progressDialog;
    /**
     * Selected type; true is sent as 1 and false as 0.
     */
    private boolean isHepatitis = false;
    //记录是从哪里进入该页面
    private String from_type;

    public static void startActivity(Context mContext, String from_type) {
        Intent intent = new Intent(mContext, ChangeActivity.class);
        intent.putExtra(FROM_TYPE, from_type);
        mContext.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChangePresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        // Stays disabled until a row is tapped, so changeType cannot be sent before a choice is
        // made.
        btnSure.setEnabled(false);
        // Null when the activity was started without the extra; changeSuccess then treats it as
        // not coming from login.
        from_type = getIntent().getStringExtra(FROM_TYPE);
        progressDialog = DialogUtils.showProgressDialog(mContext, "正在保存信息中...");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_type;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @OnClick({R.id.llyt_type_hepatitis, R.id.llyt_type_maternal, R.id.btn_change_type_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_type_hepatitis:
                changeImage(true);
                break;
            case R.id.llyt_type_maternal:
                changeImage(false);
                break;
            case R.id.btn_change_type_sure:
                // Example: after tapping the maternal row, isHepatitis is false and this sends 0.
                mPresenter.changeType(isHepatitis ? 1 : 0);
                break;

        }
    }

    /**
     * Stores the choice, enables confirm, and swaps the pressed and unpressed icons and text
     * colors so only the chosen row looks selected.
     */
    private void changeImage(Boolean isTrue) {
        isHepatitis = isTrue;
        btnSure.setEnabled(true);
        if (isTrue) {
            imgHepatitis.setImageResource(R.drawable.bach_ball_press);
            imgMaternal.setImageResource(R.drawable.users_grey_unpress);
            tvHepatitis.setTextColor(getResources().getColor(R.color.text_color));
            tvMaternal.setTextColor(getResources().getColor(R.color.gray));
        } else {
            imgHepatitis.setImageResource(R.drawable.bach_ball_unpress);
            imgMaternal.setImageResource(R.drawable.users_grey_press);
            tvMaternal.setTextColor(getResources().getColor(R.color.text_color));
            tvHepatitis.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void showProgressDialog() {
        // progressDialog is only assigned in initViewAndEvents, so this and hideProgressDialog
        // rely on that having run.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void changeSuccess(int type) {
        // Calling equals on the constant handles a null from_type, so a missing or setting source
        // only finishes the screen.
        if(FRPM_LOFIN.equals(from_type)){
            MainActivity.startActivity(mContext);
        }

        // finish does not end this method, so the UserType event is still posted with the saved
        // type.
        finish();
        //发送修改数据
        EventBus.getDefault().post(new UserType(type));
    }
}
