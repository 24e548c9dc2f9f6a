/*
 * Draws five star outlines and covers each one with a clipped fill whose width is the part of the
 * mark that falls on that star, and lets touches set the mark. onMeasure asks for five
 * default-size stars plus gaps. onDraw fits the star size to the real content box and stores it in
 * mStarSize. onTouchEvent reuses that size to turn a touch x into a mark, and falls back to the
 * default size before the first draw. setStarMark clamps to 0..5, while a touch never gives less
 * than 1.
 */
package com.zaldavia.dev.libs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条，分值 0 到 5。可点击时按触摸位置打分（整数或半星），并回调 OnStarChangeListener。
 */
public class StarRatingBar extends View {

    private static final int STAR_COUNT = 5;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mDefaultStarSize;
    private float mStarSize;
    private float mSpacing;
    /**
     * Current mark from 0 to 5. It can be any fraction when set from code outside integer mode.
     */
    private float mStarMark;
    private boolean mIntegerMark;
    private boolean mIsClickable = true;
    private OnStarChangeListener mListener;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDefaultStarSize = 16 * density;
        mSpacing = 4 * density;
        mEmptyPaint.setColor(Color.parseColor("#E0E0E0"));
        mFillPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setStarMark(float mark) {
        float value = Math.max(0f, Math.min(STAR_COUNT, mark));
        // In integer mode the mark rounds up, e.g. 2.3 becomes 3, while 0 stays 0.
        mStarMark = mIntegerMark ? (float) Math.ceil(value) : value;
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    /**
     * true 时只取整星
     */
    public void setIntegerMark(boolean integerMark) {
        // Affects later setStarMark calls and touches only. The current mark is not rounded again.
        mIntegerMark = integerMark;
    }

    /**
     * false 时不响应触摸打分
     */
    public void setIsClickable(boolean clickable) {
        mIsClickable = clickable;
    }

    /**
     * setClickable(false) 同样关闭触摸打分
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        mIsClickable = clickable;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for five 16dp stars and four 4dp gaps: at density 2 that is 5*32+4*8 = 192px, plus
        // padding.
        int width = resolveSize((int) (mDefaultStarSize * STAR_COUNT + mSpacing * (STAR_COUNT - 1))
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) mDefaultStarSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        // The star is the largest square that fits both the content height and one fifth of the
        // width left after the gaps, and is never below 1px. E.g. content 200x40 with 8px gaps:
        // (200-32)/5 = 33.6, and min with 40 gives 33.6.
        mStarSize = Math.max(1f, Math.min(contentH, (contentW - mSpacing * (STAR_COUNT - 1)) / STAR_COUNT));
        float top = getPaddingTop() + (contentH - mStarSize) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mSpacing);
            buildStar(left, top, mStarSize);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Fill fraction for star i: mark 2.5 gives 1, 1, 0.5, 0, 0, so the third star is
            // clipped to its left half.
            float fill = Math.max(0f, Math.min(1f, mStarMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Makes a closed ten-point star with corners every 36 degrees, starting straight up and
     * alternating the outer radius with an inner radius of 0.4 of it. The one shared path is reset
     * on each call, so it must be drawn before the next build.
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsClickable) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // mStarSize is 0 until the first onDraw, so the default size is used then.
            float size = mStarSize > 0 ? mStarSize : mDefaultStarSize;
            float x = event.getX() - getPaddingLeft();
            // Each star plus its gap spans one mark. A touch at 1.2 units rounds up to 2 in
            // integer mode, or to 1.5 in half-star mode (ceil(2.4)/2).
            float mark = x / (size + mSpacing);
            mark = mIntegerMark ? (float) Math.ceil(mark) : (float) Math.ceil(mark * 2) / 2f;
            // A touch left of the first star still gives one star, so touch can never set 0.
            mark = Math.max(1f, Math.min(STAR_COUNT, mark));
            // The listener fires only when the value changes, not on every move event.
            if (mark != mStarMark) {
                mStarMark = mark;
                invalidate();
                if (mListener != null) {
                    mListener.onStarChange(mStarMark);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                // The touch is consumed here, so performClick on release is what still runs click
                // listeners.
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
