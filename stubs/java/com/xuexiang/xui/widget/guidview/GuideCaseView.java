// Stand-in for XUI's GuideCaseView (com.xuexiang:xui is not served): a full-window overlay in a colour with a
// hole around the focused view, holding a custom layout; added to the activity's decor view on show().
package com.xuexiang.xui.widget.guidview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public class GuideCaseView extends FrameLayout {

    private final Activity mActivity;
    private final Builder mBuilder;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mFocusRect = new RectF();
    private final int[] mLocation = new int[2];
    private Runnable mOnHidden;

    private GuideCaseView(Builder builder) {
        super(builder.mActivity);
        mActivity = builder.mActivity;
        mBuilder = builder;
        setWillNotDraw(false);
        setClickable(true);
        mPaint.setColor(builder.mBackgroundColor);
        if (builder.mCloseOnTouch) {
            setOnClickListener(v -> hide());
        }
        if (builder.mLayoutRes != 0) {
            View view = LayoutInflater.from(mActivity).inflate(builder.mLayoutRes, this, false);
            addView(view);
            if (builder.mInflateListener != null) {
                builder.mInflateListener.onViewInflated(view);
            }
        }
    }

    /**
     * The overlay is attached at once with no enter animation, unlike XUI's view, which animates
     * in by default.
     */
    public void show() {
        if (getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The overlay is removed at once with no exit animation, and then the hidden listener runs.
     */
    public void hide() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        Runnable onHidden = mOnHidden;
        mOnHidden = null;
        if (onHidden != null) {
            onHidden.run();
        }
    }

    void setOnHiddenListener(Runnable onHidden) {
        mOnHidden = onHidden;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        View target = mBuilder.mFocusView;
        if (target != null && target.getWidth() > 0) {
            target.getLocationInWindow(mLocation);
            float left = mLocation[0], top = mLocation[1];
            getLocationInWindow(mLocation);
            left -= mLocation[0];
            top -= mLocation[1];
            mFocusRect.set(left, top, left + target.getWidth(), top + target.getHeight());
            if (mBuilder.mFocusShape == FocusShape.ROUNDED_RECTANGLE) {
                mPath.addRoundRect(mFocusRect, mBuilder.mRoundRectRadius, mBuilder.mRoundRectRadius, Path.Direction.CW);
            } else {
                float radius = (float) (Math.hypot(target.getWidth(), target.getHeight()) / 2 * mBuilder.mFocusCircleRadiusFactor);
                mPath.addCircle(mFocusRect.centerX(), mFocusRect.centerY(), radius, Path.Direction.CW);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }

    public static class Builder {
        private final Activity mActivity;
        private int mBackgroundColor = 0xCC000000;
        private View mFocusView;
        private FocusShape mFocusShape = FocusShape.CIRCLE;
        private int mRoundRectRadius;
        private double mFocusCircleRadiusFactor = 1;
        private boolean mCloseOnTouch = true;
        private int mLayoutRes;
        private OnViewInflateListener mInflateListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder backgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder focusOn(View view) {
            mFocusView = view;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            mFocusShape = focusShape;
            return this;
        }

        public Builder roundRectRadius(int roundRectRadius) {
            mRoundRectRadius = roundRectRadius;
            return this;
        }

        public Builder focusCircleRadiusFactor(double focusCircleRadiusFactor) {
            mFocusCircleRadiusFactor = focusCircleRadiusFactor;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            mCloseOnTouch = closeOnTouch;
            return this;
        }

        public Builder customView(int layoutRes, OnViewInflateListener listener) {
            mLayoutRes = layoutRes;
            mInflateListener = listener;
            return this;
        }

        public GuideCaseView build() {
            return new GuideCaseView(this);
        }
    }
}
