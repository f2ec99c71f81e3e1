/*
 * An older list adapter for knowledge rows that inflates knowledge_item for each row and reports
 * clicks as a row position. Each row view it creates gets the adapter as its click listener, and
 * binding stores the row position as the view's tag. onClick reads that tag back and passes it to
 * the listener set through setOnItemClickListener. The item count follows the list given to
 * setData, and null means zero rows.
 */
package com.hq.hepatitis.ui.tools.knowledge;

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
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hyphenate.easeui.utils.PhotoHelper;

import java.util.ArrayList;
import java.util.List;

@Deprecated
class knowledgeAdapter extends RecyclerView.Adapter<knowledgeAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickLister mOnItemClickListener = null;
    private List<KnowledgeBean> datas = new ArrayList<>();
    LayoutInflater mInflater;

    public knowledgeAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickLister listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Only the reference changes and no change notification is sent here, so the shown rows update
     * only when the caller triggers a notification.
     */
    public void setData(List<KnowledgeBean> datas) {
        this.datas = datas;
    }

    @Override
    public knowledgeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.knowledge_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Setting the listener once at creation covers every later rebinding of this recycled
        // view.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(knowledgeAdapter.ViewHolder holder, int position) {
        KnowledgeBean bean = datas.get(position);
        PhotoHelper.setImageView(holder.ivPic, R.drawable.ic_launcher);
        holder.tvTitle.setText("文章title");
        holder.tvText.setText("文章文章文章文章文章文章文章文章文章");
        holder.tvReadNum.setText("129");
        // The tag is rewritten on every bind because a recycled view may now show a different
        // position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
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
