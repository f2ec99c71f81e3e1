/*
 * Base RecyclerView holder that caches the item view's Context. Subclasses report their layout id
 * through getType and fill their views in onBindViewHolder. The $ helper returns findViewById's
 * result cast to whatever view type the caller assigns it to, so a wrong type fails at the call
 * site. Item clicks go through onItemClick, which does nothing until a listener is set.
 */
package com.hyphenate.chatuidemo.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder <T> extends RecyclerView.ViewHolder {
    public Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    /**
     * 获取布局资源文件ID
     *
     * @return 布局id
     */
    public abstract int getType();

    protected abstract void onBindViewHolder(View convertView, T model, int position);

    /**
     * 根据ID获取view
     *
     * @param convertView
     * @param resId
     * @param <T>
     * @return <T extends View>
     */
    public <T extends View> T $(View convertView, int resId) {
        return (T) convertView.findViewById(resId);
    }

    private OnItemClickLisener clickLisener;

    public void setClickLisener(OnItemClickLisener clickLisener) {
        this.clickLisener = clickLisener;
    }

    protected void onItemClick(View view, int position, T model) {
        if (clickLisener != null){
            clickLisener.onItemClick(view, position, model);
        }
    }

    /**
     * item点击事件的监听器
     * @param <T>
     */
    public interface OnItemClickLisener<T> {
        void onItemClick(View convertView, int position, T model);
    }
}
