/*
 * Wraps a SwipeRefreshLayout and a RecyclerView, inflated from one layout, into a list with
 * pull-to-refresh, a bottom footer, an optional header and load-more on reaching the end. The
 * inner CoreAdapter holds the item list plus header and footer settings, and each view type
 * doubles as the layout resource it inflates. Callers must set the item holder with setView (or a
 * footer with setFooterView) before passing data, since only those calls create the item list that
 * setBeans fills. A load-more request sets isLoading, and setMoretData or setRefeshData must clear
 * it before another request can fire.
 */
package com.hyphenate.chatuidemo.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hq.library.Constants;
import com.hyphenate.chatuidemo.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 下拉加载，上拉加载recycyView，
 * <p>
 * 需要传入一个viewholder
 * T表示数据源类型，若为简单类型，可以不传
 */

public class TRecyclerView<T> extends LinearLayout {

    RecyclerView recyclerview;
    private SwipeRefreshLayout swiperefresh;
    /**
     * Tracks whether the accumulated vertical scroll is at or above the start; set in onScrolled
     * from mScrollTotal.
     */
    private boolean mInAtTop = true;//true表示处于顶部
    private RecyclerView.LayoutManager mLayoutManager;
    private CoreAdapter<T> mCommAdapter = new CoreAdapter<T>();
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRefreshListener mOnRefreshListener;
    private OnSrcollUpAndDown mOnSrcollUpAndDown;

    /**
     * Running sum of every dy seen by onScrolled, so it measures how far the list sits below its
     * starting offset.
     */
    private int mScrollTotal;

    private Context context;
    private boolean isRefreshable = true;
    private boolean isHasHeadView = false;
    /**
     * Guards load-more so the listener fires once per page; reset only by setMoretData and
     * setRefeshData.
     */
    private boolean isLoading = false;

    public SwipeRefreshLayout getSwiperefresh() {
        return swiperefresh;
    }

    public TRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public TRecyclerView<T>.CoreAdapter<T> getmCommAdapter() {
        return mCommAdapter;
    }

    /**
     * 上，下滑动监听
     */
    public void setOnSrcollUpAndDown(OnSrcollUpAndDown mOnSrcollUpAndDown) {
        this.mOnSrcollUpAndDown = mOnSrcollUpAndDown;
    }

    public TRecyclerView setClickLisener(BaseViewHolder.OnItemClickLisener lisener){
        mCommAdapter.setClickLisener(lisener);
        return this;
    }
    public TRecyclerView setOnItemLongClickLisener(ItemLongClickListener listener){
        mCommAdapter.setOnLongClickListener(listener);
        return this;
    }

    public void setSwiperefresh(boolean isrefresh) {
        // Stops the spinner 800 ms later, and only if it is still showing.
        swiperefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swiperefresh.isRefreshing()) {
                    swiperefresh.setRefreshing(false);
                }
            }
        }, 800);
    }

    public RecyclerView getRecyclerview() {
        return recyclerview;
    }

    public void setRecyclerview(RecyclerView recyclerview) {
        this.recyclerview = recyclerview;
    }

    public void init(Context context) {
        this.context=context;
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated without a parent, so the root loses its layout params; MATCH_PARENT params are
        // set before addView to fill this LinearLayout.
        View rootview = from.inflate(R.layout.layout_refresh_load_recyclerview, null);
        rootview.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(rootview);
        swiperefresh = (SwipeRefreshLayout) rootview.findViewById(R.id.swipe_refresh_layout);
        recyclerview = (RecyclerView) rootview.findViewById(R.id.recyclerView);
        initView(context);
    }

    private void initView(Context context) {
        swiperefresh.setColorSchemeResources(Constants.COLORS);
        swiperefresh.setEnabled(isRefreshable);
        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    }
                }
        );
        // Starts with a vertical linear manager and the shared adapter; setGridLayoutManager can
        // replace the manager later.
        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(mCommAdapter);

        // One listener drives load-more, the top flag and the up/down callbacks, all from scroll
        // events.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            protected int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The last adapter position is always the footer, so lastVisibleItem + 1 equal to
                // the count means the footer is on screen; e.g. 10 items and no header give 11
                // positions, and lastVisibleItem 10 fires load-more once scrolling stops.
                if (recyclerview.getAdapter() != null && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == recyclerview.getAdapter().getItemCount()
                        && mCommAdapter.isHasMore && mOnLoadMoreListener != null&&!isLoading) {
                    isLoading=true;
                    mOnLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager instanceof LinearLayoutManager) {
                    // Reads the current mLayoutManager field, so it follows whichever manager was
                    // set last.
                    lastVisibleItem = ((LinearLayoutManager) (mLayoutManager)).findLastVisibleItemPosition();
                } else if (mLayoutManager instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) (mLayoutManager)).findLastVisibleItemPosition();
                }
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mInAtTop = true;
                } else {
                    mInAtTop = false;
                }
                // Movements of 5 pixels or less in either direction report nothing, so small
                // jitters are ignored.
                if (dy > 5) {
                    if (mOnSrcollUpAndDown != null) {
                        mOnSrcollUpAndDown.onUp();
                    }
                } else if (dy < -5) {
                    if (mOnSrcollUpAndDown != null) {
                        mOnSrcollUpAndDown.onDown();
                    }
                }
            }
        });

    }

    /**
     * 获取适配器，以便进一步操作
     */
    public CoreAdapter getAdapter() {
        return mCommAdapter;
    }

    public void setRefreshing(boolean isrefresh) {
        swiperefresh.setRefreshing(isrefresh);
    }

    /**
     * Enables or disables the pull gesture at once, and the flag is kept for later reads.
     */
    public TRecyclerView setIsRefreshable(boolean isrefreshable) {
        this.isRefreshable = isrefreshable;
        swiperefresh.setEnabled(isrefreshable);
        return this;
    }

    public TRecyclerView setHeadView(Class<? extends BaseViewHolder> headviewHolderClass, Object headViewData) {
        if (headviewHolderClass == null) {
            isHasHeadView = false;
            mCommAdapter.setHeadViewType(0, headviewHolderClass, null);
        } else {
            try {
                // A throwaway holder is built on a bare View only to read its getType, which the
                // adapter then uses as both view type and layout resource.
                Constructor<? extends BaseViewHolder> constructor = headviewHolderClass.getConstructor(View.class);
                BaseViewHolder viewholder = constructor.newInstance(new View(context));
                int type = viewholder.getType();
                mCommAdapter.setHeadViewType(type, headviewHolderClass, headViewData);
                isHasHeadView = true;
            } catch (Exception e) {
                // On failure the adapter's header settings and isHasHeadView stay as they were.
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * 设置瀑布流模式
     *
     * @param spancount 列数，头部和底部占满整行
     */
    public void setGridLayoutManager(final int spancount) {
        // Each grid item takes one span, while the footer and a header take the full row; e.g.
        // with 3 columns, a header and 4 items the count is 6, so positions 0 and 5 take 3 spans
        // and positions 1 to 4 take 1.
        mLayoutManager = new GridLayoutManager(context, spancount);
        ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int skip = 1;
                return position + 1 == mCommAdapter.getItemCount() || position==0&&isHasHeadView ? spancount : skip;
            }
        });
        recyclerview.setLayoutManager(mLayoutManager);
    }

    public TRecyclerView setFooterView(Class<? extends BaseViewHolder> footerHolderClass) {
        try {
            // Same probe as setHeadView; a failure is printed and the default footer stays.
            Constructor<? extends BaseViewHolder> constructor = footerHolderClass.getConstructor(View.class);
            BaseViewHolder footerviewholder = constructor.newInstance(new View(context));
            int type_footer = footerviewholder.getType();
            // This also replaces the item list with an empty one, so calling it after data is
            // loaded drops that data.
            mCommAdapter.setFooterViewType(type_footer, footerHolderClass);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public TRecyclerView setView(Class<? extends BaseViewHolder<T>> itemHolderClass) {
        try {
            // Same reflective probe. If it fails, the item type and class stay unset and the
            // error is thrown.
            Constructor<? extends BaseViewHolder> constructor = itemHolderClass.getConstructor(View.class);
            BaseViewHolder itemViewholder = constructor.newInstance(new View(context));
            int type_itemcontent = itemViewholder.getType();
            mCommAdapter.setViewType(type_itemcontent, itemHolderClass);

        } catch (Exception e) {
            throw new IllegalArgumentException("Item holder class cannot be constructed", e);
        }
        return this;
    }


    /**
     * 获取列表后设置数据载入(下一页)
     */
    public TRecyclerView setMoretData(List<T> beans) {
        // Appends the page and clears the load-more guard so the next footer sighting can request
        // again.
        isLoading=false;
        mCommAdapter.setBeans(beans, CoreAdapter.MODE_NEXT_PAGE);
        return this;
    }

    /**
     * 下拉刷新数据(第一页)
     */
    public TRecyclerView setRefeshData(List<T> datas) {
        isLoading=false;
        // The spinner is stopped 800 ms later while the data is replaced at once.
        swiperefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swiperefresh.isRefreshing()) {
                    swiperefresh.setRefreshing(false);
                }
            }
        }, 800);
        mCommAdapter.setBeans(datas, CoreAdapter.MODE_FIRST_PAGE);
        return this;
    }


    public TRecyclerView addItemData(T bean) {
        // Items equal to one already in the list are skipped.
        mCommAdapter.addItemData(bean);
        return this;
    }

    public TRecyclerView removeData(int position) {
        // The position is an index into the item list, with no header offset taken off.
        mCommAdapter.removeItem(position);
        return this;
    }

    public TRecyclerView addItemDecoration(RecycleViewDivider divider) {
        recyclerview.addItemDecoration(divider);
        return this;
    }

    public TRecyclerView upDateItem(int position, T t) {
        // The position here is an adapter position; the adapter subtracts the header before
        // touching the list.
        mCommAdapter.upDateItem(position, t);
        return this;
    }

    /**
     * 设置加载更多监听
     */
    public TRecyclerView setOnMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * 下拉刷新监听
     */
    public TRecyclerView setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
        return this;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnSrcollUpAndDown {
        void onUp();

        void onDown();
    }

    public void scrollToPosition(int position) {
        recyclerview.scrollToPosition(position);
    }

    public class CoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Layout resource and view type of body items, taken from the item holder's getType.
         */
        public int viewtype;
        public List<T> mItemList;
        public Class<? extends BaseViewHolder> mItemViewClass;
        public static final int MODE_FIRST_PAGE = 1;
        public static final int MODE_NEXT_PAGE = 2;
        public boolean isHasMore = true;
        /**
         * Added to every count, so the last adapter position is always the footer.
         */
        public int isHasFooter = 1;
        /**
         * 1 when a header sits at position 0, else 0; used both in the count and as the offset
         * into mItemList.
         */
        public int isHasHader = 0;
        public int mHeadViewType;
        public Class<? extends BaseViewHolder> mHeadViewClass;
        public Object mHeadData;
        /**
         * Defaults to CommFooterVH until setFooterViewType replaces it.
         */
        public Class<? extends BaseViewHolder> mFooterViewClass = CommFooterVH.class;
        public int mFooterViewType = CommFooterVH.LAYOUT_TYPE;
        private ItemLongClickListener onLongClickListener;
        public void setOnLongClickListener(ItemLongClickListener listener){
            this.onLongClickListener=listener;
        }
        public void setClickLisener(BaseViewHolder.OnItemClickLisener clickLisener) {
            this.clickLisener = clickLisener;
        }

        private BaseViewHolder.OnItemClickLisener clickLisener;

        /**
         * 适配器内容布局
         */
        public void setViewType(int viewtype, Class<? extends BaseViewHolder> itemViewClass) {
            isHasMore = true;
            this.viewtype = viewtype;
            // Setting the item holder starts a fresh empty list and resets isHasMore to true.
            mItemList = new ArrayList<>();
            this.mItemViewClass = itemViewClass;
            notifyDataSetChanged();
        }


        /**
         * 设置headView,这里考虑的是一般为一个单个的部分
         * 进一步有需求，可以使用 LinearLayout addChild()动态添加部件
         * 或者使用 Scrollview+LinearLayout,将整个组视为一个单独的viewholder
         * 别外，若采用decorator方式插入View亦可，比如加入banner图
         */
        public void setHeadViewType(int headViewType, Class<? extends BaseViewHolder> headViewClass, Object headviewData) {
            // With a null class the header flag is cleared and the list redrawn. The earlier type,
            // class and data fields are left as they were.
            if (headViewClass == null) {
                isHasHader = 0;
                notifyDataSetChanged();
            } else {
                isHasHader = 1;
                mHeadViewType = headViewType;
                mHeadViewClass = headViewClass;
                mHeadData = headviewData;
                notifyDataSetChanged();
            }
        }

        /**
         * 设置头试图数据
         */
        public void setHeadViewData(Object mHeadData) {
            this.mHeadData = mHeadData;
            notifyDataSetChanged();
        }

        /**
         * 设置加载图布局
         *
         * @param footerViewType   布局type
         * @param footerViewClass  viewholder
         */
        public void setFooterViewType(int footerViewType, Class<? extends BaseViewHolder> footerViewClass) {
            mFooterViewType = footerViewType;
            mFooterViewClass = footerViewClass;
            mItemList = new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // With a header, position 0 is the header, the last position the footer and the rest
            // body items; without one only the footer is special.
            if (isHasHader == 1) {
                if (position == 0) {
                    return mHeadViewType;
                } else {
                    return position + 1 == getItemCount() ? mFooterViewType : viewtype;
                }
            } else {
                return position + 1 == getItemCount() ? mFooterViewType : viewtype;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty; e.g. 3 items, a header and the footer give 5.
            return ((mItemList != null ? mItemList.size() : 0) + isHasFooter + isHasHader);
        }

        public void setBeans(List<T> beans, int mode) {
            if (beans == null) {
                beans = new ArrayList<>();
            }
            // MODE_NEXT_PAGE appends; MODE_FIRST_PAGE or any lower mode replaces the list. A null
            // list counts as empty, so a null first page clears the items.
            if (mode > MODE_FIRST_PAGE) {
                mItemList.addAll(beans);
            } else {
                mItemList.clear();
                mItemList.addAll(beans);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                boolean isFooter = viewType == mFooterViewType;
                // The header type is checked before the footer type, so a header sharing the
                // footer's type is built as a header.
                if (viewType == mHeadViewType) {
                    Constructor<? extends BaseViewHolder> constructor = mHeadViewClass.getConstructor(View.class);
                    RecyclerView.ViewHolder headholder = constructor.newInstance(LayoutInflater.from(parent.getContext()).inflate(mHeadViewType, parent, false));
                    ((BaseViewHolder) headholder).setClickLisener(clickLisener);
                    return headholder;
                } else if (isFooter) {
                    Constructor<? extends BaseViewHolder> constructor = mFooterViewClass.getConstructor(View.class);
                    return constructor.newInstance(LayoutInflater.from(parent.getContext()).inflate(mFooterViewType, parent, false));
                } else {
                    Constructor<? extends BaseViewHolder> constructor = mItemViewClass.getConstructor(View.class);
                    RecyclerView.ViewHolder bodyholder = constructor.newInstance(LayoutInflater.from(parent.getContext()).inflate(viewtype, parent, false));
                    ((BaseViewHolder) bodyholder).setClickLisener(clickLisener);
                    return bodyholder;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed reflective construction is printed and thrown on.
                throw new IllegalStateException("View holder cannot be created", e);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((BaseViewHolder) holder).onBindViewHolder(holder.itemView, getBean(position), position);
            if (onLongClickListener!=null){
                // The position is captured at bind time, so the callback reports the position and
                // bean as of the last bind.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onLongClickListener.onItemClick(v,position,getBean(position));
                        return true;
                    }
                });
            }

        }



        @Nullable
        public T getBean(int position) {
            // The footer gets a fresh Object while more pages remain and null otherwise, letting
            // its holder tell the two states apart.
            if (position + 1 == getItemCount()) {
                return isHasMore ? (T) new Object() : null;
            }
            if (isHasHader == 1 && position == 0) {
                return (T) mHeadData;
            }
            // Body positions are shifted back by the header; e.g. with a header, position 1 reads
            // mItemList index 0.
            return mItemList.get(position - isHasHader);
        }

        /**
         * 删除数据
         */
        public void removeItem(int position) {
            // The whole list is redrawn, as the footer and positions after the removed item all
            // move.
            mItemList.remove(position);
            notifyDataSetChanged();
        }

        /**
         * 添加数据
         */
        public void addItemData(T bean) {
            // Uses the list's contains, so equality follows the bean's equals method.
            if (mItemList.contains(bean)) {
                return;
            }
            mItemList.add(bean);
            notifyDataSetChanged();
        }

        /**
         * 更新数据
         */
        public void upDateItem(int position, T t) {
            // Remove then add at the same index swaps the bean in place; e.g. with a header,
            // adapter position 3 replaces list index 2.
            mItemList.remove(position - isHasHader);
            mItemList.add(position - isHasHader, t);
            // Only the changed row is redrawn, using the adapter position passed in.
            notifyItemChanged(position);
        }


    }

}
