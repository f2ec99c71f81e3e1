/*
 * Wraps a SwipeRefreshLayout and RecyclerView, inflated from one layout, inside a LinearLayout. It
 * drives a nested adapter whose rows are an optional header, the data items and a trailing footer.
 * Callers register holder classes with setView, setHeadView and setFooterView; each one is built
 * reflectively on a throwaway View only to read getType(), and that type is later used as the
 * layout resource inflated in onCreateViewHolder. Pull-to-refresh goes to an OnRefreshListener,
 * and a scroll listener calls OnLoadMoreListener when scrolling stops on the last row while more
 * data is expected. Results come back through setRefeshData, which replaces the list, or
 * setMoretData, which appends to it; both clear isLoading so the next load-more can fire.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.base.CommFooterVH;
import com.hq.hepatitis.utils.NoAlphaItemAnimator;
import com.hq.hepatitis.utils.RecycleGridViewDivider;
import com.hq.hepatitis.utils.RecycleViewDivider;
import com.hq.library.Constants;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class TRecyclerView<T> extends LinearLayout {

    private Context context;

    public SwipeRefreshLayout getSwiperefresh() {
        return swiperefresh;
    }

    private SwipeRefreshLayout swiperefresh;
    RecyclerView recyclerview;

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Created by the field initializer, which runs before the constructor body, so the adapter
     * already exists when init and initView attach it to the RecyclerView.
     */
    private CoreAdapter<T> mCommAdapter = new CoreAdapter<>();

    /**
     * Read by initView at construction, when it is still true, so swipe-to-refresh starts enabled
     * until setIsRefreshable changes it.
     */
    private boolean isRefreshable = true;

    public TRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoreAdapter<T> getmCommAdapter() {
        return mCommAdapter;
    }

    public void setOnSrcollUpAndDown(OnSrcollUpAndDown mOnSrcollUpAndDown) {
        this.mOnSrcollUpAndDown = mOnSrcollUpAndDown;
    }

    /**
     * 添加点击设置
     *
     * @param lisener
     * @return
     */
    public TRecyclerView setClickLisener(BaseViewHolder.OnItemClickLisener lisener) {
        mCommAdapter.setClickLisener(lisener);
        return this;
    }

    /**
     * Hides the refresh spinner 800 ms after the call if it is still showing, and does nothing if
     * it has already stopped.
     */
    public void setSwiperefresh(boolean isRefresh) {
        swiperefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swiperefresh.isRefreshing()) {
                    swiperefresh.setRefreshing(false);
                }
            }
        }, 800);
    }

    /**
     * private value
     */
    private boolean isHasHeadView = false; //是否存在头部信息

    /**
     * Inflates with a null root, so the MATCH_PARENT params are set by hand before addView. Both
     * child views must be looked up before initView, which configures them.
     */
    public void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_refresh_load_recyclerview, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerView);
        initView(context);
    }


    /**
     * base init
     */
    private void initView(Context context) {
        //刷新保持样式尽量不要更改
        swiperefresh.setColorSchemeResources(Constants.COLORS);
        swiperefresh.setEnabled(isRefreshable);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The swipe layout's own callback is only forwarded, and it is skipped while no
                // listener is set.
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }

        });
        // RecyclerView 缓存优化
        recyclerview.setHasFixedSize(true);
        // 默认设置为线性布局
        mLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new NoAlphaItemAnimator()); //添加动画
        recyclerview.setAdapter(mCommAdapter);
        // lastVisibleItem is refreshed in onScrolled and read here when the scroll state changes,
        // so the load-more check uses the position from the latest scroll.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //最后一个可见条目的位置
            protected int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerview.getAdapter() == null) return;
                int lastPosition = lastVisibleItem;
                // Load-more example: with no header and 20 items the count is 21 (items plus
                // footer). Coming to rest with position 20 visible gives 20 + 1 == 21, so the
                // listener fires once, and isLoading blocks more calls until setMoretData or
                // setRefeshData clears it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastPosition + 1 == recyclerview.getAdapter().getItemCount()
                        && mCommAdapter.isHasMore
                        && mOnLoadMoreListener != null && !isLoading) {
                    isLoading = true;
                    mOnLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                } else if (mLayoutManager instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                }
                // mScrollTotal adds up every dy since creation, so a total at or below zero means
                // the list is back at its starting offset.
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mInAtTop = true;
                } else {
                    mInAtTop = false;
                }
                // Moves of 5 pixels or less either way are ignored as jitter. A positive dy
                // (content scrolling toward later items) reports onUp, and a negative one reports
                // onDown.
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
     * 获取适配器
     *
     * @return
     */
    public CoreAdapter getAdapter() {
        return mCommAdapter;
    }

    /**
     * 设置刷新状态
     *
     * @param isRefresh
     */
    public void setRefreshing(boolean isRefresh) {
        swiperefresh.setRefreshing(isRefresh);
    }

    /**
     * 设置是否可以刷新
     *
     * @param isRefreshable
     * @return
     */
    public TRecyclerView setIsRefreshable(boolean isRefreshable) {
        // Stored as well as applied, so the field matches the enabled state of the swipe layout.
        this.isRefreshable = isRefreshable;
        swiperefresh.setEnabled(isRefreshable);
        return this;
    }


    private boolean mInAtTop = true;

    private int mScrollTotal;


    /**
     * 设置头部viewholder
     *
     * @param headViewClass 头部BaseViewHolder的子类
     * @param data          头部需要显示的数据
     * @return
     */
    public TRecyclerView setHeadView(Class<? extends BaseViewHolder> headViewClass, Object data) {
        // Header holders need a public constructor taking a View. Any reflective failure is
        // printed and swallowed, which leaves the earlier header state as it was.
        if (headViewClass == null) {
            isHasHeadView = false;
            // A null class clears the header flag and redraws the list.
            mCommAdapter.setHeadViewType(0, headViewClass, null);
        } else {
            try {
                Constructor constructor = headViewClass.getConstructor(View.class);
                BaseViewHolder baseViewHolder = (BaseViewHolder) constructor.newInstance(new View(context));
                int type = baseViewHolder.getType();
                mCommAdapter.setHeadViewType(type, headViewClass, data);
                isHasHeadView = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * 设置网格布局
     *
     * @param spanCount
     */
    public void setGridLayoutManager(final int spanCount) {
        // Replaces the default linear manager. The scroll listener reads mLayoutManager on each
        // scroll, so it picks up the grid manager too.
        mLayoutManager = new GridLayoutManager(context, spanCount);
        ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer (last position) and, when present, the header at position 0 take the
                // full row. With spanCount 3, a header and 5 items, the count is 7: position 0
                // spans 3, positions 1 to 5 span 1, and position 6 spans 3.
                if (position + 1 == mCommAdapter.getItemCount() || (position == 0 && isHasHeadView)) {
                    return spanCount;
                }
                return 1;
            }
        });
        recyclerview.setLayoutManager(mLayoutManager);
    }

    /**
     * 设置尾部viewholder
     *
     * @param footerViewClass 尾部BaseViewHolder的子类
     * @return
     */
    public TRecyclerView setFooterView(Class<? extends BaseViewHolder> footerViewClass) {
        // setFooterViewType also swaps in a new empty item list, so calling this after data is
        // loaded drops that data. Reflective failures are printed and swallowed.
        try {
            Constructor constructor = footerViewClass.getConstructor(View.class);
            BaseViewHolder baseViewHolder = (BaseViewHolder) constructor.newInstance(new View(context));
            int type = baseViewHolder.getType();
            mCommAdapter.setFooterViewType(type, footerViewClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * 设置viewholder
     *
     * @param itemViewClass 子类BaseViewHolder的子类
     */
    public TRecyclerView setView(Class<? extends BaseViewHolder<T>> itemViewClass) {
        // Unlike the header and footer setters, a holder that cannot be built is rethrown.
        // setViewType also resets the item list and isHasMore, so this must come before setBeans
        // or addItemData, which use mItemList.
        try {
            Constructor constructor = itemViewClass.getConstructor(View.class);
            BaseViewHolder<T> baseViewHolder = (BaseViewHolder<T>) constructor.newInstance(new View(context));
            int type = baseViewHolder.getType();
            mCommAdapter.setViewType(type, itemViewClass);
        } catch (Exception e) {
            throw new IllegalArgumentException("Item holder class cannot be constructed", e);
        }
        return this;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 设置加载更多监听
     *
     * @param mOnMoreListener
     * @return
     */
    public TRecyclerView setOnMoreListener(OnLoadMoreListener mOnMoreListener) {
        this.mOnLoadMoreListener = mOnMoreListener;
        return this;
    }

    /**
     * 设置上下拉刷新
     *
     * @param mOnRefreshListener
     * @return
     */
    public TRecyclerView setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
        return this;
    }

    private boolean isLoading = false;

    /**
     * 添加更多数据
     *
     * @param beans
     * @return
     */
    public TRecyclerView setMoretData(List<T> beans) {
        // Append mode: setBeans with type 2 adds the batch after the existing items.
        isLoading = false;
        mCommAdapter.setBeans(beans, 2);
        return this;
    }

    /**
     * 添加刷新数据
     *
     * @param beans
     * @return
     */
    public TRecyclerView setRefeshData(List<T> beans) {
        // Replace mode: setBeans with type 1 clears the list first. The spinner is hidden 800 ms
        // later if it is still refreshing.
        isLoading = false;
        swiperefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swiperefresh.isRefreshing()) {
                    swiperefresh.setRefreshing(false);
                }

            }
        }, 800);
        mCommAdapter.setBeans(beans, 1);
        return this;
    }

    /***
     * 添加一条数据
     *
     * @param mData
     * @return
     */
    public TRecyclerView addItemData(T mData) {
        mCommAdapter.addItemData(mData);
        return this;
    }

    /**
     * removeItem indexes mItemList directly, so this position does not include a header row,
     * unlike upDateItem.
     */
    public TRecyclerView removeData(int position) {
        mCommAdapter.removeItem(position);
        return this;
    }


    /**
     * 更新一条数据
     *
     * @param mData
     * @return
     */
    public TRecyclerView upDateItem(int position, T mData) {
        // Takes an adapter position; the adapter subtracts the header slot before touching the
        // list.
        mCommAdapter.upDateItem(position, mData);
        return this;
    }

    public TRecyclerView addItemDecoration(RecycleViewDivider lineItemDecoration) {
        recyclerview.addItemDecoration(lineItemDecoration);
        return this;
    }

    public TRecyclerView addItemDecoration(RecycleGridViewDivider lineItemDecoration) {
        recyclerview.addItemDecoration(lineItemDecoration);
        return this;
    }

    public void scrollToPosition(int position) {
        recyclerview.scrollToPosition(position);
    }

    /**
     * 列表适配器
     *
     * @param <T>
     */
    public class CoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Null until setViewType or setFooterViewType assigns a new list.
         */
        public List<T> mItemList;
        public Class<? extends BaseViewHolder> mItemViewClass;//元素holder
        public Class<? extends BaseViewHolder> mHeadViewClass;//头部holder
        /**
         * The default footer is CommFooterVH with the load-more layout as its type, so a footer
         * row exists even without setFooterView.
         */
        public Class<? extends BaseViewHolder> mFooterViewClass = CommFooterVH.class;//尾部holder
        public int viewtype;//元素类型
        public int mHeadViewType;//头部类型
        public Object mHeadData;//头部数据
        public int mFooterViewType = R.layout.item_view_load_more;//尾部类型
        public boolean isHasMore = true;//是否有更多数据
        /**
         * Both flags are 0 or 1 ints, so they add straight into getItemCount and serve as the
         * offset from adapter position to list index.
         */
        public int isHasFooter = 1;//是否存在尾部，默认是有尾部
        public int isHasHader = 0;//是否有头部，默认无头部
        private BaseViewHolder.OnItemClickLisener clickLisener;

        public void setClickLisener(BaseViewHolder.OnItemClickLisener clickLisener) {
            this.clickLisener = clickLisener;
        }

        public CoreAdapter() {
        }


        /**
         * 设置item类别
         *
         * @param viewtype
         * @param viewClass 元素的viewholder
         */
        public void setViewType(int viewtype, Class<? extends BaseViewHolder> viewClass) {
            this.isHasMore = true;
            this.viewtype = viewtype;
            this.mItemList = new ArrayList<>();
            this.mItemViewClass = viewClass;
            notifyDataSetChanged();
        }

        /**
         * 设置头部默认类型
         *
         * @param headViewType  头部类型
         * @param headViewClass 头部的viewHolder
         */
        public void setHeadViewType(int headViewType, Class<? extends BaseViewHolder> headViewClass, Object headData) {
            // When the class is null, the old header type, class and data are kept, but isHasHader
            // 0 hides the row.
            if (headViewClass == null) {
                isHasHader = 0;
                notifyDataSetChanged();
            } else {
                isHasHader = 1;
                mHeadViewType = headViewType;
                mHeadViewClass = headViewClass;
                mHeadData = headData;
                notifyDataSetChanged();
            }

        }

        /**
         * 设置头部的data数据
         *
         * @param headData
         */
        public void setHeadViewData(Object headData) {
            mHeadData = headData;
            notifyDataSetChanged();
        }

        /**
         * 设置尾部默认的类型
         *
         * @param footerViewType
         * @param viewClass      尾部viewholder
         */
        public void setFooterViewType(int footerViewType, Class<? extends BaseViewHolder> viewClass) {
            this.mFooterViewType = footerViewType;
            this.mFooterViewClass = viewClass;
            this.mItemList = new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // With a header and 3 items the count is 5: position 0 is the header, 1 to 3 are
            // items, and 4 is the footer.
            if (isHasHader == 1) {
                if (position == 0) {
                    return mHeadViewType;
                } else if (position + 1 == getItemCount()) {
                    return mFooterViewType;
                } else {
                    return viewtype;
                }
            } else {
                if (position + 1 == getItemCount()) {
                    return mFooterViewType;
                } else {
                    return viewtype;
                }
            }
        }


        @Override
        public int getItemCount() {
            // An empty or null list with no header still counts 1 row for the footer.
            return (mItemList != null ? mItemList.size() : 0)
                    + isHasFooter + isHasHader;
        }


        /**
         * reset items
         *
         * @param items
         */
        public void setBeans(List<T> items, int type) {
            if (items == null) {
                items = new ArrayList<>();
            }
            // A full page means more may exist. With PAGE_SIZE n, a batch of n keeps load-more on,
            // and n-1 items (or a null batch, treated as empty) turns it off.
            this.isHasMore = (items.size() >= Constants.PAGE_SIZE);
            if (type > 1) {
                this.mItemList.addAll(items);
            } else {
                this.mItemList.clear();
                this.mItemList.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            BaseViewHolder holder = null;
            try {
                // The type is also the layout id to inflate. The header check comes first, so the
                // header wins if its id equals the footer's. Only the footer holder gets no click
                // listener. Reflective failures are rethrown as IllegalStateException.
                boolean footer = type == mFooterViewType;
                if (type == mHeadViewType) {
                    holder = (BaseViewHolder) mHeadViewClass.getConstructor(View.class).
                            newInstance(LayoutInflater.from(parent.getContext()).inflate(mHeadViewType, parent, false));
                    holder.setClickLisener(clickLisener);
                } else if (footer) {
                    holder = (BaseViewHolder) mFooterViewClass.getConstructor(View.class).
                            newInstance(LayoutInflater.from(parent.getContext()).inflate(mFooterViewType, parent, false));
                } else {
                    holder = (BaseViewHolder) mItemViewClass.getConstructor(View.class).
                            newInstance(LayoutInflater.from(parent.getContext()).inflate(viewtype, parent, false));
                    holder.setClickLisener(clickLisener);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException("View holder cannot be created", e);
            }
            return holder;
        }

        /**
         * The footer receives a fresh non-null Object while isHasMore is true and null otherwise.
         * Position 0 with a header receives mHeadData. Items receive mItemList.get(position -
         * isHasHader), so position 3 with a header reads index 2.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((BaseViewHolder) holder).onBindViewHolder(holder.itemView, position + 1 == getItemCount() ? isHasMore ? new Object() : null : isHasHader == 1 && position == 0 ? mHeadData : mItemList.get(position - isHasHader), position);
        }

        public void removeItem(int position) {
            mItemList.remove(position);
            notifyDataSetChanged();
        }

        /**
         * @param data
         */
        public void addItemData(T data) {
            // contains relies on equals, so an element equal to one already in the list is
            // ignored.
            if (mItemList.contains(data)) return;
            mItemList.add(data);
            notifyDataSetChanged();
        }

        /**
         * @param data
         */
        public void upDateItem(int position, T data) {
            // Removing and then inserting at the same index replaces the element in place. With a
            // header, position 2 maps to index 1, and only that adapter row is redrawn.
            mItemList.remove(position - isHasHader);
            mItemList.add(position - isHasHader, data);
            notifyItemChanged(position);
        }

    }

    //**======================================================滑动监听=======================================================*//

    public interface OnSrcollUpAndDown {
        void onUp();

        void onDown();
    }

    /**
     * All three listeners stay null until set, and every call site checks for null first.
     */
    private OnSrcollUpAndDown mOnSrcollUpAndDown;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }


}
