/*
 * Shows a TopSnackbar over the root view of an activity's content, in a plain, success or warning
 * variant.
 */
package com.alrara.mydream11.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.alrara.mydream11.widget.TopSnackbar;

public class TopSnackbarUtils {

    public static void showTSnack(final Activity activity, String msg) {

        // Every variant uses the root of the content view's hierarchy as the parent and 0 as the
        // third argument. The success variant passes 1 as a fourth argument and the warning
        // variant passes 0.
        TopSnackbar snackbar = TopSnackbar.make((ViewGroup) activity.findViewById(android.R.id.content).getRootView(),
                msg, 0);
        snackbar.show();
    }

    public static void showSuccessTSnack(final Activity activity, String msg) {

        TopSnackbar snackbar = TopSnackbar.make((ViewGroup) activity.findViewById(android.R.id.content).getRootView(),
                msg, 0, 1);
        snackbar.show();
    }

    public static void showWarningTSnack(final Activity activity, String msg) {

        TopSnackbar snackbar = TopSnackbar.make((ViewGroup) activity.findViewById(android.R.id.content).getRootView(),
                msg, 0, 0);
        snackbar.show();
    }
}
