/*
 * Spaces grid cells evenly and paints the gaps between them. getItemOffsets splits each column gap
 * of mSpace between the two neighbouring cells, so every cell shrinks by the same amount. It adds
 * a line gap before every line but the first, or around all edges when mIncludeEdge is set. onDraw
 * fills those gaps by painting, for each child, one bar before it along the scroll direction and
 * one along its cross side. The span count comes from setSpanCount when positive, otherwise from
 * the layout manager.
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
 * 网格间距（列表时即一列的网格）。列间与行间留出 space 并画成 color；includeEdge 为 true 时
 * 四周边缘也留出同样的间距。画线时左右各缩进 paddingLeft / paddingRight。
 */
public class DividerGridDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSpace;
    private final boolean mIncludeEdge;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    /**
     * 0 means: read the span count from the layout manager.
     */
    private int mSpanCount;

    public DividerGridDecoration(int color, int space, boolean includeEdge) {
        this(color, space, 0, 0, includeEdge);
    }

    public DividerGridDecoration(int color, int space, int paddingLeft, int paddingRight) {
        this(color, space, paddingLeft, paddingRight, false);
    }

    private DividerGridDecoration(int color, int space, int paddingLeft, int paddingRight, boolean includeEdge) {
        mPaint.setColor(color);
        mSpace = space;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        mIncludeEdge = includeEdge;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    private int getSpanCount(RecyclerView parent) {
        if (mSpanCount > 0) return mSpanCount;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) return ((GridLayoutManager) lm).getSpanCount();
        if (lm instanceof StaggeredGridLayoutManager) return ((StaggeredGridLayoutManager) lm).getSpanCount();
        // A plain LinearLayoutManager, or no manager, counts as a single column. This also keeps
        // the modulo below from dividing by zero.
        return 1;
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        }
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;   // 在行（横向时为列）内的序号
        // The first spanCount positions form the first line, which gets no leading gap unless
        // edges are included.
        boolean firstLine = position < spanCount;
        int before, after, lead, trail;
        if (mIncludeEdge) {
            // With edges, space 12 and 3 columns give before/after of 12/4, 8/8 and 4/12. Every
            // inner gap is then 4+8=12, both outer edges are 12, and each cell loses 16.
            before = mSpace - column * mSpace / spanCount;
            after = (column + 1) * mSpace / spanCount;
            lead = firstLine ? mSpace : 0;
            trail = mSpace;
        } else {
            // Without edges the same numbers give 0/8, 4/4 and 8/0. Inner gaps are 12, outer edges
            // 0, and each cell loses 8.
            before = column * mSpace / spanCount;
            after = mSpace - (column + 1) * mSpace / spanCount;
            lead = firstLine ? 0 : mSpace;
            trail = 0;
        }
        // In horizontal layouts the roles swap: before and after go on top and bottom, and the
        // line gap goes on the left.
        if (isHorizontal(parent)) {
            outRect.set(lead, before, trail, after);
        } else {
            outRect.set(before, lead, after, trail);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is painted for a transparent color or zero space, but the offsets still apply.
        if (Color.alpha(mPaint.getColor()) == 0 || mSpace <= 0) return;
        boolean horizontal = isHorizontal(parent);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            int l = child.getLeft() + (int) child.getTranslationX();
            int t = child.getTop() + (int) child.getTranslationY();
            int r = child.getRight() + (int) child.getTranslationX();
            int b = child.getBottom() + (int) child.getTranslationY();
            if (horizontal) {
                // 列间竖线画在条目左侧，行间横线画在条目下方
                if (position >= getSpanCount(parent) || mIncludeEdge) {
                    // Fills the line gap reserved on the left of the child, inset vertically by
                    // the two paddings.
                    c.drawRect(l - mSpace, t + mPaddingLeft, l, b - mPaddingRight, mPaint);
                }
                if (getSpanCount(parent) > 1 || mIncludeEdge) {
                    c.drawRect(l, b, r, b + mSpace, mPaint);
                }
            } else {
                // 行间横线画在条目上方，列间竖线画在条目右侧
                if (position >= getSpanCount(parent) || mIncludeEdge) {
                    // Fills the top gap reserved for every line after the first, and for the first
                    // line too when edges are included.
                    c.drawRect(l + mPaddingLeft, t - mSpace, r - mPaddingRight, t, mPaint);
                }
                if (getSpanCount(parent) > 1) {
                    // Fills the column gap to the right of the child. A single column gets no
                    // vertical bar.
                    c.drawRect(r, t, r + mSpace, b, mPaint);
                }
            }
        }
    }
}
