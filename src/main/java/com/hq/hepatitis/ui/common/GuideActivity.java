/*
 * Runs a full-screen, three-page image pager whose one button moves forward a page at a time. On
 * the last page the button turns off the guide flag in PreferenceManager and closes the screen.
 * Pages are ImageViews built once in onCreate from the drawable array and given to an adapter that
 * adds and removes those same views. The back key is consumed, so the button is the only way out.
 */
package com.hq.hepatitis.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.ViewPagerFixed;
import com.hyphenate.easeui.utils.PreferenceManager;

public class GuideActivity extends AppCompatActivity {
    @Bind(R.id.vp)
    ViewPagerFixed vp;
    @Bind(R.id.tv_click)
    TextView tvClick;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @OnClick({R.id.tv_click})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_click:
                // With three images the last index is 2. Taps on pages 0 and 1 advance, and a tap
                // on page 2 clears the flag and finishes.
                if (vp.getCurrentItem()==datas.length-1) {
                    PreferenceManager.getInstance().setGuideShow(false);
                    finish();
                }else{
                    vp.setCurrentItem(vp.getCurrentItem()+1);
                }
        }
    }

    private static final int[] datas = new int[]{
            R.drawable.guide1,
            R.drawable.guide2,
            R.drawable.guide3
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // One ImageView per drawable, stretched to fill the page, built before the adapter needs
        // them.
        ImageView[] imageViews = new ImageView[datas.length];
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(datas[i]);
            imageViews[i] = imageView;
        }
        vp.setAdapter(new GuideAdapter(imageViews));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Each position always maps to the same pre-built view, so the identity check in
     * isViewFromObject matches the object returned by instantiateItem.
     */
    private class GuideAdapter extends PagerAdapter {
        private ImageView[] datas;

        public GuideAdapter(ImageView[] datas) {
            this.datas = datas;
        }


        @Override
        public int getCount() {
            return datas.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view for the position is added to the pager and returned as the page key.
            container.addView(datas[position], 0);
            return datas[position];
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(datas[position]);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are swallowed so the guide can't be skipped; other keys follow the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
