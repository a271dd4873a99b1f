/*
 * Drives the input method manager, fetched from the EditText's own context.
 */
package com.alvedex.sales.utiles;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows or hides the soft keyboard for an EditText.
 */
public class KeyboardUtils {

    public static void showKeyboard(EditText editText) {
        // Focus first, because showSoftInput only acts on the focused view.
        editText.requestFocus();
        // SHOW_IMPLICIT is only a request, which the system may decline.
        getManager(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        // Flag 0 hides the keyboard however it was shown.
        getManager(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static InputMethodManager getManager(EditText editText) {
        return (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
