/*
 * Abstract page-turning reader view that draws book pages onto two screen-sized bitmaps, for the
 * current page and the next one. These are shared through slots 0 and 1 of ReaderBitmapCacheUtils,
 * so every instance draws into the same pixels. PageFactory lays out and paints text onto those
 * canvases, while subclasses supply the turn geometry and drawing through the abstract hooks that
 * onDraw calls in a fixed order. init opens the book once at the saved progress. Touch handling
 * starts with onInterceptTouchEvent, which decides whether the page may turn, then initTouch,
 * which records the down point. The public setters change PageFactory settings, redraw the
 * canvases and post an invalidate.
 */
package com.dorvezo.reader.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.SeekBar;

import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.manager.ThemeManager;
import com.dorvezo.reader.utils.PhoneInfoUtils;
import com.dorvezo.reader.utils.ReaderBitmapCacheUtils;

import java.util.List;

public abstract class BaseReadView extends View {

    protected static final int SCROLLER_ANIMATION_DUR = 320;

    protected static final float RATIO = 1.25f;

    protected PointF mTouch = new PointF();   //手指触摸点

    protected float touchDown = 0.0f;

    /**
     * Scaled touch slop from ViewConfiguration, set in the constructor.
     */
    protected float mSlop;

    protected int mScreenWidth;    //屏幕的宽度

    protected int mScreenHeight;    //屏幕的高度

    /**
     * Together these bound the middle region used to decide whether a tap counts as a center tap.
     */
    protected int mLeftLine;  // 中心区域左边界
    protected int mRightLine; // 中心区域右边界

    protected int mTopLine;    // 中心区域上边界
    protected int mBottomLine; // 中心区域下边界

    /**
     * These stay null unless this instance created the cache entry; they are the blank sources
     * that get copied into the cache, and only these are recycled in clearData.
     */
    private Bitmap mCurInitBitmap;
    private Bitmap mNextInitBitmap;

    /**
     * Points at cache slot 0, so it can be the same bitmap another instance drew into.
     */
    protected Bitmap mCurPageBitmap;    //当前页的Bitmap

    protected Bitmap mNextPageBitmap;   //下一页的Bitmap

    protected Canvas mCurrentPageCanvas;  //当前页的画布

    protected Canvas mNextPageCanvas;    //下一页的画布

    protected PageFactory pagefactory;

    protected boolean isTouch;

    protected float actionDownX, actionDownY;

    protected Boolean isMove;

    protected float moveX, moveY;

    protected Scroller mScroller;

    protected boolean mNext;

    protected boolean hasNext;

    protected boolean cancel;

    protected OnReadStateChangeListener listener;

    protected String bookId;

    /**
     * True when the last accepted down point fell strictly inside the middle region; the
     * constructor and resetData (for views other than PageWidget) set it back to true.
     */
    protected boolean center;

    /**
     * When false, onInterceptTouchEvent turns every event into a center click.
     */
    protected boolean isFlipPage;

    protected boolean isPrepared;

    /**
     * Time of the last accepted touch; initTouch rejects downs that come within 400 ms of it.
     */
    protected long et = 0;  // 上次触摸时间

    public BaseReadView(Context context, String bookId, List<Chapters> list, OnReadStateChangeListener listener) {
        super(context);
        this.listener = listener;
        this.bookId = bookId;
        center = true;
        isFlipPage = true;
        mScreenWidth = PhoneInfoUtils.getInstance().getScreenWidth();
        mScreenHeight = PhoneInfoUtils.getInstance().getScreenHeight();

        ReaderBitmapCacheUtils cacheUtils = ReaderBitmapCacheUtils.getInstance();

        // Slot 0 is filled only on first use with a mutable RGB_565 copy of a #f6f6f6 blank page.
        // Later instances reuse it, so its size is the screen size at the time it was created.
        if (cacheUtils.bitmapCache.get(0) == null) {
            mCurInitBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
            mCurInitBitmap.eraseColor(Color.parseColor("#f6f6f6"));
            mCurPageBitmap = mCurInitBitmap.copy(Bitmap.Config.RGB_565, true);
            cacheUtils.bitmapCache.put(0, mCurPageBitmap);
        }
        mCurPageBitmap = cacheUtils.bitmapCache.get(0);

        if (cacheUtils.bitmapCache.get(1) == null) {
            mNextInitBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
            mNextInitBitmap.eraseColor(Color.parseColor("#f6f6f6"));
            mNextPageBitmap = mNextInitBitmap.copy(Bitmap.Config.RGB_565, true);
            cacheUtils.bitmapCache.put(1, mNextPageBitmap);
        }
        mNextPageBitmap = cacheUtils.bitmapCache.get(1);

        mCurrentPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        mSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // The middle region is the middle third across and the middle half down; 1080×1920 gives
        // left 360, right 720, top 480, bottom 1440.
        mLeftLine = mScreenWidth / 3;
        mRightLine = mLeftLine << 1;

        mTopLine = mScreenHeight / 4;
        mBottomLine = mScreenHeight - mTopLine;

        pagefactory = new PageFactory(getContext(), bookId, list);
        pagefactory.setOnReadStateChangeListener(listener);
    }

    public void init(int theme, int chapterId) {
        // Runs only until it succeeds. A failed openBook or an exception leaves isPrepared false,
        // so a later call tries again.
        if (!isPrepared) {
            try {
                Bitmap bitmap = ThemeManager.getThemeDrawable(theme);
                if (bitmap != null) pagefactory.setBgBitmap(bitmap);
                // The progress array holds a chapter and two offsets; chapter 0 is treated as no
                // saved chapter, so it opens chapterId at offsets 0, 0.
                int[] pos = SettingManager.getInstance().getReadProgress(bookId);
                if (pos[0] == 0) {
                    pos[0] = chapterId;
                    pos[1] = 0;
                    pos[2] = 0;
                }
                // openBook returning 0 is handled as a load failure and reported to the listener.
                int ret = pagefactory.openBook(pos[0], pos[1], pos[2]);
                if (ret == 0) {
                    listener.onLoadChapterFailure(pos[0]);
                    return;
                }
                pagefactory.onDraw(mCurrentPageCanvas);
                invalidate();
            } catch (Exception e) {
                isPrepared = false;
                return;
            }
            isPrepared = true;
        }
    }

    public void setFlipPage(boolean flipPage) {
        isFlipPage = flipPage;
    }

    public void updateReadCoins() {
        if (pagefactory != null) {
            pagefactory.updateReadCoins();
        }
    }

    /**
     * Returns NOT_TOUCH before the book is prepared, or when flipping is off (in that case it
     * fires onCenterClick for every event). Returns SUBSCRIBE when a VIP chapter's subscribe view
     * takes the event. Otherwise returns CAN_TOUCH.
     */
    protected READER_STATUS onInterceptTouchEvent(MotionEvent event) {
        if (!isPrepared) return READER_STATUS.NOT_TOUCH;
        if (!isFlipPage) {
            if (listener != null) {
                listener.onCenterClick();
            }
            return READER_STATUS.NOT_TOUCH;
        }
        if (pagefactory.isChapterVip() &&
                pagefactory.setSubscribeViewTouchEvent(event)) {
            // On down, up or cancel only, it converts the subscribe bitmap and redraws both
            // canvases; move events skip the redraw.
            if (event.getAction() == MotionEvent.ACTION_DOWN ||
                    event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                pagefactory.convertSubscribeViewBitmap(false);
                pagefactory.onDraw(mCurrentPageCanvas);
                pagefactory.onDraw(mNextPageCanvas);
                invalidate();
            }
            return READER_STATUS.SUBSCRIBE;
        }
        return READER_STATUS.CAN_TOUCH;
    }

    /**
     * Returns true when the caller should ignore the touch. Only accepted touches update et, so
     * with downs at 1000, 1300 and 1450 ms, the second is rejected and the third is accepted.
     */
    protected boolean initTouch(float x, float y) {
        long cur = System.currentTimeMillis();
        boolean touch = cur - et <= 400;
        if (touch) {
            return true;
        }
        et = cur;

        isTouch = true;
        hasNext = true;
        mNext = false;

        isMove = false;
        actionDownX = x;
        actionDownY = y;
        mTouch.x = actionDownX;
        mTouch.y = actionDownY;
        moveX = 0;
        moveY = 0;
        touchDown = 0;
        // The current page is repainted from the factory before a new gesture starts.
        pagefactory.onDraw(mCurrentPageCanvas);
        // The inequalities are strict, so a down exactly on a boundary line is not a center tap.
        center = actionDownX > mLeftLine && actionDownX < mRightLine && actionDownY > mTopLine && actionDownY < mBottomLine;
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry is computed first, so each draw hook below uses this frame's points.
        calcPoints();
        drawCurrentPageArea(canvas);
        drawNextPageAreaAndShadow(canvas);
        drawCurrentPageShadow(canvas);
        drawCurrentBackArea(canvas);
    }

    public void resetData() {
        // PageWidget is reset through its touch point and animation; other subclasses only clear
        // the turn flag and mark the touch as centered.
        if (this instanceof PageWidget) {
            resetTouchPoint();
        } else {
            mNext = false;
            center = true;
        }
    }

    public void refreshCurrentPage() {
        if (pagefactory != null) {
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            postInvalidate();
        }
    }

    public abstract void setTheme(int theme);

    protected void resetTouchPoint() {
        mTouch.x = 0.01f; // 不让x,y为0
        mTouch.y = 0.01f;
        touchDown = 0;
        // The true flag asks calcCornerXY to clear its data for this reset point.
        calcCornerXY(mTouch.x, mTouch.y, true);

        if (this instanceof PageWidget) {
            restoreAnimation();
            postInvalidate();
        }
    }

    /**
     * 获取TouchPoint触摸点的坐标
     */
    protected abstract void calcPoints();

    protected abstract void restoreAnimation();

    protected abstract void abortAnimation();

    protected abstract void drawCurrentBackArea(Canvas canvas);

    protected abstract void drawNextPageAreaAndShadow(Canvas canvas);

    protected abstract void drawCurrentPageShadow(Canvas canvas);

    protected abstract void drawCurrentPageArea(Canvas canvas);

    protected abstract void calcCornerXY(float x, float y);

    protected abstract void toPrevPage(float x, float y);

    protected abstract void toNextPage(float x, float y);

    protected abstract void startAnimation();

    protected abstract void calcCornerXY(float x, float y, boolean clearData);

    public void jumpToChapter(int pos) {
        resetTouchPoint();
        int[] nPos = pagefactory.backStartPosition();
        int ret;
        // Reopening the chapter returned by backStartPosition keeps its saved offsets; any other
        // chapter opens at offsets 0, 0.
        if (pos == nPos[0]) {
            ret = pagefactory.openBook(pos, nPos[1], nPos[2]);
        } else {
            ret = pagefactory.openBook(pos, 0, 0);
        }
        // Only a result of 1 repaints the canvases, but an invalidate is posted either way.
        if (ret == 1) {
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
        }
        postInvalidate();
    }

    public void backStartPosition() {
        resetTouchPoint();
        int[] pos = pagefactory.backStartPosition();
        // The openBook result is not checked here; both canvases are redrawn regardless.
        pagefactory.openBook(pos[0], pos[1], pos[2]);
        pagefactory.onDraw(mCurrentPageCanvas);
        pagefactory.onDraw(mNextPageCanvas);
        postInvalidate();
    }

    public void setFontSize(int fontSize) {
        resetTouchPoint();
        pagefactory.setTextFont(fontSize);
        // Before the book is prepared, the factory takes the new size but nothing is redrawn and
        // the size is not saved.
        if (isPrepared) {
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            SettingManager.getInstance().saveFontSize(fontSize);
            postInvalidate();
        }
    }

    public void setTextColor(int textColor, int titleColor) {
        resetTouchPoint();
        pagefactory.setTextColor(textColor, titleColor);
        if (isPrepared) {
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            postInvalidate();
        }
    }

    public void setFontCn(boolean isFontCn) {
        // Unlike the other setters, this one neither resets the touch point nor redraws the
        // next-page canvas.
        pagefactory.setFontCn(isFontCn);
        if (isPrepared) {
            pagefactory.onDraw(mCurrentPageCanvas);
            postInvalidate();
        }
    }

    public void setSeekBar(SeekBar seekBar) {
        pagefactory.setSeekBar(seekBar);
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public String getBookId() {
        return bookId;
    }

    public List<Chapters> getChaptersList() {
        return pagefactory.getChaptersList();
    }

    public Chapters getChapter() {
        return pagefactory.getChapter();
    }

    public boolean isChapterVip() {
        return pagefactory.isChapterVip();
    }

    public int getChapterId(int index) {
        if (pagefactory != null) {
            return pagefactory.getChapterId(index);
        }
        return 0;
    }

    public void setPosition(final int[] pos) {
        // pos uses the same chapter and two-offset layout as openBook; on failure the listener is
        // told and nothing is redrawn.
        int ret = pagefactory.openBook(pos[0], pos[1], pos[2]);
        if (ret == 0) {
            listener.onLoadChapterFailure(pos[0]);
            return;
        }
        pagefactory.onDraw(mCurrentPageCanvas);
        postInvalidate();
    }

    public PageFactory getPageFactory() {
        return pagefactory;
    }

    public int[] getReadPos() {
        if (pagefactory != null) {
            return pagefactory.getPosition();
        }
        // Fallback position: the stored chapter for this book at offsets 0, 0.
        return new int[] {SettingManager.getInstance().getChapter(bookId), 0, 0};
    }

    public String getHeadLine() {
        // Every '@' is removed from the factory's headline.
        return pagefactory.getHeadLineStr().replaceAll("@", "");
    }

    /**
     * 清除所有数据，包括位图资源
     */
    public void clearData() {
        // The init bitmaps are recycled and their canvas reference is dropped; the cached copies
        // in slots 0 and 1 are not recycled here.
        if (mCurInitBitmap != null && !mCurInitBitmap.isRecycled()) {
            mCurInitBitmap.recycle();
            mCurInitBitmap = null;
            mCurrentPageCanvas = null;
        }
        if (mNextInitBitmap != null && !mNextInitBitmap.isRecycled()) {
            mNextInitBitmap.recycle();
            mNextInitBitmap = null;
            mNextPageCanvas = null;
        }
        if (pagefactory != null) {
            pagefactory.clearData();
        }
    }

    protected enum READER_STATUS {
        NOT_TOUCH,
        SUBSCRIBE,
        CAN_TOUCH;
    }
}
