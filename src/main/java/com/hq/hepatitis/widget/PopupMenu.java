/*
 * Runs a full-screen plus menu. show builds a new window through createView, sets the greeting for
 * the hour, slides four rows up and rotates the button. A row tap notifies the listener, logs an
 * analytics event and dismisses after 300 ms, while the button plays a reverse animation first.
 * The window, root view, bound fields and listener exist only between show and close, which drops
 * them all and reports how long the menu was open. The slide keyframes are computed once, from the
 * first context's screen density.
 */
package com.hq.hepatitis.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Full-screen "plus" menu shared through one lazily created instance. A show while the menu is
 * open on the same screen does nothing; otherwise it inflates a fresh layout and window, which
 * close() releases. The four entries slide up from below the screen.
 */
public class PopupMenu {

    private static final String TAG = PopupMenu.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept in this static field from then on, so one
     * instance serves every screen.
     */
    private static PopupMenu mPopupMenu;
    private PopupWindow mPopupWindow;
    private View mRootView;
    @Bind(R.id.img_menu_among) ImageView mImgAmong;
    @Bind(R.id.llyt_menu_among) LinearLayout mLlytAmong;
    @Bind(R.id.img_menu_antiviral) ImageView mImgAntiviral;
    @Bind(R.id.llyt_menu_antiviral) LinearLayout mLlytAntiviral;
    @Bind(R.id.img_menu_vaccination) ImageView mImgVaccination;
    @Bind(R.id.llyt_menu_vaccination) LinearLayout mLlytVaccination;
    @Bind(R.id.img_menu_base) ImageView mImgBase;
    @Bind(R.id.llyt_menu_base) LinearLayout mLlytBase;
    @Bind(R.id.img_menu_btn) ImageView mImgBtn;
    @Bind(R.id.tv_popup_menu_c) TextView mTvC;
    @Bind(R.id.tv_popup_menu_e) TextView mTvE;

    /**
     * translationY keyframes for the rows: start mHeight below rest, rise past it to -30 px, hold,
     * then settle at 0. With density 2, mHeight is 720 and the keys are 720, 60, -30, -30, 0 px;
     * the small values are pixels, not dp.
     */
    private float[] mAnimatorProperty = null;
    private int mHeight = 0;
    private OnPopupMenuListener mOnPopupMenuListener;
    /**
     * Wall-clock milliseconds when the window was last shown; close subtracts it to report how
     * long the menu was open.
     */
    private long during;

    public interface OnPopupMenuListener {
        void onAmongClick();
        void onAntiviralClick();
        void onVaccination();
        void onBabyInfoClick();
    }

    public void setOnPopupMenuListener(OnPopupMenuListener listener) {
        mOnPopupMenuListener = listener;
    }

    public static PopupMenu getInstance() {
        if (mPopupMenu == null) {
            synchronized (PopupMenu.class) {
                if  (mPopupMenu == null) {
                    mPopupMenu = new PopupMenu();
                }
            }
        }
        return mPopupMenu;
    }

    public void show(Context context, View v,boolean showDefaultMenu, OnPopupMenuListener listener) {
        // A window left from a screen that is gone is replaced, not kept.
        if (isShowing() && mRootView.getContext() == context) return;
        // Always inflates a new layout and window, replacing whatever mRootView and mPopupWindow
        // held before.
        createView(context,showDefaultMenu);
        // A window just created is not yet showing, so this branch runs after each createView.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            during = System.currentTimeMillis();
            // Gravity 0 with offsets 0,0 puts the full-screen window at the top left; v only
            // supplies the window token.
            mPopupWindow.showAtLocation(v, 0, 0, 0);
            openPopupWindowAction();
            // Set after the window opens; close sets it back to null, so each show must pass its
            // own listener.
            setOnPopupMenuListener(listener);
        }
    }

    private void openPopupWindowAction() {
        // Turns the button 135 degrees in 200 ms; closeAction turns it back from 135 to 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mImgBtn, "rotation", 0, 135f);
        objectAnimator.setDuration(200);
        objectAnimator.start();

        // The rows share the same keyframes, so alternating 500 and 430 ms durations are what
        // stagger them.
        startAnimation(mLlytAmong, 500, mAnimatorProperty);
        startAnimation(mLlytAntiviral, 430, mAnimatorProperty);
        startAnimation(mLlytVaccination, 500, mAnimatorProperty);
        startAnimation(mLlytBase, 430, mAnimatorProperty);
    }

    private void createView(Context context,boolean showDefaultMenu) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_popup_menu, null);
        // Must follow inflation, because every bound field is looked up in this new root view.
        ButterKnife.bind(this, mRootView);
        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);

        // Runs only on the first show; later shows reuse this pixel height even if the context's
        // density differs. Example: 360 dp at density 1.5 gives 540 px.
        if (mAnimatorProperty == null) {
            mHeight = dip2px(context, 360);
            mAnimatorProperty = new float[]{mHeight, 60, -30, -30, 0};
        }
        // INVISIBLE keeps the row's space in the layout, so the other rows keep their places when
        // it is hidden.
        mRootView.findViewById(R.id.llyt_menu_base).setVisibility(showDefaultMenu?View.VISIBLE:View.INVISIBLE);
        // Runs after binding because it writes to mTvC and mTvE.
        initData();
    }

    private void initData() {
        // HOUR_OF_DAY runs from 0 to 23 in the device's default time zone.
        int hous = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Hours 6–11 and 12–17 take the first two branches, hours 4–5 the third, and 18–23
        // together with 0–3 fall to the last. For example, hour 5 picks the third pair and hour 2
        // the last.
        if(6<=hous && hous<12) {
            mTvC.setText("上午好");
            mTvE.setText("MORNING");
        } else if(12<=hous && hous<18) {
            mTvC.setText("下午好");
            mTvE.setText("AFTERNOON");
        }else if (4<=hous && hous<6) {
            mTvC.setText("早上好");
            mTvE.setText("MORNING");
        }else {
            mTvC.setText("晚上好");
            mTvE.setText("NIGHT");
        }

    }

    /**
     * Slides the view from rest down by height pixels; the window is dismissed afterwards, so the
     * view is never moved back.
     */
    private void closeAnimation(View view, int duration, int height) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, height);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    @OnClick({R.id.llyt_menu_among, R.id.llyt_menu_antiviral, R.id.llyt_menu_vaccination,
            R.id.llyt_menu_base,R.id.img_menu_btn})
    public void onClick(View view) {
        // Dispatch is by id, matching the five views listed in @OnClick and wired by the view
        // binder.
        int id = view.getId();
        // A new map per click carries one "where" entry naming the tapped row, sent with the event
        // id "puls".
        HashMap<String,String > map = new HashMap<>();
        switch (id) {
            // Only the button plays the closing animation; row taps close without it after the
            // same 300 ms.
            case R.id.img_menu_btn:
                closeAction();
                break;
            case R.id.llyt_menu_among:
                // The listener may be null, since close clears it and show sets it only after
                // opening.
                if (mOnPopupMenuListener != null) mOnPopupMenuListener.onAmongClick();
                map.put("where","化验单");
                MobclickAgent.onEvent(view.getContext(),"puls",map);
                // mLlytBase serves only as the view to post the delayed close on; it stays
                // attached even when INVISIBLE.
                close(mLlytBase);
                break;
            case R.id.llyt_menu_antiviral:
                if (mOnPopupMenuListener != null) mOnPopupMenuListener.onAntiviralClick();
                map.put("where","抗病毒");
                MobclickAgent.onEvent(view.getContext(),"puls",map);
                close(mLlytBase);
                break;
            case R.id.llyt_menu_vaccination:
                if (mOnPopupMenuListener != null) mOnPopupMenuListener.onVaccination();
                map.put("where","免疫接种");
                MobclickAgent.onEvent(view.getContext(),"puls",map);
                close(mLlytBase);
                break;
            case R.id.llyt_menu_base:
                if (mOnPopupMenuListener != null) mOnPopupMenuListener.onBabyInfoClick();
                map.put("where","宝宝信息");
                MobclickAgent.onEvent(view.getContext(),"puls",map);
                close(mLlytBase);
                break;
        }
    }

    public void closeAction() {
        // Does nothing once dismissed. A second tap within the 300 ms still replays the animations
        // and posts another close, and close's own check absorbs the repeat.
        if (!isShowing()) return;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mImgBtn, "rotation", 135f, 0);
        objectAnimator.setDuration(300);
        objectAnimator.start();

        closeAnimation(mLlytAmong, 300, mHeight);
        closeAnimation(mLlytAntiviral, 200, mHeight);
        closeAnimation(mLlytVaccination, 200, mHeight);
        closeAnimation(mLlytBase, 300, mHeight);
        // Waits 300 ms, the longest of the close animations, so the slide-down is seen before
        // dismissal.
        mImgBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, 300);
    }

    /**
     * Drops the window, the bound views and the listener, so isShowing() is false after dismissal.
     * The reported duration is the time since the menu was opened.
     */
    private void close() {
        // Several posted closes may run in turn; only the first one that finds the window showing
        // does any work.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Nulling the window makes isShowing false and lets the next show build a new one.
            mPopupWindow = null;
            // Clears the bound fields, so nothing may touch them until the next createView binds
            // again.
            ButterKnife.unbind(this);
            mRootView = null;
            mOnPopupMenuListener = null;
            // Reports the milliseconds elapsed since show under a fixed event name.
            ZhugeUtils.getInstance().setEventDurTime("加号-展开界面", System.currentTimeMillis()-during);
        }
    }

    private void close(View v) {
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, 300);
    }

    private void startAnimation(View target, int duration, float[] values) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationY", values);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    public boolean isShowing() {
        // Without a window, as between close and the next show, the menu counts as not showing.
        if (mPopupWindow == null) {
            return false;
        }
        return mPopupWindow.isShowing();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values. For
        // example, 3 dp at density 1.5 is 4.5, plus 0.5 gives 5, not the truncated 4.
        return (int) (dpValue * scale + 0.5f);
    }
}
