/*
 * Wraps LinearLayoutManager so that an IndexOutOfBoundsException raised during a layout pass is
 * logged rather than propagated, and reports that predictive item animations are never supported.
 */
package com.dorvezo.reader.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavia.dev.libs.utils.LogUtils;

/**
 * 书架列表用的 LinearLayoutManager。数据在后台被整体替换后，RecyclerView 布局时可能抛
 * IndexOutOfBoundsException（Inconsistency detected），这里捕获后跳过本次布局，下次刷新再排。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is not rethrown, so onLayoutChildren returns normally; exceptions of
            // any other type still propagate to RecyclerView.
            LogUtils.e(e.toString());
        }
    }

    /**
     * 关闭预测动画，避免数据集整体变化时按旧位置做动画而越界。
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
