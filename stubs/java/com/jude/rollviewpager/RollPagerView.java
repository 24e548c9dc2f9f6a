// Stand-in for the RollViewPager library (com.jude.rollviewpager), not served by any registry:
// a small working replacement with the members this app calls.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns its pages by itself every playDelay milliseconds (back to the first after
 * the last) with a HintView of page marks along its bottom. A finger on it holds it still.
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HintView mHintView;
    private int mPlayDelay = 3000;
    private int mAnimationDuration;
    private int mHintLeft;
    private int mHintTop;
    private int mHintRight;
    private int mHintBottom;

    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
                mHandler.postDelayed(this, mPlayDelay);
            }
        }
    };

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
            startPlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed only to the superclass, so XML settings such as play delay or hint
     * gravity have no effect, unlike the library's RollPagerView, which reads them from the
     * layout.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position);
                }
            }
        });
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mHintBottom = padding;
    }

    /** Duration of one page turn, in milliseconds. */
    public void setAnimationDurtion(final int duration) {
        mAnimationDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    super.startScroll(startX, startY, dx, dy, mAnimationDuration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, mAnimationDuration);
                }
            });
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The pager keeps its own duration.
        }
    }

    /** Time each page stays, in milliseconds. */
    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        startPlay();
    }

    public void setHintView(HintView hintView) {
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            View view = (View) hintView;
            view.setPadding(mHintLeft, mHintTop, mHintRight, mHintBottom);
            addView(view, lp);
        }
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mHintLeft = left;
        mHintTop = top;
        mHintRight = right;
        mHintBottom = bottom;
        if (mHintView instanceof View) {
            ((View) mHintView).setPadding(left, top, right, bottom);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = mViewPager.getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(mDataObserver);
        }
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        initHint();
        startPlay();
    }

    private void initHint() {
        if (mHintView == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // The hint gravity is always centred here, whereas the library uses the gravity set
        // through its XML attribute.
        mHintView.initView(count, Gravity.CENTER);
        mHintView.setCurrent(mViewPager.getCurrentItem());
    }

    private void startPlay() {
        mHandler.removeCallbacks(mPlayRunnable);
        if (mPlayDelay > 0 && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
            mHandler.postDelayed(mPlayRunnable, mPlayDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mPlayRunnable);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayRunnable);
        super.onDetachedFromWindow();
    }
}
