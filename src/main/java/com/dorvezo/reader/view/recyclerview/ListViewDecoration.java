/*
 * Draws a one-pixel line below each child of a vertical list except the last. getItemOffsets
 * reserves that pixel and onDraw paints it. Both callbacks use isLast, so the space left and the
 * line drawn agree for every child.
 */
package com.dorvezo.reader.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;

/**
 * 竖直列表的1px分割线（最后一项下方不画），左右分别缩进 paddingLeft / paddingRight。
 */
public class ListViewDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;
    private final Paint mPaint = new Paint();
    private final int mPaddingLeft;
    private final int mPaddingRight;

    public ListViewDecoration(int paddingLeft, int paddingRight) {
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    /**
     * True when the view has no adapter position, no adapter is set, or it is the last item; with
     * 5 items, position 4 is at or past 5 - 1 and gets no divider, while position 3 does.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        mPaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.common_divider_narrow));
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Translation is added so the line moves with an item during animations, sitting just
            // under its bottom margin.
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, mPaint);
        }
    }
}
