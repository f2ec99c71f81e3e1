/*
 * Shows one paged list of knowledge articles, news or search results inside a loading layout, fed
 * by KnowledgePresenter. The section type, and for search the key, come from the arguments that
 * getInstance builds. The first time the fragment becomes visible it loads page 0. Pull to refresh
 * resets the presenter's counter n to 0, and load-more raises it before reloading, so n decides
 * whether a reply replaces the list or extends it. A row click opens the detail screen, raises the
 * shown read count and reports the click.
 */
package com.hq.hepatitis.ui.tools.knowledge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.bean.KnowledgeNew;
import com.hq.hepatitis.ui.home.KnowledgeDetailActivity;
import com.hq.hepatitis.ui.tools.LoadBaseFragment;
import com.hq.hepatitis.ui.tools.knowledge.viewholder.KnowledgeViewHolder;
import com.hq.hepatitis.utils.RecycleViewDivider;
import com.hq.hepatitis.widget.TRecyclerView;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragment
        extends LoadBaseFragment<KnowledgePresenter>
        implements KnowledgeConstract.View {
    @Bind(R.id.rv)
    TRecyclerView rv;
    private List<KnowledgeBean> mDatas = new ArrayList<>();
    private int type = 0;//0 知识 1 新闻 2搜索
    /**
     * Starts true so the first load-more can go ahead. Each reply then sets it from the reply's
     * has-more flag.
     */
    private boolean isMore = true;

    public static KnowledgeFragment getInstance(int type) {
        return getInstance(type, null);
    }

    /**
     * A null or empty key is left out of the bundle, so getData later reads null for KEY.
     */
    public static KnowledgeFragment getInstance(int type, String key) {
        KnowledgeFragment fragment = new KnowledgeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        if (!TextUtils.isEmpty(key)) {
            bundle.putString("KEY", key);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The time in milliseconds when the screen last became visible, used to measure how long it
     * stayed visible.
     */
    private long during;

    @Override
    protected void initPresenter() {
        mPresenter = new KnowledgePresenter(mContext, this);
    }

    private View.OnClickListener tryAgain;

    @Override
    protected void initViewAndEvents() {
        // The type must be set here before any load, because getData and the click tracking both
        // branch on it. Type 2 tracks no section event.
        type = getArguments().getInt("TYPE");
        if (type == 0) {
            ZhugeUtils.getInstance().setTrack("知识-知识版块");
        } else if (type == 1) {
            ZhugeUtils.getInstance().setTrack("知识-新闻版块");
        }
        tryAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        };

        rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        rv.setClickLisener(new BaseViewHolder.OnItemClickLisener<KnowledgeBean>() {
                    @Override
                    public void onItemClick(View view, int position, KnowledgeBean bean) {
                        if (type == 0) {
                            ZhugeUtils.getInstance().setTrack("知识版块-点击文章");
                        } else if (type == 1) {
                            ZhugeUtils.getInstance().setTrack("新闻版块-点击文章");
                        }
                        KnowledgeDetailActivity.startActivity(mContext, bean.getKnowledge_Info_Content(), "", bean.getSmallclass_Name());
                        // The count is raised locally before the server call, so the row updates
                        // at once whatever the request's outcome.
                        refreshItem(position, bean);
                        mPresenter.updateKnowledgeClicks(bean.getKnowledge_Info_Id());
                    }
                }).setView(KnowledgeViewHolder.class).setIsRefreshable(false).setOnMoreListener(new TRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When there are no more pages, load-more only shows a toast and the page counter
                // stays as it is.
                if (!isMore) {
                    ToastUtils.showShort(mContext, "没有更多数据");
                    return;
                }
                // The counter is raised before the request because the presenter reads it when it
                // builds the request. For example, after pages 0 and 1 have loaded, this asks for
                // page 2.
                mPresenter.n++;
                getData();
            }
        });
        rv.setIsRefreshable(true).setOnRefreshListener(new TRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.n = 0;
                getData();
            }
        });
    }

    @Override
    public void setResult(KnowledgeNew knowledgeNew) {
        // This is set before the empty check, so an empty first page also turns load-more off
        // unless the reply says more exists.
        isMore = knowledgeNew != null && knowledgeNew.isHas_More();
        if (knowledgeNew == null || knowledgeNew.getList() == null || knowledgeNew.getList().size() == 0) {
            showNoneData();
            return;
        }
        rv.setRefeshData(knowledgeNew.getList());
        rv.getAdapter().isHasMore = isMore;
        showContent();
    }

    @Override
    public void setMoreResult(KnowledgeNew knowledgeNew) {
        isMore = knowledgeNew != null && knowledgeNew.isHas_More();
        rv.setMoretData(knowledgeNew == null ? null : knowledgeNew.getList());
        rv.getAdapter().isHasMore = isMore;
    }

    @Override
    public void refreshItem(int position, KnowledgeBean bean) {
        int clicks = 0;
        try {
            // For example, a count of "12" becomes 13. A null or non-numeric count throws, the
            // exception is caught, and the count is written as "0".
            clicks = Integer.valueOf(bean.getClicks()).intValue() + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean.setClicks(String.valueOf(clicks));
        rv.getAdapter().upDateItem(position, bean);
    }

    /**
     * Type 0 asks for category "1" and type 1 for "2". Type 2 sends only the search key. Any other
     * type sends no request.
     */
    private void getData() {
        if (type == 0) {
            mPresenter.getData(null, "1");
        } else if (type == 1) {
            mPresenter.getData(null, "2");
        } else if (type == 2) {
            String key = getArguments().getString("KEY");
            mPresenter.getData(key, null);
        }
    }

    @Override
    protected void onFirstUserVisible() {
        during = System.currentTimeMillis();
        getData();
    }

    @Override
    protected void onUserVisible() {
        during = System.currentTimeMillis();
    }

    @Override
    protected void onUserInvisible() {
        // The time elapsed since the screen last became visible. For example, visible at 1000 ms
        // and hidden at 4500 ms reports 3500 ms.
        long during1 = System.currentTimeMillis() - during;
        ZhugeUtils.getInstance().setEventDurTime("知识库界面", during1);
    }

    @Override
    public void showNetErrorView() {
        // Both error views offer tryAgain, which reloads whatever page the counter currently
        // holds.
        mProgressLayout.showNetError(tryAgain);
    }

    @Override
    public void showFailedView(String errorMsg) {
        mProgressLayout.showFailed(tryAgain);
    }

    @Override
    public void showNoneData() {
        mProgressLayout.showNone(null);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return (ProgressLayout) ButterKnife.findById(mView, R.id.progress);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_knowledge;
    }
}
