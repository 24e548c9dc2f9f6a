/*
 * Supplies the fast-scroll library with a thin rounded handle view and an invisible zero-size
 * bubble, and gives a show/hide behaviour only to the handle. provideHandleView stores the view it
 * creates in a field that provideHandleBehavior later wraps in a VisibilityAnimationManager, so
 * the handle must be created before its behaviour is requested. The behaviour shows the handle
 * when it is grabbed or a scroll starts and hides it on release or when a scroll ends. A scroll
 * that ends while the handle is held leaves it visible.
 */
package com.dorvezo.reader.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;
import com.futuremind.recyclerviewfastscroll.viewprovider.ViewBehavior;
import com.futuremind.recyclerviewfastscroll.viewprovider.VisibilityAnimationManager;

/**
 * 目录快速滚动条：右侧一根圆角滑块，滚动或拖动时出现，停止 1 秒后隐藏；不显示气泡。
 */
public class CatalogScrollerViewProvider extends ScrollerViewProvider {

    /**
     * Set by provideHandleView and read by provideHandleBehavior; it is null until the handle has
     * been created.
     */
    private View handle;

    /**
     * Converts dp to px for the current display, truncating the result; for example, 3 dp at
     * density 2.75 is 8.25, which becomes 8.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public View provideHandleView(ViewGroup container) {
        handle = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#66000000"));
        drawable.setCornerRadius(dp(3));
        handle.setBackground(drawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(6), dp(44));
        // Keeps the handle 4 dp in from the container's right edge instead of touching it.
        params.rightMargin = dp(4);
        handle.setLayoutParams(params);
        return handle;
    }

    /**
     * 目录没有分段标题，气泡是一个始终不可见的空视图
     */
    @Override
    public View provideBubbleView(ViewGroup container) {
        View bubble = new View(getContext());
        bubble.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        bubble.setVisibility(View.INVISIBLE);
        return bubble;
    }

    @Override
    public TextView provideBubbleTextView() {
        return null;
    }

    @Override
    public int getBubbleOffset() {
        return 0;
    }

    /**
     * 在 provideHandleView 之后由滚动条按需调用
     */
    @Override
    protected ViewBehavior provideHandleBehavior() {
        // The pivot values and the 1000 ms hide delay configure the animation that
        // VisibilityAnimationManager runs on the stored handle.
        return new HandleBehavior(new VisibilityAnimationManager.Builder(handle)
                .withPivotX(1f)
                .withPivotY(0.5f)
                .withHideDelay(1000)
                .build());
    }

    @Override
    protected ViewBehavior provideBubbleBehavior() {
        return null;
    }

    /**
     * 拖动或列表滚动时显示，松手或滚动停止后延时隐藏；拖动期间不因滚动停止而隐藏。
     */
    private static class HandleBehavior implements ViewBehavior {
        private final VisibilityAnimationManager manager;
        /**
         * True from grab until release; it lets onScrollFinished leave the handle visible while
         * the user is still dragging it.
         */
        private boolean grabbed;

        HandleBehavior(VisibilityAnimationManager manager) {
            this.manager = manager;
        }

        @Override
        public void onHandleGrabbed() {
            grabbed = true;
            manager.show();
        }

        @Override
        public void onHandleReleased() {
            grabbed = false;
            // Release always starts a hide, even when a scroll continues after it; the next
            // onScrollStarted shows the handle again.
            manager.hide();
        }

        @Override
        public void onScrollStarted() {
            manager.show();
        }

        @Override
        public void onScrollFinished() {
            if (!grabbed) manager.hide();
        }
    }
}
