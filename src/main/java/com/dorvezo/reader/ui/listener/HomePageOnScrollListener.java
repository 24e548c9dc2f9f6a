/*
 * Callback receiving a scroll position as x and y ints.
 */
package com.dorvezo.reader.ui.listener;

/**
 * @desc 首页滑动监听接口类
 */
public interface HomePageOnScrollListener {

    void onScroll(int scrollX, int scrollY);
}
