/*
 * Drop-down popup that lists entries from a list of BkkfMessages, each row showing a cycling icon,
 * a name looked up from the entry's user id, and an unread dot. The caller builds it with an
 * anchor view and a listener, fills it through setData, and opens it with showPopuoWidow. The
 * adapter reads the shared bkkfs list, which starts empty, so setData must run before rows appear.
 * Tapping a row reports its position to the listener and closes the popup; tapping elsewhere on
 * the content also closes it.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hq.library.bean.BkkfMessages;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;

import java.util.ArrayList;

public class ChatBKKFPopupWindow   extends PopupWindow {

    private View parent;
    LayoutInflater layoutInflater;
    private InputMethodManager imm;
    /**
     * Row icons are picked by position modulo the length of this array, so a list of any length
     * reuses these three images in turn.
     */
    public static final int[] ivs = {
            R.drawable.nurse, R.drawable.surgeon,R.drawable.doctor
    };
    private Handler handler;
    private  final MenuAdapter adapter;
    /**
     * This list is owned by the popup and read by MenuAdapter; it changes only through setData.
     */
    private ArrayList<BkkfMessages> bkkfs = new ArrayList<>();
    public ChatBKKFPopupWindow(View view, final PopCallBackListener listener) {
        //pop内容布局
        layoutInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the popup window itself becomes its container.
        View mMenuView = layoutInflater.inflate(R.layout.layout_bkkf, null);

        this.setContentView(mMenuView);
        //设置pop宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        handler = new Handler();
        parent = view;

        ListView listView = (ListView) mMenuView.findViewById(R.id.lv_menu);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the row index into the list last passed to setData, and the
                // popup closes right after.
                listener.CallbackView( position);
                dismiss();
            }
        });
        // A click on the content outside any list row closes the popup without calling the
        // listener.
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * 设置监听返回弹出窗内容布局相应控件
     */
    public interface PopCallBackListener {
        /**
         * 返回所选列表项的位置
         */
        public void CallbackView(int viewPosition);
    }

    /**
     * The popup opens directly below the parent view given to the constructor. An empty
     * BitmapDrawable background is set because PopupWindow needs some background to handle
     * back-key dismissal on older platform versions.
     */
    public void showPopuoWidow() {
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAsDropDown(parent);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // 设置弹出窗体的触摸拦截
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch go on to the popup's normal handling.
                return false;
            }
        });
    }

    class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bkkfs.size();
        }

        @Override
        public Object getItem(int position) {
            return bkkfs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call and convertView is not reused.
            View view = layoutInflater.inflate(R.layout.item_bkkf, null);
            TextView name = (TextView) view.findViewById(R.id.tv_menu);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_menu);
            TextView dot = (TextView) view.findViewById(R.id.tv_dot);
            BkkfMessages bkkf = bkkfs.get(position);
            // For example, position 4 gives 4 % 3 = 1, which shows the surgeon icon.
            icon.setImageResource(ivs[position%3]);
            name.setText(EaseConstant.getbkkf(bkkf.getUserId()));
            // INVISIBLE rather than GONE keeps the row width the same whether or not the dot
            // shows.
            dot.setVisibility(bkkf.getMessageNum()!=0?View.VISIBLE: View.INVISIBLE);
            return view;
        }
    }

    /**
     * The elements are copied into the popup's own list, so later changes to the caller's list
     * have no effect until setData is called again. A null argument makes addAll throw after the
     * clear has already emptied the list.
     */
    public void setData(ArrayList<BkkfMessages> bkkfs){
        this.bkkfs.clear();
        this.bkkfs.addAll(bkkfs);
        adapter.notifyDataSetChanged();
    }
    /**
     * Any running animation on v is cleared first, so a rotate_90 still in progress gives way to
     * the rotate animation.
     */
    void startAnimation90(View v) {

        v.clearAnimation();
        Animation myAnimation_Scale = AnimationUtils.loadAnimation(
                parent.getContext(), R.anim.rotate);
        myAnimation_Scale.setInterpolator(new LinearInterpolator());
        v.startAnimation(myAnimation_Scale);
    }

    void startAnimation_90(View v) {
        v.clearAnimation();
        Animation myAnimation_Scale = AnimationUtils.loadAnimation(
                parent.getContext(), R.anim.rotate_90);
        myAnimation_Scale.setInterpolator(new LinearInterpolator());
        v.startAnimation(myAnimation_Scale);
    }
}
