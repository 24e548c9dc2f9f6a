/*
 * Switches a text view between a collapsed line cap and no cap, and calls an optional listener
 * after each switch. The constructor applies the collapsed cap at once, so the view always starts
 * collapsed, and expand and shrink only flip the flag and the cap.
 */
package com.zaldavia.dev.libs.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开/收起的文本。收起时最多显示 XML 中 android:maxLines 行（未设置时 8 行），
 * toggle() 在两种状态间切换并回调监听。
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int DEFAULT_COLLAPSED_LINES = 8;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private final int mCollapsedLines;
    private boolean mExpanded;
    private OnExpandListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int lines = getMaxLines();
        // A non-positive result or Integer.MAX_VALUE means no usable line cap was set, so 8 is
        // used. A value such as maxLines="3" is kept as 3.
        mCollapsedLines = lines > 0 && lines < Integer.MAX_VALUE ? lines : DEFAULT_COLLAPSED_LINES;
        setMaxLines(mCollapsedLines);
    }

    public void setExpandListener(OnExpandListener listener) {
        mListener = listener;
    }

    public void toggle() {
        if (mExpanded) {
            shrink();
        } else {
            expand();
        }
    }

    /**
     * There is no check of the current state, so calling this twice calls onExpand twice; shrink
     * behaves the same way.
     */
    public void expand() {
        mExpanded = true;
        setMaxLines(Integer.MAX_VALUE);
        if (mListener != null) {
            mListener.onExpand(this);
        }
    }

    public void shrink() {
        mExpanded = false;
        setMaxLines(mCollapsedLines);
        if (mListener != null) {
            mListener.onShrink(this);
        }
    }
}
