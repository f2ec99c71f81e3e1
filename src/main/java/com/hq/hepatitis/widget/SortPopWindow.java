/*
 * Shows a dropdown list of sort options under an anchor view as soon as it is constructed. The
 * window's width fits the longest label. The row at index is drawn in the primary colour with its
 * icon shown. A tap passes the row's position to the callback and dismisses the window.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.utils.DensityUtils;
import com.hq.hepatitis.utils.StringUtils;

public class SortPopWindow extends PopupWindow {

    /**
     * One label set callers can pass as datas; each label's array position is the value later
     * handed to onItemClick.
     */
    public static final String[] HOME_DATA = {"按进入队列日期排序", "按患者姓名排序", "按孕周排序",
            "按24~32周HBV-DNA排序", "按最近一次ALT结果排序"};

    private View parent;
    private Context context;
    private LayoutInflater layoutInflater;
    private String[] datas;
    /**
     * Position of the current choice; when it is not below datas.length, no row gets its colour or
     * icon set.
     */
    private int index;
    private OnItemClickLisenter mOnItemClickLisenter;

    public SortPopWindow(Context context, View parent, int index, String[] datas,
                         OnItemClickLisenter onItemClickLisenter) {
        this.parent = parent;
        this.context = context;
        this.datas = datas;
        this.index = index;
        this.mOnItemClickLisenter = onItemClickLisenter;
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_pop_sort, null);
        setContentView(view);
        // Measured before showing, because showPopuoWidow reads getWidth() to place the window;
        // this also relies on layoutInflater being set above.
        setWidth(getWidth(context, datas));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimTools);
        // The window is on screen before the adapter is attached; the list fills in once the
        // following lines run.
        showPopuoWidow();
        ListView listView = (ListView) view.findViewById(R.id.lv_pop_sort);
        listView.setAdapter(new MyAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The callback gets the row's position in datas; the window dismisses even when no
                // callback was given.
                if (mOnItemClickLisenter != null) {
                    mOnItemClickLisenter.onItemClick(i);
                }
                dismiss();
            }
        });
    }

    /**
     * 获取popButton 宽度
     */
    private int getWidth(Context context, String[] data) {
        int width = 0;
        int viewScreenWidth;
        // A throwaway row supplies the item TextView used to measure every label.
        View view = layoutInflater.inflate(R.layout.layout_pop_sort_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_sort_pop_item);
        for (String s : data) {
            viewScreenWidth = StringUtils.getScreenWith(textView, s);
            width = Math.max(width, viewScreenWidth);
        }
        // Adds 20 to the widest measure, then treats the sum as dp. For example, a widest label of
        // 150 gives 170 dp, which is 340 px at density 2. An empty array still yields 20 dp.
        width = width + 20;
        return DensityUtils.dip2px(context, width);
    }

    private void showPopuoWidow() {
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The x offset lines the popup's right edge up with the anchor's. For example, an anchor
        // 600 px wide and a popup 340 px wide give an offset of 260.
        showAsDropDown(parent, parent.getWidth() - getWidth(), 0);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;  //不消耗触摸时间，传递给下面控件
            }
        });
    }

    public interface OnItemClickLisenter {
        void onItemClick(int pos);
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.length;
        }

        @Override
        public Object getItem(int i) {
            return datas[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row, so no colour or icon state from a recycled row carries
            // over.
            view = layoutInflater.inflate(R.layout.layout_pop_sort_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_sort_pop_item);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_sort_pop_item);
            textView.setText(datas[i]);
            // A negative index matches no row, so every row gets the plain colour and a hidden
            // icon.
            if (index < datas.length) {
                if (i == index) {
                    textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.text_color));
                    imageView.setVisibility(View.GONE);

                }
            }
            return view;
        }


    }
}
