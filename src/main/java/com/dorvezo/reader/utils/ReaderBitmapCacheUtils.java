/*
 * A lazily created singleton holding a SparseArray of bitmaps. Its get(int) checks every stored
 * bitmap against the screen size PhoneInfoUtils currently reports.
 */
package com.dorvezo.reader.utils;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * 阅读页翻页用的两张整屏位图（0 当前页，1 下一页），所有翻页控件共用，避免每次打开阅读页都重新分配。
 */
public class ReaderBitmapCacheUtils {

    private static volatile ReaderBitmapCacheUtils instance;

    /**
     * 取出时位图已回收或与当前屏幕尺寸不符（PhoneInfoUtils 量到新尺寸后）则丢弃并返回 null，由调用方重建。
     */
    public final SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>(2) {
        @Override
        public Bitmap get(int key) {
            Bitmap bitmap = super.get(key);
            // A bitmap that is recycled or has the wrong size counts as stale. For example, a
            // 1080x2340 bitmap stored before init measured 1080x2200 fails the height check, is
            // removed, and null is returned, so the caller allocates a new one.
            if (bitmap != null && (bitmap.isRecycled()
                    || bitmap.getWidth() != PhoneInfoUtils.getInstance().getScreenWidth()
                    || bitmap.getHeight() != PhoneInfoUtils.getInstance().getScreenHeight())) {
                // Only get(int) applies this check. Other accessors, such as valueAt or get(key,
                // default), return entries unchecked.
                remove(key);
                return null;
            }
            return bitmap;
        }
    };

    private ReaderBitmapCacheUtils() {
    }

    public static ReaderBitmapCacheUtils getInstance() {
        if (instance == null) {
            synchronized (ReaderBitmapCacheUtils.class) {
                if (instance == null) {
                    instance = new ReaderBitmapCacheUtils();
                }
            }
        }
        return instance;
    }
}
