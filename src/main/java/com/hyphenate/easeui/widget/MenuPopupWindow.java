/*
 * Popup menu anchored below a view, offering three fixed entries built from the parallel ivs icon
 * and tvs label arrays. Creating it also shows it: the constructor inflates the layout, wires the
 * list and click handlers, then calls showPopuoWidow. That method drops the popup 20dp below the
 * anchor and plays the rotate animation on the anchor. When the popup is dismissed, the anchor
 * plays rotate_90, so the anchor rotates one way on open and back on close. Picking an entry
 * passes its index (0 picture, 1 video, 2 location) to the listener before the popup closes.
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

import com.hyphenate.easeui.R;
import com.hyphenate.util.DensityUtil;

public class MenuPopupWindow extends PopupWindow {

    private View parent;
    LayoutInflater layoutInflater;
    private InputMethodManager imm;
    /**
     * ivs and tvs must keep the same length and order, because getCount uses ivs.length and
     * getView indexes both arrays by the same position.
     */
    public static final int[] ivs = {
            R.drawable.shell_pics, R.drawable.shell_movie,R.drawable.shell_position
    };
    public static final String[] tvs ={
            "图片","视频","位置"
    };
    private Handler handler;

    /**
     * The anchor must already be attached to a window, since the constructor ends by showing the
     * popup against it.
     */
    public MenuPopupWindow(View view, final PopCallBackListener listener) {
        // 获取自定义布局文件layout_menu.xml的视图
        layoutInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = layoutInflater.inflate(R.layout.layout_menu, null);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        handler = new Handler();
        parent = view;
        ListView listView = (ListView) mMenuView.findViewById(R.id.lv_menu);
        listView.setAdapter(new MenuAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs first, and then dismiss fires the dismiss listener, which
                // rotates the anchor back.
                listener.CallbackView( position);
                dismiss();
            }
        });
        // A click on the content outside any row closes the menu, and the anchor still rotates
        // back through the dismiss listener.
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Showing from the constructor means the caller gets no chance to change settings before
        // the popup appears.
        showPopuoWidow();
    }

    /**
     * 设置监听返回弹出窗内容布局相应控件
     */
    public interface PopCallBackListener {
        /**
         * 返回所选菜单项的位置
         */
        public void CallbackView(int viewPosition);
    }

    private void showPopuoWidow() {
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The offsets are given in dp and converted to pixels for the current screen, which keeps
        // the 20dp drop consistent across densities.
        int xoff = DensityUtil.dip2px(parent.getContext(), 0);
        int yoff = DensityUtil.dip2px(parent.getContext(), 20);
        showAsDropDown(parent, xoff, yoff);
        // The listener is set after showing, and it still runs for any later dismiss of this
        // popup.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                startAnimation_90(parent);
            }
        });
        // 设置弹出窗体的触摸拦截
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The anchor starts rotating once the popup is on screen.
        startAnimation90(parent);
    }

    class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ivs.length;
        }

        @Override
        public Object getItem(int position) {
            return ivs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for each position; the three fixed rows make reuse of
            // convertView unimportant here.
            View view = layoutInflater.inflate(R.layout.item_menu, null);
            TextView name = (TextView) view.findViewById(R.id.tv_menu);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_menu);
            icon.setImageResource(ivs[position]);
            name.setText(tvs[position]);
            return view;
        }
    }


    void startAnimation90(View v) {

        v.clearAnimation();
        Animation myAnimation_Scale = AnimationUtils.loadAnimation(
                parent.getContext(), R.anim.rotate);
        myAnimation_Scale.setInterpolator(new LinearInterpolator());
        v.startAnimation(myAnimation_Scale);
    }

    /**
     * Like startAnimation90, this clears any running animation before playing rotate_90, so a
     * quick close cancels a half-finished opening rotation.
     */
    void startAnimation_90(View v) {
        v.clearAnimation();
        Animation myAnimation_Scale = AnimationUtils.loadAnimation(
                parent.getContext(), R.anim.rotate_90);
        myAnimation_Scale.setInterpolator(new LinearInterpolator());
        v.startAnimation(myAnimation_Scale);
    }
}
