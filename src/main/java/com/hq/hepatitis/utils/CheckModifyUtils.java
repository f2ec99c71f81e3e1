/*
 * Checks form inputs given as pairs of value and message, shows a toast for the first empty value
 * and returns whether one was found.
 */
package com.hq.hepatitis.utils;

import android.content.Context;
import android.widget.Toast;

import com.hq.hepatitis.R;
import com.hq.library.utils.ToastUtils;

public class CheckModifyUtils {

    public static boolean checkModify(Context context, Object... object) {
        boolean isEmpty = false;
        for (int i = 0; i < object.length; i += 2) {
            // A value counts as empty when it is null, Boolean true, or blank after trimming. The
            // arguments must come in pairs, because the message is read from the next slot.
            // Example: (name, "Enter name", age, "Enter age") with a blank name shows "Enter name"
            // and returns true.
            if (object[i] == null || (object[i] instanceof Boolean && (boolean) object[i]) || object[i].toString().trim().length() == 0) {
                ToastUtils.show(context, object[i + 1].toString(), Toast.LENGTH_SHORT);
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    public static boolean cm(Context context, Object... object) {
        boolean isEmpty = false;
        for (int i = 0; i < object.length; i += 2) {

            if (object[i] == null || (object[i] instanceof Boolean && (boolean) object[i]) || object[i].toString().trim().length() == 0) {
                // The label is treated as a string resource id when it is an Integer, otherwise as
                // text, and is formatted into the case_check_input string.
                ToastUtils.show(context, String.format(context.getString(R.string.case_check_input), object[i + 1] instanceof Integer ? context.getString(Integer.valueOf(object[i + 1].toString())) : object[i + 1].toString()), Toast.LENGTH_SHORT);
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }


}
