/*
 * A lazily created singleton that caches the screen width and height measured from a window. Notch
 * and status bar values are read from SharedPreferences. init first asks NotchToolUtils to compute
 * the notch data, then records the decor view size, or falls back to display metrics. The size
 * getters use the application context's display metrics until a positive size has been stored.
 */
package com.dorvezo.reader.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

/**
 * 屏幕宽高、刘海和状态栏高度。
 * init 在窗口获得焦点后调用（此时窗口已布局），测量结果经 NotchToolUtils 写入
 * "has_notch"、"notch_height"、"status_bar_height"，阅读页工具栏也从这些键读取。
 * init 之前按应用的显示尺寸和上次保存的值返回。
 */
public class PhoneInfoUtils {

    /**
     * The field is volatile so the double-checked locking in getInstance hands out a fully
     * constructed instance.
     */
    private static volatile PhoneInfoUtils instance;

    /**
     * Both fields stay 0 until init runs. The getters treat 0 as not yet measured.
     */
    private int screenWidth;
    private int screenHeight;

    private PhoneInfoUtils() {
    }

    public static PhoneInfoUtils getInstance() {
        if (instance == null) {
            synchronized (PhoneInfoUtils.class) {
                if (instance == null) {
                    instance = new PhoneInfoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 量取窗口尺寸并保存刘海、状态栏信息。窗口还没有尺寸时退回显示尺寸。
     */
    public void init(Window window) {
        if (window == null) {
            return;
        }
        Context context = window.getContext();
        // This call runs on every init, before the sizes are read, so the stored notch and status
        // bar values are refreshed each time.
        NotchToolUtils.initScreenArgs(context, window);
        View decorView = window.peekDecorView();
        // peekDecorView does not create the decor view. A missing view, or one not yet laid out
        // (width or height 0), means display metrics are used instead.
        if (decorView != null && decorView.getWidth() > 0 && decorView.getHeight() > 0) {
            screenWidth = decorView.getWidth();
            screenHeight = decorView.getHeight();
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
    }

    public int getScreenWidth() {
        // A non-positive size means init has not stored one. The application context's display
        // metrics are then returned without being cached.
        if (screenWidth <= 0) {
            return AppUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public int getScreenHeight() {
        if (screenHeight <= 0) {
            return AppUtils.getAppContext().getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    public boolean hasNotch() {
        return SharedPreferencesUtil.getInstance().getBoolean("has_notch", false);
    }

    /**
     * 刘海高度（像素），没有保存过时为 75，与阅读页工具栏的默认值一致。
     */
    public int getNorthHeight() {
        // The stored value is returned as is. Only an absent key gives the default of 75.
        return SharedPreferencesUtil.getInstance().getInt("notch_height", 75);
    }

    /**
     * 状态栏高度（像素），没有保存过时取系统的 status_bar_height 尺寸。
     */
    public int getStatusBarHeight() {
        // A stored value of 0 or less means unknown. The code then falls back to the platform
        // dimen "status_bar_height", and the result stays 0 if that resource is missing.
        int height = SharedPreferencesUtil.getInstance().getInt("status_bar_height", 0);
        if (height <= 0) {
            Context context = AppUtils.getAppContext();
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                height = context.getResources().getDimensionPixelSize(resId);
            }
        }
        return height;
    }
}
