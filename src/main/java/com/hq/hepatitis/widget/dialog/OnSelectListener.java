package com.hq.hepatitis.widget.dialog;

/**
 * 选择Listener接口
 */
public interface OnSelectListener {
    /**
     * 选择
     */
    void onSelect(ViewHolder view);

}
