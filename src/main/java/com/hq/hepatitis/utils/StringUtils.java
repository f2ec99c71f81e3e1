package com.hq.hepatitis.utils;

import android.graphics.Paint;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static String getS(String s) {
        return getS(s, "");
    }

    /** def when s is null or empty. */
    public static String getS(String s, String def) {
        return isEmpty(s) ? def : s;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean noEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Length where a Chinese (non-ASCII) character counts 2 and any other 1. */
    public static int getStringLength(String s) {
        if (s == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            len += s.charAt(i) > 127 ? 2 : 1;
        }
        return len;
    }

    /** Width in pixels of text drawn with the TextView's paint. */
    public static int getScreenWith(TextView textView, String text) {
        Paint paint = textView.getPaint();
        return (int) paint.measureText(text);
    }

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /**
     * 18-digit resident ID card: 17 digits, a valid birth date (yyyyMMdd, not in the future) and
     * the ISO 7064 MOD 11-2 check character.
     */
    public static boolean iDCardValidate(String id) throws ParseException {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        String birth = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        Date date = format.parse(birth);
        Calendar min = Calendar.getInstance();
        min.set(1900, 0, 1);
        if (date.after(new Date()) || date.before(min.getTime())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }
}
