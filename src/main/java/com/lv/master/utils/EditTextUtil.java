/*
 * Helpers for text fields: a blank-check that reports the problem through the field's hint, and a
 * call that hides the soft keyboard for a field's window.
 */
package com.lv.master.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

public class EditTextUtil {

    /**
     * False when the field is blank; the field's hint is then shown as a toast.
     */
    public static boolean isInputedCorrect(Context context, EditText editText) {
        // Trimming means a field holding only spaces counts as blank.
        if (editText.getText().toString().trim().length() == 0) {
            Toast.makeText(context, editText.getHint(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the field's window; flag 0 hides the keyboard
        // without conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
