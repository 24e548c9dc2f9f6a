/*
 * Converts dp to pixels and reads screen sizes from the application context's display metrics, and
 * also reads and sets brightness. Brightness is read from the system setting on its 0–255 scale
 * and mapped to 0–1. Setting brightness changes only the given Activity's window, not the system
 * setting.
 */
package com.zaldavia.dev.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸、dp 换算与亮度
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics();
    }

    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    public static int dpToPxInt(float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel for non-negative values.
        // For example, 1.5 dp at density 3 is 4.5 px, which becomes 5.
        return (int) (dpToPx(dp) + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * 屏幕实际尺寸（含系统栏）写入 size
     */
    public static void getScreenSize(Point size) {
        WindowManager wm = (WindowManager) AppUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealSize fills the Point passed in; if the window service is missing, the Point
            // keeps whatever values it had.
            wm.getDefaultDisplay().getRealSize(size);
        }
    }

    /**
     * 系统亮度，0 到 1
     */
    public static float getScreenBrightness(Context context) {
        try {
            int value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // For example, a stored 128 gives about 0.5, and anything above 255 clamps to 1. A
            // missing setting gives 0.5.
            return Math.max(0f, Math.min(1f, value / 255f));
        } catch (Settings.SettingNotFoundException e) {
            return 0.5f;
        }
    }

    /**
     * 按 0 到 100 的进度设置当前界面亮度
     */
    public static void setScreenBrightness(int progress, Activity activity) {
        // Progress is clamped to 0–100 and then scaled, so 50 becomes 0.5 and 150 becomes 1.
        setScreenBrightness(Math.max(0, Math.min(100, progress)) / 100f, activity);
    }

    /**
     * 按 0 到 1 的比例设置当前界面亮度（最低 0.01，避免全黑）
     */
    public static void setScreenBrightness(float brightness, Activity activity) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Because the value is at least 0.01, it is never the negative value that hands control
        // back to the system. The window therefore keeps overriding system brightness until
        // another value is set.
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
        activity.getWindow().setAttributes(lp);
    }
}
