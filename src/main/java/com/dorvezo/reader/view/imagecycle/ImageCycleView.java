/*
 * Keeps its own copy of the banner list, a ViewPager whose adapter builds an ImageView for each
 * page as it is needed, and a row of dots that follows the selected page. With more than one
 * banner the adapter reports Integer.MAX_VALUE pages and reduces each page index modulo the banner
 * count, so setImageResources starts near the middle on a multiple of the count, which shows
 * banner 0. Auto-advance is a main-thread Runnable that reposts itself while mCycling is true.
 * Touches and detaching cancel or delay it, and attaching reposts it. mCycling becomes true only
 * in startImageCycle and stays set, so a detach only pauses cycling and the next attach resumes
 * it.
 */
package com.dorvezo.reader.view.imagecycle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvezo.reader.bean.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告图片轮播：ViewPager 循环显示横幅，底部圆点指示当前页，每 CYCLE_DELAY 毫秒自动翻到下一张；
 * 手指按住时暂停，松开后继续。图片由监听的 displayImage 加载，点击回调 onImageClick。
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    /**
     * The view's own copy of the banners: setImageResources replaces its contents, so later
     * changes to the caller's list do not reach the pager.
     */
    private final List<BannerInfo> mBannerList = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageCycleViewListener mListener;
    private boolean mCycling;

    public interface ImageCycleViewListener {
        /**
         * 加载并显示图片
         */
        void displayImage(String imageURL, ImageView imageView);

        /**
         * 点击图片
         */
        void onImageClick(BannerInfo info, int postion, View imageView);
    }

    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so a list of one or no banners ends the loop without the
            // callback being removed.
            if (mBannerList.size() > 1 && mCycling) {
                // Within the huge virtual range, adding 1 does not wrap in practice; the adapter's
                // modulo turns it into the next banner.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorLayout, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 设置轮播数据，替换之前的全部图片并回到第一张
     *
     * @param tag      轮播位置的标识（如“会员”），空串表示首页；只作标识，不影响显示
     * @param list     横幅数据
     * @param listener 图片加载与点击监听
     */
    public void setImageResources(String tag, List<BannerInfo> list, ImageCycleViewListener listener) {
        mListener = listener;
        mBannerList.clear();
        // A null list leaves the pager with no pages and no dots.
        if (list != null) mBannerList.addAll(list);
        buildIndicator();
        // A fresh adapter is set so the pager rebuilds its pages from the replaced list.
        mViewPager.setAdapter(new CyclePagerAdapter());
        // Starts in the middle of the virtual range so the user can swipe back from the first page.
        int start = 0;
        if (mBannerList.size() > 1) {
            int middle = Integer.MAX_VALUE / 2;
            // Rounds down to a multiple of the count so the start maps to banner 0. For example,
            // with 4 banners middle is 1073741823, the remainder is 3, and start is 1073741820.
            start = middle - middle % mBannerList.size();
        }
        mViewPager.setCurrentItem(start, false);
        // Highlights the dot for the start page directly, in addition to any update that comes
        // through the page listener; repeating the update gives the same result.
        updateIndicator(start);
    }

    /**
     * 开始自动轮播（只有一张图时不轮播）
     */
    public void startImageCycle() {
        // Removing the callback first keeps repeated calls from stacking several pending ticks.
        mHandler.removeCallbacks(mCycleRunnable);
        mCycling = true;
        if (mBannerList.size() > 1) {
            mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the timing of the next tick changes here; the event itself always goes on to the
        // pager.
        if (mCycling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mCycleRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mCycleRunnable);
                // Release restarts the full CYCLE_DELAY wait instead of continuing the old one;
                // this also runs with a single banner, where the tick then does nothing.
                mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes ticking after a detach, which only removed the pending tick.
        if (mCycling) startImageCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mCycleRunnable);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        mIndicatorLayout.removeAllViews();
        // No dots are made for zero or one banner; updateIndicator then returns at once because
        // the count is 0.
        if (mBannerList.size() <= 1) return;
        for (int i = 0; i < mBannerList.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorLayout.addView(dot, params);
        }
    }

    private void updateIndicator(int pagerPosition) {
        int count = mIndicatorLayout.getChildCount();
        if (count == 0) return;
        // Here the dot count equals the banner count, so this matches the adapter's modulo; for
        // example, page 1073741821 with 4 banners selects dot 1.
        int selected = pagerPosition % count;
        for (int i = 0; i < count; i++) {
            // Each dot gets a new drawable on every call, so no two dots share drawable state.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mIndicatorLayout.getChildAt(i).setBackground(drawable);
        }
    }

    /**
     * 多于一张时页数为一个很大的数，按取余映射到真实位置，实现无限循环
     */
    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A single banner gives one page that cannot be swiped, and no banners give an empty
            // pager.
            return mBannerList.size() > 1 ? Integer.MAX_VALUE : mBannerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only reached with a non-empty list, because getCount returns 0 when the list is
            // empty.
            final int realPosition = position % mBannerList.size();
            final BannerInfo info = mBannerList.get(realPosition);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (mListener != null) mListener.onImageClick(info, realPosition, v);
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mListener != null) {
                String url = info == null ? null : info.getCover();
                // A missing banner or cover is passed to displayImage as an empty string, never as
                // null.
                mListener.displayImage(url == null ? "" : url, imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
