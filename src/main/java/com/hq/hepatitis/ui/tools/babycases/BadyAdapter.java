/*
 * Turns one inoculation record into list rows for hepatitis B vaccine and immunoglobulin doses.
 * The constructor fixes the row count and whether rows stay blank, and getView fills each row from
 * those two decisions and styles it by type.
 */
package com.hq.hepatitis.ui.tools.babycases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.BabyAssayBean;

public class BadyAdapter extends BaseAdapter {

    private Context context;
    BabyAssayBean.InoculatedArrayBean datas;
    int size = 0;
    boolean hasData = false;
    private int type;

    /**
     * For a baby there is one row per non-null dose, so both doses set gives size 2 and only one
     * gives 1; otherwise there is one blank row and datas is not read here.
     */
    public BadyAdapter(Context context, BabyAssayBean.InoculatedArrayBean datas, int type, boolean isBaby) {
        this.context = context;
        this.datas = datas;
        this.type = type;
        if (!isBaby) {
            size = 1;
            hasData = true;
        } else {
            if (datas.getInoculated_HBV_Dose() != null) {
                size++;
            }
            if (datas.getInoculated_HBIG_Dose() != null) {
                size++;
            }
            // With no doses size would stay 0, so forcing it to 1 with hasData true keeps a single
            // empty row visible.
            if (datas.getInoculated_HBV_Dose() == null && datas.getInoculated_HBIG_Dose() == null) {
                size = 1;
                hasData = true;
            }
        }
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not a record.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view argument is not reused.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_baby_case, null);
        TextView name = (TextView) v.findViewById(R.id.tv_baby_item_name);
        TextView jl = (TextView) v.findViewById(R.id.tv_baby_item_liang);
        TextView date = (TextView) v.findViewById(R.id.tv_baby_item_date);
        if (!hasData) {
            // With two rows, position 0 shows the immunoglobulin dose and position 1 the vaccine.
            if (size == 2) {
                if (i == 1) {//疫苗
                    date.setText(datas.getInoculated_HBV_Time());
                    name.setText("乙肝疫苗");
                    jl.setText(datas.getInoculated_HBV_Dose());
                } else {
                    date.setText(datas.getInoculated_HBIG_Time());
                    name.setText("乙肝球蛋白");
                    jl.setText(datas.getInoculated_HBIG_Dose());
                }
            } else {
                // With one row, whichever dose is non-null is shown, checking immunoglobulin
                // first.
                if (datas.getInoculated_HBIG_Dose() != null) {
                    date.setText(datas.getInoculated_HBIG_Time());
                    name.setText("乙肝球蛋白");
                    jl.setText(datas.getInoculated_HBIG_Dose());
                } else {
                    date.setText(datas.getInoculated_HBV_Time());
                    name.setText("乙肝疫苗");
                    jl.setText(datas.getInoculated_HBV_Dose());
                }
            }
        }

        // Type 1 selects the blue background and the baby_text1 date colour; any other value uses
        // kang2_bg and baby_text2.
        if (type == 1) {
            date.setTextColor(context.getResources().getColor(R.color.baby_text1));
            v.setBackgroundResource(R.drawable.blue_bg);
        } else {
            v.setBackgroundResource(R.drawable.kang2_bg);
            date.setTextColor(context.getResources().getColor(R.color.baby_text2));
        }
        return v;
    }
}
