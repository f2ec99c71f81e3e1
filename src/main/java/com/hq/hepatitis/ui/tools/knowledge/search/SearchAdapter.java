/*
 * Shows a list of search strings in a RecyclerView, followed by one extra footer row. getItemCount
 * adds one slot, and getItemViewType gives the footer type only to the slot at index mData.size(),
 * so onCreateViewHolder inflates the footer layout there. A tap on an item passes its string to
 * the item listener, and a tap on the footer calls the footer listener. addDataAll, addData and
 * removeAll change the list and then refresh the whole view.
 */
package com.hq.hepatitis.ui.tools.knowledge.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;

import java.util.LinkedList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int ITEM = 0x01;  // 主布局
    private final int ITEM_FOOTER = 0x02; // 底部
    /**
     * Backing list. getmData returns this same instance, so changes made through it show only
     * after a notify call.
     */
    private LinkedList<String> mData = new LinkedList<>();
    private OnItemListenter mOnItemListenter;
    private OnFooterItemListener mLisenter;

    public LinkedList<String> getmData() {
        return mData;
    }

    public void setOnItemListenter(OnItemListenter mOnItemListenter) {
        this.mOnItemListenter = mOnItemListenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than ITEM, which here can only be ITEM_FOOTER, gets the footer holder.
        if (viewType == ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_item_footer, parent, false);
            return new ViewHolderFooter(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind. Its position equals mData.size(), so it must not
        // be used to read from mData.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tvContent.setText(mData.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three strings, positions 0 to 2 are items and position 3 is the footer; with an
        // empty list, position 0 is the footer.
        if (position == mData.size()) {
            return ITEM_FOOTER;
        } else {
            return ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so the footer shows even when there is no data.
        return mData.size() + 1;
    }


    /**
     * Non-static, so the click handler can read mData and the item listener of the enclosing
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_search_item)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemListenter != null) {
                        // getLayoutPosition is read at click time, so after addData inserts at the
                        // front the tap still maps to the string now shown in that row.
                        mOnItemListenter.onItemListener(mData.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public class ViewHolderFooter extends RecyclerView.ViewHolder {
        public ViewHolderFooter(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLisenter != null) {
                        mLisenter.onFooterItem();
                    }
                }
            });
        }
    }


    public void addDataAll(List<String> list) {
        // Null or empty input leaves the current list as it is instead of clearing it.
        if (list == null || list.size() == 0) {
            return;
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(String search) {
        // A string already in the list is ignored; a new one goes to index 0, so the newest search
        // shows first.
        if (mData.contains(search)) {
            return;
        }
        mData.add(0, search);
        notifyDataSetChanged();
    }


    public OnFooterItemListener getmLisenter() {
        return mLisenter;
    }

    public void setOnFooterLisenter(OnFooterItemListener mLisenter) {
        this.mLisenter = mLisenter;
    }

    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    interface OnItemListenter {
        void onItemListener(String url);
    }

    interface OnFooterItemListener {
        void onFooterItem();
    }
}
