/*
 * Manages what the reader keeps on disk and in memory: chapter text files, the table-of-contents
 * map, the map of opened chapter files, and the app's general cache directories. A save writes a
 * temp file, renames it into place, then drops the stale memory entry. Cleanup walks the cache
 * roots and deletes everything except a keep list of absolute paths. It enters directories that
 * contain a kept path instead of removing them. getCacheSize walks the same roots and skips the
 * same kept paths.
 */
package com.dorvezo.reader.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FileUtils;
import com.zaldavia.dev.libs.utils.LogUtils;
import com.dorvezo.reader.bean.ChapterContents;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.utils.BookChaptersCache;
import com.dorvezo.reader.utils.ReaderMemoryCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 章节内容缓存和应用缓存的管理。
 * 章节正文按 FileUtils.getChapterFile(bookId, chapterId) 存成 UTF-8 文本，各书目录在 Constant.PATH_TXT 下；
 * 目录（BookChapters）和已映射的章节文件只在内存里（BookChaptersCache、ReaderMemoryCacheUtils）。
 * 清理缓存时书架记录（PATH_COLLECT）、推送消息和下载的字体（PATH_FONT）都保留。
 */
public class CacheManager {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CacheManager manager;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (manager == null) {
            synchronized (CacheManager.class) {
                if (manager == null) {
                    manager = new CacheManager();
                }
            }
        }
        return manager;
    }

    /**
     * 已缓存的章节文件；没有缓存或文件为空时返回 null。
     */
    public File getChapterFile(String bookId, int chapter) {
        // A missing path, a directory or a zero-length file all count as not cached, so an empty
        // file is never served as content.
        File file = FileUtils.getChapterFile(bookId, chapter);
        if (file != null && file.isFile() && file.length() > 0) {
            return file;
        }
        return null;
    }

    /**
     * 保存章节正文：正文为空时保存章节简介（未购买的付费章节只返回简介）。
     * 先写临时文件再改名替换，阅读页已映射的旧文件不受影响；随后丢掉该文件的内存映射，下次打开读到新内容。
     */
    public synchronized void saveChapterFile(String bookId, int chapterId, ChapterContents chapterContents) {
        if (chapterContents == null) {
            return;
        }
        String text = chapterContents.getContents();
        // Because of trim(), whitespace-only text counts as empty and falls back to the intro. If
        // the intro is blank too, nothing is written and any older file stays.
        if (text == null || text.trim().length() == 0) {
            text = chapterContents.getChapterIntro();
        }
        if (text == null || text.trim().length() == 0) {
            return;
        }
        File file = FileUtils.getChapterFile(bookId, chapterId);
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e(e.toString());
            temp.delete();
            return;
        }
        // renameTo can fail when the target already exists on some file systems, so the old file
        // is deleted and the rename is tried once more. If that also fails, the temp file is
        // removed and the memory map is left alone.
        if (!temp.renameTo(file)) {
            file.delete();
            if (!temp.renameTo(file)) {
                temp.delete();
                return;
            }
        }
        ReaderMemoryCacheUtils.getInstance().fileHashMap.remove(file.getPath());
    }

    /**
     * 删除一本书的目录缓存（章节文件由调用方删除）。
     */
    public void removeTocList(Context context, String bookId) {
        if (bookId != null) {
            BookChaptersCache.bookChaptersCache.remove(bookId);
        }
    }

    /**
     * 删除所有书的章节文件（每次启动时调用，章节的付费状态以服务器为准）。
     */
    public synchronized void deleteBookContent() {
        // The keep list protects bookshelf, font and push paths in case they lie under PATH_TXT.
        // The whole file map is cleared afterwards because any mapped chapter file may just have
        // been deleted.
        deleteExcept(new File(Constant.PATH_TXT), getKeepPaths(AppUtils.getAppContext()));
        ReaderMemoryCacheUtils.getInstance().fileHashMap.clear();
    }

    /**
     * 清空内存里的目录和章节映射（退出登录时调用，目录里的付费信息属于上一个账号）。
     */
    public void clearBookContent() {
        BookChaptersCache.bookChaptersCache.clear();
        ReaderMemoryCacheUtils.getInstance().fileHashMap.clear();
    }

    /**
     * 清除缓存：应用缓存目录（图片、网页等）里除书架、推送、字体、章节以外的文件。
     *
     * @param clearReadPos     同时清除阅读记录里各书的阅读进度
     * @param clearBookContent 同时删除章节文件和内存里的目录
     */
    public synchronized void clearCache(boolean clearReadPos, boolean clearBookContent) {
        Context context = AppUtils.getAppContext();
        // keep starts as the bookshelf, font and push paths, all absolute. The chapter root is
        // added so deleteExcept never enters it from an enclosing cache directory.
        List<String> keep = getKeepPaths(context);
        // 章节目录只按 clearBookContent 删除
        String dataPath = new File(Constant.PATH_TXT).getAbsolutePath();
        keep.add(dataPath);
        for (File dir : getCacheDirs(context)) {
            if (!dir.getAbsolutePath().equals(dataPath)) {
                deleteExcept(dir, keep);
            }
        }
        if (clearBookContent) {
            deleteBookContent();
            clearBookContent();
        }
        if (clearReadPos) {
            // Progress is removed for each book id in the read-record list. Books not in that list
            // keep their progress, and a null list removes nothing.
            List<RecommendBook> books = CollectionsManager.getInstance().getCollectionList(Constant.READ_RECORD_LIST);
            if (books != null) {
                for (RecommendBook book : books) {
                    SettingManager.getInstance().removeReadProgress(book.getId());
                }
            }
        }
    }

    /**
     * 可清除的缓存大小，如 "0.00K"、"12.34M"。
     */
    public String getCacheSize() {
        Context context = AppUtils.getAppContext();
        List<String> keep = getKeepPaths(context);
        // Unlike clearCache, this does not add the chapter root to keep, so chapter files count
        // toward the total.
        long size = 0;
        for (File dir : getCacheDirs(context)) {
            size += sizeExcept(dir, keep);
        }
        return formatSize(size);
    }

    /**
     * 应用缓存目录和章节目录，去掉互相包含的部分，避免重复计算。
     */
    private List<File> getCacheDirs(Context context) {
        // The candidates are the internal cache, the external cache (null when shared storage is
        // unavailable) and the chapter root. A candidate strictly inside another is dropped. If
        // PATH_TXT were /x/cache/txt under /x/cache, only /x/cache remains, so each file is
        // counted or deleted once.
        List<File> candidates = new ArrayList<>();
        candidates.add(context.getCacheDir());
        candidates.add(context.getExternalCacheDir());
        candidates.add(new File(Constant.PATH_TXT));
        List<File> dirs = new ArrayList<>();
        for (File dir : candidates) {
            if (dir == null || !dir.exists()) {
                continue;
            }
            boolean covered = false;
            for (File other : candidates) {
                if (other != null && other != dir && isInside(dir, other)) {
                    covered = true;
                    break;
                }
            }
            if (!covered) {
                dirs.add(dir);
            }
        }
        return dirs;
    }

    private List<String> getKeepPaths(Context context) {
        // Paths are made absolute so they compare equal to File.getAbsolutePath() in deleteExcept,
        // sizeExcept and containsKept. An empty push path is left out.
        List<String> keep = new ArrayList<>();
        keep.add(Constant.PATH_COLLECT);
        keep.add(Constant.PATH_FONT);
        String pushPath = FileUtils.createPushPath(context);
        if (!TextUtils.isEmpty(pushPath)) {
            keep.add(pushPath);
        }
        List<String> result = new ArrayList<>();
        for (String path : keep) {
            result.add(new File(path).getAbsolutePath());
        }
        return result;
    }

    /**
     * child 在 parent 里面（不相同）。
     */
    private static boolean isInside(File child, File parent) {
        String c = child.getAbsolutePath();
        String p = parent.getAbsolutePath();
        // The separator suffix stops sibling prefixes from matching: /a/bc is not inside /a/b
        // because it does not start with /a/b/.
        return !c.equals(p) && c.startsWith(p + File.separator);
    }

    /**
     * 删除 dir 下的内容，保留 keep 里的目录（以及通向它们的上级目录）。
     */
    private static void deleteExcept(File dir, List<String> keep) {
        // listFiles returns null for a missing path or a plain file, so there is nothing to do.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String path = child.getAbsolutePath();
            // A kept path is skipped whole, and a directory that only leads to a kept path is
            // entered and cleaned. Anything else is deleted: with keep = [/c/fonts], /c/img goes
            // and /c/fonts stays.
            if (keep.contains(path)) {
                continue;
            }
            if (containsKept(child, keep)) {
                deleteExcept(child, keep);
            } else {
                deleteRecursively(child);
            }
        }
    }

    private static long sizeExcept(File file, List<String> keep) {
        // A kept path counts as zero, a file adds its length, and a directory adds its children.
        // An unlistable directory adds nothing.
        if (keep.contains(file.getAbsolutePath())) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeExcept(child, keep);
            }
        }
        return size;
    }

    private static boolean containsKept(File dir, List<String> keep) {
        for (String path : keep) {
            if (path.startsWith(dir.getAbsolutePath() + File.separator)) {
                return true;
            }
        }
        return false;
    }

    private static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are removed first because File.delete only removes empty directories. A failed
        // delete is logged and the walk goes on.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (!file.delete()) {
            LogUtils.e("delete failed: " + file.getPath());
        }
    }

    private static String formatSize(long size) {
        // Steps up by 1024: 1536 bytes is 1.5, shown as 1.50K. 5,242,880 bytes is 5120 K, which
        // moves on to 5.00M. Zero shows 0.00K, and Locale.US keeps a dot as the decimal point.
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fM", mb);
        }
        return String.format(Locale.US, "%.2fG", mb / 1024d);
    }
}
