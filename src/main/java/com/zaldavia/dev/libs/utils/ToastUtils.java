/*
 * Shows toasts from any thread using the application context. Every public method funnels into
 * show. show drops empty text, then either runs the display task directly on the main thread or
 * posts it there through a shared main-looper Handler. The resource-id variants resolve their text
 * before that check, so AppUtils' context must already be set when they are called.
 */
package com.zaldavia.dev.libs.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示：任意线程可调用，统一切到主线程显示；空文本不显示。
 * showSingleToast 复用同一个 Toast，新提示替换旧提示。
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sSingleToast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(int resId) {
        showToast(AppUtils.getAppContext().getString(resId));
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    public static void showLongToast(int resId) {
        showLongToast(AppUtils.getAppContext().getString(resId));
    }

    public static void showSingleToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showSingleToast(int resId) {
        showSingleToast(AppUtils.getAppContext().getString(resId));
    }

    private static void show(final String msg, final int duration, final boolean single) {
        if (TextUtils.isEmpty(msg) || AppUtils.getAppContext() == null) {
            return;
        }
        Runnable task = () -> {
            if (single) {
                // sSingleToast is read and replaced only inside this task, which always runs on
                // the main thread. Plain toasts are not tracked and cannot be cancelled.
                if (sSingleToast != null) {
                    sSingleToast.cancel();
                }
                sSingleToast = Toast.makeText(AppUtils.getAppContext(), msg, duration);
                sSingleToast.show();
            } else {
                Toast.makeText(AppUtils.getAppContext(), msg, duration).show();
            }
        };
        // Running directly when already on the main thread shows the toast at once, instead of
        // after messages already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
