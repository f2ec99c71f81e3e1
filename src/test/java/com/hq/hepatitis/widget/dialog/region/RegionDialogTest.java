/*
 * Robolectric test of RegionDialog, whose three NumberPickers load provinces, cities and districts
 * from the region API served by StubServer. Labels arrive asynchronously, so awaitLabels polls the
 * main looper until they show. scrollTo imitates a fling coming to rest, which is the event that
 * makes the dialog reload the pickers below it. Save passes the three selected labels to the
 * OnSaveListener.
 */
package com.hq.hepatitis.widget.dialog.region;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.NumberPicker;

import com.hq.hepatitis.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegionDialogTest {

    @BeforeClass
    public static void startServer() {
        // Starts only StubServer; this test logs nobody in.
        StubServer.start();
    }

    /** Runs the main looper until the picker shows labels, waiting for the region API. */
    private static void awaitLabels(NumberPicker picker, String... expected) throws InterruptedException {
        // Polls for up to 10 s, idling the looper each round so responses posted to the main
        // thread are delivered; on timeout, the closing assertArrayEquals reports what the picker
        // showed.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (picker.getDisplayedValues() != null
                    && Arrays.asList(picker.getDisplayedValues()).subList(0, picker.getMaxValue() + 1).equals(Arrays.asList(expected))) {
                return;
            }
            Thread.sleep(20);
        }
        assertArrayEquals(expected, picker.getDisplayedValues());
    }

    /** What a user's fling does when the wheel comes to rest on value. */
    private static void scrollTo(NumberPicker picker, int value) throws Exception {
        // setValue alone does not notify the scroll listener, so the private listener is fetched
        // by reflection and told the scroll has gone idle.
        picker.setValue(value);
        Field f = NumberPicker.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((NumberPicker.OnScrollListener) f.get(picker)).onScrollStateChange(picker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void picksProvinceCityAndDistrictFromTheRegionApi() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] saved = new String[3];
        RegionDialog dialog = new RegionDialog(activity);
        dialog.setOnSaveListener(new RegionDialog.OnSaveListener() {
            @Override
            public void onSave(String province, String city, String county) {
                saved[0] = province;
                saved[1] = city;
                saved[2] = county;
            }
        });
        dialog.show();
        NumberPicker province = (NumberPicker) dialog.findViewById(R.id.number_picker_province);
        NumberPicker city = (NumberPicker) dialog.findViewById(R.id.number_picker_city);
        NumberPicker county = (NumberPicker) dialog.findViewById(R.id.number_picker_county);

        awaitLabels(province, "北京", "上海", "广东");
        awaitLabels(city, "东城", "西城", "朝阳");

        // Index 2 is the third province; resting there reloads the city picker, and then the
        // district picker.
        scrollTo(province, 2);
        awaitLabels(city, "广州", "深圳");
        awaitLabels(county, "福田区", "南山区");
        // The city index is 1 after the reload, so the second city and the second district are the
        // ones saved below.
        assertEquals(1, city.getValue());

        dialog.findViewById(R.id.tv_national_save).performClick();
        assertArrayEquals(new String[]{"广东", "深圳", "南山区"}, saved);
    }
}
