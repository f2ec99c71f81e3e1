/*
 * Supplies the twelve key labels of a keypad grid, one cell per list entry, and reuses recycled
 * cells.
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
import java.util.Arrays;
import java.util.List;

/** The number keypad: keys 0..10 are 1-9, "." and 0, key 11 deletes. */
public class GridViewAdapter extends BaseAdapter {

    /**
     * List order is grid order and item id, so changing or reordering it changes the keypad
     * layout.
     */
    public List<String> urls = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "删除"));
    private final LayoutInflater inflater;

    public GridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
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
        // The id is the position, so callers can use either to find the key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_key, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_dialog_key)).setText(urls.get(position));
        return convertView;
    }
}
