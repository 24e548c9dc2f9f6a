// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), not served by any registry:
// a small working replacement with the members this app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dorvezo.reader.R;

/**
 * Pull-to-refresh / push-to-load-more container. Children are found by id: R.id.swipe_target (the
 * scrolling content, required), R.id.swipe_refresh_header and R.id.swipe_load_more_footer
 * (optional). Pulling the content down while it is at its top past the header height (or 64dp
 * without a header) starts a refresh; pushing it up at its bottom past the footer height starts
 * loading more. Listeners run on the main thread, posted after the state changed.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;
    private static final float DRAG_RATE = 0.5f;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;

    private int mStatus = STATUS_DEFAULT;
    /** Distance the content is moved: positive shows the header, negative shows the footer. */
    private int mOffset;

    private final int mTouchSlop;
    private final int mDefaultTrigger;
    private float mDownY;
    private float mLastY;
    /** 1 while pulling down for refresh, -1 while pushing up for more, 0 otherwise. */
    private int mDragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findDirectChild(R.id.swipe_refresh_header);
        mTargetView = findDirectChild(R.id.swipe_target);
        mFooterView = findDirectChild(R.id.swipe_load_more_footer);
        if (mTargetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mTargetView = child;
                    break;
                }
            }
        }
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    private View findDirectChild(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == STATUS_LOADING_MORE;
    }

    /** true starts a refresh (header shown, listener called); false ends it and hides the header. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus != STATUS_DEFAULT) {
                return;
            }
            if (mDragDirection == 0) {
                triggerPrepare(mHeaderView);
            }
            mDragDirection = 0;
            mStatus = STATUS_REFRESHING;
            // The offset is set in one step, so the header appears at full height at once; the
            // real SwipeToLoadLayout scrolls the content there with an animation. In this stub, a
            // refresh started by code or by releasing a pull shows no movement.
            setOffset(triggerHeight(mHeaderView), true);
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onRelease();
            }
            if (mHeaderView instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) mHeaderView).onRefresh();
            }
            post(() -> {
                if (mStatus == STATUS_REFRESHING && mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            });
        } else if (mStatus == STATUS_REFRESHING) {
            mStatus = STATUS_DEFAULT;
            finish(mHeaderView);
        }
    }

    /** true starts loading more (footer shown, listener called); false ends it and hides the footer. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus != STATUS_DEFAULT || !mLoadMoreEnabled) {
                return;
            }
            if (mDragDirection == 0) {
                triggerPrepare(mFooterView);
            }
            mDragDirection = 0;
            mStatus = STATUS_LOADING_MORE;
            setOffset(-triggerHeight(mFooterView), true);
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onRelease();
            }
            post(() -> {
                if (mStatus == STATUS_LOADING_MORE && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            });
        } else if (mStatus == STATUS_LOADING_MORE) {
            mStatus = STATUS_DEFAULT;
            finish(mFooterView);
        }
    }

    private void triggerPrepare(View view) {
        if (view != null) {
            view.setVisibility(VISIBLE);
            if (view instanceof SwipeTrigger) {
                ((SwipeTrigger) view).onPrepare();
            }
        }
    }

    private void finish(View view) {
        if (view instanceof SwipeTrigger) {
            ((SwipeTrigger) view).onComplete();
            ((SwipeTrigger) view).onMove(0, true, true);
        }
        // The content jumps back to offset 0 in the next layout pass, and the view is hidden right
        // after. The real library animates this return, and it can keep the completed header shown
        // for a set delay before it resets, so a header here never stays visible after
        // setRefreshing(false).
        setOffset(0, false);
        reset(view);
    }

    private void reset(View view) {
        if (view != null) {
            view.setVisibility(GONE);
            if (view instanceof SwipeTrigger) {
                ((SwipeTrigger) view).onReset();
            }
        }
    }

    private int triggerHeight(View view) {
        if (view == null || view.getMeasuredHeight() == 0) {
            return view == null ? 0 : mDefaultTrigger;
        }
        return view.getMeasuredHeight();
    }

    private void setOffset(int offset, boolean automatic) {
        mOffset = offset;
        View shown = offset > 0 ? mHeaderView : offset < 0 ? mFooterView : null;
        if (shown instanceof SwipeTrigger) {
            ((SwipeTrigger) shown).onMove(Math.abs(offset), false, automatic);
        }
        requestLayout();
    }

    // ---- touch ----

    private boolean canTargetScroll(int direction) {
        return mTargetView != null && mTargetView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detectDrag(ev);
    }

    /** Follows DOWN/MOVE until the finger has moved past the slop in a direction that can swipe. */
    private boolean detectDrag(MotionEvent ev) {
        if (!isEnabled() || mStatus != STATUS_DEFAULT || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection != 0) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mRefreshListener != null && !canTargetScroll(-1)) {
                    startDrag(1, ev.getY());
                } else if (dy < -mTouchSlop && mLoadMoreEnabled && mLoadMoreListener != null
                        && !canTargetScroll(1)) {
                    startDrag(-1, ev.getY());
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    private void startDrag(int direction, float y) {
        mDragDirection = direction;
        mLastY = y;
        mDownY = y;
        triggerPrepare(direction > 0 ? mHeaderView : mFooterView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragDirection == 0) {
            // Content that does not take the touch itself still lets the finger swipe the layout.
            boolean watching = ev.getActionMasked() == MotionEvent.ACTION_DOWN
                    || ev.getActionMasked() == MotionEvent.ACTION_MOVE;
            return (detectDrag(ev) || watching) && isEnabled() && mStatus == STATUS_DEFAULT;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mLastY = ev.getY();
                int offset = (int) ((mLastY - mDownY) * DRAG_RATE);
                offset = mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                setOffset(offset, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean up) {
        int direction = mDragDirection;
        View view = direction > 0 ? mHeaderView : mFooterView;
        int trigger = view == null ? mDefaultTrigger : triggerHeight(view);
        if (up && Math.abs(mOffset) >= trigger) {
            if (direction > 0) {
                setRefreshing(true);
            } else {
                setLoadingMore(true);
            }
        } else {
            mDragDirection = 0;
            // A pull released short of the trigger also snaps straight back in this stub, where
            // the real library scrolls it back with an animation.
            setOffset(0, true);
            reset(view);
        }
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
        for (View v : new View[]{mHeaderView, mFooterView}) {
            if (v != null) {
                measureChild(v, widthMeasureSpec, heightMeasureSpec);
            }
        }
        // A refresh or load started before the first measure is shown at the real height.
        if (mStatus == STATUS_REFRESHING) {
            mOffset = triggerHeight(mHeaderView);
        } else if (mStatus == STATUS_LOADING_MORE) {
            mOffset = -triggerHeight(mFooterView);
        }
    }

    /**
     * Only one arrangement is laid out here: the content moves by mOffset, with the header stacked
     * above it and the footer below it. The real library also offers other swipe styles, chosen by
     * a layout attribute, that place the header and footer differently.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.layout(left, top + mOffset, left + mTargetView.getMeasuredWidth(),
                    top + mOffset + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, top + mOffset - h, left + mHeaderView.getMeasuredWidth(), top + mOffset);
        }
        if (mFooterView != null) {
            int h = mFooterView.getMeasuredHeight();
            mFooterView.layout(left, bottom + mOffset, left + mFooterView.getMeasuredWidth(), bottom + mOffset + h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
