/*
 * Builds one rounded TextView for each adapter string and places them left to right, starting a
 * new row when the next label would pass the padded width. setAdapter replaces all the children.
 * Each label's click handler keeps its index and reports it with the adapter's whole list.
 * onMeasure and onLayout walk the rows with the same item spacing and line gap, so the measured
 * height matches where the labels land, and both skip GONE children.
 */
package com.zaldavia.dev.libs.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：一行放不下时换行。标签由 Adapter 的文字生成，点击回调序号与全部标签。
 */
public class LabelLayout extends ViewGroup {

    /**
     * Coloured labels cycle through these by index modulo the array length, so label 5 gets the
     * first entry again.
     */
    private static final int[] COLORS = {0xFFFF6A4D, 0xFF4DA6FF, 0xFF35C28D, 0xFFFFA733, 0xFF9B7BF2};

    public interface OnItemClickListener {
        void onItemClick(int index, List<String> labels);
    }

    /**
     * A null list becomes an empty one, so getCount returns 0 and no labels are built. getLabels
     * returns this same list object.
     */
    public static class Adapter {
        private final List<String> labels;

        public Adapter(List<String> labels) {
            this.labels = labels != null ? labels : new ArrayList<>();
        }

        public int getCount() {
            return labels.size();
        }

        public String getItem(int position) {
            return labels.get(position);
        }

        public List<String> getLabels() {
            return labels;
        }
    }

    private Adapter mAdapter;
    private OnItemClickListener mListener;
    private boolean mColor = true;
    /**
     * Vertical gap between rows, in pixels. mItemSpacing is the horizontal gap between labels in a
     * row. Both are 10dp by default.
     */
    private int mLinePadding;
    private final int mItemSpacing;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemSpacing = dp(10);
        mLinePadding = dp(10);
    }

    /**
     * Converts dp to pixels and truncates, e.g. 10dp at density 2.0 gives 20px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * true：标签为彩色边框与文字；false：灰底深色文字。需在 setAdapter 之前调用
     */
    public void setColor(boolean color) {
        // Read only in createLabel, so labels that already exist keep their style until setAdapter
        // rebuilds them.
        mColor = color;
    }

    /**
     * 行间距（dp）
     */
    public void setLinePadding(int linePaddingDp) {
        // The value is in dp and is stored in pixels. requestLayout is needed because both
        // onMeasure and onLayout read it.
        mLinePadding = dp(linePaddingDp);
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Old labels are dropped before the null check, so a null adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(createLabel(i, adapter.getItem(i)));
        }
    }

    private TextView createLabel(final int index, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        if (mColor) {
            // For example, index 7 with five colours picks COLORS[2].
            int color = COLORS[index % COLORS.length];
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), color);
            tv.setTextColor(color);
        } else {
            bg.setColor(0xFFF2F2F2);
            tv.setTextColor(0xFF333333);
        }
        tv.setBackground(bg);
        tv.setOnClickListener(v -> {
            // The listener and adapter are read when the click happens, so a listener set after
            // setAdapter still fires. The index is the label's position at the time it was built.
            if (mListener != null && mAdapter != null) {
                mListener.onItemClick(index, mAdapter.getLabels());
            }
        });
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Under UNSPECIFIED the spec size sets no limit, so the wrap test below is skipped and
        // every label goes on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A label wraps only if the row already holds one, so a label wider than maxWidth
            // still takes a row of its own. Example: maxWidth 300, spacing 20, row at 200, next
            // label 90: 200+20+90=310>300, so the label starts a new row.
            if (lineWidth > 0 && !unbounded && lineWidth + mItemSpacing + w > maxWidth) {
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight + mLinePadding;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? mItemSpacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous label, so this test mirrors the
            // lineWidth+spacing+w check in onMeasure. A row's first label is never moved down.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLinePadding;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mItemSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
