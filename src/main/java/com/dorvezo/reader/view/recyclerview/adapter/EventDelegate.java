/*
 * Declares the load-more footer operations of a list: showing the more, no-more and error views,
 * pausing, resuming or stopping loading, and reporting how many items were added.
 */
package com.dorvezo.reader.view.recyclerview.adapter;

import android.view.View;

public interface EventDelegate {
    /**
     * 设置加载更多
     */
    void setMore(View view, OnLoadMoreListener listener);

    /**
     * 没有更多数据
     */
    void setNoMore(View view);

    /**
     * 加载更多错误
     */
    void setErrorMore(View view);

    /**
     * 恢复正常状态
     */
    void clear();

    /**
     * 继续加载更多
     */
    void resumeLoadMore();

    /**
     * 停止加载更多
     */
    void pauseLoadMore();

    /**
     * 停止所有加载
     */
    void stopLoadMore();

    /**
     * 添加的数据个数
     * @param size
     */
    void addData(int size);

}
