/*
 * Keeps three static queues of home page module views built ahead of time. init fills the queues.
 * Each getter removes and returns one view, or returns null once its queue is empty. poll drops
 * all three queues when a cached view was created with a Context other than MainActivity's current
 * instance.
 */
package com.dorvezo.reader.utils;

import android.content.Context;
import android.view.View;

import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.ui.view.homepage.HomePageFreeView;
import com.dorvezo.reader.ui.view.homepage.HomePageHorizontalView;
import com.dorvezo.reader.ui.view.homepage.HomePageVerticalView;

import java.util.LinkedList;

/**
 * 首页模块视图的预创建缓存。首页数据第一次返回后按模块数量先把视图建好，
 * 列表创建 ViewHolder 时直接取用，减少首屏滑动时的卡顿。取完返回 null，由调用方自己 new。
 * 只能在主线程使用。
 */
public class HomePageCacheUtils {

    private static final LinkedList<HomePageHorizontalView> horizontalViews = new LinkedList<>();
    private static final LinkedList<HomePageVerticalView> verticalViews = new LinkedList<>();
    private static final LinkedList<HomePageFreeView> freeViews = new LinkedList<>();

    /**
     * 丢弃旧缓存后重新创建。
     *
     * @param verticalCount   竖排模块（类型 2、6）的视图数
     * @param horizontalCount 横排模块（类型 1、4、9）的视图数
     * @param freeCount       其余模块（限免等）的视图数
     */
    public static void init(Context context, int verticalCount, int horizontalCount, int freeCount) {
        // The queues are cleared first, so a second init replaces the previous views instead of
        // adding to them. A null context leaves all queues empty.
        clear();
        if (context == null) {
            return;
        }
        // A zero or negative count creates nothing for that type.
        for (int i = 0; i < verticalCount; i++) {
            verticalViews.add(new HomePageVerticalView(context));
        }
        for (int i = 0; i < horizontalCount; i++) {
            horizontalViews.add(new HomePageHorizontalView(context));
        }
        for (int i = 0; i < freeCount; i++) {
            freeViews.add(new HomePageFreeView(context));
        }
    }

    public static HomePageHorizontalView getHorizontalViewCache() {
        return poll(horizontalViews);
    }

    public static HomePageVerticalView getVerticalViewCache() {
        return poll(verticalViews);
    }

    public static HomePageFreeView getFreeViewCache() {
        return poll(freeViews);
    }

    public static void clear() {
        horizontalViews.clear();
        verticalViews.clear();
        freeViews.clear();
    }

    /**
     * 缓存的视图不属于当前的主界面（旧主界面已结束或被重建）时整体作废，避免把旧页面的视图放进新页面。
     */
    private static <T extends View> T poll(LinkedList<T> views) {
        // LinkedList.poll returns null on an empty queue, and that null goes straight back to the
        // caller.
        T view = views.poll();
        // The context is compared by identity with the current activity. A view built for an
        // earlier MainActivity empties all three queues, because init built every view with the
        // same context. The caller then creates its own view.
        if (view != null && view.getContext() != MainActivity.getInstance()) {
            clear();
            return null;
        }
        return view;
    }
}
