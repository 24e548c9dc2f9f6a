/*
 * Builds one single-line TextView per ClassifyBean from an Adapter and places the labels left to
 * right, starting a new row when the next label would pass the available width. onMeasure and
 * onLayout apply the same wrapping test, with horizontalSpace between labels and verticalSpace
 * between rows, so for the final width the measured height matches the rows that are laid out.
 * Label colors are fixed when setAdapter runs, so a changed selection only shows after another
 * setAdapter call. Each click handler reads the adapter field when the click happens, not the
 * adapter captured when the labels were built.
 */
package com.dorvezo.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选标签的流式布局：每个标签是一个 TextView，一行放不下时换行。
 * 选中的标签（ClassifyBean.isSelected）用红色文字，其余为灰黑色；点击时回调标签位置和数据。
 */
public class LabelFilterLayout extends ViewGroup {

    /**
     * Gap in px between labels on one row, and the gap added after every label in onLayout; set to
     * 20 dp in the constructor.
     */
    private int horizontalSpace;
    private int verticalSpace;
    private Adapter adapter;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, List<ClassifyBean> data);
    }

    /**
     * 标签数据；null 视为空列表
     */
    public static class Adapter {
        private final List<ClassifyBean> data;

        public Adapter(List<ClassifyBean> data) {
            // A non-null list is kept by reference, so later changes to it show up through
            // getCount, getItem and the data passed to clicks.
            this.data = data == null ? new ArrayList<ClassifyBean>() : data;
        }

        public int getCount() {
            return data.size();
        }

        public ClassifyBean getItem(int position) {
            return data.get(position);
        }

        public List<ClassifyBean> getData() {
            return data;
        }
    }

    public LabelFilterLayout(Context context) {
        this(context, null);
    }

    public LabelFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpace = dp(20);
        verticalSpace = dp(12);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 按数据重建全部标签
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Old labels are removed even when the new adapter is null, which leaves the layout empty.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captured per label, so a click reports the index the label was built at, even after
            // the adapter changes.
            final int position = i;
            ClassifyBean bean = adapter.getItem(i);
            TextView textView = new TextView(getContext());
            // A null bean still gets a label, with empty text and the unselected color.
            textView.setText(bean == null ? "" : bean.getTitle());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setPadding(0, dp(4), 0, dp(4));
            textView.setTextColor(ContextCompat.getColor(getContext(),
                    bean != null && bean.isSelected() ? R.color.color_f25449 : R.color.gray_black));
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null && this.adapter != null) {
                    onItemClickListener.onItemClick(position, this.adapter.getData());
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every label fits on one row; otherwise a row may use the width minus
        // the horizontal padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A new row starts only when the current row already holds a label, so a label wider
            // than the row gets a row to itself. For example, with a 300 px limit, a 20 px gap and
            // a row already 250 px wide, a 40 px label gives 250 + 20 + 40 = 310 > 300, so it
            // wraps.
            if (lineWidth > 0 && lineWidth + horizontalSpace + cw > maxLineWidth) {
                totalHeight += lineHeight + verticalSpace;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last row is added after the loop; with no visible children both totals stay 0 and
        // only the padding remains.
        totalHeight += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        // EXACTLY uses the given width as it is, while AT_MOST clips the content width to the
        // limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) width = Math.min(width, widthSize);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The same test as in onMeasure: x already includes the previous labels and one gap,
            // so a label whose right side would pass the right padding starts a new row, unless it
            // is first on its row.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // The gap is added after every label, so the wrap test sees x = left padding + row
            // width + one gap.
            x += cw + horizontalSpace;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
