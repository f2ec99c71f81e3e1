package com.hq.hepatitis.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as "yyyy-MM-dd" strings ("yyyy-M-d" is read too). */
public class DateUtils {

    private static SimpleDateFormat formatter() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public static String getToDay() {
        return format(new Date());
    }

    public static String format(Date date) {
        return formatter().format(date);
    }

    /** The date, or null when the text is not a date. */
    public static Date getDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            return formatter().parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date days after date (before it when days is negative); null when date is not a date. */
    public static String getDate(String date, int days) {
        Date d = getDate(date);
        if (d == null) {
            return null;
        }
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(d);
        c.add(Calendar.DATE, days);
        return format(c.getTime());
    }

    /** Negative when a is before b, 0 when the same day (or either is not a date), positive after. */
    public static int compareDate(String a, String b) {
        Date da = getDate(a);
        Date db = getDate(b);
        if (da == null || db == null) {
            return 0;
        }
        return da.compareTo(db);
    }
}
