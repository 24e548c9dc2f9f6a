/*
 * Switches status bar icons between dark and light by toggling one flag in the decor view's system
 * UI visibility, leaving the other flags as they were.
 */
package com.zaldavia.dev.libs.utils;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏文字颜色
 */
public class StatusBarCompat {

    /**
     * @param dark true 时状态栏图标和文字为深色（适合浅色背景），false 为浅色
     */
    public static void StatusBarLightMode(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first so that flags set elsewhere, such as fullscreen or
        // layout flags, are kept.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
