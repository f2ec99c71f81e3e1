/*
 * A base list adapter that holds a list of items, reports its size, and turns row clicks into a
 * position callback. The adapter itself is the click listener. Whatever code creates and binds
 * rows must register it on each row view and store the row's position there as an Integer tag,
 * because onClick reads the position back from that tag.
 */
package com.hq.hepatitis.ui.tools.knowledge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickLister mOnItemClickListener = null;
    private List<T> datas = new ArrayList<>();
    LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickLister listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Only the list reference is swapped. A null list is allowed and counts as zero rows.
     */
    public void setData(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // A tag that is missing or is not an Integer makes this cast or unboxing throw.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickLister {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_text)
        TextView tvText;
        @Bind(R.id.tv_read_num)
        TextView tvReadNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
