// Stand-in for the old SwipeRecyclerView library API (com.yanzhenjie.recyclerview.swipe), not served by any
// registry: a small working replacement with the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows (from a SwipeMenuAdapter) can be swiped sideways to show the menus the
 * SwipeMenuCreator builds. Only one row is open at a time; a recycled row comes back closed.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    /** The menu on the left, shown by swiping right. */
    public static final int LEFT_DIRECTION = 1;
    /** The menu on the right, shown by swiping left. */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private SwipeMenuLayout mOpenLayout;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addRecyclerListener(holder -> {
            if (holder.itemView instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) holder.itemView).smoothCloseMenu();
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    SwipeMenuCreator getSwipeMenuCreator() {
        return mSwipeMenuCreator;
    }

    OnSwipeMenuItemClickListener getSwipeMenuItemClickListener() {
        return mSwipeMenuItemClickListener;
    }

    void onMenuDragStart(SwipeMenuLayout layout) {
        if (mOpenLayout != null && mOpenLayout != layout) {
            mOpenLayout.smoothCloseMenu();
        }
        mOpenLayout = layout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && mOpenLayout != null && mOpenLayout.isMenuOpen()) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            if (touched != mOpenLayout) {
                // Touching another row first closes the open one.
                mOpenLayout.smoothCloseMenu();
                mOpenLayout = null;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
