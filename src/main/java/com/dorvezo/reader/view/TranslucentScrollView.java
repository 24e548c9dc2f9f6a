/*
 * Maps the NestedScrollView's vertical scroll offset to an alpha from 0 to 255, and paints
 * transView's background with the chosen color scaled by that alpha. Painting happens only after
 * setTransView has supplied a view. The listener, by contrast, receives the alpha on every scroll
 * change, even when the value has not changed.
 */
package com.dorvezo.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

/**
 * 随滚动渐变的ScrollView：向下滚动时，transView 的背景色透明度从 0 渐变到 255，
 * 在滚过 TRANS_END_DP 时完全不透明；每次滚动都把当前透明度回调给监听。
 */
public class TranslucentScrollView extends NestedScrollView {

    /**
     * Scroll distance in dp over which the alpha goes from 0 to 255.
     */
    private static final int TRANS_END_DP = 150;

    private View transView;
    private int transColor = Color.WHITE;
    private int transEndOffset;
    /**
     * A value of -1 means no alpha has been applied yet, which forces the next applyAlpha call to
     * paint.
     */
    private int lastAlpha = -1;
    private TranslucentChangedListener translucentChangedListener;

    public interface TranslucentChangedListener {
        /**
         * @param alpha 0 全透明 ~ 255 不透明
         */
        void onTranslucentChanged(int alpha);
    }

    public TranslucentScrollView(Context context) {
        this(context, null);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 150 dp to px, rounded to the nearest pixel; for example, density 3 gives 450.
        transEndOffset = (int) (TRANS_END_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置随滚动渐变的视图及其背景颜色资源；设置后立即按当前位置应用透明度
     */
    public void setTransView(View transView, int colorRes) {
        this.transView = transView;
        this.transColor = ContextCompat.getColor(getContext(), colorRes);
        lastAlpha = -1;
        applyAlpha(getTransAlpha());
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        this.translucentChangedListener = listener;
    }

    /**
     * 当前滚动位置对应的透明度，0~255
     */
    private int getTransAlpha() {
        int scrollY = Math.max(0, getScrollY());
        // Treating an offset of zero as fully opaque also avoids a division by zero on the next
        // line.
        if (transEndOffset <= 0 || scrollY >= transEndOffset) return 255;
        // Linear and truncated: with an end offset of 450 px, a scrollY of 225 gives 225 * 255 /
        // 450 = 127.
        return scrollY * 255 / transEndOffset;
    }

    private void applyAlpha(int alpha) {
        if (transView != null && alpha != lastAlpha) {
            // The color's own alpha is scaled rather than replaced, so a partly transparent color
            // never becomes more opaque than it already is.
            transView.setBackgroundColor(Color.argb(alpha * Color.alpha(transColor) / 255,
                    Color.red(transColor), Color.green(transColor), Color.blue(transColor)));
        }
        // Recorded even when no view is set, which is why setTransView resets it to -1 to force a
        // first paint.
        lastAlpha = alpha;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int alpha = getTransAlpha();
        applyAlpha(alpha);
        if (translucentChangedListener != null) {
            translucentChangedListener.onTranslucentChanged(alpha);
        }
    }
}
