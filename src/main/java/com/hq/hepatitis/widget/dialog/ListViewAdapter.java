/*
 * Shows a list of strings and marks one row as selected. setIndex and setData both refresh the
 * list. setData resets the mark when it no longer fits the new list.
 */
package com.hq.hepatitis.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hq.hepatitis.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of text of which one (index, -1 for none) is marked as chosen. */
public class ListViewAdapter extends BaseAdapter {

    /**
     * -1 means no row; any other value outside the list also marks nothing, since no position
     * equals it.
     */
    public int index = -1;
    /**
     * Public and not copied: setData stores the caller's list, and DrugsDialog reads row text from
     * it.
     */
    public List<String> urls = new ArrayList<>();
    private final LayoutInflater inflater;

    public ListViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * No range check; an out-of-range value simply marks no row.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public void setData(List<String> data) {
        // Null becomes an empty list so getCount and getView never see null.
        urls = data == null ? new ArrayList<String>() : data;
        // A mark that no longer fits is cleared, e.g. index 5 with a new list of three becomes -1.
        if (index >= urls.size()) {
            index = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_list, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_dialog_item);
        tv.setText(urls.get(position));
        // Set on every call so a recycled row loses a mark it had for another position.
        tv.setSelected(position == index);
        return convertView;
    }
}
