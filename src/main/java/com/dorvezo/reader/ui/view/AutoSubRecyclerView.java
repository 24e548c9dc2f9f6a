/*
 * Swaps a swipe-menu list between three display states (list, empty view and error view) based on
 * the attached adapter's item count and network availability. One adapter data observer is moved
 * onto each newly set adapter, so every insert, remove, move, change or full refresh re-runs the
 * same check. The setters for the empty and error views re-run it too, so a view attached after
 * the data arrives still starts in the matching state. The optional SwipeToLoadLayout wrapper is
 * shown and hidden together with the list.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 自定义View（数据为空的时候，自动显示空视图；无网络时显示异常视图）
 */

public class AutoSubRecyclerView extends SwipeMenuRecyclerView {
    /**
     * Shown when the adapter has no items and the network is available. It may stay null, in which
     * case only the list and wrapper are hidden.
     */
    private View emptyView;
    private View errorView;                               // 加载异常时显示
    /**
     * Wrapper whose visibility is kept in step with this list's own visibility in every branch of
     * checkIfEmpty; it is set through setSwipeToLoadLayout and may stay null.
     */
    private SwipeToLoadLayout swipeToLoadLayout;

    public AutoSubRecyclerView(Context context) {
        super(context);
    }

    public AutoSubRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSubRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A single shared instance, so setAdapter can unregister exactly the observer it registered;
     * every callback ends in checkIfEmpty.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            checkIfEmpty();
        }
    };

    /**
     * Picks one of three states, and with no adapter it changes nothing. Zero items and no network
     * shows only the error view; zero items with network shows only the empty view; any item count
     * above zero shows the list and wrapper and hides both others, even while offline.
     */
    private void checkIfEmpty() {
        if (null != getAdapter()) {
            int adapterItemCount = getAdapter().getItemCount();
            if (adapterItemCount == 0 && !NetworkUtils.isAvailable(getContext())) {
                if (null != errorView) {
                    errorView.setVisibility(View.VISIBLE);
                }
                if (null != swipeToLoadLayout) {
                    swipeToLoadLayout.setVisibility(View.GONE);
                }
                setVisibility(View.GONE);
                if (null != emptyView) {
                    emptyView.setVisibility(View.GONE);
                }
            } else if (adapterItemCount == 0) {
                if (null != errorView) {
                    errorView.setVisibility(View.GONE);
                }
                if (null != swipeToLoadLayout) {
                    swipeToLoadLayout.setVisibility(View.GONE);
                }
                setVisibility(View.GONE);
                if (null != emptyView) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != errorView) {
                    errorView.setVisibility(View.GONE);
                }
                if (null != swipeToLoadLayout) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                }
                setVisibility(View.VISIBLE);
                if (null != emptyView) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the previous adapter first keeps its later changes from toggling this
        // list's views after it has been replaced.
        Adapter oldAdapter = getAdapter();
        if (null != oldAdapter) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (null != adapter) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Runs once right away because registering an observer does not itself fire a callback, so
        // the new adapter's current count would otherwise not be reflected.
        checkIfEmpty();
    }

    public void setSwipeToLoadLayout(SwipeToLoadLayout swipeToLoadLayout) {
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    /**
     * 设置数据为空时显示的空视图
     *
     * @param emptyView 空视图
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /**
     * 设置数据加载失败时显示的异常视图
     *
     * @param errorView 异常视图
     */
    public void setErrorView(View errorView) {
        this.errorView = errorView;
        checkIfEmpty();
    }
}
