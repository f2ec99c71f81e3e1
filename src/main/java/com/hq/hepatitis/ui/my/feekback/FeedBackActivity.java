/*
 * Lists help questions in two stages. The first page from FeedBackPresenter fills a
 * FeedBackAdapter shown in the plain RecyclerView. A footer tap, or the TRecyclerView's load-more
 * callback, raises the presenter's public page counter pn and requests again. Any later non-empty
 * page hides the first list and goes to the TRecyclerView instead. Tapping an entry in either list
 * opens DetailActivity with that entry's id.
 */
package com.hq.hepatitis.ui.my.feekback;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.HelpFeedBackBean;
import com.hq.hepatitis.bean.HelpFeedBackDetailBean;
import com.hq.hepatitis.widget.TRecyclerView;
import com.hq.library.widget.ProgressLayout;

import java.util.List;

public class FeedBackActivity extends ToolbarActivity<FeedBackPresenter> implements FeedBackConstract.View {

    @Bind(R.id.rv_feedback)
    RecyclerView recylcerView;
    @Bind(R.id.rv_feedback_list)
    TRecyclerView recylcerViewList;
    @Bind(R.id.progress_view)
    ProgressLayout progressLayout;
    FeedBackAdapter mAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new FeedBackPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar, getString(R.string.help_feedback));
        mAdapter = new FeedBackAdapter();
        // Incrementing pn before the call matters because the presenter routes each response by
        // pn. Only pn 0 goes to feedBackFistList, so from the first footer tap onward results go
        // to the second list.
        mAdapter.setOnFooterLisenter(new FeedBackAdapter.OnFooterItemListener() {
            @Override
            public void onFooterItem() {
                mPresenter.pn++;
                mPresenter.getFeedBackList();
            }
        });
        mAdapter.setOnItemListenter(new FeedBackAdapter.OnItemListenter() {
            @Override
            public void onItemListener(HelpFeedBackBean bean) {
                DetailActivity.startActivity(mContext, bean.getHelp_FeedBack_Id());
            }
        });
        recylcerView.setLayoutManager(new LinearLayoutManager(mContext));
        recylcerView.setItemAnimator(new DefaultItemAnimator());
        recylcerView.setAdapter(mAdapter);
        // The first request runs with pn at its initial value 0, so its result lands in mAdapter
        // through feedBackFistList.
        mPresenter.getFeedBackList();

        // The TRecyclerView is configured as a chain: rows are built with ItemViewHolder,
        // setIsRefreshable is false, and the load-more callback advances pn and requests again
        // just like the footer.
        recylcerViewList.setClickLisener(new BaseViewHolder.OnItemClickLisener<HelpFeedBackBean>() {
            @Override
            public void onItemClick(View view, int position, HelpFeedBackBean obj) {
                DetailActivity.startActivity(mContext, obj.getHelp_FeedBack_Id());
            }
        }).setView(ItemViewHolder.class)
                .setIsRefreshable(false)
                .setOnMoreListener(new TRecyclerView.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        mPresenter.pn++;
                        mPresenter.getFeedBackList();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_feedback;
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
        // Receives only the page requested with pn 0; addDataAll ignores a null or empty list, so
        // the header and footer stay on their own.
        mAdapter.addDataAll(data);
    }

    @Override
    public void feedBackList(List<HelpFeedBackBean> data) {
        // Receives each later non-empty page, which is passed to the TRecyclerView through
        // setMoretData.
        recylcerViewList.setMoretData(data);
    }

    @Override
    public void showList() {
        // The presenter calls this before delivering every later page, so the first list stays
        // hidden and the TRecyclerView visible once more items arrive.
        recylcerView.setVisibility(View.GONE);
        recylcerViewList.setVisibility(View.VISIBLE);
    }

    @Override
    public void feedBackDetail(HelpFeedBackDetailBean bean) {

    }
}
