/*
 * Builds a white-text TextView coloured by type, adds it to the parent when shown, slides it down
 * over 250 ms and removes it after a delay picked by duration. Its top padding includes the system
 * status bar height, so the text clears the bar when the parent starts at the top of the screen.
 */
package com.alrara.mydream11.widget;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A message bar that slides in at the top of the given root view and goes away by itself.
 * Type 1 is a success message, anything else a warning.
 */
public class TopSnackbar {

    /**
     * Only -1 selects the 1.5 s delay; any other duration gives 2.75 s, so the value is a
     * selector, not milliseconds.
     */
    private static final int LENGTH_SHORT = -1;
    private static final int TYPE_WARNING = 0;
    private static final int TYPE_SUCCESS = 1;

    private static final int COLOR_WARNING = 0xFFE53935;
    private static final int COLOR_SUCCESS = 0xFF43A047;

    private final ViewGroup mParent;
    private final TextView mView;
    private final int mDuration;

    private TopSnackbar(ViewGroup parent, String msg, int duration, int type) {
        mParent = parent;
        mDuration = duration;
        float density = parent.getResources().getDisplayMetrics().density;
        mView = new TextView(parent.getContext());
        mView.setText(msg);
        mView.setTextColor(Color.WHITE);
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mView.setGravity(Gravity.CENTER);
        // 12 dp in pixels, truncated: at density 2.75 this is 33 px.
        int padding = (int) (12 * density);
        mView.setPadding(padding, padding + statusBarHeight(parent), padding, padding);
        mView.setBackgroundColor(type == TYPE_SUCCESS ? COLOR_SUCCESS : COLOR_WARNING);
    }

    public static TopSnackbar make(ViewGroup parent, String msg, int duration) {
        return make(parent, msg, duration, TYPE_WARNING);
    }

    public static TopSnackbar make(ViewGroup parent, String msg, int duration, int type) {
        return new TopSnackbar(parent, msg, duration, type);
    }

    public void show() {
        ViewGroup.LayoutParams lp;
        // FrameLayout params carry Gravity.TOP to pin the bar to the top; other parents place it
        // by their own rules.
        if (mParent instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mParent.addView(mView, lp);
        // Starts 80 dp above its slot so that the animation slides it in.
        mView.setTranslationY(-mParent.getResources().getDisplayMetrics().density * 80);
        mView.animate().translationY(0).setDuration(250).start();
        mView.postDelayed(this::dismiss, mDuration == LENGTH_SHORT ? 1500 : 2750);
    }

    private void dismiss() {
        // Stops a slide-in that may still be running before the view is removed.
        mView.animate().cancel();
        mParent.removeView(mView);
    }

    private static int statusBarHeight(ViewGroup parent) {
        // A zero id means the platform has no such dimension, so no extra padding is added.
        int id = parent.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? parent.getResources().getDimensionPixelSize(id) : 0;
    }
}
