/*
 * Feeds hospital names to a list view. setHospitals replaces the held list and triggers a refresh,
 * and getView recycles rows by reusing a holder kept in each row's tag, so each row's views are
 * looked up only once.
 */
package com.hq.hepatitis.ui.my.information.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.viewmodel.HospitalModel;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends BaseAdapter {

    /**
     * The adapter owns this list and never reassigns it. getHospitals hands out the live list, so
     * changes made from outside only show after notifyDataSetChanged.
     */
    List<HospitalModel> hospitals = new ArrayList<>();

    Context context;

    public HospitalAdapter(Context context) {
        this.context = context;
    }

    public void setHospitals(List<HospitalModel> listData) {
        // A null or empty argument becomes an empty list, so the adapter then shows no rows.
        if (listData == null || listData.size() == 0) {
            listData = new ArrayList<HospitalModel>();
        }
        hospitals.clear();
        hospitals.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not stable per-item ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_hospital, null);
        }
        // The holder constructor stores itself in the row's tag, so a recycled row gives back its
        // existing holder here and no new lookup is done.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
        }
        holder.textview.setText(hospitals.get(position).name);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.textview)
        TextView textview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    public List<HospitalModel> getHospitals() {
        return hospitals;
    }
}
