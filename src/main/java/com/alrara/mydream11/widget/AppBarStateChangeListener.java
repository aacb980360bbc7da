/*
 * Calls the float onOffsetChanged on every offset callback, and calls onStateChanged only when the
 * state computed from the offset differs from the last one kept.
 */
package com.alrara.mydream11.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into a collapse fraction (0 expanded, 1 collapsed) on every move and
 * a State when it changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting as IDLE means the first expanded or collapsed reading is reported.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // A zero scroll range would divide by zero, so it yields 0; an offset of -150 with a range
        // of 300 gives 0.5.
        float fraction = range == 0 ? 0 : Math.abs(verticalOffset) / (float) range;
        onOffsetChanged(appBarLayout, fraction);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= range) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onOffsetChanged(AppBarLayout appBarLayout, float alpha);
}
