/*
 * A lazily created singleton exposing a ConcurrentHashMap from file path to WrapFileObj. The put
 * override turns a null value into a remove, because ConcurrentHashMap itself rejects null values
 * with NullPointerException.
 */
package com.dorvezo.reader.utils;

import com.dorvezo.reader.bean.WrapFileObj;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已打开章节文件的内存缓存，key 为章节文件路径，value 为文件、章节和映射后的缓冲区。
 * PageFactory 用 put(key, null) 让付费章节下次重新映射，所以允许存 null（存 null 即移除）。
 */
public class ReaderMemoryCacheUtils {

    private static volatile ReaderMemoryCacheUtils instance;

    public final Map<String, WrapFileObj> fileHashMap = new ConcurrentHashMap<String, WrapFileObj>() {
        @Override
        public WrapFileObj put(String key, WrapFileObj value) {
            // The removed value is returned, or null if the key was absent, which matches put's
            // contract of returning the old value. putAll, putIfAbsent and replace do not go
            // through this override.
            if (value == null) {
                return super.remove(key);
            }
            return super.put(key, value);
        }
    };

    private ReaderMemoryCacheUtils() {
    }

    public static ReaderMemoryCacheUtils getInstance() {
        if (instance == null) {
            synchronized (ReaderMemoryCacheUtils.class) {
                if (instance == null) {
                    instance = new ReaderMemoryCacheUtils();
                }
            }
        }
        return instance;
    }
}
