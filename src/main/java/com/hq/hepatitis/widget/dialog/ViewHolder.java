/*
 * Mutable result slot that the number dialogs pass to OnSelectListener.onSelect.
 */
package com.hq.hepatitis.widget.dialog;

public class ViewHolder {
    public Object value;

    public ViewHolder(Object value) {
        this.value = value;
    }
}
