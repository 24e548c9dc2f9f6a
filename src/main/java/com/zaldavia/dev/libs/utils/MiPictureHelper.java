/*
 * Turns an image Uri from a picker into a readable file path. getPath tries these in order: the
 * raw path of a file Uri; a path built for document Uris from the external storage, downloads or
 * media providers; or the DATA column of a plain content Uri. getDataColumn runs the single-column
 * query for the last three cases. A path that is null or not readable falls through to
 * copyToCache. copyToCache streams the Uri's content into the file from FileUtils.createImgFile
 * and returns that file's path, or null on failure.
 */
package com.zaldavia.dev.libs.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把相册返回的 Uri 解析为文件路径（含小米等机型返回的 file/content 两种形式）。
 * 无法得到路径时把内容复制到缓存目录并返回副本路径。
 */
public class MiPictureHelper {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File Uris return their path as-is, without the readable check applied below.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids are split at colons. For example, "primary:DCIM/a.jpg" from the
            // external storage provider becomes the storage root plus "/DCIM/a.jpg".
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                path = Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Here the whole id must parse as a number. An id that does not throws
                    // NumberFormatException, leaves path null and so goes on to the copy.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException ignored) {
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // For media documents, the part after the colon is the row id looked up in the
                // images table. Other authorities leave path null.
                path = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // A found path must also be readable by the app; otherwise the content is copied through
        // the resolver instead.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        // Every failure is printed and yields null, including a missing column or a rejected
        // query, so the caller moves on to the fallback.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The output file is opened before the input is checked, so a null stream below still
        // leaves this file behind.
        File file = FileUtils.createImgFile();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
