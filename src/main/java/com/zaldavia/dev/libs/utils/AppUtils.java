/*
 * Holds one application Context set by init and uses it for assets, dimensions and fonts. Those
 * methods, and DeviceUtils and FileUtils through getAppContext, need init to have run first.
 * Without it sContext is null and the methods that call through it throw NullPointerException. The
 * system bar methods act only on Activity windows. verifyAndInstall checks the downloaded file and
 * opens the system installer through a Uri from FileUtils.
 */
package com.zaldavia.dev.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

/**
 * 应用级工具：全局 Context、资源、系统栏控制与安装包安装。
 */
public class AppUtils {

    private static Context sContext;

    public static void init(Context context) {
        // Keeping the application context in a static field avoids holding on to an Activity.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static AssetManager getAssets() {
        return sContext.getAssets();
    }

    /**
     * 尺寸资源换算成像素
     */
    public static int getFontSize(int dimenId) {
        // getDimensionPixelSize rounds the scaled size to whole pixels and returns at least 1 for
        // any non-zero size.
        return sContext.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * 读取 assets 中的字体，读取失败时用系统默认字体
     */
    public static Typeface getTypeface(String assetPath) {
        try {
            return Typeface.createFromAsset(sContext.getAssets(), assetPath);
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    /**
     * 隐藏底部导航栏（沉浸式）
     */
    public static void hideBottomUIMenu(Context context) {
        // Only an Activity has a window to change, so any other context is ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        View decorView = ((Activity) context).getWindow().getDecorView();
        // ORing into the current flags keeps any already set; IMMERSIVE_STICKY lets a swipe show
        // the bars briefly before they hide again.
        int flags = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(flags);
    }

    public static void hideStatusBar(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        // showStatusBar clears this same flag to bring the bar back.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 显示状态栏；夜间模式为黑底，日间为白底
     */
    public static void showStatusBar(Context context, boolean isNight) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // it is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(isNight ? Color.BLACK : Color.WHITE);
    }

    public static int getNavBarColor(Window window) {
        return window.getNavigationBarColor();
    }

    /**
     * 设置导航栏颜色：light 为白底深色按钮，否则恢复夜间前保存的 "nav_color"（默认黑色）
     */
    public static void setNavBarColor(Window window, Context context, boolean light) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            window.setNavigationBarColor(Color.WHITE);
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26; on older versions only the
            // color changes and the buttons stay light.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        } else {
            window.setNavigationBarColor(SharedPreferencesUtil.getInstance().getInt("nav_color", Color.BLACK));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Clearing the flag gives light buttons again for the dark bar color.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        // Changes are made on a local copy of the flags and take effect only when written back
        // here.
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 校验安装包存在且非空后调起系统安装界面
     */
    public static boolean verifyAndInstall(Context context, String apkPath) {
        File file = new File(apkPath);
        // Covers a missing path, a directory and a zero-length file.
        if (!file.isFile() || file.length() <= 0) {
            ToastUtils.showToast("安装包不存在，请重新下载");
            SharedPreferencesUtil.getInstance().putBoolean("DOWNLOAD_STATUS", false);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Read permission lets the installer open a FileProvider content Uri; NEW_TASK is needed
        // because callers such as UpdateDataTask pass a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(FileUtils.getUriForFile(context, file), "application/vnd.android.package-archive");
        try {
            // Throws ActivityNotFoundException when nothing handles the intent, which is caught
            // and reported as false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
