package com.alrara.mydream11.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that measures to the height of all its rows, for lists inside a scrolling parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // Grid layout managers measure every row when the list wraps its content.
        super(context, spanCount, orientation, reverseLayout);
    }
}
