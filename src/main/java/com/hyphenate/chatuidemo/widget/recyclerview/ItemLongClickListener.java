/*
 * Callback base class that receives the view, position and model of a list item.
 */
package com.hyphenate.chatuidemo.widget.recyclerview;

import android.view.View;

public abstract class ItemLongClickListener<T> {

    public abstract void onItemClick(View view, int position, T model);
}
