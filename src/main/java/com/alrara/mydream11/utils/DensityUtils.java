/*
 * Converts dp to pixels and reads the screen size from the context's display metrics; dp2px
 * rounds, so 10 dp at density 1.5 gives 15 px.
 */
package com.alrara.mydream11.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
