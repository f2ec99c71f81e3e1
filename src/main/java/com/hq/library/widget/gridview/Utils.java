/*
 * Returns the width in pixels of the activity's default display, read through DisplayMetrics.
 */
package com.hq.library.widget.gridview;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Utils {

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
