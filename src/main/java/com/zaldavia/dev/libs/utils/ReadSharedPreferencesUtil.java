/*
 * Stores reader settings in a separate preferences file named "read_settings", with every
 * SharedPreferencesUtil accessor available. Its own static instance keeps it apart from the
 * parent's sInstance. getInstance builds it lazily from AppUtils' context when init was skipped,
 * and it throws only when that context is also null.
 */
package com.zaldavia.dev.libs.utils;

import android.content.Context;

/**
 * 阅读器设置（字号、翻页方式、夜间模式、阅读进度等）的独立存储文件，用法同 SharedPreferencesUtil。
 */
public class ReadSharedPreferencesUtil extends SharedPreferencesUtil {

    private static ReadSharedPreferencesUtil sReadInstance;

    private ReadSharedPreferencesUtil(Context context) {
        super(context, "read_settings");
    }

    public static void init(Context context) {
        sReadInstance = new ReadSharedPreferencesUtil(context);
    }

    public static ReadSharedPreferencesUtil getInstance() {
        if (sReadInstance == null) {
            if (AppUtils.getAppContext() == null) {
                throw new IllegalStateException("ReadSharedPreferencesUtil.init() has not been called");
            }
            init(AppUtils.getAppContext());
        }
        return sReadInstance;
    }
}
