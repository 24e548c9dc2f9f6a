/*
 * Builds and creates files and folders under the app cache root, the app download folder and
 * Constant.PATH_TXT. Most creators go through createFile, which creates parent folders and an
 * empty file and only logs an IOException, so callers get the File object even when creation
 * failed. The file also detects a text file's charset from its first bytes, and builds file or
 * MediaStore Uris for sharing or installing files.
 */
package com.zaldavia.dev.libs.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zaldavia.dev.libs.base.Constant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件与目录工具：缓存目录、章节文件、图片/安装包文件、文件 Uri。
 */
public class FileUtils {

    /**
     * 缓存根目录：外部存储可用时用应用外部缓存目录，否则用内部缓存目录
     */
    public static String createRootPath(Context context) {
        String cacheRootPath = null;
        // getExternalCacheDir can still return null while storage is mounted, which falls through
        // to internal cache below.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                cacheRootPath = dir.getPath();
            }
        }
        if (cacheRootPath == null) {
            cacheRootPath = context.getCacheDir().getPath();
        }
        return cacheRootPath;
    }

    /**
     * 创建目录（含父目录），返回其路径
     */
    public static String createDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The mkdirs result is ignored, so the path is returned even if the directory could
            // not be made.
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String createPushPath(Context context) {
        // For a root of ".../cache" this creates and returns ".../cache/push".
        return createDir(createRootPath(context) + File.separator + "push");
    }

    /**
     * 拍照/裁剪用的新图片文件
     */
    public static File createImgFile() {
        // The millisecond timestamp keeps names distinct for calls at least 1 ms apart;
        // Locale.CHINA fixes the digits regardless of device locale.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        return createFile(new File(createDir(createRootPath(AppUtils.getAppContext()) + File.separator + "image"), name));
    }

    /**
     * 分享图片用的新文件
     */
    public static File createRedFile() {
        String name = "share_" + System.currentTimeMillis() + ".png";
        return createFile(new File(createDir(createRootPath(AppUtils.getAppContext()) + File.separator + "share"), name));
    }

    /**
     * 下载安装包用的文件，已存在时先删除
     */
    public static File createApkFile(String fileName) {
        // The app-specific external Downloads folder is null when external storage is unavailable,
        // so files/download under internal storage is used instead.
        File dir = AppUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(AppUtils.getAppContext().getFilesDir(), "download");
        }
        createDir(dir.getPath());
        File file = new File(dir, fileName);
        if (file.exists()) {
            // Deleting first means createFile below makes a fresh empty file rather than keeping
            // old content.
            file.delete();
        }
        return createFile(file);
    }

    private static File createFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // An existing file is left untouched, so getChapterFile keeps chapters already cached.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static File getBookDir(String bookId) {
        // No separator is added between PATH_TXT and bookId, so PATH_TXT must end with one for
        // each book to get its own folder.
        return new File(Constant.PATH_TXT + bookId);
    }

    /**
     * 章节缓存文件 PATH_TXT/bookId/chapterId.txt，不存在时创建空文件
     */
    public static File getChapterFile(String bookId, int chapterId) {
        // For example bookId "b1" and chapter 3 give PATH_TXT + "b1/3.txt", created empty when
        // missing.
        return createFile(new File(Constant.PATH_TXT + bookId + File.separator + chapterId + ".txt"));
    }

    /**
     * 递归删除文件或目录
     */
    public static void deleteFileOrDirectory(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because a directory can only be deleted once empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileOrDirectory(child);
                }
            }
        }
        // The first failed deletion throws, and the exception propagates out of the recursion, so
        // remaining siblings are not deleted.
        if (!file.delete()) {
            throw new IOException("delete failed: " + file.getPath());
        }
    }

    public static long getFileSize(String path) {
        File file = new File(path);
        // Returns 0 for a missing path or a directory.
        return file.isFile() ? file.length() : 0;
    }

    /**
     * 字节数转为可读大小，如 1536 -> 1.50KB
     */
    public static String formatFileSizeToString(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Boundaries: 1023 gives "1023B", 1024 gives "1.00KB", and 5,242,880 gives "5.00MB"; the
        // decimal separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 根据文件头判断编码：BOM 或 UTF-8 字节规则，不是合法 UTF-8 时按 GBK
     */
    public static String getCharset(String path) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            // Only the first 4096 bytes are examined.
            byte[] head = new byte[4096];
            int len = in.read(head);
            // An empty file, or a stream that returns -1, is treated as UTF-8.
            if (len <= 0) {
                return "UTF-8";
            }
            if (len >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
                return "UTF-8";
            }
            if (len >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
                return "UTF-16LE";
            }
            if (len >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
                return "UTF-16BE";
            }
            // Each lead byte sets how many continuation bytes (10xxxxxx) must follow; for example
            // E4 B8 AD passes as one three-byte sequence and i advances by 3. Lead bytes 80–C1 and
            // F5–FF fail at once and select GBK.
            int i = 0;
            while (i < len) {
                int b = head[i] & 0xFF;
                int follow;
                if (b < 0x80) {
                    follow = 0;
                } else if (b >= 0xC2 && b <= 0xDF) {
                    follow = 1;
                } else if (b >= 0xE0 && b <= 0xEF) {
                    follow = 2;
                } else if (b >= 0xF0 && b <= 0xF4) {
                    follow = 3;
                } else {
                    return "GBK";
                }
                for (int k = 1; k <= follow; k++) {
                    if (i + k >= len) {
                        // 读取块末尾被截断的字符不作判断
                        return "UTF-8";
                    }
                    if ((head[i + k] & 0xC0) != 0x80) {
                        return "GBK";
                    }
                }
                i += follow + 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when every byte in the block formed valid sequences, including plain ASCII
        // files.
        return "UTF-8";
    }

    /**
     * 文件对外的 Uri：Android 7.0 起通过 FileProvider（authority 为 包名.fileprovider），
     * 未声明 provider 时退回 file:// Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * 图片文件在媒体库中的 content Uri，不存在时插入一条记录
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks the image up by its absolute path in the DATA column; the query can return null,
        // and try-with-resources closes the cursor in every case.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A media store row is inserted only for a file that exists on disk.
        if (imageFile.exists()) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    return uri;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Used when the lookup finds nothing and the insert is skipped, fails or returns null.
        return getUriForFile(context, imageFile);
    }
}
