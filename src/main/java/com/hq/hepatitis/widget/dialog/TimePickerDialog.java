/*
 * Thin subclass of the platform TimePickerDialog. Both constructors forward their arguments
 * unchanged, and the only behavior change is an onStop that skips the superclass call, so the
 * platform dialog's stop handling never runs.
 */
package com.hq.hepatitis.widget.dialog;

import android.content.Context;

/**
 * Time picker dialog.
 */
public class TimePickerDialog extends android.app.TimePickerDialog {

    public TimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
    }

    public TimePickerDialog(Context context, int themeResId, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, themeResId, listener, hourOfDay, minute, is24HourView);
    }

    @Override
    protected void onStop() {
        // Deliberately skips the default onStop handling.
    }
}
