/*
 * Shows one help question in full. startActivity packs the question id into an Intent extra, and
 * initViewAndEvents reads it back and asks a FeedBackPresenter for that question's detail. The
 * presenter then calls feedBackDetail to fill the four text views. The list callbacks of the
 * shared view contract stay empty because this screen only requests a detail.
 */
package com.hq.hepatitis.ui.my.feekback;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.HelpFeedBackBean;
import com.hq.hepatitis.bean.HelpFeedBackDetailBean;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.widget.ProgressLayout;

import java.util.List;

public class DetailActivity extends ToolbarActivity<FeedBackPresenter> implements FeedBackConstract.View {

    @Bind(R.id.tv_feedback_detail_title)
    TextView tvTitle;
    @Bind(R.id.tv_feedback_detail_content)
    TextView tvContent;
    @Bind(R.id.tv_feedback_detail_step)
    TextView tvStep;
    @Bind(R.id.tv_feedback_detail_prompt)
    TextView tvPrompt;
    @Bind(R.id.progress_view)
    ProgressLayout progressLayout;

    String id;

    /**
     * Extra key shared by startActivity and initViewAndEvents; both must use the same key, or id
     * arrives as null.
     */
    private final static String ID = "HelpFeedBack_ID";

    public static void startActivity(Context context, String id) {
        Intent mIntent = new Intent(context, DetailActivity.class);
        mIntent.putExtra(ID, id);
        context.startActivity(mIntent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FeedBackPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        // The id is read before the request is issued, so launching without the extra passes null
        // on to getFeedBckDetail.
        id = getIntent().getStringExtra(ID);
        setUpCenterBackToolBar(mToolbar, "常见问题");
        mPresenter.getFeedBckDetail(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return progressLayout;
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void feedBackFistList(List<HelpFeedBackBean> data) {

    }

    @Override
    public void feedBackList(List<HelpFeedBackBean> data) {

    }


    @Override
    public void showList() {

    }

    @Override
    public void feedBackDetail(@NonNull HelpFeedBackDetailBean bean) {
        // Each field goes through StringUtils.getS before display, the same treatment
        // ItemViewHolder gives a row title.
        tvContent.setText(StringUtils.getS(bean.getHelp_FeedBack_Content()));
        tvStep.setText(StringUtils.getS(bean.getStep()));
        tvPrompt.setText(StringUtils.getS(bean.getPrompt()));
        tvTitle.setText(StringUtils.getS(bean.getHelp_FeedBack_Name()));
    }
}
