/*
 * Opens the high-risk factor explanation, taps its scale link, and checks that the picture viewer
 * is started with exactly one drawable id. It then builds that viewer from the same intent. With a
 * single picture, the viewer hides its page index, and a tap on the picture finishes it.
 */
package com.hq.hepatitis.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.ImageScaleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import testsupport.TestSession;

/** The high-risk score explanation (FactorDetail) opens its scale picture in ImageScaleView. */
@RunWith(RobolectricTestRunner.class)
public class FactorDetailTest {
    static {
        // Runs once when the class loads, before the test.
        TestSession.start();
    }

    @Test
    public void scaleLinkShowsThePictureAndATapClosesIt() {
        TestSession.loggedIn().complete();
        FactorDetail act = Robolectric.buildActivity(FactorDetail.class).setup().get();
        assertEquals("高危因子解读", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        act.findViewById(R.id.tv_s).performClick();
        // getNextStartedActivity consumes the recorded intent, so it is read once here and reused
        // below to build the viewer.
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(ImageScaleView.class.getName(), started.getComponent().getClassName());
        // The resource ids travel as an integer array list extra under ImageScaleView.RES_IDS.
        assertEquals(Collections.singletonList(R.drawable.s_), started.getIntegerArrayListExtra(ImageScaleView.RES_IDS));

        ImageScaleView view = Robolectric.buildActivity(ImageScaleView.class, started).setup().get();
        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_image_scale);
        assertEquals(1, pager.getAdapter().getCount());
        // One page needs no position label, so the index view stays gone.
        assertEquals(View.GONE, view.findViewById(R.id.tv_image_scale_index).getVisibility());
        ImageView page = (ImageView) pager.getChildAt(0);
        // Checks that the page's drawable was created from the same resource id that was passed in
        // the intent.
        assertEquals(R.drawable.s_, shadowOf(page.getDrawable()).getCreatedFromResId());
        page.performClick();
        assertTrue(view.isFinishing());
    }
}
