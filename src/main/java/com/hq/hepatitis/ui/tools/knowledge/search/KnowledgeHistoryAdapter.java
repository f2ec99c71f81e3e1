package com.hq.hepatitis.ui.tools.knowledge.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the keywords plus one trailing clear-all footer. Keyword rows use knowledge_history_item
 * and the footer uses knowledge_history_footer_item.
 */
class KnowledgeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int ITEM = 1;
    private final int ITEM_LAST = 2;
    private List<String> datas = new ArrayList<>();
    LayoutInflater mInflater;
    private OnItemClickLister mOnItemClickListener = null;
    private OnDeleteClickLister mOnDeleteClickLister = null;
    private OnFooterClickLister mOnFooterClickLister = null;

    public interface OnItemClickLister {
        public void onItemClick(View v, int position);

    }

    public interface OnDeleteClickLister {
        public void onClick(View v, int position);

    }

    public interface OnFooterClickLister {
        public void onClick();

    }

    public KnowledgeHistoryAdapter(Context context) {
        mInflater=LayoutInflater.from(context);
    }

    /**
     * Copies entries into the adapter's own list, so later edits to the caller's list appear only
     * after another setData call.
     */
    public void setData(List<String> data) {
        if (data != null) {
            datas.clear();
            datas.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            View view=mInflater.inflate(R.layout.knowledge_history_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view=mInflater.inflate(R.layout.knowledge_history_footer_item, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data, so they are skipped.
        if (holder instanceof ViewHolder) {
            String data = datas.get(position);
            ((ViewHolder) holder).tvTxt.setText(data);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row right after the last keyword is the footer. With 3 keywords, position 3 is
        // ITEM_LAST.
        return position == datas.size() ? ITEM_LAST : ITEM;
    }

    /**
     * An empty list gives no rows at all, so the footer appears only when at least one keyword
     * exists.
     */
    @Override
    public int getItemCount() {
        // one extra row for the clear-history footer
        return datas.size() == 0 ? 0 : datas.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_txt)
        TextView tvTxt;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnItemClickListener != null) {
                        // getLayoutPosition is read at click time, so the index matches the layout
                        // when tapped, not when bound.
                        mOnItemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (null != mOnDeleteClickLister) {
                        mOnDeleteClickLister.onClick(v, getLayoutPosition());
                    }
                }
            });
        }


    }

    /**
     * Clicking the footer asks the listener to clear everything, so no position is passed.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (null != mOnFooterClickLister) {
                        mOnFooterClickLister.onClick();
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickLister onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickLister(OnDeleteClickLister listener) {
        mOnDeleteClickLister = listener;
    }
    public void setOnFooterClickLister(OnFooterClickLister listener) {
        mOnFooterClickLister = listener;
    }
}
