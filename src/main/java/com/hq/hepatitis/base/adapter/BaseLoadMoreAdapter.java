/*
 * Keeps the items in mList and adds one footer position after them while hasFooter is set, so the
 * item count is the list size plus one. getItemViewType marks that last position as the footer.
 * onCreateViewHolder and onBindViewHolder handle the footer themselves and pass every other
 * position to the subclass's abstract methods. The paging methods replace or extend the list, set
 * hasMore from whether the page was full, and clear isLoading; together these two flags decide
 * canLoadMore.
 */
package com.hq.hepatitis.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.library.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list of items plus a trailing footer that shows either loading progress or
 * the end of the data.
 */
public abstract class BaseLoadMoreAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter {

    private final List<T> mList = new ArrayList<>();

    public static final int TYPE_ITEM = 0;
    /**
     * This value is Integer.MIN_VALUE and only needs to differ from TYPE_ITEM.
     */
    public static final int TYPE_FOOTER = 0x80000000;

    private boolean hasFooter = true;
    private boolean hasMore = true;
    /**
     * Starts true, so canLoadMore is false until a page arrives or setLoading(false) is called.
     */
    private boolean isLoading = true;

    public BaseLoadMoreAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_load_more, parent, false);
            holder = new FooterViewHolder(view);
        } else
            holder = onCreateItemViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // While more pages are expected the footer shows a spinner and loading text; otherwise
            // the spinner is hidden and the footer says all data is loaded.
            if (hasMore) {
                ((FooterViewHolder) holder).mProgressView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).mTextView.setText("正在加载...");
            } else {
                ((FooterViewHolder) holder).mProgressView.setVisibility(View.GONE);
                ((FooterViewHolder) holder).mTextView.setText("已加载全部");
            }
        } else {
            // Unchecked cast; non-footer holders come from onCreateItemViewHolder, which returns
            // VH.
            onBindItemViewHolder((VH) holder, position);
        }
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, final int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 items and the footer on, positions 0 to 19 are items and position 20 is the
        // footer.
        if (position == getBasicItemCount() && hasFooter)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    public List<T> getList() {
        return mList;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Does not notify the view, so the caller has to call notifyDataSetChanged itself.
     */
    public void clear() {
        mList.clear();
    }

    private int getBasicItemCount() {
        return mList.size();
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (hasFooter ? 1 : 0);
    }

    public T getItem(int position) {
        // Returns null for the footer position or beyond; a negative position reaches List.get and
        // throws.
        if (position > mList.size() - 1)
            return null;
        return mList.get(position);
    }

    public void remove(int position){
        if(position < mList.size() && position >= 0 ){
            mList.remove(position);
        }
        // Notifies even when the index was out of range and nothing was removed.
        notifyDataSetChanged();
    }

    public void addData(T t){
        if(t == null){
            return;
        }
        mList.add(t);
        notifyDataSetChanged();
    }

    public void upData(int position ,T t){
        if(position < mList.size() && position >= 0 ){
            mList.remove(position);
            // Replaces the item in place, so other items keep their positions; unlike addData, a
            // null t is stored.
            mList.add(position,t);
        }
        notifyDataSetChanged();
    }


    public void addLoadMoreData (List<T> list) {
        if (list == null) return;
        mList.addAll(list);
        // A page with fewer items than Constants.PAGE_SIZE, even one short, marks the end of the
        // data and switches the footer to its end state.
        hasMore = (list.size() == Constants.PAGE_SIZE);
        isLoading = false;
        notifyDataSetChanged();
    }
    /**
     * Behaves the same as addRefreshData: the whole list is replaced by this page.
     */
    public void clearAddData (List<T> list) {
        if (list == null) return;
        mList.clear();
        mList.addAll(list);
        hasMore = (list.size() == Constants.PAGE_SIZE);
        isLoading = false;
        notifyDataSetChanged();
    }


    public void addRefreshData (List<T> list) {
        if (list == null) return;
        mList.clear();
        mList.addAll(list);
        hasMore = (list.size() == Constants.PAGE_SIZE);
        isLoading = false;
        notifyDataSetChanged();
    }

    public boolean canLoadMore() {
        return hasMore && !isLoading;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar mProgressView;
        public final TextView mTextView;

        public FooterViewHolder(View view) {
            super(view);
            mProgressView = (ProgressBar) view.findViewById(R.id.progress_view);
            mTextView = (TextView) view.findViewById(R.id.tv_content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mTextView.getText();
        }
    }
}
