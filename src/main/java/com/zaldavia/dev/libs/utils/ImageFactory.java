/*
 * Writes Bitmaps to files and decodes Base64 image text into Bitmaps. Both save entry points
 * reject null input and then hand off to save. They differ only in format: JPEG for a path string
 * and PNG for a File, both passed quality 90. Write errors are printed rather than thrown, so
 * callers get no failure signal.
 */
package com.zaldavia.dev.libs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存与 Base64 解码
 */
public class ImageFactory {

    /**
     * 以 JPEG 覆盖保存到 path
     */
    public static void saveImage(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return;
        }
        save(bitmap, new File(path), Bitmap.CompressFormat.JPEG);
    }

    /**
     * 以 PNG 写入 file
     */
    public static void writeToSdcard(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return;
        }
        save(bitmap, file, Bitmap.CompressFormat.PNG);
    }

    private static void save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        File parent = file.getParentFile();
        // Missing parent folders are created first. The mkdirs result is not checked, so a failure
        // there shows up as the IOException below.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Base64 图片转 Bitmap，可带 "data:image/png;base64," 前缀；解码失败为 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // The prefix is cut only when the text starts with "data:" and also contains a comma. In
        // that case everything after the first comma is decoded. Plain Base64 never starts with
        // "data:", so it is used whole.
        int comma = base64.indexOf(',');
        String data = base64.startsWith("data:") && comma >= 0 ? base64.substring(comma + 1) : base64;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below. Bytes that
            // decode but are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
