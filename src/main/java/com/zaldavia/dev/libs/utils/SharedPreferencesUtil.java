/*
 * Wraps one SharedPreferences file with typed getters and putters plus Gson-based object storage.
 * init creates the shared instance on a file named after the package. getInstance falls back to
 * AppUtils' context when init was not called, and subclasses reach other files through the
 * protected constructor. Every write uses apply, so the change is visible in memory at once and
 * reaches disk asynchronously. remove and putInt return this so their calls can be chained.
 */
package com.zaldavia.dev.libs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 应用配置存储（SharedPreferences）。须先在 Application 中 init。
 * 对象以 Gson 转成 JSON 字符串保存。
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil sInstance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    protected SharedPreferencesUtil(Context context, String name) {
        // The application context is preferred, so a passed-in Activity is not kept alive by this
        // long-lived instance. The given context is used only when it has no application context.
        prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // "<package>_preferences" is the same file name PreferenceManager uses for default
        // preferences, so both read the same store.
        sInstance = new SharedPreferencesUtil(context, context.getPackageName() + "_preferences");
    }

    public static SharedPreferencesUtil getInstance() {
        if (sInstance == null) {
            if (AppUtils.getAppContext() == null) {
                throw new IllegalStateException("SharedPreferencesUtil.init() has not been called");
            }
            init(AppUtils.getAppContext());
        }
        return sInstance;
    }

    /**
     * True for any stored key, even one holding an empty string.
     */
    public boolean exists(String key) {
        return prefs.contains(key);
    }

    /**
     * 删除 key，返回自身以便连续删除
     */
    public SharedPreferencesUtil remove(String key) {
        prefs.edit().remove(key).apply();
        return this;
    }

    /**
     * 未保存时为空串
     */
    public String getString(String key) {
        // With this overload, a missing key and a stored empty string both give ""; exists or the
        // two-argument overload tells them apart.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored under another type makes SharedPreferences throw ClassCastException here.
     */
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public SharedPreferencesUtil putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return this;
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * 读取 putObject 保存的对象；未保存或无法解析时为 null
     */
    public <T> T getObject(String key, Class<T> clazz) {
        // Uses a null default rather than "" so a missing key is told apart from stored text.
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Any parse failure, including JSON that does not fit clazz, gives null just like a
            // missing key.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void putObject(String key, Object object) {
        // A null object writes a null string, which SharedPreferences treats as removing the key,
        // so getObject then returns null.
        prefs.edit().putString(key, object == null ? null : gson.toJson(object)).apply();
    }
}
