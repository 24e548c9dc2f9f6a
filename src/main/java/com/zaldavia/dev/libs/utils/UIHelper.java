/*
 * Small, independent helpers for sizing, drawing and styling views. The only shared piece is
 * dip2px, which rounds dp to pixels for the status bar fallback and for the tab margins. Status
 * bar height is resolved in order: the window's visible frame, then the system dimen resource,
 * then 25dp.
 */
package com.zaldavia.dev.libs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;

/**
 * 界面辅助：dp 换算、状态栏高度、导航栏判断、视图截图等
 */
public class UIHelper {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 1.5 dp at density 3 gives 4.5 + 0.5 = 5, and
        // -1.5 dp gives -4.5 - 0.5 = -5, before truncation.
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 状态栏高度（像素），取不到时按 25dp
     */
    public static int getStatusHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework has no such resource, which is why the check
        // is id > 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dip2px(context, 25);
    }

    /**
     * 窗口可见区域的顶部即状态栏高度；窗口尚未布局时取系统值
     */
    public static int getStatusHeight(Context context, Window window) {
        if (window != null) {
            Rect rect = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            // The frame top is 0 before layout or when the window draws under the status bar, so 0
            // falls back to the resource value.
            if (rect.top > 0) {
                return rect.top;
            }
        }
        return getStatusHeight(context);
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing resource gives false.
        return id > 0 && res.getBoolean(id);
    }

    /**
     * 关闭 RecyclerView 的默认动画（刷新单项时不闪烁）
     */
    public static void closeDefaultAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            // Zero durations make each change jump straight to its end state. Turning off change
            // animations also stops a rebound item from cross-fading between its old and new
            // views.
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        }
    }

    /**
     * 按给定宽高测量、布局视图并绘制到新的 Bitmap
     */
    public static Bitmap getViewBitmap(View view, int width, int height) {
        // Sizes below 1 are raised to 1 because createBitmap rejects zero or negative dimensions.
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        // Measure and layout run before draw, so even a view that was never attached to a window
        // has a size and positioned children.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 给每个 Tab 左右留出 leftDip、rightDip 的间距，使指示线变短
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // Expects the tab strip to be TabLayout's first child and a LinearLayout; otherwise it
        // returns without changing anything.
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        int left = dip2px(context, leftDip);
        int right = dip2px(context, rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            // Padding is cleared so only the margins below set the inset.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip equally among tabs, and the margins then
            // shrink each tab's span. For example, 10dp at density 2 trims 20 px from each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
