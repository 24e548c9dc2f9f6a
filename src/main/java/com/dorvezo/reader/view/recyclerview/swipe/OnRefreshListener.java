/*
 * Callback with a single no-argument method that signals a refresh request.
 */
package com.dorvezo.reader.view.recyclerview.swipe;

/**
 * @desc  刷新事件接口
 */

public interface OnRefreshListener {

    void onRefresh();
}
