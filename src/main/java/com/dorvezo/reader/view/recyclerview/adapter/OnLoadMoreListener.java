/*
 * Callback run when the list needs its next batch loaded.
 */
package com.dorvezo.reader.view.recyclerview.adapter;

public interface OnLoadMoreListener {
    /**
     * 加载更多
     */
    void onLoadMore();
}
