/*
 * Draws a circular progress ring: a full background circle, with an arc on top that starts at the
 * top and sweeps progress over max times 360 degrees. Both paints use a 2dp stroke. The ring is
 * the largest centred square inside the padding, inset by half the stroke so the line is not
 * clipped. Setters clamp progress into 0 to max and request a redraw; postInvalidate serves
 * callers off the UI thread.
 */
package com.zaldavia.dev.libs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环下载进度：灰色底环上按 progress/maxProgress 画出彩色弧线
 */
public class DownloadProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMaxProgress = 100;
    private int mProgress;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF6A4D"));
    }

    public void setMaxProgress(int maxProgress) {
        // Max is at least 1, so the sweep division in onDraw never divides by zero.
        mMaxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped against the current max. For example, with the default max of 100,
        // setProgress(150) stores 100 even if max is raised later.
        mProgress = Math.max(0, Math.min(progress, mMaxProgress));
        invalidate();
    }

    /**
     * 可在下载线程中调用
     */
    public void setProgressNotInUiThread(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMaxProgress));
        // postInvalidate queues the redraw onto the UI thread; invalidate must be called on it.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBgPaint.getStrokeWidth() / 2;
        // For example, a 100×60 px view with no padding gives size 60, left 20 and top 0. With a 4
        // px stroke, the oval then runs from (22, 2) to (78, 58).
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mBgPaint);
        // Starting at -90 places the start at the top, and a positive sweep runs clockwise. For
        // example, progress 25 of 100 sweeps 90 degrees; the float math keeps small steps visible.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMaxProgress, false, mProgressPaint);
    }
}
