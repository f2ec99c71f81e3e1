/*
 * Wraps android.util.Log so that every level prints only while isLogEnable is true.
 */
package com.hq.library.utils;

import android.util.Log;

public class Logger {

	/**
	 * Starts false, so no log line is written until some code sets it to true.
	 */
	public static boolean isLogEnable = false;

	public static void d(String tag, String message) {
		if (isLogEnable)
			Log.d(tag, message);
	}

	public static void i(String tag, String message) {
		if (isLogEnable)
			Log.i(tag, message);
	}

	public static void v(String tag, String message) {
		if (isLogEnable)
			Log.v(tag, message);
	}

	public static void w(String tag, String message) {
		if (isLogEnable)
			Log.w(tag, message);
	}

	public static void e(String tag, String message) {
		if (isLogEnable)
			Log.e(tag, message);
	}
}
