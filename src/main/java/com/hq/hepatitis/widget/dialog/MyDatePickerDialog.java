/*
 * Date picker dialog that can hide its year, month or day columns, either by walking the picker's
 * view tree or by reading a private field of the picker through reflection. hideYMD finds the
 * DatePicker inside the window's decor view with findDatePicker. It then hides columns by child
 * position, with the nesting depth chosen from the platform version. hideDay instead takes
 * getDatePicker and hides the day view it finds reflectively.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.lang.reflect.Field;

public class MyDatePickerDialog extends DatePickerDialog {


	public MyDatePickerDialog(Context context, OnDateSetListener callBack,
							  int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}

	public MyDatePickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
		super(context, theme, listener, year, monthOfYear, dayOfMonth);
	}

	/**
	 * Empty body with no super call, so whatever DatePickerDialog does when the dialog stops is
	 * skipped.
	 */
	@Override
	protected void onStop() {
	}

	/**
	 * Hides each column whose flag is true; any exception from the casts or lookups is printed
	 * rather than thrown.
	 */
	public void hideYMD(boolean year, boolean month, boolean day) {
		try {
			DatePicker dp = findDatePicker((ViewGroup) getWindow().getDecorView());
			int v = 0;
			// Build.VERSION.SDK is the version as a string; if it does not parse, v stays 0 and
			// the oldest-layout branch below is taken.
			try {
				v = Integer.valueOf(Build.VERSION.SDK);
			} catch (NumberFormatException e) {

			}

			if (dp != null) {
				// Below 11 the columns are children 0, 1 and 2 of the picker's first child; above
				// 14 they sit one level deeper. Versions 11 to 14 hide nothing. E.g. v = 21 takes
				// the deeper path and v = 0 the shallow one.
				if (v < 11) {
					if (year) {
						((ViewGroup) dp.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
					}
					if (month) {
						((ViewGroup) dp.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
					}
					if (day) {
						((ViewGroup) dp.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
					}
				} else if (v > 14) {
					if (year) {
						((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
					}
					if (month) {
						((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
					}
					if (day) {
						((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideDay() {
		DatePicker mDatePicker = getDatePicker();
		// getDeclaredFields sees only fields declared on the runtime class itself; the loop stops
		// at the first field named mDayPicker or mDaySpinner, and if neither exists nothing is
		// hidden.
		Field[] datePickerFields = mDatePicker.getClass().getDeclaredFields();
		try {
			for (Field datePickerField : datePickerFields) {
				String name = datePickerField.getName();
				if ("mDayPicker".equals(name) || "mDaySpinner".equals(name)) {
					datePickerField.setAccessible(true);
					Object dayPicker = datePickerField.get(mDatePicker);
					((View) dayPicker).setVisibility(View.GONE);
					break;
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Depth-first search in child order that returns the first DatePicker found, or null when
	 * group is null or contains none.
	 */
	public static DatePicker findDatePicker(ViewGroup group)
	{
		if(group != null)
		{
			for( int i = 0, j = group.getChildCount();i< j; i++ )
			{
				View child = group.getChildAt(i);
				if(child instanceof DatePicker)
				{
					return (DatePicker)child;
				}
				else if(child instanceof ViewGroup)
				{
					DatePicker result = findDatePicker((ViewGroup)child);
					if(result != null)
						return result;
				}
			}
		}
		return null;
	}
}
