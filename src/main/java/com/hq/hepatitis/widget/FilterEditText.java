/*
 * Keeps name input to a small character set by adding one InputFilter that rewrites each insertion
 * before it reaches the text. The filter checks every inserted character and drops the rest, so
 * typing, pasting and autocomplete all pass through the same rule.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/** EditText for names: only letters (Chinese included), digits, spaces and "·" get in; emoji and symbols are dropped. */
public class FilterEditText extends EditText {

    public FilterEditText(Context context) {
        this(context, null);
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Copies any filters already set, such as a maxLength from the layout, and appends this
        // one, so setFilters keeps them instead of replacing them.
        InputFilter[] existing = getFilters();
        InputFilter[] filters = Arrays.copyOf(existing, existing.length + 1);
        filters[existing.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // isLetterOrDigit accepts any Unicode letter or digit, so Chinese passes;
                    // emoji are surrogate pairs whose halves are not letters, so both halves are
                    // dropped.
                    if (Character.isLetterOrDigit(c) || c == ' ' || c == '·') {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                // Null tells the framework to insert the source unchanged; otherwise the kept text
                // replaces source[start, end), e.g. pasting "a#b" inserts "ab".
                return changed ? kept.toString() : null;
            }
        };
        setFilters(filters);
    }
}
