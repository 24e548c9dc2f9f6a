/*
 * Draws the slide page-turn mode of the reader: the current page and the incoming page are cut
 * from two full-screen bitmaps and shifted side by side by a horizontal offset taken from the
 * touch point. onTouchEvent picks the direction on the first drag step and calls toNextPage or
 * toPrevPage, which ask the page factory to render the new page into mNextPageCanvas. On release
 * it either finishes the slide or undoes it with the Scroller. computeScroll then feeds the
 * Scroller position back into mTouch, and each invalidate redraws through drawCurrentPageArea
 * until the scroll ends.
 */
package com.dorvezo.reader.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.manager.ThemeManager;
import com.dorvezo.reader.ui.activity.ReadActivity;

import java.util.List;

/**
 * 滑动
 */

public class SlideWidget extends BaseReadView {

    /**
     * Source and destination regions for the page being left. They start full-screen, and drawing
     * only moves one edge of each.
     */
    private final Rect mSrcRect;
    private final Rect mDestRect;
    /**
     * Regions for the incoming page, kept as the mirror of mSrcRect and mDestRect so the two
     * slices together always fill the screen width.
     */
    private final Rect mNextSrcRect;
    private final Rect mNextDestRect;
    public SlideWidget(Context context, String bookId, List<Chapters> chaptersList, OnReadStateChangeListener listener) {
        super(context, bookId, chaptersList, listener);
        mSrcRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mDestRect = new Rect(0, 0, mScreenWidth, mScreenHeight);

        //next rec
        mNextSrcRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mNextDestRect = new Rect(0, 0, mScreenWidth, mScreenHeight);

        //初始化滚动器
        mScroller = new Scroller(getContext(), new DecelerateInterpolator());
    }

    @Override
    protected void calcCornerXY(float x, float y) {
    }

    @Override
    protected void calcCornerXY(float x, float y, boolean left) {
    }

    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
    }

    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
    }

    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
    }

    /**
     * The offset is how far the right edge of the current page has moved. The previous-page branch
     * draws the bitmaps with swapped rects because toPrevPage renders the previous page into the
     * next-page bitmap.
     */
    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        int offsetX;
        if (mNext) {
            // Example with width 1080, press at 900 and finger at 700: offsetX = 880. Columns 200
            // to 1080 of the current page are drawn at 0 to 880, and columns 0 to 200 of the next
            // page fill 880 to 1080.
            offsetX = (int) (mScreenWidth - actionDownX + mTouch.x);

            // During the restore animation the finger value can pass the press point, so the
            // offset is capped at the full width.
            if (offsetX > mScreenWidth) {
                offsetX = mScreenWidth;
            }
            mSrcRect.left = mScreenWidth - offsetX;
            mDestRect.right = offsetX;

            //next page
            mNextSrcRect.right = mScreenWidth - offsetX;
            mNextDestRect.left = offsetX;

            canvas.drawBitmap(mNextPageBitmap, mNextSrcRect, mNextDestRect, null);
            canvas.drawBitmap(mCurPageBitmap, mSrcRect, mDestRect, null);
        } else {
            if(!center) {
                // Example with press at 100 and finger at 400: offsetX = 300. The previous page's
                // last 300 columns show at the left, and the current page's first 780 columns are
                // drawn from 300.
                offsetX = (int) (mTouch.x - actionDownX);
                if (offsetX < 0) {
                    // Dragging left of the press point moves the reference point to the finger, so
                    // a later drag to the right starts again from 0.
                    actionDownX = mTouch.x;
                    offsetX = 0;
                }
                mSrcRect.left = mScreenWidth - offsetX;
                mDestRect.right = offsetX;

                //next page
                mNextSrcRect.right = mScreenWidth - offsetX;
                mNextDestRect.left = offsetX;
            }else{
                //全部打开
                mSrcRect.left = mScreenWidth;
                mDestRect.right = 0;

                //next page
                mNextSrcRect.right = mScreenWidth;
                mNextDestRect.left = 0;
            }
            //需要注意的是，这个与翻页模式是逆向的。
            canvas.drawBitmap(mCurPageBitmap, mNextSrcRect, mNextDestRect, null);
            canvas.drawBitmap(mNextPageBitmap, mSrcRect, mDestRect, null);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        //判断Scroller是否执行完毕：
        if (mScroller.computeScrollOffset()) {
            // The Scroller only moves along x, so mTouch.y becomes 0 during an animation; drawing
            // here reads only mTouch.x.
            float x = mScroller.getCurrX();
            float y = mScroller.getCurrY();
            mTouch.x = x;
            mTouch.y = y;

            //刷新动画
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //优先判断是否需要屏蔽 HideReadMenu
        BaseReadView.READER_STATUS status = onInterceptTouchEvent(event);
        // NOT_TOUCH leaves the event unhandled, while SUBSCRIBE consumes it without turning a
        // page.
        if(status == BaseReadView.READER_STATUS.NOT_TOUCH)
            return false;
        if (status == BaseReadView.READER_STATUS.SUBSCRIBE) {
            return true;
        }

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A true result from initTouch ends the gesture here, so no page turn happens for
                // this press.
                if (initTouch(x, y))//关闭自动阅读、返回如果需要关闭了之后就不执行翻页操作了
                    return false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    // Movement is recognised only past the touch slop on either axis, so small
                    // jitter still counts as a tap on release.
                    isMove = Math.abs(actionDownX - x) >= mSlop || Math.abs(actionDownY - y) >= mSlop;
                }
                if (isMove) {
                    mTouch.x = x;
                    mTouch.y = y;
                    isMove = true;

                    // moveX and moveY are both 0 only before the first drag step. The direction is
                    // fixed there: a drag to the left turns to the next page and a drag to the
                    // right turns to the previous page. Zero horizontal movement counts as
                    // previous from the side zones and as next from the middle.
                    if(moveX == 0 && moveY == 0){
                        // 首次滑动
                        if(actionDownX < mLeftLine || actionDownX > mRightLine){
                            // 左右
                            if(x - actionDownX < 0){
                                mNext = true;
                                toNextPage(x, y);
                            }else{
                                // 按顺序必然是上一章
                                mNext = false;
                                toPrevPage(x, y);
                                if(!hasNext)
                                    return true;
                            }
                        }else{
                            if(x - actionDownX > 0){
                                // 按顺序必然是上一章
                                mNext = false;
                                toPrevPage(x, y);
                                if(!hasNext)
                                    return true;
                            }else{
                                mNext = true;
                                toNextPage(x, y);
                            }
                        }
                        moveX = x;
                        moveY = y;
                        // The first step only loads the target page, and drawing starts with the
                        // next move.
                        return true;
                    }else{
                        center = false;
                    }

                    if(!hasNext)
                        return true;

                    // 滑动方向与翻页方向相反时取消翻页
                    if (mNext) {
                        // Only the last step decides: a step against the page direction marks the
                        // turn for cancel, and a later step in the page direction clears the mark
                        // again.
                        cancel = x - moveX > 0;
                    } else {
                        cancel = x - moveX < 0;
                    }
                    moveX = x;
                    moveY = y;
                    //重绘
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When no page was loaded (hasNext false), release does nothing and the touch
                // flags are not reset here.
                if(hasNext){
                    // A release without movement is a tap. A tap in the middle opens the menu, a
                    // tap left of mLeftLine goes back, and a tap right of mRightLine goes forward.
                    if (!isMove) {
                        if (center) {
                            //中间点击
                            listener.onCenterClick();
                            return true;
                        }else if (actionDownX < mLeftLine){
                            //像左侧翻页
                            mNext = false;
                            toPrevPage(x, y);
                            //如果跳转章节，则直接返回
                            if(!hasNext)
                                return true;
                        }else if (actionDownX > mRightLine){
                            mNext = true;
                            toNextPage(x, y);
                            if(!hasNext)
                                return true;
                        }
                    }

                    // A cancelled turn is rolled back in the page factory first, and then animated
                    // back. Otherwise the slide is carried on to the end.
                    if (cancel){
                        pagefactory.cancelPage();
                        restoreAnimation();
                    } else {
                        startAnimation();
                    }
                    //刷新
                    invalidate();

                    isTouch = false;
                    cancel = false;
                    center = false;
                }
                break;
        }
        return true;
    }

    @Override
    protected void toNextPage(float x, float y) {
        //执行翻页的操作
        BookStatus status = pagefactory.nextPage();
        // At the last page the turn is blocked: hasNext becomes false, and the listener and the
        // reading activity are told to load on or update progress.
        if (status == BookStatus.NO_NEXT_PAGE) {
            hasNext = false;
            //通知加载章节加载下一章
            if(listener != null)
                listener.onReaderFinish();
            // 通知更新阅读进度
            if(ReadActivity.getInstance() != null)
                ReadActivity.getInstance().resetData();
        } else if (status == BookStatus.LOAD_SUCCESS) {
            //1.停止当前的动画
            abortAnimation();
            //2.获取下一页位图
            pagefactory.onDraw(mNextPageCanvas);
        }
        // Recorded even when no page follows, so onTouchEvent will not treat the next move as the
        // first drag step again.
        this.moveX = x;
        this.moveY = y;
    }

    @Override
    protected void toPrevPage(float x, float y) {
        //执行翻页的操作
        BookStatus status = pagefactory.prePage();
        if (status == BookStatus.NO_PRE_PAGE) {
            hasNext = false;
            // 通知更新阅读进度
            if(ReadActivity.getInstance() != null)
                ReadActivity.getInstance().resetData();
            ToastUtils.showSingleToast(R.string.text_reader_pre_page2_tips);
        } else if (status == BookStatus.LOAD_SUCCESS) {
            //1.停止当前的动画
            abortAnimation();
            //2.获取下一页位图
            pagefactory.onDraw(mNextPageCanvas);
        }
        // When there is no previous page, moveX and moveY stay unchanged.
        if(hasNext) {
            this.moveX = x;
            this.moveY = y;
        }
    }

    @Override
    protected void startAnimation() {
        int dx;
        // Next: the scroll ends at x = actionDownX - width, which makes the offset 0, so the
        // current page has fully left. Previous: it ends at x = width + actionDownX, which makes
        // the offset equal to the width, so the previous page fills the screen.
        if (mNext) {
            dx = (int) -(mTouch.x + (mScreenWidth - actionDownX));
        } else {
            dx = (int) (mScreenWidth - (mTouch.x - actionDownX));
        }
        // The duration is scaled to 320 ms per screen width. For example, dx = 540 on a 1080-wide
        // screen lasts 160 ms.
        int duration = (320 * Math.abs(dx)) / mScreenWidth;
        mScroller.startScroll((int) mTouch.x, 0, dx, 0, duration);
    }

    @Override
    protected void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    @Override
    protected void restoreAnimation() {
        int dx;
        // Next: the scroll goes back to x = actionDownX, where the offset is the full width.
        // Previous: it moves left by the distance dragged, so the offset returns to 0 when the
        // finger ended right of the press point.
        if (mNext) {
            int offsetX = (int) (mScreenWidth - actionDownX + mTouch.x);
            if (offsetX > mScreenWidth) {
                offsetX = mScreenWidth;
            }
            dx = mScreenWidth - offsetX;
        } else {
            dx = (int) -Math.abs(mTouch.x - actionDownX);
        }
        int duration = (320 * Math.abs(dx)) / mScreenWidth;
        mScroller.startScroll((int) mTouch.x, 0, dx, 0, duration);
    }

    @Override
    protected void calcPoints() {
    }

    @Override
    public synchronized void setTheme(int readTheme) {
        // Only themes below NIGHT are saved as the reading theme. Any theme with a bitmap is still
        // applied.
        if (readTheme < ThemeManager.NIGHT)
            SettingManager.getInstance().saveReadTheme(readTheme);
        Bitmap bitmap = ThemeManager.getThemeDrawable(readTheme);
        if (bitmap != null) {
            // 绘制背景
            pagefactory.setBgBitmap(bitmap);

            // Both page bitmaps are redrawn only once the view is prepared. Before that, only the
            // factory background changes.
            if (isPrepared) {
                // 绘制界面
                pagefactory.onDraw(mCurrentPageCanvas);
                pagefactory.onDraw(mNextPageCanvas);
                invalidate();
            }
        }
    }
}
