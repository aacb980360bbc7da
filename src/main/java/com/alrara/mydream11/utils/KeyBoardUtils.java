/*
 * Hides the soft keyboard through InputMethodManager, using the window token of the focused view
 * or of the decor view.
 */
package com.alrara.mydream11.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

    /** Hides the soft keyboard of the activity's window, whichever view holds the focus. */
    public static void forceCloseKayBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Any attached view in the window carries the same token, so the decor view can stand in
        // when nothing has focus.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
