/*
 * Stores strings or serialized objects as files under one directory, one file per key. Instances
 * are shared per absolute directory path through a static map, so every get for the same path
 * returns the same object, and its synchronized methods serialize access to that directory within
 * the process. Putting a null value deletes the key's file. Strings are written as UTF-8 bytes and
 * objects with Java serialization, so each kind must be read back with its matching getter.
 */
package com.zaldavia.dev.libs.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件，保存字符串或可序列化对象。
 */
public class ACache {

    /**
     * Keyed by absolute path, so two File objects naming the same directory share one instance.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        // Uses an "ACache" folder inside the app's internal cache directory, which Android may
        // clear when storage runs low.
        return get(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * Synchronized on the class because the shared map is a plain HashMap.
     */
    public static synchronized ACache get(File cacheDir) {
        String path = cacheDir.getAbsolutePath();
        ACache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new ACache(cacheDir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    private File fileOf(String key) {
        // Recreates the directory in case it was removed after construction, such as by a cache
        // clear.
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        // The file name is the key's hash code in decimal, for example "abc" gives 96354, and
        // negative hashes give names starting with '-'.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        // FileOutputStream truncates an existing file, so a new value fully replaces the old one.
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // Reads in a loop because a single read may return fewer bytes than asked; if the file
            // shrinks meanwhile, only the bytes actually read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 put(key, Serializable) 保存的对象；不存在或无法读取时为 null
     */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        // Any failure, including a corrupt file, an unknown class or a file written by
        // put(String), returns null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when the key had no file.
        return fileOf(key).delete();
    }
}
