// Stand-in for XUI's HorizontalProgressView (com.xuexiang:xui is not served): a rounded bar filled with a
// start-to-end colour gradient up to a percentage, animated from 0.
package com.xuexiang.xui.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends View {

    private static final int TRACK_COLOR = 0xFFE5E5E5;
    private static final long DURATION = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mStartColor = 0xFFFF7F50;
    private int mEndColor = 0xFFFF4500;
    private float mEndProgress;
    private float mProgress;
    private ValueAnimator mAnimator;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads nothing from attrs: colours keep their defaults until set, and the track
     * colour and 800 ms duration are fixed, while XUI's view reads these from XML attributes.
     */
    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
        invalidate();
    }

    /** Target percentage, 0 to 100. Shown at once; startProgressAnimation runs the bar up to it. */
    public void setEndProgress(float endProgress) {
        mEndProgress = Math.max(0, Math.min(100, endProgress));
        mProgress = mEndProgress;
        invalidate();
    }

    public void startProgressAnimation() {
        stopProgressAnimation();
        mAnimator = ValueAnimator.ofFloat(0, mEndProgress);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopProgressAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgressAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;
        mPaint.setShader(null);
        mPaint.setColor(TRACK_COLOR);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            float end = left + (right - left) * mProgress / 100f;
            mPaint.setShader(new LinearGradient(left, 0, end, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
            mRect.set(left, top, end, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
