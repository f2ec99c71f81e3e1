/*
 * Extends EditText so its right compound drawable acts as a clear button. Focus changes and text
 * changes both call setClearIconVisible, which shows the icon only while the view is focused and
 * not empty. An ACTION_UP touch inside the icon's strip empties the text. onTouchEvent checks the
 * current right drawable, so taps do nothing while the icon is hidden.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.hq.hepatitis.R;

/** EditText with a clear button at its right end, shown while it has focus and text. */
public class ClearEditText extends EditText {

    /**
     * Taken from a right drawable set in XML if there is one, otherwise from the default resource.
     */
    private Drawable mClearDrawable;
    /**
     * Mirrors the focus state so the text watcher shows the icon only while the view is focused.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_clear);
        }
        // 18 dp in pixels, e.g. 54 px at density 3. The bounds must be set because
        // setCompoundDrawables draws using the drawable's own bounds.
        int size = (int) (getResources().getDisplayMetrics().density * 18);
        mClearDrawable.setBounds(0, 0, size, size);
        // Starts hidden because the view is created without focus.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes while unfocused, e.g. setText from code, leave the icon hidden.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is null while the icon is hidden, so taps on that area do nothing
        // then.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area is the horizontal strip between the end of the text area and the view's
            // right padding, which holds the drawable and its padding.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Emptying the text calls onTextChanged, which hides the icon; the event still
                // goes on to EditText.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
