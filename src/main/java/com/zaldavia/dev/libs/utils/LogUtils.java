/*
 * Writes info and error lines under one fixed tag, gated by a static flag. The flag starts true,
 * and init sets it from the app's debuggable flag, so every line is logged until init runs.
 */
package com.zaldavia.dev.libs.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 日志：仅在可调试包中输出
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    private static boolean sEnabled = true;

    public static void init(Context context) {
        sEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void i(String msg) {
        if (sEnabled) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (sEnabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
