/*
 * Overlay for the reading screen that slides a top menu, a bottom menu, a lazily inflated settings
 * menu and an add-to-shelf button in and out with translation animations. It also stores the
 * current book's progress in the local read-record and bookshelf tables and posts EventBus refresh
 * events. calcViewHeight must run before showReadBar or hideReadBar, because both animate by the
 * cached heights, which stay 0 until then. mShowIndex links showSetView to hideReadBar. mTheme and
 * mPageWidget are kept so the settings menu receives them when it is first inflated.
 */
package com.dorvezo.reader.ui.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.AdvertInfo;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.db.ReadRecordDBManager;
import com.dorvezo.reader.manager.ThemeManager;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.view.readview.BaseReadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReaderToolBar extends FrameLayout {
    /**
     * Duration in milliseconds of each slide here. A switch between menus runs two slides in
     * sequence, 1000 ms in all.
     */
    private static final int ANIMATION_TIME = 500;
    private ReaderTopView mTopView;
    private ReaderBottomView mBottomView;
    private ViewStub mSetViewStub;
    private ReaderSetView mSetView;
    private BaseReadView mPageWidget;
    private ImageView mAddBookCaseImage;
    /**
     * Book whose progress the shelf button and the menus persist. It is replaced only by
     * setRecommendBook with a non-null book.
     */
    private RecommendBook recommendBook;
    /*topView高度*/
    private int mTopViewHeight;
    /*底部View的高度*/
    private int mBottomViewHeight;
    /*设置View的高度*/
    private int mSetViewHeight;
    /*当前显示的菜单：0底部菜单 1设置菜单*/
    private int mShowIndex;
    /*当前的主题*/
    private int mTheme;
    /*是否已经在书架*/
    private boolean mHasAdded;

    public ReaderToolBar(Context context) {
        super(context);
        init(context);
    }

    public ReaderToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReaderToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this FrameLayout itself, so each findViewById below searches
        // it. The settings menu stays a stub until showSetView.
        LayoutInflater.from(context).inflate(R.layout.view_reader_toolbar, this);
        mTopView = findViewById(R.id.top_view);
        mBottomView = findViewById(R.id.bottom_view);
        mSetViewStub = findViewById(R.id.set_viewStub);
        mAddBookCaseImage = findViewById(R.id.add_iv);
        // showAddImageAnim must run before mHasAdded becomes true, because it returns at once when
        // the flag is set and the button would then never slide away. The book goes to the shelf
        // table, and both refresh events are posted.
        mAddBookCaseImage.setOnClickListener(v -> {
            addBookCase(recommendBook, "book_shelf_list", true, true);
            showAddImageAnim(true);
            mHasAdded = true;
            ToastUtils.showToast(R.string.text_reader_collect_suc);
        });
    }

    /*计算View的高度*/
    public void calcViewHeight() {
        // Heights are read once and cached. With isInit set, both menus are slid off-screen and
        // made VISIBLE only when that slide ends. Each end also triggers ReadActivity's
        // hiddenBottom, because these are hide slides.
        mTopViewHeight = mTopView.getViewHeight();
        mBottomViewHeight = mBottomView.getViewHeight();
        /*将控件移动到顶部和底部*/
        viewTranslateAnimation(mTopView, mTopViewHeight, true, true, true);
        viewTranslateAnimation(mBottomView, mBottomViewHeight, true, false, true);
    }

    /*设置PageWidget*/
    public void setPageWidget(BaseReadView pageWidget) {
        // The settings menu gets the widget here only if it is already inflated. Otherwise
        // showSetView passes mPageWidget when it inflates the menu.
        mPageWidget = pageWidget;
        mTopView.setPageWidget(pageWidget);
        mBottomView.setPageWidget(this, pageWidget);
        if (mSetView != null) mSetView.setPageWidget(pageWidget);
    }

    /*设置广告的数据*/
    public void setAdvertData(AdvertInfo advertInfo) {
        if (mTopView != null) {
            mTopView.setAdvertData(advertInfo);
        }
    }

    public void viewDismissAnim() {
        if (mTopView != null) {
            mTopView.viewDismissAnim();
        }
    }

    /*设置书籍数据用于存储*/
    public void setRecommendBook(RecommendBook recommendBook, boolean isServer) {
        // A null book is ignored and leaves the previous book and mHasAdded unchanged.
        if (recommendBook != null) {
            this.recommendBook = recommendBook;
            this.recommendBook.setRecentReadingTime(String.valueOf(System.currentTimeMillis()));//最近阅读时间
            this.recommendBook.setTouchTime(String.valueOf(System.currentTimeMillis()));//最近操作时间
            // With isServer set, the book is written to the read-record table, and if it is
            // already on the shelf its shelf entry is updated too. Refresh events fire once per
            // call: the record write posts them only when the book is not on the shelf (collBook
            // == null), and otherwise the shelf update posts them. Both writes overwrite the two
            // times set just above.
            if (isServer) {
                //本来在书架里的书籍
                RecommendBook collBook = BookCaseDBManager.getInstance().isExist(this.recommendBook != null ? this.recommendBook.getId() : "");
                //查询查询阅读记录中是否存在
                RecommendBook recordBook = ReadRecordDBManager.getInstance().isExist(recommendBook.getId());
                if (recordBook == null) {
                    addBookCase(recommendBook, "read_record_list", true, collBook == null);
                } else {
                    updateBookCase(recommendBook, "read_record_list", true, collBook == null);
                }
                //是收藏书籍，则要更新收藏的信息
                if (collBook != null) {
                    updateBookCase(this.recommendBook, "book_shelf_list", true, true);
                }
            }
            mBottomView.setRecommendBook(recommendBook);
            // Re-queried after the writes, so the shelf button state matches the table even when
            // isServer is false.
            mHasAdded = BookCaseDBManager.getInstance().isExist(recommendBook.getId()) != null;
        }
    }

    public void showSetView() {
        // Inflated from the stub only once. Height, page widget and the current theme are copied
        // here; later themes and page widgets reach it through setTheme and setPageWidget.
        if (mSetView == null) {
            mSetView = mSetViewStub.inflate().findViewById(R.id.set_view);
            mSetViewHeight = mSetView.getViewHeight();
            mSetView.setPageWidget(mPageWidget);
            mSetView.setTheme(mTheme);
        }
        // Marks the settings menu as the open lower panel, so hideReadBar slides it away instead
        // of the bottom menu.
        mShowIndex = 1;
        switchAnimation(mBottomView, mSetView);
    }

    /*设置主题*/
    public void setTheme(int theme) {
        // Only the night theme gets the night icon; every other value uses the normal one.
        if (theme != ThemeManager.NIGHT) {
            mAddBookCaseImage.setImageResource(R.drawable.reader_res_normal_add_book);
        } else {
            mAddBookCaseImage.setImageResource(R.drawable.reader_res_night_add_book);
        }
        mTheme = theme;
        mTopView.setTheme(theme);
        mBottomView.setTheme(theme);
        if (mSetView != null) {
            mSetView.setTheme(theme);
        }
    }

    /**
     * Slides hideView down by its own height, then slides showView up from its height to 0.
     * playSequentially holds the second slide until the first ends, and showView turns VISIBLE
     * only as its slide begins. Heights are read live here, not from the cached fields. hideView
     * is only translated and never made invisible.
     */
    private void switchAnimation(ReaderMenuBaseView hideView, ReaderMenuBaseView showView) {
        AnimatorSet animatorSet = new AnimatorSet();
        //先隐藏当前的View
        ObjectAnimator hiddenAnimator = ObjectAnimator.ofFloat(hideView, "translationY",
                new float[]{0, hideView.getViewHeight()});
        //再显示要显示的View
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(showView, "translationY",
                new float[]{showView.getViewHeight(), 0});
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                showView.setVisibility(VISIBLE);
            }
        });
        animatorSet.playSequentially(hiddenAnimator, showAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // AnimatorSet.setDuration applies to each child animation, so each of the two slides takes
        // 500 ms.
        animatorSet.setDuration(ANIMATION_TIME);
        animatorSet.start();
    }

    /**
     * @param view       要显示隐藏的View
     * @param viewHeight 该View的高度
     * @param isHide     true隐藏 false显示
     * @param isTop      是否属于TopView
     * @param isInit     是否是初始化
     */
    private void viewTranslateAnimation(View view, int viewHeight, boolean isHide, boolean isTop, boolean isInit) {
        // Hiding runs from 0 to -h for the top menu or +h for a lower one, and showing runs the
        // reverse. For h = 120, hiding the top menu animates 0 to -120, and showing a lower menu
        // animates 120 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{isHide ? 0 : isTop ? -viewHeight : viewHeight, isHide ? (isTop ? -viewHeight : viewHeight) : 0});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // On a normal show the view turns visible as it starts sliding in. During init
                // that step is left for onAnimationEnd.
                if (!isInit) {
                    view.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Every hide, including the initial ones from calcViewHeight, calls hiddenBottom
                // on the current ReadActivity when the slide ends, if an instance exists.
                if (isHide && ReadActivity.getInstance() != null) {
                    ReadActivity.getInstance().hiddenBottom();
                }
                if (isInit) {
                    view.setVisibility(VISIBLE);
                }
            }
        });
        animator.setDuration(ANIMATION_TIME);
        animator.start();
    }

    /*显示隐藏收藏的图片*/
    private void showAddImageAnim(boolean isHide) {
        // Once the book is on the shelf the button neither hides nor shows again, so it keeps
        // whatever state it had.
        if (mHasAdded) return;
        // Hiding slides the button from 0 to 100 dp along X and then sets it GONE. Showing makes
        // it VISIBLE and slides it from 100 dp back to 0.
        float start = isHide ? 0 : ScreenUtils.dpToPx(100f);
        float end = isHide ? ScreenUtils.dpToPx(100f) : 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mAddBookCaseImage, "translationX", new float[]{start, end});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isHide) {
                    mAddBookCaseImage.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isHide) {
                    mAddBookCaseImage.setVisibility(GONE);
                }
            }
        });
        animator.setDuration(ANIMATION_TIME);
        animator.start();
    }

    //隐藏菜单栏
    public void hideReadBar() {
        // The top slide, the button slide and the lower-panel slide all start together. When
        // mShowIndex is 1, the settings menu is the panel hidden, using the height cached in
        // showSetView.
        viewTranslateAnimation(mTopView, mTopViewHeight, true, true, false);
        //隐藏书籍收藏
        showAddImageAnim(true);
        //当前存在打开的对话框继续关闭
        viewTranslateAnimation(mShowIndex == 1 ? mSetView : mBottomView, mShowIndex == 1 ? mSetViewHeight : mBottomViewHeight, true, false, false);
        // Reset so the next hide targets the bottom menu, unless showSetView runs again.
        mShowIndex = 0;
        //隐藏书籍详情和亮度View
        mTopView.hiddenDetailView();
        mBottomView.hiddenLightView();
    }

    public void showReadBar() {
        // Always reopens the bottom menu, never the settings menu, so mShowIndex returns to 0
        // here.
        viewTranslateAnimation(mTopView, mTopViewHeight, false, true, false);
        showAddImageAnim(false);
        mShowIndex = 0;
        viewTranslateAnimation(mBottomView, mBottomViewHeight, false, false, false);
        // setStartPosition on the page factory is called on each opening, but only once a page
        // widget has been set.
        if (mPageWidget != null) {
            mPageWidget.getPageFactory().setStartPosition();
        }
    }

    /*保存书籍到本地数据库，并发送刷新事件*/
    public void addBookCase(final RecommendBook book, String type, boolean isServer, boolean isShowLoad) {
        // Fills the chapter total, current chapter and both times into the book, then saves it to
        // one table. Any type other than book_shelf_list goes to the read-record table, and type
        // must be non-null. Each table gets an insert when the id is absent and an update
        // otherwise.
        if (book == null) return;
        if (mPageWidget != null) {
            /*章节列表不为空才设置数据*/
            if (mPageWidget.getChaptersList() != null
                    && !mPageWidget.getChaptersList().isEmpty()) {
                // The total is overwritten only for a non-empty chapter list and is stored as
                // text, so 37 chapters become "37". A null or empty list keeps the book's earlier
                // total.
                book.setTotalChapter(mPageWidget.getChaptersList().size() + "");
            }
            /*设置当前问文字章节*/
            book.setCurrentChapter(mBottomView.getCurrentChapter() + "");
        }
        /* 最近阅读时间 */
        book.setRecentReadingTime(String.valueOf(FormatUtils.getDate(FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss"))));
        /* 最近操作时间 */
        book.setTouchTime(String.valueOf(System.currentTimeMillis()));
        /*保存到本地数据库*/
        if (!type.equals("book_shelf_list")) {
            RecommendBook recordBook = ReadRecordDBManager.getInstance().isExist(book.getId());
            if (recordBook == null) {
                List<RecommendBook> list = new ArrayList<>(1);
                list.add(book);
                ReadRecordDBManager.getInstance().saveInfos(list);
            } else {
                ReadRecordDBManager.getInstance().update(book);
            }
        } else {
            RecommendBook bookShelfBook = BookCaseDBManager.getInstance().isExist(book.getId());
            if (bookShelfBook == null) {
                List<RecommendBook> list = new ArrayList<>(1);
                list.add(book);
                BookCaseDBManager.getInstance().saveInfos(list);
            } else {
                BookCaseDBManager.getInstance().update(book);
            }
        }
        // isShowLoad gates both events. BookShelf is posted only when isServer is also true, and
        // RefreshAddCase is posted whenever isShowLoad is.
        if (isShowLoad) {
            if (isServer) {
                EventBus.getDefault().post(new MessageEvent("BookShelf"));
            }
            EventBus.getDefault().post(new MessageEvent("RefreshAddCase"));
        }
    }

    /**
     * Runs the same steps and posts the same events as addBookCase, including inserting the book
     * when its id is not yet in the chosen table. Either method therefore inserts or updates.
     */
    public void updateBookCase(final RecommendBook book, String type, boolean isServer, boolean isShowLoad) {
        if (book == null) return;
        if (mPageWidget != null) {
            /*章节列表不为空才设置数据*/
            if (mPageWidget.getChaptersList() != null
                    && !mPageWidget.getChaptersList().isEmpty()) {
                book.setTotalChapter(mPageWidget.getChaptersList().size() + "");
            }
            /*设置当前问文字章节*/
            book.setCurrentChapter(mBottomView.getCurrentChapter() + "");
        }
        /* 最近阅读时间 */
        book.setRecentReadingTime(String.valueOf(FormatUtils.getDate(FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss"))));
        /* 最近操作时间 */
        book.setTouchTime(String.valueOf(System.currentTimeMillis()));
        /*保存到本地数据库*/
        if (!type.equals("book_shelf_list")) {
            RecommendBook recordBook = ReadRecordDBManager.getInstance().isExist(book.getId());
            if (recordBook == null) {
                List<RecommendBook> list = new ArrayList<>(1);
                list.add(book);
                ReadRecordDBManager.getInstance().saveInfos(list);
            } else {
                ReadRecordDBManager.getInstance().update(book);
            }
        } else {
            RecommendBook bookShelfBook = BookCaseDBManager.getInstance().isExist(book.getId());
            if (bookShelfBook == null) {
                List<RecommendBook> list = new ArrayList<>(1);
                list.add(book);
                BookCaseDBManager.getInstance().saveInfos(list);
            } else {
                BookCaseDBManager.getInstance().update(book);
            }
        }
        if (isShowLoad) {
            if (isServer) {
                EventBus.getDefault().post(new MessageEvent("BookShelf"));
            }
            EventBus.getDefault().post(new MessageEvent("RefreshAddCase"));
        }
    }
}
