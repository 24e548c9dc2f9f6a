/*
 * Reserves item spacing and paints divider bars for a RecyclerView. getItemOffsets puts the gap on
 * the trailing side of each item, chosen by layout manager type and orientation. onDraw paints
 * bars into those gaps beneath the items using one shared Paint. Both methods classify the layout
 * manager with the same two helpers, so the reserved space and the painted bars agree. Grids also
 * get a column gap of mWidth.
 */
package com.dorvezo.reader.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表分割线。竖直列表在每个条目下方留出 height 并画色条（左右各缩进 paddingLeft/paddingRight）；
 * 横向列表在条目右侧留出 height；网格在条目下方留 height、右侧留 width。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Anti-aliased fill paint. The alpha of its color decides whether onDraw paints anything at
     * all.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;
    private final int mWidth;
    private final int mPaddingLeft;
    private final int mPaddingRight;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        // The column gap is 0 here, so a grid gets only the trailing row gap.
        this(color, height, 0, paddingLeft, paddingRight);
    }

    /**
     * @param width 网格布局中列与列之间的间距
     */
    public DividerDecoration(int color, int height, int width, int paddingLeft, int paddingRight) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mHeight = height;
        mWidth = width;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    private static boolean isGrid(RecyclerView.LayoutManager lm) {
        return lm instanceof GridLayoutManager || lm instanceof StaggeredGridLayoutManager;
    }

    private static boolean isHorizontal(RecyclerView.LayoutManager lm) {
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        }
        // GridLayoutManager is a subclass of LinearLayoutManager, so this branch also detects a
        // horizontal GridLayoutManager.
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without an adapter position, such as items being removed, get no spacing from this
        // decoration.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (isGrid(lm)) {
            if (isHorizontal(lm)) {
                // A horizontal grid mirrors the vertical case: the row gap goes on the right and
                // the column gap at the bottom.
                outRect.set(0, 0, mHeight, mWidth);
            } else {
                outRect.set(0, 0, mWidth, mHeight);
            }
        } else if (isHorizontal(lm)) {
            outRect.set(0, 0, mHeight, 0);
        } else {
            outRect.set(0, 0, 0, mHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A fully transparent color or a non-positive height leaves nothing to paint. Offsets from
        // getItemOffsets still apply.
        if (Color.alpha(mPaint.getColor()) == 0 || mHeight <= 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean horizontal = isHorizontal(lm);
        boolean grid = isGrid(lm);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translation keeps the bars attached to items while they animate.
            int tx = (int) child.getTranslationX();
            int ty = (int) child.getTranslationY();
            if (horizontal) {
                int left = child.getRight() + params.rightMargin + tx;
                c.drawRect(left, child.getTop() + mPaddingLeft + ty, left + mHeight,
                        child.getBottom() - mPaddingRight + ty, mPaint);
            } else {
                int top = child.getBottom() + params.bottomMargin + ty;
                // Plain lists span the parent's padded width, while grid bars cover only the cell
                // plus its column gap. For example, a cell from 0 to 300 with mWidth 10 and zero
                // paddings gives a bar from 0 to 310.
                int left = grid ? child.getLeft() + tx : parent.getPaddingLeft();
                int right = grid ? child.getRight() + mWidth + tx : parent.getWidth() - parent.getPaddingRight();
                c.drawRect(left + mPaddingLeft, top, right - mPaddingRight, top + mHeight, mPaint);
            }
        }
    }
}
