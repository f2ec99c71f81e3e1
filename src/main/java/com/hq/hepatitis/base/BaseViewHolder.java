/*
 * Base RecyclerView holder: caches the item view's Context, offers a typed view lookup, and
 * forwards item clicks to an optional listener that the adapter sets.
 */
package com.hq.hepatitis.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract  class BaseViewHolder<T> extends RecyclerView.ViewHolder {
  public OnItemClickLisener clickLisener;
  public Context mContext;
  public void setClickLisener(OnItemClickLisener clickLisener) {
    this.clickLisener = clickLisener;
  }
  public BaseViewHolder(View itemView) {
    super(itemView);
    mContext=itemView.getContext();
  }


    /**
     * The cast is unchecked, so the type is taken from the assignment; a wrong view type fails
     * with ClassCastException at the caller.
     */
    public <T extends View> T $(View parent, int resId) {
      return (T) parent.findViewById(resId);
    }

  /**
   * CommFooterVH returns its layout resource id here.
   */
  public abstract int getType();

    public abstract void onBindViewHolder(View parent, T data, int position);


    /**
     * 预留点击事件
     *
     * @param parent
     * @param position
     * @param data
     */
    protected void onItemClick(View parent, int position, T data) {
        // With no listener set, the click is dropped.
        if (clickLisener != null) {
            clickLisener.onItemClick(parent, position, data);
        }
    }

  public interface OnItemClickLisener<T> {
    void onItemClick(View v, int position, T data);
  }
}
