/*
 * Implements the curl page turn on top of BaseReadView, which supplies the touch state, page
 * bitmaps and canvases, the page factory and the Scroller used here. onTouchEvent picks a
 * direction on the first move past the slop and asks the factory for the next or previous page;
 * beginTurn then chooses the front and under bitmaps and a right-hand corner, and followTouch maps
 * each later move to mTouch. calcPoints derives the fold's Bezier points from mTouch and the
 * corner, and the draw overrides clip the front, under and mirrored back areas with mPath0 and
 * mPath1. On release, startAnimation or restoreAnimation scrolls mTouch to an end point, and
 * computeScroll ends the turn through finishTurn.
 */
package com.dorvezo.reader.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.manager.ThemeManager;
import com.dorvezo.reader.ui.activity.ReadActivity;

import java.util.List;

/**
 * 仿真翻页。页面总是从右侧的页角卷起：向后翻时当前页被卷走，露出下一页；向前翻时上一页从左侧
 * 展开盖住当前页。卷起部分由贝塞尔曲线围成，背面是当前页的镜像（淡化），折痕与卷边带阴影。
 * <p>
 * Drawing uses a front bitmap (the page being curled) and an under bitmap (the page revealed).
 * Turning forward the front is the current page and the under is the next one; turning back the
 * front is the previous page (drawn by the factory into the next canvas) and the under is the
 * current one. When no turn is running only the current page bitmap is shown, so after a finished
 * turn the new page is drawn into the current canvas.
 */
public class PageWidget extends BaseReadView {

    /**
     * Width in px of the shadow cast by the curled edges on the page below.
     */
    private static final int EDGE_SHADOW_WIDTH = 25;

    private int mCornerX = 1; // 拖拽点对应的页脚
    private int mCornerY = 1;
    private boolean mIsRTandLB; // 是否属于右上或左下页脚

    private final Path mPath0 = new Path();  // 卷起区域
    /**
     * Reused for the revealed area in drawNextPageAreaAndShadow and for the back area in
     * drawCurrentBackArea; each method resets it before use.
     */
    private final Path mPath1 = new Path();
    private final Path mShadowPath = new Path();

    private final PointF mBezierStart1 = new PointF(); // 贝塞尔曲线起始点
    private final PointF mBezierControl1 = new PointF(); // 贝塞尔曲线控制点
    private final PointF mBezierVertex1 = new PointF(); // 贝塞尔曲线顶点
    private final PointF mBezierEnd1 = new PointF(); // 贝塞尔曲线结束点

    private final PointF mBezierStart2 = new PointF(); // 另一条贝塞尔曲线
    private final PointF mBezierControl2 = new PointF();
    private final PointF mBezierVertex2 = new PointF();
    private final PointF mBezierEnd2 = new PointF();

    /**
     * Midpoint between the touch point and the corner, set by calcControls.
     */
    private float mMiddleX;
    private float mMiddleY;
    /**
     * Angle of the fold line, set only in drawNextPageAreaAndShadow; drawCurrentBackArea reuses it
     * for the same set of points.
     */
    private float mDegrees;
    /**
     * Distance from the touch point to the corner, set in calcPoints; a quarter of it is the width
     * of the shadow under the fold.
     */
    private float mTouchToCornerDis;
    /**
     * Length of the screen diagonal; the shadow drawables are this long so that, once rotated,
     * they still cover the whole fold line.
     */
    private final float mMaxLength;

    private final ColorMatrixColorFilter mColorMatrixFilter;
    private final Matrix mMatrix = new Matrix();
    /**
     * Only entries 0, 1, 3 and 4 are rewritten in drawCurrentBackArea; the other entries keep the
     * matrix affine with no translation of its own.
     */
    private final float[] mMatrixArray = {0, 0, 0, 0, 0, 0, 0, 0, 1.0f};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final GradientDrawable mBackShadowDrawableLR;
    private final GradientDrawable mBackShadowDrawableRL;
    private final GradientDrawable mFolderShadowDrawableLR;
    private final GradientDrawable mFolderShadowDrawableRL;

    private Bitmap mFrontBitmap;
    private Bitmap mUnderBitmap;
    /**
     * A turn is shown: set when the factory moved to another page, cleared when its animation ends.
     */
    private boolean mTurning;
    /**
     * True while the Scroller runs a release animation; computeScroll clears it before calling
     * finishTurn.
     */
    private boolean mAnimating;
    /**
     * The running animation finishes the turn (true) or takes it back (false).
     */
    private boolean mCompleting;
    /**
     * Forward drags that start near the top or bottom edge lift that corner and follow the finger
     * vertically; all other turns fold the page along a near-vertical line.
     */
    private boolean mCornerMode;

    public PageWidget(Context context, String bookId, List<Chapters> chaptersList,
                      OnReadStateChangeListener listener) {
        super(context, bookId, chaptersList, listener);
        mMaxLength = (float) Math.hypot(mScreenWidth, mScreenHeight);
        // A linear interpolator moves the curl point at constant speed during the release
        // animation.
        mScroller = new Scroller(getContext(), new LinearInterpolator());
        mTouch.x = 0.01f; // 不让x,y为0,否则在点计算时会有问题
        mTouch.y = 0.01f;

        // 背面淡化：颜色压暗后整体提亮，文字只留浅浅的镜像
        ColorMatrix cm = new ColorMatrix(new float[]{
                0.3f, 0, 0, 0, 170,
                0, 0.3f, 0, 0, 170,
                0, 0, 0.3f, 0, 170,
                0, 0, 0, 1, 0});
        mColorMatrixFilter = new ColorMatrixColorFilter(cm);

        int[] backShadowColors = new int[]{0xff111111, 0x00111111};
        mBackShadowDrawableRL = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, backShadowColors);
        mBackShadowDrawableRL.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mBackShadowDrawableLR = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, backShadowColors);
        mBackShadowDrawableLR.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        int[] folderShadowColors = new int[]{0x00333333, 0xb0333333};
        mFolderShadowDrawableRL = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, folderShadowColors);
        mFolderShadowDrawableRL.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mFolderShadowDrawableLR = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, folderShadowColors);
        mFolderShadowDrawableLR.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        mShadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // NOT_TOUCH returns false so the event is not consumed, and SUBSCRIBE consumes it without
        // any page handling.
        READER_STATUS status = onInterceptTouchEvent(event);
        if (status == READER_STATUS.NOT_TOUCH) return false;
        if (status == READER_STATUS.SUBSCRIBE) return true;

        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on ACTION_DOWN means this view receives no further events of the
                // gesture.
                if (initTouch(x, y)) {
                    return false;
                }
                // A turn still animating is finished at once; initTouch has already drawn the
                // factory's page into the current canvas.
                abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    // Until the finger moves mSlop px on either axis, the gesture still counts as
                    // a tap.
                    isMove = Math.abs(actionDownX - x) >= mSlop || Math.abs(actionDownY - y) >= mSlop;
                }
                if (isMove) {
                    // moveX and moveY are both 0 only before the first move past the slop; after
                    // it they hold the last finger position.
                    if (moveX == 0 && moveY == 0) {
                        // 首次滑动：决定翻页方向，规则与其它翻页效果相同
                        if (actionDownX < mLeftLine || actionDownX > mRightLine) {
                            // A drag that starts at a side edge turns forward when it goes left
                            // and back otherwise, including a move of zero.
                            if (x - actionDownX < 0) {
                                mNext = true;
                                toNextPage(x, y);
                            } else {
                                mNext = false;
                                toPrevPage(x, y);
                            }
                        } else {
                            // Same mapping as the side-edge branch, except that a horizontal move
                            // of zero counts as forward here.
                            if (x - actionDownX > 0) {
                                mNext = false;
                                toPrevPage(x, y);
                            } else {
                                mNext = true;
                                toNextPage(x, y);
                            }
                        }
                        // Nothing to turn to: the rest of the gesture is consumed and no turn is
                        // drawn.
                        if (!hasNext) return true;
                        moveX = x;
                        moveY = y;
                    } else {
                        // Any move after the first one makes this a drag, so releasing will not
                        // count as a centre tap.
                        center = false;
                        if (!hasNext) return true;
                        // 最后一次移动与翻页方向相反时，松手后取消翻页
                        if (mNext) {
                            // Only the latest step counts: in a forward turn, a final step from x
                            // 300 to x 305 sets cancel even after a long drag to the left.
                            cancel = x - moveX > 0;
                        } else {
                            cancel = x - moveX < 0;
                        }
                        moveX = x;
                        moveY = y;
                    }
                    followTouch(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!hasNext) return true;
                // A tap with no drag: a centre tap calls onCenterClick, and a tap at a side starts
                // a turn that animates straight to completion, because cancel is still false.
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
                // mTurning is false when no page could be loaded, so in that case a release only
                // redraws.
                if (mTurning) {
                    if (cancel) {
                        // The factory steps back before the page curls back, so its position
                        // matches the page left on screen.
                        pagefactory.cancelPage();
                        restoreAnimation();
                    } else {
                        startAnimation();
                    }
                }
                invalidate();
                // Clears the per-gesture flags so the next ACTION_DOWN starts fresh.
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
        } else if (status == BookStatus.LOAD_SUCCESS) {
            // The under or front bitmap must be chosen before drawing, because the factory paints
            // into the next canvas that backs one of them.
            beginTurn(true);
            pagefactory.onDraw(mNextPageCanvas); // 下一页画到下层
        } else {
            // The next chapter is still loading: nothing to turn to yet.
            hasNext = false;
        }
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
        } else if (status == BookStatus.LOAD_SUCCESS) {
            beginTurn(false);
            pagefactory.onDraw(mNextPageCanvas); // 上一页画到 next 画布，作为卷起的一页
        } else {
            hasNext = false;
        }
        if (hasNext) {
            moveX = x;
            moveY = y;
        }
    }

    /**
     * Starts showing a turn: picks front and under bitmaps, the corner and the first touch point.
     */
    private void beginTurn(boolean next) {
        // Drops any running animation so the Scroller and mTurning start fresh for this turn.
        abortAnimation();
        mTurning = true;
        mFrontBitmap = next ? mCurPageBitmap : mNextPageBitmap;
        mUnderBitmap = next ? mNextPageBitmap : mCurPageBitmap;
        // Corner mode needs a real drag: a tap turn (isMove false) and any backward turn fold
        // along a near-vertical line instead.
        mCornerMode = next && isMove && (actionDownY < mTopLine || actionDownY > mBottomLine);
        // Outside corner mode, passing the screen height always puts the corner at the bottom
        // right.
        calcCornerXY(actionDownX, mCornerMode ? actionDownY : mScreenHeight);
        // Places the curl for the down point: a forward turn starts at x = width - 1, so the page
        // is barely curled, and a backward turn starts at x = -width, with the previous page
        // curled fully off.
        followTouch(actionDownX, actionDownY);
    }

    /**
     * Maps the finger to the curl point. Forward: the point starts at the right edge and moves with
     * the finger. Back: it starts fully curled off the left (-width) and unrolls twice as fast as
     * the finger, so a drag of half the width shows half of the previous page.
     */
    private void followTouch(float x, float y) {
        float tx;
        if (mNext) {
            // For example, with width 1080, a down point at x 900 and the finger at x 600, tx =
            // 1080 - 300 = 780.
            tx = mScreenWidth + (x - actionDownX);
            // The upper bound of width - 1 keeps the point off the corner's column, where
            // calcControls would divide by zero. In corner mode the lower bound of 1 keeps the
            // corner inside the page; otherwise the point may reach -width, fully curled away.
            tx = clamp(tx, mCornerMode ? 1 : -mScreenWidth, mScreenWidth - 1);
        } else {
            // For example, with width 1080, a drag of 540 px to the right gives -1080 + 1080 = 0,
            // so half of the previous page is unrolled.
            tx = clamp(-mScreenWidth + 2 * (x - actionDownX), -mScreenWidth, mScreenWidth - 1);
        }
        float ty;
        if (mCornerMode) {
            // In corner mode the lifted corner follows the finger vertically from the corner's
            // row, kept 1 px inside the screen.
            ty = clamp(mCornerY + (y - actionDownY), 1, mScreenHeight - 1);
        } else {
            ty = cornerRowY();
        }
        mTouch.x = tx;
        mTouch.y = ty;
    }

    /**
     * A y one pixel inside the corner's row; the curl point must never sit on the corner's row.
     */
    private float cornerRowY() {
        // calcControls divides by mCornerY - mMiddleY, which becomes 0 if the touch point lies on
        // the corner's row.
        return mCornerY == 0 ? 1 : mScreenHeight - 1;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 计算拖拽点对应的页脚：总是右侧，上半屏为右上角，下半屏为右下角
     */
    @Override
    protected void calcCornerXY(float x, float y) {
        mCornerX = mScreenWidth;
        // For example, on a 1920 px screen, y 900 selects the top corner (0) and y 1920 selects
        // the bottom corner (1920).
        mCornerY = y <= mScreenHeight / 2f ? 0 : mScreenHeight;
        // True for the top corner; this decides on which side of the fold line the shadow
        // gradients are laid.
        mIsRTandLB = mCornerY == 0;
    }

    /**
     * With clearData any turn being shown is dropped at once; a turn that was completing has its
     * new page drawn into the current canvas first.
     */
    @Override
    protected void calcCornerXY(float x, float y, boolean clearData) {
        if (clearData) {
            // Read before abortAnimation clears mAnimating.
            boolean completed = mAnimating && mCompleting;
            abortAnimation();
            if (completed && pagefactory != null && mCurrentPageCanvas != null) {
                pagefactory.onDraw(mCurrentPageCanvas);
            }
        }
        calcCornerXY(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mTurning || mFrontBitmap == null || mUnderBitmap == null) {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            return;
        }
        super.onDraw(canvas);
    }

    /**
     * 求解直线P1P2和直线P3P4的交点坐标
     */
    private static void getCross(PointF p1, PointF p2, PointF p3, PointF p4, PointF out) {
        // The determinant of the two direction vectors, computed in double to limit rounding on
        // large coordinates.
        double d = (double) (p1.x - p2.x) * (p3.y - p4.y) - (double) (p1.y - p2.y) * (p3.x - p4.x);
        if (d == 0) {
            // Parallel or coincident lines have no single crossing, so p2 is returned instead of
            // dividing by zero.
            out.set(p2);
            return;
        }
        // These are the cross products of each line's two points, used in the standard two-line
        // intersection formula.
        double a = (double) p1.x * p2.y - (double) p1.y * p2.x;
        double b = (double) p3.x * p4.y - (double) p3.y * p4.x;
        out.x = (float) ((a * (p3.x - p4.x) - (p1.x - p2.x) * b) / d);
        out.y = (float) ((a * (p3.y - p4.y) - (p1.y - p2.y) * b) / d);
    }

    /**
     * The fold line is the perpendicular bisector of touch and corner; control1 and control2 are
     * where it meets the corner's horizontal and vertical edges.
     */
    private void calcControls() {
        mMiddleX = (mTouch.x + mCornerX) / 2;
        mMiddleY = (mTouch.y + mCornerY) / 2;
        // The point on the corner's row that is equally far from the touch point and the corner.
        // For example, with corner (1080, 1920) and touch (780, 1919), the middle is (930, 1919.5)
        // and control1.x = 930 - 0.25 / 150 ≈ 929.998.
        mBezierControl1.x = mMiddleX - (mCornerY - mMiddleY) * (mCornerY - mMiddleY) / (mCornerX - mMiddleX);
        mBezierControl1.y = mCornerY;
        mBezierControl2.x = mCornerX;
        // The same construction on the corner's column; in the example above, control2.y = 1919.5
        // - 22500 / 0.5 = -43080.5, far above the screen, which makes the fold nearly vertical.
        mBezierControl2.y = mMiddleY - (mCornerX - mMiddleX) * (mCornerX - mMiddleX) / (mCornerY - mMiddleY);
        // Start1 lies 1.5 times as far from the corner as control1; in the example, 929.998 - 75 ≈
        // 855.
        mBezierStart1.x = mBezierControl1.x - (mCornerX - mBezierControl1.x) / 2;
        mBezierStart1.y = mCornerY;
    }

    @Override
    protected void calcPoints() {
        calcControls();
        // 卷起起点超出页面时，把触摸点按比例拉向页角，使起点正好落在页边
        if (mTouch.x > 0 && mTouch.x < mScreenWidth) {
            if (mBezierStart1.x < 0 || mBezierStart1.x > mScreenWidth) {
                if (mBezierStart1.x < 0) {
                    // A negative start1 is mirrored to width minus itself, for example -300
                    // becomes 1380, so the ratio below is always width over a distance beyond the
                    // page.
                    mBezierStart1.x = mScreenWidth - mBezierStart1.x;
                }
                float f1 = Math.abs(mCornerX - mTouch.x);
                // f2 scales the touch point's horizontal distance from the corner by width /
                // start1; the vertical distance is then scaled by the same ratio, which moves the
                // touch point toward the corner along the same line.
                float f2 = mScreenWidth * f1 / mBezierStart1.x;
                mTouch.x = Math.abs(mCornerX - f2);
                float f3 = Math.abs(mCornerX - mTouch.x) * Math.abs(mCornerY - mTouch.y) / f1;
                mTouch.y = Math.abs(mCornerY - f3);
                // The controls are recomputed because they depend on the moved touch point.
                calcControls();
            }
        }
        mBezierStart2.x = mCornerX;
        // Start2 lies 1.5 times as far from the corner as control2, on the corner's column.
        mBezierStart2.y = mBezierControl2.y - (mCornerY - mBezierControl2.y) / 2;

        mTouchToCornerDis = (float) Math.hypot(mTouch.x - mCornerX, mTouch.y - mCornerY);

        // End1 is where the line from touch to control1 meets the start1–start2 line; end2 is
        // found the same way for control2.
        getCross(mTouch, mBezierControl1, mBezierStart1, mBezierStart2, mBezierEnd1);
        getCross(mTouch, mBezierControl2, mBezierStart1, mBezierStart2, mBezierEnd2);

        // The vertex is the quadratic Bezier's point at t = 1/2, that is (start + 2 * control +
        // end) / 4.
        mBezierVertex1.x = (mBezierStart1.x + 2 * mBezierControl1.x + mBezierEnd1.x) / 4;
        mBezierVertex1.y = (2 * mBezierControl1.y + mBezierStart1.y + mBezierEnd1.y) / 4;
        mBezierVertex2.x = (mBezierStart2.x + 2 * mBezierControl2.x + mBezierEnd2.x) / 4;
        mBezierVertex2.y = (2 * mBezierControl2.y + mBezierStart2.y + mBezierEnd2.y) / 4;
    }

    private static void clipOut(Canvas canvas, Path path) {
        // clipOutPath exists from API 26; older versions get the same effect with the DIFFERENCE
        // region op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path);
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
    }

    /**
     * 绘制未卷起的部分
     */
    @Override
    protected void drawCurrentPageArea(Canvas canvas) {
        mPath0.reset();
        mPath0.moveTo(mBezierStart1.x, mBezierStart1.y);
        mPath0.quadTo(mBezierControl1.x, mBezierControl1.y, mBezierEnd1.x, mBezierEnd1.y);
        mPath0.lineTo(mTouch.x, mTouch.y);
        mPath0.lineTo(mBezierEnd2.x, mBezierEnd2.y);
        mPath0.quadTo(mBezierControl2.x, mBezierControl2.y, mBezierStart2.x, mBezierStart2.y);
        mPath0.lineTo(mCornerX, mCornerY);
        mPath0.close();

        canvas.save();
        // Clipping out the curled area leaves the front page visible only where it has not been
        // lifted.
        clipOut(canvas, mPath0);
        canvas.drawBitmap(mFrontBitmap, 0, 0, null);
        canvas.restore();
    }

    /**
     * 绘制卷起后露出的下层页及折痕处的阴影
     */
    @Override
    protected void drawNextPageAreaAndShadow(Canvas canvas) {
        mPath1.reset();
        // This path runs through start1, both vertices, start2 and the corner; intersected with
        // mPath0, it is the part of the curl where the under page shows.
        mPath1.moveTo(mBezierStart1.x, mBezierStart1.y);
        mPath1.lineTo(mBezierVertex1.x, mBezierVertex1.y);
        mPath1.lineTo(mBezierVertex2.x, mBezierVertex2.y);
        mPath1.lineTo(mBezierStart2.x, mBezierStart2.y);
        mPath1.lineTo(mCornerX, mCornerY);
        mPath1.close();

        // The angle of the start1–start2 line, used to rotate the canvas so that a vertical strip
        // of shadow lies along that line.
        mDegrees = (float) Math.toDegrees(Math.atan2(mBezierControl1.x - mCornerX,
                mBezierControl2.y - mCornerY));
        int leftX;
        int rightX;
        GradientDrawable backShadow;
        // For the top corner the shadow spreads to the right of start1; for the bottom corner it
        // spreads to the left, with the dark side at start1 in both cases.
        if (mIsRTandLB) {
            leftX = (int) mBezierStart1.x;
            rightX = (int) (mBezierStart1.x + mTouchToCornerDis / 4);
            backShadow = mBackShadowDrawableLR;
        } else {
            leftX = (int) (mBezierStart1.x - mTouchToCornerDis / 4);
            rightX = (int) mBezierStart1.x;
            backShadow = mBackShadowDrawableRL;
        }
        canvas.save();
        // Two successive clips keep only the intersection of the curled area and the revealed
        // strip.
        canvas.clipPath(mPath0);
        canvas.clipPath(mPath1);
        canvas.drawBitmap(mUnderBitmap, 0, 0, null);
        // 阴影沿卷起起点连线铺开，深色一侧贴着连线
        canvas.rotate(mDegrees, mBezierStart1.x, mBezierStart1.y);
        // The strip starts at start1 and is mMaxLength long, so after rotation it covers the full
        // length of the fold line.
        backShadow.setBounds(leftX, (int) mBezierStart1.y, rightX, (int) (mMaxLength + mBezierStart1.y));
        backShadow.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制卷起部分投在未卷起页面上的阴影：沿两条卷边向外渐隐
     */
    @Override
    protected void drawCurrentPageShadow(Canvas canvas) {
        // One strip is drawn along each curled edge, touch to control1 and touch to control2, each
        // cast away from the other edge.
        drawEdgeShadow(canvas, mTouch, mBezierControl1, mBezierControl2);
        drawEdgeShadow(canvas, mTouch, mBezierControl2, mBezierControl1);
    }

    /**
     * Shadow strip along edge a-b on the side away from point away (the curled page lies on that
     * side), clipped so it only falls outside the curled area.
     */
    private void drawEdgeShadow(Canvas canvas, PointF a, PointF b, PointF away) {
        float ex = b.x - a.x;
        float ey = b.y - a.y;
        float len = (float) Math.hypot(ex, ey);
        // Under 1 px the edge direction is not usable for a normal, so no shadow is drawn.
        if (len < 1) return;
        // This is the unit normal to edge a–b.
        float nx = -ey / len;
        float ny = ex / len;
        // If the normal points toward the other edge, meaning into the curl, it is flipped so the
        // shadow falls outward.
        if (nx * (away.x - a.x) + ny * (away.y - a.y) > 0) {
            nx = -nx;
            ny = -ny;
        }
        float w = EDGE_SHADOW_WIDTH;
        mShadowPath.reset();
        mShadowPath.moveTo(a.x, a.y);
        mShadowPath.lineTo(b.x, b.y);
        mShadowPath.lineTo(b.x + nx * w, b.y + ny * w);
        mShadowPath.lineTo(a.x + nx * w, a.y + ny * w);
        mShadowPath.close();
        // The gradient runs across the strip from the edge outward, fading over EDGE_SHADOW_WIDTH
        // px.
        mShadowPaint.setShader(new LinearGradient(a.x, a.y, a.x + nx * w, a.y + ny * w,
                0x80111111, 0x00111111, Shader.TileMode.CLAMP));
        canvas.save();
        // Clipping out mPath0 keeps the shadow off the curled page itself.
        clipOut(canvas, mPath0);
        canvas.drawPath(mShadowPath, mShadowPaint);
        canvas.restore();
    }

    /**
     * 绘制卷起页的背面：卷起部分沿折线翻折后的镜像（淡化），并在折痕处加阴影
     */
    @Override
    protected void drawCurrentBackArea(Canvas canvas) {
        // Half the horizontal distance between start1 and control1; f2 is the vertical
        // counterpart, and the smaller of the two sets the width of the fold shadow.
        float i = (mBezierStart1.x + mBezierControl1.x) / 2;
        float f1 = Math.abs(i - mBezierControl1.x);
        float i1 = (mBezierStart2.y + mBezierControl2.y) / 2;
        float f2 = Math.abs(i1 - mBezierControl2.y);
        float f3 = Math.min(f1, f2);
        mPath1.reset();
        // The back area is bounded by both vertices, both ends and the touch point: the part of
        // the curl that shows its reverse side.
        mPath1.moveTo(mBezierVertex2.x, mBezierVertex2.y);
        mPath1.lineTo(mBezierVertex1.x, mBezierVertex1.y);
        mPath1.lineTo(mBezierEnd1.x, mBezierEnd1.y);
        mPath1.lineTo(mTouch.x, mTouch.y);
        mPath1.lineTo(mBezierEnd2.x, mBezierEnd2.y);
        mPath1.close();
        GradientDrawable folderShadow;
        int left;
        int right;
        if (mIsRTandLB) {
            // The bounds are widened by 1 px on each side so the shadow overlaps the fold line
            // without a gap.
            left = (int) (mBezierStart1.x - 1);
            right = (int) (mBezierStart1.x + f3 + 1);
            folderShadow = mFolderShadowDrawableLR;
        } else {
            left = (int) (mBezierStart1.x - f3 - 1);
            right = (int) (mBezierStart1.x + 1);
            folderShadow = mFolderShadowDrawableRL;
        }
        canvas.save();
        canvas.clipPath(mPath0);
        canvas.clipPath(mPath1);

        // 以 control1-control2 为对称轴的镜像矩阵
        float dis = (float) Math.hypot(mCornerX - mBezierControl1.x, mBezierControl2.y - mCornerY);
        // dis is 0 only when both controls sit on the corner, which gives no fold direction; the
        // mirror image is then skipped.
        if (dis > 0) {
            float f8 = (mCornerX - mBezierControl1.x) / dis;
            float f9 = (mBezierControl2.y - mCornerY) / dis;
            // With (f8, f9) a unit vector along the fold, these entries form the reflection across
            // a line through the origin with that direction.
            mMatrixArray[0] = 1 - 2 * f9 * f9;
            mMatrixArray[1] = 2 * f8 * f9;
            mMatrixArray[3] = mMatrixArray[1];
            mMatrixArray[4] = 1 - 2 * f8 * f8;
            mMatrix.reset();
            mMatrix.setValues(mMatrixArray);
            // The point control1 is moved to the origin, reflected there and moved back, so the
            // reflection axis passes through control1.
            mMatrix.preTranslate(-mBezierControl1.x, -mBezierControl1.y);
            mMatrix.postTranslate(mBezierControl1.x, mBezierControl1.y);
            mPaint.setColorFilter(mColorMatrixFilter);
            canvas.drawBitmap(mFrontBitmap, mMatrix, mPaint);
            // The filter is cleared so that mPaint does not carry it into later bitmap draws.
            mPaint.setColorFilter(null);
        }
        canvas.rotate(mDegrees, mBezierStart1.x, mBezierStart1.y);
        folderShadow.setBounds(left, (int) mBezierStart1.y, right, (int) (mBezierStart1.y + mMaxLength));
        folderShadow.draw(canvas);
        canvas.restore();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the Scroller runs, the curl point follows its position and each frame asks for
        // another.
        if (mScroller.computeScrollOffset()) {
            mTouch.x = mScroller.getCurrX();
            mTouch.y = mScroller.getCurrY();
            postInvalidate();
        } else if (mAnimating) {
            mAnimating = false;
            finishTurn(mCompleting);
        }
    }

    /**
     * Ends the shown turn; a completed one draws the factory's new page into the current canvas,
     * which is then shown on its own.
     */
    private void finishTurn(boolean completed) {
        mTurning = false;
        if (completed && pagefactory != null && mCurrentPageCanvas != null) {
            pagefactory.onDraw(mCurrentPageCanvas);
        }
        postInvalidate();
    }

    private void scrollTouchTo(float endX, float endY, boolean completing) {
        // Both deltas are truncated to int because startScroll takes integer offsets.
        int dx = (int) (endX - mTouch.x);
        int dy = (int) (endY - mTouch.y);
        // 速度与其它翻页效果一致：每个屏宽 SCROLLER_ANIMATION_DUR 毫秒
        int duration = Math.max(100, Math.abs(dx) * SCROLLER_ANIMATION_DUR / mScreenWidth);
        mCompleting = completing;
        mAnimating = true;
        mScroller.startScroll((int) mTouch.x, (int) mTouch.y, dx, dy, duration);
    }

    /**
     * 完成翻页：向后翻时页面卷到左侧之外，向前翻时上一页完全展开
     */
    @Override
    protected void startAnimation() {
        if (!mTurning) return;
        // Outside corner mode y stays where it is, because followTouch already holds it 1 px
        // inside the corner's row.
        float endY = mCornerMode ? cornerRowY() : mTouch.y;
        if (mNext) {
            // At -width the curl point is fully past the left edge, so the front page is curled
            // away entirely.
            scrollTouchTo(-mScreenWidth, endY, true);
        } else {
            // A backward turn ends at width - 1, not width, to keep the point off the corner's
            // column.
            scrollTouchTo(mScreenWidth - 1, endY, true);
        }
    }

    /**
     * 取消翻页：页面回到翻页前的样子
     */
    @Override
    protected void restoreAnimation() {
        if (!mTurning) return;
        float endY = mCornerMode ? cornerRowY() : mTouch.y;
        if (mNext) {
            // Cancelling a forward turn brings the point back to width - 1, where the page is flat
            // again.
            scrollTouchTo(mScreenWidth - 1, endY, false);
        } else {
            // Cancelling a backward turn curls the previous page back off to the left.
            scrollTouchTo(-mScreenWidth, endY, false);
        }
    }

    /**
     * Stops any animation and the shown turn without drawing anything.
     */
    @Override
    protected void abortAnimation() {
        // mTouch is left where it was and nothing is drawn; the caller decides what to draw next.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mAnimating = false;
        mTurning = false;
    }

    @Override
    public synchronized void setTheme(int theme) {
        // 6 及以上的主题只应用不保存
        if (theme < ThemeManager.NIGHT) {
            SettingManager.getInstance().saveReadTheme(theme);
        }
        // When the theme has no bitmap, only the saving step above takes effect.
        Bitmap bitmap = ThemeManager.getThemeDrawable(theme);
        if (bitmap != null) {
            pagefactory.setBgBitmap(bitmap);
            // Both canvases are redrawn with the factory's current page on the new background, but
            // only once the view has been prepared.
            if (isPrepared) {
                pagefactory.onDraw(mCurrentPageCanvas);
                pagefactory.onDraw(mNextPageCanvas);
                invalidate();
            }
        }
    }
}
