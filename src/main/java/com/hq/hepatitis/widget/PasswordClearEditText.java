/*
 * Masks typed text by setting a password input type and a password transformation, on top of
 * ClearEditText's behaviour.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/** A ClearEditText for passwords: the text is masked until the screen sets another transformation. */
public class PasswordClearEditText extends ClearEditText {

    public PasswordClearEditText(Context context) {
        this(context, null);
    }

    public PasswordClearEditText(Context context, AttributeSet attrs) {
        // Passes the standard EditText style attribute so the field keeps EditText's default look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The input type tells the keyboard this is password entry; the transformation draws each
        // character as a dot.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
