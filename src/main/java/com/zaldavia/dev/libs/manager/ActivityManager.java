/*
 * Keeps one process-wide ordered list of live activities, with the last element as the current
 * screen. Every public method is synchronized on the single instance, so pushes, pops and bulk
 * finishes from different threads do not interleave.
 */
package com.zaldavia.dev.libs.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈：BaseActivity 创建时入栈、销毁时出栈，最后入栈的为当前界面。
 */
public class ActivityManager {

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    /**
     * The holder class creates the instance on first use of getInstance, and class initialization
     * makes that creation thread-safe without locking.
     */
    private static class ActivityManagerHolder {
        private final static ActivityManager instance = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return ActivityManagerHolder.instance;
    }

    public synchronized void pushActivity(Activity activity) {
        // Removing first means pushing an activity already in the list moves it to the end instead
        // of adding a duplicate.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public synchronized void popActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 当前（最后入栈）的界面，栈空时为 null
     */
    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * 关闭指定类的所有界面
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Loops over a copy so removing from mActivities inside the loop does not throw
        // ConcurrentModificationException; the class must match exactly, so subclasses are not
        // finished.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == cls) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // The list is emptied right away; later popActivity calls from the finishing activities
        // then find nothing and do nothing.
        mActivities.clear();
    }
}
