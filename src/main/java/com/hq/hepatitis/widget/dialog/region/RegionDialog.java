/*
 * Shows a three-column province, city and county picker in a dialog and reports the chosen names
 * to a save listener. Data moves as a cascade through the presenter: onCreate asks for the
 * province list, addData stores each level's list and passes its names to setData, and setData
 * fills the matching picker and then requests the next level for the selected entry. Each list is
 * kept aligned with its picker, so a picker value is an index into its list. Scrolling the
 * province or city picker to rest restarts the cascade from that level.
 */
package com.hq.hepatitis.widget.dialog.region;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.ProvinceBean;
import com.hq.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class RegionDialog extends Dialog implements RegionConstract.View {
    private TextView tv_save, tv_cancel;
    private NumberPicker np_province, np_city, np_county;
    private OnSaveListener onSelectListener;
    private RegionPresenter presenter;
    /**
     * Entries behind each picker, in display order; addData replaces their contents and picker
     * values index into them.
     */
    private List<ProvinceBean.ResultBean> province = new ArrayList<>();
    private List<ProvinceBean.ResultBean> city = new ArrayList<>();
    private List<ProvinceBean.ResultBean> county = new ArrayList<>();

    public RegionDialog(Context context) {
        super(context);
    }

    public RegionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_national);
        // Stretches the dialog to full width while keeping its height to its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_save = findViewById(R.id.tv_national_save);
        tv_cancel = findViewById(R.id.tv_national_cancel);
        np_province = findViewById(R.id.number_picker_province);
        np_city = findViewById(R.id.number_picker_city);
        np_county = findViewById(R.id.number_picker_county);
        presenter = new RegionPresenter(this);
        // Turns off focus on each picker's first child; setData repeats this each time the pickers
        // are refilled.
        np_province.getChildAt(0).setFocusable(false);
        np_city.getChildAt(0).setFocusable(false);
        np_county.getChildAt(0).setFocusable(false);
        // Starts the cascade; the pickers stay empty until the province reply arrives.
        presenter.getList();
        np_province.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker numberPicker, int i) {
                // Requests children only once the wheel stops, so a fling sends one request for
                // the final entry rather than one per step; the size check skips the request
                // before the province list has loaded.
                if (i == SCROLL_STATE_IDLE) {
                    int temp = np_province.getValue();
                    if (province != null && temp < province.size())
                        presenter.getChildren(2, province.get(temp).getId());
                }
            }
        });
        // Same pattern one level down: a settled city reloads counties. The county picker has no
        // listener because no level depends on its value.
        np_city.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker numberPicker, int i) {
                if (i == SCROLL_STATE_IDLE) {
                    int temp = np_city.getValue();
                    if (city != null && temp < city.size())
                        presenter.getChildren(3, city.get(temp).getId());
                }
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener fires only when every picker value indexes into its list; for
                // example, before counties arrive the county list is empty and nothing is
                // reported. The dialog closes either way. County reports its full name while
                // province and city report the short name.
                if (onSelectListener != null && np_province.getValue() < province.size()
                        && np_city.getValue() < city.size() && np_county.getValue() < county.size()) {
                    Logger.d("onSelectListener", np_province.getValue() + "aa" + np_city.getValue() + "bb" + np_county.getValue());
                    onSelectListener.onSave(province.get(np_province.getValue()).getName(), city.get(np_city.getValue()).getName(), county.get(np_county.getValue()).getFullname());
                }
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnSaveListener(OnSaveListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void addData(int type, List<ProvinceBean.ResultBean> list) {
        // Type 1 fills provinces, 2 fills cities, and any other value fills counties.
        if (type == 1) {
            province.clear();
            province.addAll(list);
            String[] temp = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                temp[i] = list.get(i).getName();
            }
            setData(1, temp);
        } else if (type == 2) {
            city.clear();
            city.addAll(list);
            String[] temp = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                temp[i] = list.get(i).getName();
            }
            setData(2, temp);
        } else {
            county.clear();
            county.addAll(list);
            String[] temp = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                temp[i] = list.get(i).getFullname();
            }
            setData(3, temp);
        }
    }

    /**
     * Relies on strings being non-empty, which holds because the presenter passes on only
     * non-empty lists.
     */
    private void setData(int type, String[] strings) {
        Log.d("aaa" + type, "" + strings.length);
        np_province.getChildAt(0).setFocusable(false);
        np_city.getChildAt(0).setFocusable(false);
        np_county.getChildAt(0).setFocusable(false);
        switch (type) {
            case 1:
                np_province.setDisplayedValues(strings);
                np_province.setMinValue(0);
                np_province.setMaxValue(strings.length - 1);
                Logger.d("当前11", np_province.getValue() + "");
                // The province picker keeps its current value across a reload, and the city list
                // for that province is requested right away.
                presenter.getChildren(2, province.get(np_province.getValue()).getId());
                break;
            case 2:
                // Shrinking the range to one item first keeps it within the new array while the
                // displayed values are swapped, since the old maximum may exceed a shorter list;
                // any exception from the swap is ignored and the range is then set to fit.
                np_city.setMaxValue(0);
                try {
                    np_city.setDisplayedValues(strings);
                } catch (Exception e) {
                }
                np_city.setMinValue(0);
                np_city.setMaxValue(strings.length - 1);
                // Starts at the middle entry, for example 7 cities give value 3, then loads that
                // city's counties.
                np_city.setValue(strings.length / 2);
                presenter.getChildren(3, city.get(np_city.getValue()).getId());
                Logger.d("当前11", np_city.getValue() + "");
                break;
            case 3:
                // Same resize sequence as the city picker; county is the last level, so nothing
                // further is requested.
                np_county.setMaxValue(0);
                try {
                    np_county.setDisplayedValues(strings);
                } catch (Exception e) {
                }
                np_county.setMinValue(0);
                np_county.setMaxValue(strings.length - 1);
                np_county.setValue(strings.length / 2);
                Logger.d("当前11", np_city.getValue() + "");
                break;
        }
    }

    public interface OnSaveListener {
        public void onSave(String province, String city, String county);
    }

}
