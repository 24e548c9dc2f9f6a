// Stand-in for the old SwipeRecyclerView library API (com.yanzhenjie.recyclerview.swipe), not served by any
// registry: a small working replacement with the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that slides sideways: the content fills the row, the right menu waits past its right edge
 * and the left menu before its left edge. Dragging sideways scrolls them into view; letting go
 * past half a menu's width leaves it open.
 */
class SwipeMenuLayout extends ViewGroup implements Closeable {
    private final SwipeMenuRecyclerView mRecyclerView;
    private final View mContent;
    private final LinearLayout mLeftMenu;
    private final LinearLayout mRightMenu;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownScrollX;
    private boolean mDragging;

    SwipeMenuLayout(SwipeMenuRecyclerView recyclerView, View content, SwipeMenu left, SwipeMenu right) {
        super(recyclerView.getContext());
        mRecyclerView = recyclerView;
        mContent = content;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        int width = contentParams == null ? LayoutParams.MATCH_PARENT : contentParams.width;
        int height = contentParams == null ? LayoutParams.WRAP_CONTENT : contentParams.height;
        setLayoutParams(new RecyclerView.LayoutParams(width, height));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLeftMenu = buildMenu(left, SwipeMenuRecyclerView.LEFT_DIRECTION);
        mRightMenu = buildMenu(right, SwipeMenuRecyclerView.RIGHT_DIRECTION);
    }

    private LinearLayout buildMenu(SwipeMenu menu, final int direction) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(item.getBackgroundColor());
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            final int menuPosition = i;
            button.setOnClickListener(v -> {
                OnSwipeMenuItemClickListener listener = mRecyclerView.getSwipeMenuItemClickListener();
                int adapterPosition = mRecyclerView.getChildAdapterPosition(this);
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(this, adapterPosition, menuPosition, direction);
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                    item.getHeight() == LayoutParams.WRAP_CONTENT ? LayoutParams.MATCH_PARENT : item.getHeight()));
        }
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    /** Closes the open menu (at once). */
    @Override
    public void smoothCloseMenu() {
        // Unlike the library, which animates the close with a scroller, this stub moves the row
        // back in one step.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mContent.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = mContent.getMeasuredHeight();
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mLeftMenu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeight);
        mRightMenu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mContent.layout(0, 0, width, height);
        mRightMenu.layout(width, 0, width + mRightMenu.getMeasuredWidth(), height);
        mLeftMenu.layout(-mLeftMenu.getMeasuredWidth(), 0, 0, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                mDragging = false;
                // A tap on the content of an open row only closes it.
                if (isMenuOpen() && ev.getX() + getScrollX() >= 0 && ev.getX() + getScrollX() <= getWidth()) {
                    smoothCloseMenu();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mRecyclerView.onMenuDragStart(this);
                }
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mRecyclerView.onMenuDragStart(this);
                }
                if (mDragging) {
                    int x = mDownScrollX - (int) (ev.getX() - mDownX);
                    scrollTo(Math.max(-mLeftMenu.getMeasuredWidth(), Math.min(mRightMenu.getMeasuredWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles by position alone and jumps there at once, unlike the library's layout,
                // which also uses fling speed and animates the menu open or shut.
                if (mDragging) {
                    int x = getScrollX();
                    if (x > 0 && x > mRightMenu.getMeasuredWidth() / 2) {
                        scrollTo(mRightMenu.getMeasuredWidth(), 0);
                    } else if (x < 0 && -x > mLeftMenu.getMeasuredWidth() / 2) {
                        scrollTo(-mLeftMenu.getMeasuredWidth(), 0);
                    } else {
                        scrollTo(0, 0);
                    }
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
