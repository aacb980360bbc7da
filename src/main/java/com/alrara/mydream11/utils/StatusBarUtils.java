package com.alrara.mydream11.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtils {

    /** Hides the status bar so the window covers the whole screen. */
    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
