/*
 * Hides the soft keyboard for the window that holds the given EditText, and does nothing when the
 * input method service is unavailable.
 */
package com.dd121.orange.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyBoardTools {

    public static void hideKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard even if it was opened explicitly.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
