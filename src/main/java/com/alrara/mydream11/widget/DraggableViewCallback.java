/*
 * Drag callback for TeamPreviewDraggableView that lets a child move only downward and forwards
 * each position change to the view. On release it either closes the view to the bottom or resets
 * it, depending on how far the child was dragged.
 */
package com.alrara.mydream11.widget;

import android.util.Log;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;


class DraggableViewCallback extends ViewDragHelper.Callback {

    private static final String TAG = "DraggableViewCallback";
    private TeamPreviewDraggableView mDraggableView;
    /**
     * Static, so every callback shares it. Each constructor overwrites it with half the view's
     * current height, e.g. 800 px gives 400.
     */
    private static float Y_MIN_VELOCITY = 300;


    public DraggableViewCallback(TeamPreviewDraggableView draggableView) {
        this.mDraggableView = draggableView;
        Y_MIN_VELOCITY = mDraggableView.getHeight() / 2;
    }

    @Override
    public boolean tryCaptureView(View view, int i) {
        return true;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        mDraggableView.onViewPositionChanged(changedView, left, top, dx, dy);
    }

    /**
     * Keeps the top at 0 or more, so the child cannot be dragged above its start.
     */
    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return Math.max(top, 0);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning 0 means the child never moves sideways.
        return 0;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        Log.d(TAG, "onViewReleased");

        int top = releasedChild.getTop();
        if (Math.abs(releasedChild.getLeft()) <= Math.abs(top)) {
            triggerOnReleaseActionsWhileVerticalDrag(top);
        }
    }

    /**
     * With a threshold of 400, releasing at top 450 closes to the bottom and releasing at 200
     * resets. The greater-than-0 check stops a zero threshold from closing a child released at
     * rest.
     */
    private void triggerOnReleaseActionsWhileVerticalDrag(float currentYPosition) {
        if (currentYPosition > 0 && currentYPosition >= Y_MIN_VELOCITY ){
            mDraggableView.closedToBottom();
            Log.d(TAG, "ReleaseVerticalDrag, closeToBottom");
        } else {
            mDraggableView.onReset();
            Log.d(TAG, "ReleaseVerticalDrag, onReset");
        }
    }
}
