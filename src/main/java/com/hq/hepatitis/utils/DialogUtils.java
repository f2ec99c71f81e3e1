package com.hq.hepatitis.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.CalcDialog;
import com.hq.hepatitis.widget.dialog.DrugsDialog;
import com.hq.hepatitis.widget.dialog.MyDatePickerDialog;
import com.hq.hepatitis.widget.dialog.SerialNumberDialog;
import com.hq.hepatitis.widget.dialog.ThankDialog;
import com.hq.hepatitis.widget.dialog.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's dialogs. get*Dialog methods that return nothing or a Dialog the caller does not show
 * show it themselves; the ones returning an AlertDialog.Builder, a ProgressDialog or a date
 * picker leave showing to the caller.
 */
public class DialogUtils {

    /** Days of a full pregnancy: due date = last menstruation + 280 days. */
    private static final int PREGNANCY_DAYS = 280;

    public static ProgressDialog showProgressDialog(Context context) {
        return showProgressDialog(context, "正在加载...");
    }

    /** A spinner with message, not shown yet. */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        return getMessageDialog(context, message, null);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String message, DialogInterface.OnClickListener ok) {
        return getDialog(context).setMessage(message).setPositiveButton("确定", ok);
    }

    /** 确定 / 取消 with message, not shown yet. */
    public static AlertDialog.Builder getConfirmDialog1(Context context, String message, DialogInterface.OnClickListener ok) {
        return getDialog(context).setMessage(message).setPositiveButton("确定", ok).setNegativeButton("取消", null);
    }

    public static AlertDialog getConfirmDialog(Context context, String message, DialogInterface.OnClickListener ok) {
        return getConfirmDialog(context, message, ok, null);
    }

    public static AlertDialog getConfirmDialog(Context context, String message, DialogInterface.OnClickListener ok,
                                               DialogInterface.OnClickListener cancel) {
        return getDialog(context).setMessage(message).setPositiveButton("确定", ok)
                .setNegativeButton("取消", cancel).show();
    }

    public static AlertDialog getConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener ok) {
        return getDialog(context).setTitle(title).setMessage(message).setPositiveButton("确定", ok)
                .setNegativeButton("取消", null).show();
    }

    /** Confirm dialog with its own button texts; the cancel button only closes it. */
    public static AlertDialog getConfirmDialog2(Context context, String message, String okText, String cancelText,
                                                DialogInterface.OnClickListener ok) {
        return getDialog(context).setMessage(message).setPositiveButton(okText, ok)
                .setNegativeButton(cancelText, null).show();
    }

    public static AlertDialog getListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        return getDialog(context).setItems(items, listener).show();
    }

    public static Dialog getThankDialog(Context context) {
        ThankDialog dialog = new ThankDialog(context, R.style.AppDialog2);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static Dialog getSerialDialog(Context context, String serialNumber, SerialNumberDialog.OnDismissClick onDismissClick) {
        SerialNumberDialog dialog = new SerialNumberDialog(context, serialNumber, onDismissClick);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** Due-date calculator: the due date picked gives the last-menstruation date passed to onSelect. */
    public static Dialog getCalcDialog(Context context, String deliveryDate, CalcDialog.OnSelect onSelect) {
        CalcDialog dialog = new CalcDialog(context, deliveryDate, R.style.AppDialog2);
        dialog.setmOnSelect(onSelect);
        dialog.show();
        return dialog;
    }

    public static Dialog getDrugsDialog(Context context, DrugsDialog.OnSelect onSelect) {
        DrugsDialog dialog = new DrugsDialog(context, onSelect);
        dialog.show();
        return dialog;
    }

    /** Birth date: any day up to today. */
    public static DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        return datePicker(context, listener, null, new Date(), null);
    }

    /**
     * Last menstruation date, bounded as CalcDialog bounds it: from the delivery date minus 293
     * days (when one is given) up to today minus 14 days, or the delivery date minus 197 days when
     * that is later.
     */
    public static DatePickerDialog getDatePickerDialogStartEnd(Context context, String deliveryDate,
                                                               DatePickerDialog.OnDateSetListener listener) {
        Calendar end = Calendar.getInstance(Locale.CHINA);
        end.add(Calendar.DATE, -14);
        Date min = null;
        if (StringUtils.noEmpty(deliveryDate) && DateUtils.getDate(deliveryDate) != null) {
            min = DateUtils.getDate(DateUtils.getDate(deliveryDate, -PREGNANCY_DAYS - 13));
            Date latest = DateUtils.getDate(DateUtils.getDate(deliveryDate, -197));
            if (latest != null && latest.after(end.getTime())) {
                end.setTime(latest);
            }
        }
        return datePicker(context, listener, min, end.getTime(), null);
    }

    /**
     * Due date, for last-menstruation dates from startDate to endDate (either may be null): the
     * picker's range is that range moved 280 days on.
     */
    public static DatePickerDialog getDatePickerDialogExpected(Context context, String startDate, String endDate,
                                                               DatePickerDialog.OnDateSetListener listener) {
        Date min = DateUtils.getDate(DateUtils.getDate(startDate, PREGNANCY_DAYS));
        Date max = DateUtils.getDate(DateUtils.getDate(endDate, PREGNANCY_DAYS));
        return datePicker(context, listener, min, max, null);
    }

    /** Delivery date: up to today, and from 196 days after the last menstruation when one is given. */
    public static DatePickerDialog getDeliverDialog(Context context, String lastMenstruation,
                                                    DatePickerDialog.OnDateSetListener listener) {
        Date min = DateUtils.getDate(DateUtils.getDate(lastMenstruation, 196));
        return datePicker(context, listener, min, new Date(), null);
    }

    /** Vaccination date up to today; "未接种" calls the listener with a null view. */
    public static DatePickerDialog getImmunizationDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        return datePicker(context, listener, null, new Date(), "未接种");
    }

    /** Start of a drug: up to the end date when it is a date, else up to today. */
    public static DatePickerDialog getDrugsStartDatePickerDialog(Context context, String endDate,
                                                                 DatePickerDialog.OnDateSetListener listener) {
        Date max = DateUtils.getDate(endDate);
        return datePicker(context, listener, null, max != null ? max : new Date(), null);
    }

    /** End of a drug: from the start date (when a date) up to today; "至今" calls the listener with a null view. */
    public static DatePickerDialog getDrugsEndDatePickerDialog(Context context, String startDate,
                                                               DatePickerDialog.OnDateSetListener listener) {
        return datePicker(context, listener, DateUtils.getDate(startDate), new Date(), "至今");
    }

    /**
     * A date picker on today (kept within min..max) with optional bounds. A non-null neutralText
     * adds a button that calls the listener with a null view and the picker's current date.
     */
    private static DatePickerDialog datePicker(Context context, final DatePickerDialog.OnDateSetListener listener,
                                               Date min, Date max, String neutralText) {
        if (min != null && max != null && min.after(max)) {
            min = null;
        }
        Calendar start = Calendar.getInstance(Locale.CHINA);
        if (max != null && start.getTime().after(max)) {
            start.setTime(max);
        }
        if (min != null && start.getTime().before(min)) {
            start.setTime(min);
        }
        final MyDatePickerDialog dialog = new MyDatePickerDialog(context, listener,
                start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (max != null) {
            dialog.getDatePicker().setMaxDate(endOfDay(max));
        }
        if (min != null) {
            dialog.getDatePicker().setMinDate(startOfDay(min));
        }
        if (neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) {
                        listener.onDateSet(null, dialog.getDatePicker().getYear(),
                                dialog.getDatePicker().getMonth(), dialog.getDatePicker().getDayOfMonth());
                    }
                }
            });
        }
        return dialog;
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long endOfDay(Date date) {
        return startOfDay(date) + 24L * 3600 * 1000 - 1;
    }

    /**
     * Delivery time: a time picker that writes "HH:mm" into target, then calls listener (when
     * given) with BUTTON_POSITIVE. Shows itself.
     */
    public static Dialog getSelectTimeMenstruationDialog(Activity activity, final TextView target,
                                                         final DialogInterface.OnClickListener listener) {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        String current = target.getText().toString();
        if (current.matches("\\d{1,2}:\\d{2}")) {
            hour = Integer.parseInt(current.substring(0, current.indexOf(':')));
            minute = Integer.parseInt(current.substring(current.indexOf(':') + 1));
        }
        final TimePickerDialog[] holder = new TimePickerDialog[1];
        holder[0] = new TimePickerDialog(activity, new android.app.TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                target.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, min));
                if (listener != null) {
                    listener.onClick(holder[0], DialogInterface.BUTTON_POSITIVE);
                }
            }
        }, hour, minute, true);
        holder[0].show();
        return holder[0];
    }
}
