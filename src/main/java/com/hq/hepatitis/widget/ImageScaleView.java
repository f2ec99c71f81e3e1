/*
 * Pages through drawable resources passed in the Intent. The adapter makes one ImageView per page
 * and removes it when the pager drops the page. A "n/total" counter is set for the starting page
 * and then kept current by the page listener. It is hidden when there are fewer than two images.
 */
package com.hq.hepatitis.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.R;

import java.util.ArrayList;

/** Drawable images full screen, one per page, starting at index; a tap closes the screen. */
public class ImageScaleView extends AppCompatActivity {

    public static final String RES_IDS = "res_ids";
    public static final String INDEX = "index";

    /**
     * Both extras are read back in onCreate; a missing list becomes empty and a bad index falls
     * back to 0.
     */
    public static void startActivity(Activity activity, ArrayList<Integer> resIds, int index) {
        Intent intent = new Intent(activity, ImageScaleView.class);
        intent.putIntegerArrayListExtra(RES_IDS, resIds);
        intent.putExtra(INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_scale);
        // A missing list becomes an empty one so getCount, the index check and the counter all
        // work without null checks.
        final ArrayList<Integer> resIds = getIntent().getIntegerArrayListExtra(RES_IDS) != null
                ? getIntent().getIntegerArrayListExtra(RES_IDS) : new ArrayList<Integer>();
        final TextView tvIndex = (TextView) findViewById(R.id.tv_image_scale_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_scale);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return resIds.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Position is always below getCount, so get never goes out of range.
                image.setImageResource(resIds.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page must be added to the container here; the pager does not add it itself.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView from instantiateItem when the pager discards the page.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Counter is one-based, e.g. the third page of five shows "3/5".
                tvIndex.setText((position + 1) + "/" + resIds.size());
            }
        });
        int index = getIntent().getIntExtra(INDEX, 0);
        // An out-of-range index resets to 0, e.g. index 7 with three images opens on the first
        // image.
        if (index < 0 || index >= resIds.size()) {
            index = 0;
        }
        pager.setCurrentItem(index);
        // Sets the counter for the starting page directly; after that onPageSelected keeps it
        // current. An empty list shows an empty counter.
        tvIndex.setText(resIds.isEmpty() ? "" : (index + 1) + "/" + resIds.size());
        tvIndex.setVisibility(resIds.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
