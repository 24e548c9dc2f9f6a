// Stand-in for the BannerViewPager library (com.zhpan.bannerview), not served by any registry:
// a small working replacement with the members this app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A looping, auto-playing banner: a ViewPager whose pages come from a BaseBannerAdapter, with dot
 * indicators drawn at the bottom centre. Settings are chained and take effect on create(list).
 * Positions given to listeners and getCurrentItem are positions in the list.
 */
public class BannerViewPager<T> extends RelativeLayout {

    /** Called when a page is tapped, with its position in the list. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final int LOOP_FACTOR = 500;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseBannerAdapter<T> mBannerAdapter;
    private OnPageClickListener mOnPageClickListener;
    private int mInterval = 3000;
    private int mNormalColor = 0x88FFFFFF;
    private int mCheckedColor = 0xFFFFFFFF;
    private int mPageMargin;
    private int mRevealLeft;
    private int mRevealRight;
    private int mScrollDuration;
    private int mPageStyle;
    private boolean mLooping;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLooping && getListSize() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mBannerAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    /** Time between automatic page turns, in milliseconds. */
    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        mPageMargin = pageMargin;
        return this;
    }

    /** Duration of a page turn, in milliseconds. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    /** How much of the neighbouring pages shows on each side. */
    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        mRevealLeft = leftRevealWidth;
        mRevealRight = rightRevealWidth;
        return this;
    }

    /** 0 shows plain pages; any other style shrinks the neighbouring pages a little. */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        mPageStyle = pageStyle;
        return this;
    }

    /** Builds the pages for list with the settings so far and starts playing. */
    public void create(List<T> list) {
        if (mBannerAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mBannerAdapter.setData(list);
        boolean reveal = mRevealLeft > 0 || mRevealRight > 0;
        mViewPager.setPageMargin(mPageMargin);
        mViewPager.setClipToPadding(!reveal);
        setClipChildren(!reveal);
        mViewPager.setPadding(reveal ? mRevealLeft + mPageMargin : 0, 0, reveal ? mRevealRight + mPageMargin : 0, 0);
        mViewPager.setOffscreenPageLimit(2);
        if (mPageStyle != 0) {
            mViewPager.setPageTransformer(false, (page, position) -> {
                float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleY(scale);
            });
        }
        applyScrollDuration();
        mViewPager.setAdapter(new LoopAdapter());
        int size = getListSize();
        if (size > 1) {
            int middle = size * LOOP_FACTOR / 2;
            mViewPager.setCurrentItem(middle - middle % size, false);
        }
        invalidate();
        startLoop();
    }

    private void applyScrollDuration() {
        if (mScrollDuration <= 0) {
            return;
        }
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, mScrollDuration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, mScrollDuration);
                }
            });
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The pager keeps its own duration.
        }
    }

    private int getListSize() {
        return mBannerAdapter == null ? 0 : mBannerAdapter.getListSize();
    }

    public void startLoop() {
        stopLoop();
        if (getListSize() > 1 && mInterval > 0) {
            mLooping = true;
            mHandler.postDelayed(mLoopRunnable, mInterval);
        }
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    /** The current page's position in the list. */
    public int getCurrentItem() {
        int size = getListSize();
        return size == 0 ? 0 : mViewPager.getCurrentItem() % size;
    }

    /** Turns to the page of list position item; past the end it goes on to the following pages. */
    public void setCurrentItem(int item) {
        int size = getListSize();
        if (size == 0) {
            return;
        }
        int target = mViewPager.getCurrentItem() + (item - getCurrentItem());
        if (size == 1 || target < 0 || target >= size * (size > 1 ? LOOP_FACTOR : 1)) {
            target = Math.max(0, Math.min(item, size - 1));
        }
        mViewPager.setCurrentItem(target, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The finger holds the banner still; playing resumes when it lifts.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mLooping) {
            mHandler.removeCallbacks(mLoopRunnable);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mLooping) {
            mHandler.removeCallbacks(mLoopRunnable);
            mHandler.postDelayed(mLoopRunnable, mInterval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int size = getListSize();
        if (size <= 1) {
            return;
        }
        // The dots here always use a fixed 3dp radius and 6dp gap and sit centred 10dp above the
        // bottom edge. The library's BannerViewPager lets the indicator's radius, gap, gravity and
        // style be set.
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 6 * density;
        float total = size * radius * 2 + (size - 1) * gap;
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() - 10 * density - radius;
        int current = getCurrentItem();
        for (int i = 0; i < size; i++) {
            mDotPaint.setColor(i == current ? mCheckedColor : mNormalColor);
            canvas.drawCircle(x, y, radius, mDotPaint);
            x += radius * 2 + gap;
        }
    }

    /** Repeats the list many times over so the pager can turn on past either end. */
    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int size = getListSize();
            return size > 1 ? size * LOOP_FACTOR : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = position % getListSize();
            BaseViewHolder<T> holder = mBannerAdapter.createAndBind(container, realPosition);
            View page = holder.itemView;
            page.setOnClickListener(v -> {
                if (mOnPageClickListener != null) {
                    mOnPageClickListener.onPageClick(v, realPosition);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
