/*
 * Replaces the height spec with AT_MOST and a size of Integer.MAX_VALUE >> 2, so the layout
 * manager measures every item and the view takes their full height instead of scrolling inside a
 * bounded one. The shift keeps the size within the bits a MeasureSpec leaves free beside its two
 * mode bits. Width passes through unchanged.
 */
package com.dorvezo.reader.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌套在 ScrollView 等可滚动容器中时，按全部条目的高度测量，全部展开显示。
 */
public class MeasureRecyclerView extends RecyclerView {

    public MeasureRecyclerView(Context context) {
        super(context);
    }

    public MeasureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with the largest size lets the layout manager wrap all its children.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
