// Stand-in for the recycler-fast-scroll library (com.futuremind.recyclerviewfastscroll), not served by any
// registry: a small working replacement with the members this app calls.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;

/**
 * A vertical fast-scroll strip laid over a RecyclerView: the handle follows the list's scroll
 * position, and dragging the handle scrolls the list to the same proportion. The strip is hidden
 * while the whole list fits on screen.
 */
public class FastScroller extends FrameLayout {
    private RecyclerView recyclerView;
    private ScrollerViewProvider viewProvider;
    private View handle;
    private View bubble;
    private boolean grabbed;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!grabbed) {
                updateHandle();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (viewProvider == null || grabbed) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                viewProvider.onScrollStarted();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewProvider.onScrollFinished();
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes are ignored here and the strip only works vertically, while the library
     * reads its colour and appearance attributes from XML and also supports a horizontal
     * orientation.
     */
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateHandle());
        updateHandle();
    }

    public void setViewProvider(ScrollerViewProvider provider) {
        removeAllViews();
        viewProvider = provider;
        provider.setFastScroller(this);
        // Nothing here writes a section title into provideBubbleTextView(), so the bubble stays
        // without text, whereas the library fills it from an adapter that implements
        // SectionTitleProvider.
        bubble = provider.provideBubbleView(this);
        handle = provider.provideHandleView(this);
        if (bubble != null) {
            if (bubble.getParent() == null) {
                addView(bubble);
            }
            LayoutParams lp = (LayoutParams) bubble.getLayoutParams();
            lp.gravity = Gravity.TOP | Gravity.END;
            bubble.setLayoutParams(lp);
        }
        if (handle != null) {
            if (handle.getParent() == null) {
                addView(handle);
            }
            LayoutParams lp = (LayoutParams) handle.getLayoutParams();
            lp.gravity = Gravity.TOP | Gravity.END;
            handle.setLayoutParams(lp);
            handle.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeBubble());
        }
        updateHandle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bubble != null && handle != null) {
            // The bubble sits just left of the handle.
            measureChild(handle, widthMeasureSpec, heightMeasureSpec);
            ((LayoutParams) bubble.getLayoutParams()).rightMargin = handle.getMeasuredWidth();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateHandle();
    }

    private boolean isScrollable() {
        return recyclerView != null && recyclerView.getAdapter() != null
                && recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent();
    }

    private void updateHandle() {
        if (handle == null || recyclerView == null) {
            return;
        }
        boolean scrollable = isScrollable();
        setVisibility(scrollable ? VISIBLE : INVISIBLE);
        if (!scrollable) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float proportion = range <= 0 ? 0 : recyclerView.computeVerticalScrollOffset() / (float) range;
        setHandlePosition(proportion);
    }

    private void setHandlePosition(float proportion) {
        float travel = getHeight() - handle.getHeight();
        handle.setY(Math.max(0, Math.min(travel, proportion * travel)));
        placeBubble();
    }

    private void placeBubble() {
        if (bubble == null || handle == null || viewProvider == null) {
            return;
        }
        float y = handle.getY() + handle.getHeight() / 2f - viewProvider.getBubbleOffset();
        bubble.setY(Math.max(0, Math.min(getHeight() - bubble.getHeight(), y)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null || recyclerView == null || !isScrollable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle's column grabs it.
                if (event.getX() < handle.getLeft()) {
                    return false;
                }
                grabbed = true;
                if (viewProvider != null) {
                    viewProvider.onHandleGrabbed();
                }
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (grabbed) {
                    scrollTo(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (grabbed) {
                    grabbed = false;
                    if (viewProvider != null) {
                        viewProvider.onHandleReleased();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void scrollTo(float y) {
        float travel = getHeight() - handle.getHeight();
        float proportion = travel <= 0 ? 0 : (y - handle.getHeight() / 2f) / travel;
        proportion = Math.max(0f, Math.min(1f, proportion));
        setHandlePosition(proportion);
        int itemCount = recyclerView.getAdapter().getItemCount();
        int position = Math.round(proportion * (itemCount - 1));
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
