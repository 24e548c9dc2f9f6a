/*
 * Keeps the list, an optional empty view, an optional error view and an optional SwipeToLoadLayout
 * in step with the adapter's item count. setAdapter moves one data observer from the old adapter
 * to the new one, and every observer callback runs checkIfEmpty to recompute which of them are
 * visible. Setting the empty or error view also runs checkIfEmpty. The swipe layout is only read
 * at the next check, since its setter does not trigger one.
 */
package com.dorvezo.reader.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.utils.NetworkUtils;

/**
 * 自定义RecyclerView（数据为空时自动显示空视图；无网络且无数据时显示异常视图）
 */
public class MyRecyclerView extends RecyclerView {
    private View emptyView;
    private View errorView;
    private SwipeToLoadLayout swipeToLoadLayout;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 任何数据变化都重新判断该显示列表、空视图还是异常视图
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    /**
     * 无数据且无网络：只显示 errorView；无数据有网络：只显示 emptyView；
     * 有数据：显示列表与刷新布局。未设置适配器时不做改变。
     */
    private void checkIfEmpty() {
        Adapter adapter = getAdapter();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        // With zero items the network check picks between the two: offline gives the error view,
        // online the empty view; with any items both are hidden.
        boolean showError = count == 0 && !NetworkUtils.isAvailable(getContext());
        boolean showEmpty = count == 0 && !showError;
        if (errorView != null) errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
        if (emptyView != null) emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        int listVisibility = count == 0 ? View.GONE : View.VISIBLE;
        if (swipeToLoadLayout != null) swipeToLoadLayout.setVisibility(listVisibility);
        setVisibility(listVisibility);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering before the swap stops the old adapter from driving this view's
            // visibility after it is replaced.
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Checked at once so a new adapter that is already empty is reflected without waiting for
        // a data change; a null adapter leaves visibility as it is.
        checkIfEmpty();
    }

    public void setSwipeToLoadLayout(SwipeToLoadLayout swipeToLoadLayout) {
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    /**
     * 设置数据为空时显示的空视图
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /**
     * 设置无网络时显示的异常视图
     */
    public void setErrorView(View errorView) {
        this.errorView = errorView;
        checkIfEmpty();
    }
}
