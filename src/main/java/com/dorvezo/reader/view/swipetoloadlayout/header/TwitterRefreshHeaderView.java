/*
 * Builds a pull-to-refresh header in code as one row holding an arrow, a spinner and a status
 * label, and switches between them as SwipeToLoadLayout reports the gesture. onMove flips the
 * arrow and label when the pull passes the header height. onRefresh swaps the arrow for the
 * spinner, onComplete shows the finished label, and onReset restores the idle look. The rotated
 * flag, shared across these callbacks, makes each flip animate once per crossing. Prepare and
 * reset are forwarded to an optional listener.
 */
package com.dorvezo.reader.view.swipetoloadlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.dorvezo.reader.ui.listener.OnTwitterRefreshHeaderListener;

/**
 * SwipeToLoadLayout 的下拉刷新头：下拉时显示箭头和“下拉刷新”，拉过头部高度后箭头翻转并提示
 * “释放刷新”，刷新中显示进度圈，结束时提示“刷新完成”。准备和复位时通知监听。
 */
public class TwitterRefreshHeaderView extends LinearLayout implements SwipeTrigger, SwipeRefreshTrigger {

    /**
     * Serves as the minimum header height and as the trigger distance before the view has been
     * measured.
     */
    private static final int DEFAULT_HEIGHT_DP = 60;

    private ImageView ivArrow;
    private ProgressBar progressBar;
    private TextView tvRefresh;
    /**
     * True while the arrow points up. It stops the flip animation from restarting on every move
     * event.
     */
    private boolean rotated = false;
    private OnTwitterRefreshHeaderListener onTwitterRefreshHeaderListener;

    public TwitterRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(DEFAULT_HEIGHT_DP));

        ivArrow = new ImageView(context);
        ivArrow.setImageResource(android.R.drawable.arrow_down_float);
        addView(ivArrow, new LayoutParams(dp(20), dp(20)));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Stays hidden until onRefresh; the arrow and the spinner take turns in the same slot.
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(dp(20), dp(20)));

        tvRefresh = new TextView(context);
        tvRefresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvRefresh.setTextColor(Color.parseColor("#999999"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        addView(tvRefresh, textParams);
        tvRefresh.setText("下拉刷新");
    }

    /**
     * Converts dp to pixels and truncates the result; for example, 20dp at density 2.75 gives
     * 55px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnTwitterRefreshHeaderListener(OnTwitterRefreshHeaderListener listener) {
        this.onTwitterRefreshHeaderListener = listener;
    }

    /**
     * 触发刷新的下拉距离：头部的实际高度
     */
    private int getTriggerOffset() {
        // Prefers the laid-out height, then the measured height, and falls back to 60dp when
        // neither is known yet.
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        return height > 0 ? height : dp(DEFAULT_HEIGHT_DP);
    }

    @Override
    public void onRefresh() {
        // Stops any flip that is still running before the arrow is hidden.
        ivArrow.clearAnimation();
        ivArrow.animate().cancel();
        ivArrow.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tvRefresh.setText("正在刷新");
    }

    @Override
    public void onPrepare() {
        if (onTwitterRefreshHeaderListener != null) {
            onTwitterRefreshHeaderListener.onPrepare();
        }
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Ignores moves after completion and while the spinner shows, so the refreshing label is
        // not overwritten.
        if (isComplete || progressBar.getVisibility() == VISIBLE) return;
        ivArrow.setVisibility(VISIBLE);
        // For example, with a 180px header a pull of 200 shows the release label and flips the
        // arrow up once. Dropping back to 150 flips it down again.
        if (y > getTriggerOffset()) {
            tvRefresh.setText("释放刷新");
            if (!rotated) {
                rotated = true;
                ivArrow.animate().rotation(180f).setDuration(150).start();
            }
        } else {
            tvRefresh.setText("下拉刷新");
            if (rotated) {
                rotated = false;
                ivArrow.animate().rotation(0f).setDuration(150).start();
            }
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        // Sets the rotation directly instead of animating, so the next pull starts with the arrow
        // pointing down.
        rotated = false;
        ivArrow.animate().cancel();
        ivArrow.setRotation(0f);
        ivArrow.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        tvRefresh.setText("刷新完成");
    }

    @Override
    public void onReset() {
        rotated = false;
        ivArrow.animate().cancel();
        ivArrow.setRotation(0f);
        ivArrow.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tvRefresh.setText("下拉刷新");
        // The listener is optional; when it is null, reset only changes the visuals.
        if (onTwitterRefreshHeaderListener != null) {
            onTwitterRefreshHeaderListener.onReset();
        }
    }
}
