package com.hq.library.widget.gridview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hq.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedGridViewTest {

    private static FeedPhotoModel photo(String url) {
        FeedPhotoModel model = new FeedPhotoModel();
        model.url = url;
        return model;
    }

    @Test
    public void showsPhotosPlusAddCellAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fnumber, "3")
                .addAttribute(R.attr.hSpacing, "10px")
                .build();
        FeedGridView grid = new FeedGridView(activity, attrs);
        FrameLayout root = new FrameLayout(activity);
        root.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);

        List<String> clicks = new ArrayList<>();
        grid.setOnFeedItemListener(new FeedPhotoAdapter.OnFeedItemListener() {
            @Override
            public void onAddClick() {
                clicks.add("add");
            }

            @Override
            public void onOtherClick(int position, String url) {
                clicks.add(position + ":" + url);
            }
        });
        grid.setPhotoAdapter(new ArrayList<>(Arrays.asList(photo("/sdcard/a.png"), photo("/sdcard/b.png"))));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, grid.getNumColumns());
        int column = (Utils.getScreenWidth(activity) - 10 * 2) / 3;
        assertEquals(3 * (column + 20), grid.getLayoutParams().width);
        assertEquals(3, grid.getChildCount());

        grid.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        grid.getChildAt(2).findViewById(R.id.iv_photo).performClick();
        assertEquals(Arrays.asList("1:/sdcard/b.png", "add"), clicks);

        grid.deleteItemByPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());
        grid.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        assertEquals("0:/sdcard/b.png", clicks.get(2));
    }
}
