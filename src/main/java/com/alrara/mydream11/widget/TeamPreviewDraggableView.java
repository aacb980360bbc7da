package com.alrara.mydream11.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds a team preview that can be dragged down: released far enough it slides out and this view
 * hides, otherwise it slides back to the top. The background fades as the preview goes down.
 */
public class TeamPreviewDraggableView extends FrameLayout {

    private ViewDragHelper mDragHelper;
    private View mDragView;

    public TeamPreviewDraggableView(Context context) {
        this(context, null);
    }

    public TeamPreviewDraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mDragView = getChildAt(0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The callback reads the height when it is made, so it is made once the height is known.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DraggableViewCallback(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper != null && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragHelper == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper != null && mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mDragView != null && mDragView.getTop() >= getHeight() && getHeight() > 0) {
            setVisibility(GONE);
            mDragView.offsetTopAndBottom(-mDragView.getTop());
            if (getBackground() != null) {
                getBackground().setAlpha(255);
            }
        }
    }

    void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (getBackground() != null && getHeight() > 0) {
            getBackground().setAlpha((int) (255 * (1 - Math.min(1f, top / (float) getHeight()))));
        }
    }

    void closedToBottom() {
        if (mDragView != null && mDragHelper.settleCapturedViewAt(0, getHeight())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    void onReset() {
        if (mDragView != null && mDragHelper.settleCapturedViewAt(0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
