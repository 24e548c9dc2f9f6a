/*
 * Draws a horizontal slide page turn, in which the turning page moves over the page beneath it and
 * a gradient shadow follows its moving edge. onTouchEvent picks the direction from where the
 * finger went down and which way it moves. toNextPage and toPrevPage have pagefactory load the
 * page into mNextPageCanvas, and drawCurrentPageArea then composites mCurPageBitmap and
 * mNextPageBitmap around mTouch.x. On release, startAnimation or restoreAnimation starts the
 * Scroller, and computeScroll copies its position into mTouch until it stops. The flags mNext,
 * hasNext, cancel, center and isMove carry state between these methods through one gesture.
 */
package com.dorvezo.reader.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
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

public final class OverlappedWidget extends BaseReadView {

    /**
     * The animations also move the edge this far past the screen, so the shadow strip leaves the
     * screen completely.
     */
    private static final int LEFT_SHADOW_VALUE = 60; // 阴影厚度（边距值）

    /**
     * The source and destination rects are reused on every frame and start full-screen; drawing
     * only changes the source left and the destination right.
     */
    private final Rect mSrcRect;
    private final Rect mDestRect;
    GradientDrawable mBackShadowDrawableLR;

    public OverlappedWidget(Context context, String bookId, List<Chapters> mChapterList,
                            OnReadStateChangeListener listener) {
        super(context, bookId, mChapterList, listener);
        mSrcRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mDestRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        // 设置线性左右阴影
        mBackShadowDrawableLR = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x36000000, 0x00000000});
        mBackShadowDrawableLR.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mScroller = new Scroller(getContext(), new DecelerateInterpolator());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // NOT_TOUCH leaves the event unconsumed, while SUBSCRIBE consumes it without any paging.
        READER_STATUS status = onInterceptTouchEvent(event);
        if (status == READER_STATUS.NOT_TOUCH) return false;
        if (status == READER_STATUS.SUBSCRIBE) return true;

        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When initTouch returns true the gesture is not consumed, so later events of it
                // are not delivered here.
                if (initTouch(x, y)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    // The slop test runs only until movement is detected, so small jitter before
                    // that does not start a turn.
                    isMove = Math.abs(actionDownX - x) >= mSlop || Math.abs(actionDownY - y) >= mSlop;
                }
                if (isMove) {
                    mTouch.x = x;
                    mTouch.y = y;
                    isMove = true;
                    // 正准备翻页
                    if (moveX == 0 && moveY == 0) {
                        // Outside the left and right lines, a zero horizontal offset counts as a
                        // previous turn; between them it counts as a next turn. Otherwise leftward
                        // always means next and rightward means previous.
                        if (actionDownX < mLeftLine || actionDownX > mRightLine) {
                            if (x - actionDownX < 0) {
                                mNext = true;
                                toNextPage(x, y);
                            } else {
                                mNext = false;
                                toPrevPage(x, y);
                                if (!hasNext) return true;
                            }
                        } else {
                            if (x - actionDownX > 0) {
                                mNext = false;
                                toPrevPage(x, y);
                                if (!hasNext) return true;
                            } else {
                                mNext = true;
                                toNextPage(x, y);
                            }
                        }
                        moveX = x;
                        moveY = y;
                    } else {
                        // Clearing center makes drawCurrentPageArea take the previous-page branch
                        // instead of the static center branch.
                        center = false;
                        if (!hasNext) return true;
                        if (mNext) {
                            // Only the latest step sets cancel: a next turn that last moved right,
                            // or a previous turn that last moved left, is rolled back on release.
                            cancel = x - moveX > 0;
                        } else {
                            cancel = x - moveX < 0;
                        }
                        moveX = x;
                        moveY = y;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no page available, the release is consumed without animating.
                if (!hasNext) return true;
                // For a tap, the center area opens the menu, left of mLeftLine turns back and
                // right of mRightLine turns forward.
                if (!isMove) {
                    if (center) {
                        listener.onCenterClick();
                        return true;
                    }
                    if (actionDownX < mLeftLine) {
                        mNext = false;
                        toPrevPage(x, y);
                        if (!hasNext) return true;
                    } else if (actionDownX > mRightLine) {
                        mNext = true;
                        toNextPage(x, y);
                        if (!hasNext) return true;
                    }
                }
                // A cancelled turn reverts the factory's page and slides the page back to where it
                // started. Otherwise the turn is completed.
                if (cancel) {
                    pagefactory.cancelPage();
                    restoreAnimation();
                } else {
                    startAnimation();
                }
                invalidate();
                // The gesture flags are cleared here so the next gesture starts fresh.
                isTouch = false;
                cancel = false;
                center = false;
                break;
        }
        return true;
    }

    @Override
    protected void toNextPage(float x, float y) {
        BookStatus status = pagefactory.nextPage();
        if (status == BookStatus.NO_NEXT_PAGE) { // 没有下一页
            hasNext = false;
            if (listener != null) listener.onReaderFinish();
            if (ReadActivity.getInstance() != null) ReadActivity.getInstance().resetData();
        } else if (status == BookStatus.LOAD_SUCCESS) { // 绘制下一页
            // Any running scroll is stopped first, so computeScroll no longer moves mTouch while
            // the new page is rendered.
            abortAnimation();
            pagefactory.onDraw(mNextPageCanvas); // 重新绘制Canvas
        }
        // The position is recorded even when there is no next page, which marks the drag as
        // started.
        moveX = x;
        moveY = y;
    }

    @Override
    protected void toPrevPage(float x, float y) {
        BookStatus status = pagefactory.prePage();
        if (status == BookStatus.NO_PRE_PAGE) { // 没有上一页
            hasNext = false;
            if (ReadActivity.getInstance() != null) ReadActivity.getInstance().resetData();
            ToastUtils.showSingleToast(R.string.text_reader_pre_page2_tips);
        } else if (status == BookStatus.LOAD_SUCCESS) { // 绘制上一页
            abortAnimation();
            pagefactory.onDraw(mNextPageCanvas);
        }
        // 当且仅当hasNext等于true情况下才记录滑动位置
        if (hasNext) {
            moveX = x;
            moveY = y;
        }
    }

    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        if (mNext) {
            //向左滑动
            int leftx = (int) (mScreenWidth + mTouch.x - actionDownX);
            if (leftx > mScreenWidth) {
                leftx = mScreenWidth;
            }
            // 需要绘制的是当前页的拖动左边部分
            mSrcRect.left = mScreenWidth - leftx;
            mDestRect.right = leftx;
            // 绘制下一页
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            // 绘制当前页被拖动的部分
            canvas.drawBitmap(mCurPageBitmap, mSrcRect, mDestRect, null);
            // 阴影
            addShadow(leftx, canvas);
        } else if (!center) {// 除了中间区域拖动外。其他都是上一页
            // The incoming page's rightmost mTouch.x pixels are drawn from the left edge. Example:
            // finger at 400 copies source x 680 to 1080 into 0 to 400.
            mSrcRect.left = (int) (mScreenWidth - mTouch.x);
            mDestRect.right = (int) mTouch.x;
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            canvas.drawBitmap(mNextPageBitmap, mSrcRect, mDestRect, null);
            // 阴影
            addShadow((int) mTouch.x, canvas);
        } else {
            // Both rects have zero width, so only the current page appears.
            mSrcRect.left = mScreenWidth;
            mDestRect.right = 0;
            // 直接绘制当前页
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            canvas.drawBitmap(mNextPageBitmap, mSrcRect, mDestRect, null);
        }
    }

    /**
     * 画阴影
     *
     * @param leftX  阴影左边的x值
     * @param canvas 画布
     */
    private void addShadow(int leftX, Canvas canvas) {
        // 左右线性渐变
        mBackShadowDrawableLR.setBounds(leftX, 0, leftX + LEFT_SHADOW_VALUE, mScreenHeight);
        // 在绘制左右阴影
        mBackShadowDrawableLR.draw(canvas);
    }

    /**
     * The curl geometry and shadow hooks of the base view have no role in a flat slide, so these
     * overrides are empty.
     */
    @Override
    protected void calcCornerXY(float x, float y) {
        // do nothing
    }

    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
        // do nothing
    }

    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
        // do nothing
    }

    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        // do nothing
    }

    @Override
    protected void calcCornerXY(float x, float y, boolean q) {
        // do nothing
    }

    @Override
    protected void calcPoints() {
        // do nothing
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroll runs, each frame moves mTouch to the scroller's x and redraws, which
        // drives drawCurrentPageArea.
        if (mScroller.computeScrollOffset()) {
            final float x = mScroller.getCurrX();
            final float y = mScroller.getCurrY();
            mTouch.x = x;
            mTouch.y = y;
            invalidate();
        }
    }

    @Override
    protected void startAnimation() {
        int dx;
        if (mNext) {
            // The distance ends the edge at minus LEFT_SHADOW_VALUE. Example: width 1080, down
            // 900, touch 600 gives dx -840, and the end x of -240 yields leftx -60.
            int leftx = (int) -(mScreenWidth + mTouch.x - actionDownX);
            dx = leftx - LEFT_SHADOW_VALUE;
        } else {
            // The previous page's edge slides to the right screen edge. Its shadow then lies past
            // the screen.
            dx = (int) (mScreenWidth - mTouch.x);
        }
        int dy = 0;
        // Duration scales with distance, so a full screen width takes 320 ms. Example: dx -540 on
        // width 1080 gives 160 ms.
        int duration = Math.abs(dx) * 320 / mScreenWidth;// 滑动速度保持一致
        // 滑动效果 (当前点,需要滑动的距离)
        mScroller.startScroll((int) mTouch.x, 0, dx, dy, duration);
    }

    @Override
    protected void abortAnimation() {
        // The scroller is aborted only while it is running.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    @Override
    protected void restoreAnimation() {
        int dx;
        if (mNext) {
            int leftx = (int) (mScreenWidth + mTouch.x - actionDownX);
            if (leftx > mScreenWidth) {
                leftx = mScreenWidth;
            }
            // The edge returns to full width, which for an unclamped drag means x ends back at
            // actionDownX.
            dx = mScreenWidth - leftx;
        } else {
            // A cancelled previous turn slides the incoming page off to the left, including its
            // shadow.
            dx = (int) -mTouch.x - LEFT_SHADOW_VALUE;
        }
        int dy = 0;
        int duration = Math.abs(dx) * 320 / mScreenWidth;// 滑动速度保持一致
        mScroller.startScroll((int) mTouch.x, 0, dx, dy, duration);
    }

    @Override
    public void setTheme(int theme) {
        // Themes below NIGHT are persisted, while NIGHT and higher apply only to the current view.
        if (theme < ThemeManager.NIGHT) {
            SettingManager.getInstance().saveReadTheme(theme);
        }
        Bitmap bitmap = ThemeManager.getThemeDrawable(theme);
        if (bitmap != null) {
            pagefactory.setBgBitmap(bitmap);
            // Both page canvases are re-rendered only after the view is prepared. Before that,
            // only the background is stored.
            if (isPrepared) {
                pagefactory.onDraw(mCurrentPageCanvas);
                pagefactory.onDraw(mNextPageCanvas);
                invalidate();
            }
        }
    }

}
