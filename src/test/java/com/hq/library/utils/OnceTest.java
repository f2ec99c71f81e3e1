package com.hq.library.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnceTest {

    @Test
    public void showRunsOncePerKeyAndOtherwiseTheNotOnceCallback() {
        Context context = RuntimeEnvironment.getApplication();
        int[] once = new int[1];
        int[] notOnce = new int[1];
        Once.OnceCallback onceCallback = () -> once[0]++;

        new Once(context).show("smallthank", onceCallback);
        new Once(context).show("smallthank", onceCallback);
        assertEquals(1, once[0]);

        new Once(context).show("other", onceCallback, () -> notOnce[0]++);
        new Once(context).show("other", onceCallback, () -> notOnce[0]++);
        assertEquals(2, once[0]);
        assertEquals(1, notOnce[0]);
    }
}
