/*
 * Shows the user's treatment advice records in a list. The activity creates an AdvicePresenter,
 * asks it for data with the stored user id, and gets the results back through the View callbacks.
 * A browsing-time track runs from view setup until destroy.
 */
package com.hq.hepatitis.ui.home;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.AdviceItemBean;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.base.adapter.AdviceAdapter;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *      诊疗建议
 */
public class AdviceActivity extends ToolbarActivity<AdvicePresenter> implements AdviceConstract.View {
    private AdviceAdapter advcieAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AdviceActivity.class));
    }

    @Bind(R.id.lv_content)
    ListView lvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initPresenter() {
        // initPresenter creates the presenter; initViewAndEvents uses mPresenter and must run
        // after it.
        mPresenter = new AdvicePresenter(mContext,this);
    }

    @Override
    protected void initViewAndEvents() {
        setTitleBackBtn(getString(R.string.advice));
        advcieAdapter = new AdviceAdapter(mContext);
        lvContent.setAdapter(advcieAdapter);
        // Pairs with endTrack in onDestroy under the same label.
        ZhugeUtils.getInstance().startTrack("诊疗建议浏览时长");
        // With no stored user, an empty id is sent to the presenter.
        mPresenter.getData(LocalStorage.getUser()!=null?LocalStorage.getUser().getUser_Id():"");
    }

    @Override
    protected ProgressLayout getLoadingView() {
        // The base activity shows loading, empty and content states in the view with id progress.
        return (ProgressLayout) ButterKnife.findById(this, R.id.progress);
    }

    @Override
    public void success(List<AdviceItemBean> list) {
        //过滤掉诊疗建议都是null的情况
        List<AdviceItemBean> listNew = new ArrayList<>();
        // An entry is skipped when it equals a newly constructed AdviceItemBean, as judged by that
        // class's equals.
        for (AdviceItemBean item : list) {

            if (item.equals(new AdviceItemBean())) {
                continue;
            }
            listNew.add(item);
        }
        advcieAdapter.setDatas(listNew);
    }



    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZhugeUtils.getInstance().endTrack("诊疗建议浏览时长");
    }
}
