/*
 * Helps header and footer rows span the full width in grid and staggered RecyclerView layouts. For
 * a grid, onAttachedToRecyclerView replaces the manager's SpanSizeLookup with one that asks the
 * callback for each position. It hands the callback the previous lookup so ordinary items can keep
 * their old sizes. For staggered layouts, setFullSpan marks a single holder's layout params.
 */
package com.zaldavia.dev.libs.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 头部、尾部占满整行的辅助方法（Grid 与瀑布流）
 */
public class WrapperUtils {

    /**
     * Returning the manager's span count makes an item fill a row; returning oldLookup's answer
     * keeps the earlier sizing.
     */
    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * 网格布局时由 callback 决定每项占几列；原有的 SpanSizeLookup 作为 oldLookup 传入
     */
    public static void onAttachedToRecyclerView(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView, final SpanSizeCallback callback) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Captured before the replacement, so the callback still gets the lookup that was set
            // before this call.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * 瀑布流布局时让该项占满整行
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Acts only when the item view already carries staggered layout params; otherwise the call
        // changes nothing.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
