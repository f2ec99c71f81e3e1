/*
 * Shows help questions framed by a header row at position 0 and a footer row after the last item,
 * so position p holds item p-1. Items live in a LinkedList that addDataAll replaces and addData
 * prepends to, and both refresh the whole list. A row tap hands its question to the
 * OnItemListenter. A footer tap calls the OnFooterItemListener, which FeedBackActivity uses to
 * request the next page.
 */
package com.hq.hepatitis.ui.my.feekback;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.HelpFeedBackBean;

import java.util.LinkedList;
import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any value
     * other than ITEM or ITEM_FOOTER inflates the header.
     */
    private final int ITEM = 1;
    private final int ITEM_HEADER = 2;
    private final int ITEM_FOOTER = 3;
    private OnFooterItemListener mLisenter;
    private LinkedList<HelpFeedBackBean> mData;
    private OnItemListenter mOnItemListenter;

    public FeedBackAdapter() {
        mData = new LinkedList<>();
    }

    public LinkedList<HelpFeedBackBean> getmData() {
        return mData;
    }

    public void setOnItemListenter(OnItemListenter mOnItemListenter) {
        this.mOnItemListenter = mOnItemListenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_feedback_item, parent, false);
            return new ViewHolder(view);
        } else if (viewType == ITEM_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_feedback_footer, parent, false);
            return new ViewHolderFooter(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_feedback_header, parent, false);
            return new ViewHolderHeader(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows need data, since the header and footer show fixed layouts. The minus one
        // skips the header, so position 1 shows mData.get(0).
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tvContent.setText(mData.get(position - 1).getHelp_FeedBack_Name());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three items: position 0 is the header, positions 1 to 3 are items and
        // position 4 (size + 1) is the footer, matching a getItemCount of 5.
        if (position == 0)
            return ITEM_HEADER;
        if (position == mData.size() + 1)
            return ITEM_FOOTER;
        return ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row each for header and footer, so an empty list still shows both.
        return mData.size() + 1 + 1;
    }

    public void addDataAll(List<HelpFeedBackBean> mData) {
        // A null or empty list leaves the current items untouched instead of clearing them.
        if (mData == null || mData.size() == 0) {
            return;
        }
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void addData(HelpFeedBackBean mData) {
        // contains relies on HelpFeedBackBean's equals, so that bean's equality decides what
        // counts as a duplicate.
        if (this.mData.contains(mData)) {
            return;
        }
        // New entries go to the front of the list, which is position 1 on screen, just below the
        // header.
        this.mData.add(0, mData);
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

    interface OnFooterItemListener {
        void onFooterItem();
    }

    public class ViewHolderFooter extends RecyclerView.ViewHolder {
        public ViewHolderFooter(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer listener is optional; without one a footer tap does nothing.
                    if (mLisenter != null) {
                        mLisenter.onFooterItem();
                    }
                }
            });
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        public ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_feedback_item_title)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, not captured when the row was bound,
                    // so the lookup follows the row's current place in the list.
                    if (mOnItemListenter != null) {
                        //减去头部的一行
                        mOnItemListenter.onItemListener(mData.get(getLayoutPosition() - 1));
                    }
                }
            });
        }
    }

    interface OnItemListenter {
        void onItemListener(HelpFeedBackBean data);
    }
}
