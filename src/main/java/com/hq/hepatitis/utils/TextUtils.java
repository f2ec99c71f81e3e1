/*
 * Turns a string with red tags into styled text by copying the plain parts and coloured spans into
 * a SpannableStringBuilder.
 */
package com.hq.hepatitis.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    /**
     * The lazy match makes each span end at the nearest closing tag, and DOTALL lets red text span
     * line breaks.
     */
    private static final Pattern RED = Pattern.compile("<red>(.*?)</red>", Pattern.DOTALL);

    /** Text with the parts inside &lt;red&gt;...&lt;/red&gt; shown in red, the tags removed. */
    public static CharSequence parseRedStr(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (str == null) {
            return builder;
        }
        Matcher m = RED.matcher(str);
        int last = 0;
        // Example: "a<red>b</red>c" appends "a", then "b" with the red span over 1..2, so the
        // result is "abc" with only b coloured.
        while (m.find()) {
            builder.append(str, last, m.start());
            int start = builder.length();
            builder.append(m.group(1));
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f36a5d")), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        // Appends the text after the last tag, or the whole string when there are no tags; an
        // unclosed "<red>" stays as literal text.
        builder.append(str, last, str.length());
        return builder;
    }
}
