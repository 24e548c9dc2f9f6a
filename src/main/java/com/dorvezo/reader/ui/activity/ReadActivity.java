/*
 * Runs the book reader screen. It takes the book from the launching intent and gets the chapter
 * table of contents from the in-memory BookChaptersCache or from the presenter. It then builds a
 * page widget for the saved flip style and requests chapter contents, which showChapterRead and
 * chapterContentsCache write to files on a pool thread before showReadViewHandler opens the page
 * on the main thread. Presenter callbacks, EventBus messages and the inner ReadListener (called by
 * the widget) all read and update the shared fields currentChapter, mChapterList, bookChapters,
 * userInfo and recommendBook. configViews must run before initData, because it creates
 * mChapterList and the presenter that setRecommendBook uses.
 */
package com.dorvezo.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.CustomerThreadPoolUtils;
import com.zaldavia.dev.libs.utils.LogUtils;
import com.zaldavia.dev.libs.utils.ReadSharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.StatusBarCompat;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.AdvertInfo;
import com.dorvezo.reader.bean.BookChapters;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.ChapterContents;
import com.dorvezo.reader.bean.ChapterRead;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.bean.NewAdvertInfo;
import com.dorvezo.reader.bean.NormalPayPage;
import com.dorvezo.reader.bean.PayLimitModal;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.SpecialInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.bean.support.BookMark;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.manager.CacheManager;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.ui.contract.BookReadContract;
import com.dorvezo.reader.ui.contract.GuestLoginContract;
import com.dorvezo.reader.ui.dialog.DialogStatus;
import com.dorvezo.reader.ui.dialog.IShowAdvert;
import com.dorvezo.reader.ui.dialog.ShowActivity;
import com.dorvezo.reader.ui.presenter.BookReadPresenter;
import com.dorvezo.reader.ui.presenter.GuestLoginPresenter;
import com.dorvezo.reader.ui.reader.ReaderToolBar;
import com.dorvezo.reader.ui.view.SubscribeView;
import com.dorvezo.reader.utils.BookChaptersCache;
import com.dorvezo.reader.utils.PhoneInfoUtils;
import com.dorvezo.reader.utils.RedEnvelopeDialogUtil;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.readview.BaseReadView;
import com.dorvezo.reader.view.readview.OnReadStateChangeListener;
import com.dorvezo.reader.view.readview.OverlappedWidget;
import com.dorvezo.reader.view.readview.PageWidget;
import com.dorvezo.reader.view.readview.SlideWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadActivity extends BaseActivity<BookReadPresenter> implements BookReadContract.View {
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null when no reader is
     * alive; showUserInfo calls buyChapter through it.
     */
    private static ReadActivity instance;

    public static ReadActivity getInstance() {
        return instance;
    }

    @BindView(R.id.rlBookReadRoot)
    FrameLayout mRlBookReadRoot;
    @BindView(R.id.readerToolBar)
    ReaderToolBar readerToolBar;
    @BindView(R.id.flReadWidget)
    FrameLayout flReadWidget;
    /**
     * Inflated from the guide ViewStub only when the guide is shown; it stays null otherwise.
     */
    View firstView;
    /**
     * One-shot guard so the window-dependent measurements in onWindowFocusChanged run only at the
     * first focus change.
     */
    private boolean hasInit;
    private boolean mIsNight;
    /**
     * Stays -1 until configViews reads the saved theme. Values 1 to 6 pick a palette in
     * changeReaderColor, and any other value falls back to white.
     */
    private int curTheme = -1;
    /**
     * 当前章节序号,阅读的是第几章
     */
    private int currentChapter = 1;
    /**
     * Created in initPagerWidget and replaced whenever a table of contents is applied; it is null
     * before that, which is why most callers check it.
     */
    private BaseReadView mPageWidget;
    /**
     * The same list object is handed to every widget constructor, and it is cleared and refilled
     * in place when a new table of contents arrives.
     */
    private List<Chapters> mChapterList;
    private String bookId;
    private BookChapters bookChapters;
    private boolean showBookCase;
    private BookDetail bookDetail;
    private boolean fromDetails;
    private UserInfo userInfo;
    private boolean isLoginSubscribe;
    private boolean mHasNavigationBar;
    /**
     * True while the reader toolbar is visible; onCenterClick, onResume and the popup dismiss
     * callback read it.
     */
    private boolean mHasShowToolBar;
    private boolean mShowGuide;
    /**
     * True while the popup advert dialog is on screen; it blocks a second popup and lets the back
     * key close the dialog.
     */
    private boolean mShowDialog;
    private ShowActivity mChapterShowActivity;
    /**
     * Screen anchor for the popup advert dialog, filled lazily by calViewPos. A value of 0,0 for
     * both fields means it has not been computed yet.
     */
    private int centerX;
    private int centerY;
    public boolean isPromote;
    /**
     * Holds a color resource id, not a color value; it stays 0 until changeReaderColor has run.
     */
    private int mTextColor;
    private SpecialInfo specialInfo;
    private NormalPayPage normalPayPage;
    /**
     * When true, hideLoading leaves the system bars visible.
     */
    private boolean mIsSkip;
    private RecommendBook recommendBook;
    private PayLimitModal payLimitModal;
    /**
     * Other activities registered through addActivity; finishAllActivity closes them when this
     * reader is destroyed.
     */
    private Stack<Activity> activityStack;

    /**
     * The stored modal is consulted by onActivityResult for request codes 57 and 48 to decide
     * whether to show the red envelope dialog.
     */
    public void setPayLimitModal(PayLimitModal payLimitModal) {
        this.payLimitModal = payLimitModal;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // PhoneInfoUtils needs the attached window to measure notch and status bar sizes, so
        // initialisation waits for the first focus change rather than onCreate; calViewPos depends
        // on these values.
        super.onWindowFocusChanged(hasFocus);
        if (!hasInit) {
            hasInit = true;
            PhoneInfoUtils.getInstance().init(getWindow());
            if (readerToolBar != null) {
                readerToolBar.calcViewHeight();
            }
        }
    }

    public boolean getFromDetails() {
        return fromDetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        activityStack = new Stack<>();
        instance = this;
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void configViews() {
        EventBus.getDefault().register(this);
        curTheme = SettingManager.getInstance().getReadTheme();
        changeReaderColor(curTheme);
        mIsNight = SettingManager.getInstance().getNight();
        if (mIsNight) {
            // In night mode the current navigation bar color is saved under "nav_color"; in day
            // mode the bar color is set directly.
            SharedPreferencesUtil.getInstance().putInt("nav_color", AppUtils.getNavBarColor(getWindow()));
        } else {
            AppUtils.setNavBarColor(getWindow(), mContext, !mIsNight);
        }
        // No page widget exists yet here, so changedMode only saves the settings and updates the
        // toolbar and status bar.
        changedMode(mIsNight, curTheme);
        mHasNavigationBar = UIHelper.checkDeviceHasNavigationBar(mContext);
        mChapterList = new ArrayList<>();
        initPresenter(new BookReadPresenter(this));
        mShowGuide = SettingManager.getInstance().getReaderGuide();
        if (mShowGuide) {
            mRlBookReadRoot.postDelayed(() -> firstViewAnimation(true), 200);
        }
    }

    /**
     * Example: with screen width 1080 px and 140 dp equal to 420 px, centerX is 660; with a 72 px
     * status bar, no notch and 30 dp equal to 90 px, centerY is 162.
     */
    private void calViewPos() {
        boolean hasNotch = PhoneInfoUtils.getInstance().hasNotch();
        int statusBarHeight = PhoneInfoUtils.getInstance().getStatusBarHeight();
        int height = hasNotch ? PhoneInfoUtils.getInstance().getNorthHeight() : statusBarHeight;
        centerX = PhoneInfoUtils.getInstance().getScreenWidth() - ScreenUtils.dpToPxInt(140f);
        centerY = height + ScreenUtils.dpToPxInt(30f);
    }

    /**
     * Sets both mTextColor (a resource id) and the widget container background. Themes 4 and 5 use
     * drawable backgrounds, and every other theme uses a plain color.
     */
    private void changeReaderColor(int curTheme) {
        switch (curTheme) {
            case 1:
                mTextColor = R.color.read_theme_text_orange;
                flReadWidget.setBackgroundColor(getResources().getColor(R.color.read_theme_orange));
                break;
            case 2:
                mTextColor = R.color.read_theme_text_green;
                flReadWidget.setBackgroundColor(getResources().getColor(R.color.read_theme_green));
                break;
            case 3:
                mTextColor = R.color.read_theme_text_pink;
                flReadWidget.setBackgroundColor(getResources().getColor(R.color.read_theme_pink));
                break;
            case 4:
                mTextColor = R.color.read_theme_text_yellow;
                flReadWidget.setBackgroundResource(R.drawable.reader_res_yellow_bg);
                break;
            case 5:
                mTextColor = R.color.read_theme_text_dark_yellow;
                flReadWidget.setBackgroundResource(R.drawable.reader_res_dark_yellow_bg);
                break;
            case 6:
                mTextColor = R.color.read_theme_text_night;
                flReadWidget.setBackgroundColor(getResources().getColor(R.color.read_theme_night));
                break;
            default:
                mTextColor = R.color.read_theme_text_white;
                flReadWidget.setBackgroundColor(getResources().getColor(R.color.read_theme_white));
                break;
        }
    }

    /**
     * 切换模式
     *
     * @param isNight  夜间模式
     * @param curTheme 阅读模式 夜间模式 默认
     */
    public void changedMode(boolean isNight, int curTheme) {
        // Persists the theme and night flag through SettingManager. When a widget exists, it
        // reapplies the theme, uses the theme color for both content and title text, and redraws
        // the subscribe view.
        mIsNight = isNight;
        this.curTheme = curTheme;
        SettingManager.getInstance().saveReadTheme(this.curTheme);
        if (mPageWidget != null) {
            mPageWidget.setTheme(this.curTheme);
            changeReaderColor(this.curTheme);
            mPageWidget.setTextColor(ContextCompat.getColor(mContext, mTextColor), ContextCompat.getColor(mContext, mTextColor));
            if (mPageWidget.getPageFactory() != null) {
                SubscribeView subscribeView = mPageWidget.getPageFactory().getSubscribeView();
                if (subscribeView != null) {
                    subscribeView.setTheme(this.curTheme);
                }
                refreshSubscribeView();
            }
        }
        if (readerToolBar != null) {
            readerToolBar.setTheme(this.curTheme);
        }
        AppUtils.showStatusBar(mContext, mIsNight);
        StatusBarCompat.StatusBarLightMode(this, !mIsNight);
        SettingManager.getInstance().setNight(mIsNight);
    }

    /**
     * Dereferences the widget's page factory without a check; changedMode calls this only after
     * checking the factory for null.
     */
    public void refreshSubscribeView() {
        if (mPageWidget != null) {
            mPageWidget.getPageFactory().convertSubscribeViewBitmap(false);
            mPageWidget.refreshCurrentPage();
        }
    }

    /**
     * A true argument inflates the guide stub. After inflation findViewById no longer finds the
     * stub, so later true calls do nothing. A false argument hides the guide and saves the flag so
     * it is not shown again; it expects firstView to be inflated.
     */
    public void firstViewAnimation(boolean show) {
        if (!show) {
            mShowGuide = false;
            firstView.setVisibility(View.GONE);
            SettingManager.getInstance().setReaderGuide(false);
            return;
        }
        ViewStub viewStub = findViewById(R.id.first_layout_viewStub);
        if (viewStub != null) {
            firstView = viewStub.inflate();
            if (firstView != null) {
                firstView.setVisibility(View.VISIBLE);
                firstView.setOnClickListener(v -> firstViewAnimation(false));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. Unlike initData, this path
        // keeps fromDetails and does not reload bookmarks.
        setIntent(intent);
        if (intent.hasExtra("RecommendBooksBean")) {
            recommendBook = (RecommendBook) intent.getSerializableExtra("RecommendBooksBean");
            setRecommendBook(recommendBook);
        } else if (intent.hasExtra("BookId")) {
            bookId = intent.getStringExtra("BookId");
            String BookCid = intent.getStringExtra("BookCid");
            showBookCase = intent.getBooleanExtra("show_book_case", false);
            // An empty cid is saved as chapter 0, which setRecommendBook later turns into the
            // first chapter of the list. Integer.valueOf throws NumberFormatException on a
            // non-numeric cid.
            SettingManager.getInstance().setChapter(bookId, Integer.valueOf(TextUtils.isEmpty(BookCid) ? "0" : BookCid));
            setRecommendBook(null);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("fromDetails")) {
            fromDetails = intent.getBooleanExtra("fromDetails", false);
        }
        if (intent.hasExtra("RecommendBooksBean")) {
            recommendBook = (RecommendBook) intent.getSerializableExtra("RecommendBooksBean");
            setRecommendBook(recommendBook);
        } else if (intent.hasExtra("BookId")) {
            bookId = intent.getStringExtra("BookId");
            String BookCid = intent.getStringExtra("BookCid");
            showBookCase = intent.getBooleanExtra("show_book_case", false);
            SettingManager.getInstance().setChapter(bookId, Integer.parseInt(TextUtils.isEmpty(BookCid) ? "0" : BookCid));
            setRecommendBook(null);
        }
        // The returned bookmarks are not stored here.
        SettingManager.getInstance().getBookMarks(bookId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-hides the status and navigation bars on return, unless the user left with the toolbar
        // open.
        if (!mHasShowToolBar) {
            hiddenBottom();
        }
    }

    public boolean getNightStatus() {
        return mIsNight;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes handled here: 57 and 48 share the red envelope flow, 48 is the recharge
        // started by buyChapter, 160 is ReaderFinishActivity, 19 refreshes the user, and 10010 is
        // the web page opened from the red envelope dialog.
        switch (requestCode) {
            case 57: {
                // A null result intent counts as needShow false.
                boolean isShow = data != null && data.getBooleanExtra("needShow", false);
                if (isShow) {
                    PayLimitModal payLimitModal = this.payLimitModal;
                    if (payLimitModal != null && payLimitModal.isShow()) {
                        mPageWidget.getPageFactory().getSubscribeView().closeReadRechargeView();
                        // After the recharge view closes, the dialog appears 500 ms later; its
                        // page callback opens the modal's URL for request 10010.
                        new Handler().postDelayed(() -> RedEnvelopeDialogUtil.showRedEnvelopeDialog(mContext, this.payLimitModal, page -> {
                            Intent intent = new Intent(mContext, WebH5Activity.class);
                            intent.putExtra("showNavigationBar", true);
                            intent.putExtra("url", this.payLimitModal.getUrl());
                            startActivityForResult(intent, 10010);
                        }), 500);
                    }
                }
                break;
            }
            case Constant.DIALOG_REQUEST_ID:
                if (mChapterShowActivity != null) {
                    mChapterShowActivity.closeDialog();
                    mChapterShowActivity = null;
                    mShowDialog = false;
                }
                break;
            case 160:
                if (resultCode == RESULT_OK) {
                    resetData();
                }
                break;
            case 48: {
                // User data and the chapter are refetched only when the "guide_activity"
                // preference is set, matching the same gate in updateUserInfo.
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    mPresenter.getUserInfo(AbsHashParams.getMap());
                    getChapterRead(currentChapter, true, true, "1");
                }
                boolean needShow = data != null && data.getBooleanExtra("needShow", false);
                if (needShow) {
                    PayLimitModal payLimitModal = this.payLimitModal;
                    if (payLimitModal != null && payLimitModal.isShow()) {
                        mPageWidget.getPageFactory().getSubscribeView().closeReadRechargeView();
                        new Handler().postDelayed(() -> RedEnvelopeDialogUtil.showRedEnvelopeDialog(mContext, this.payLimitModal, page -> {
                            Intent intent = new Intent(mContext, WebH5Activity.class);
                            intent.putExtra("showNavigationBar", true);
                            intent.putExtra("url", this.payLimitModal.getUrl());
                            startActivityForResult(intent, 10010);
                        }), 500);
                    }
                }
                break;
            }
            case 19:
                if (resultCode == RESULT_OK) {
                    updateUserInfo();
                }
                break;
            case 10010:
                if (data != null) {
                    boolean isShows = data.getBooleanExtra("isShow", false);
                    if (isShows) {
                        RedEnvelopeDialogUtil.showNotPaidDialog(mContext);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "RefreshSubscribe":
            case "UserConsumeDataSuccess":
                updateUserInfo();
                getChapterRead(currentChapter, true, true, "1");
                break;
            case "ReaderView":
            case "RechargeSuccess":
                updateUserInfo();
                break;
            case "ReaderViewLoginSubscribe":
                isLoginSubscribe = true;
                break;
            case "ReaderViewBookMark":
                if (mPageWidget != null) {
                    // Re-applies the widget's own read position so the current page is laid out
                    // again.
                    mPageWidget.setPosition(mPageWidget.getReadPos());
                }
                break;
            case "add_book_read_coins":
                if (mPageWidget != null) {
                    mPageWidget.updateReadCoins();
                }
                break;
        }
    }

    /**
     * Re-enables page flipping while the toolbar is hidden; showReadBar does the reverse.
     */
    public void hideReadBar() {
        if (readerToolBar != null) {
            readerToolBar.hideReadBar();
        }
        if (mPageWidget != null) {
            mPageWidget.setFlipPage(true);
        }
        mHasShowToolBar = false;
    }

    public void hiddenBottom() {
        // The navigation bar is hidden only on devices that report one.
        if (mHasNavigationBar) {
            AppUtils.hideBottomUIMenu(mContext);
        }
        AppUtils.hideStatusBar(mContext);
    }

    private void showReadBar() {
        if (readerToolBar != null) {
            readerToolBar.showReadBar();
        }
        if (mPageWidget != null) {
            mPageWidget.setFlipPage(false);
        }
        AppUtils.showStatusBar(mContext, mIsNight);
        StatusBarCompat.StatusBarLightMode(this, !mIsNight);
        mHasShowToolBar = true;
    }

    public void setRecommendBook(RecommendBook recommendBook) {
        // A null argument keeps the current bookId. A cached table of contents builds the widget
        // right away; otherwise getBookToc is requested and showBookToc continues later.
        if (recommendBook != null) {
            this.recommendBook = recommendBook;
            bookId = recommendBook.getId();
            // An empty cid becomes 0. When the new widget is not yet prepared, this value is
            // replaced by the chapter saved in SettingManager.
            currentChapter = !TextUtils.isEmpty(recommendBook.getCid()) ? Integer.parseInt(recommendBook.getCid()) : 0;
        }
        bookChapters = BookChaptersCache.bookChaptersCache.get(bookId);
        if (bookChapters != null) {
            mChapterList.clear();
            mChapterList.addAll(bookChapters.getChapters());
            initPagerWidget();
            if (!mPageWidget.isPrepared()) {
                currentChapter = SettingManager.getInstance().getChapter(bookId);
                // Chapter 0 means unknown. For example, a saved 0 with a first list entry of id
                // 1001 starts reading at 1001.
                if (currentChapter == 0 && mChapterList.size() > 0) {
                    currentChapter = mChapterList.get(0).getId();
                }
            }
            readCurrentChapter();
        } else {
            Map<String, String> map = AbsHashParams.getMap();
            map.put("bid", bookId);
            mPresenter.getBookToc(map);
        }
        // The book detail is requested on each call, and user info only when none has arrived yet.
        updateBookDetail();
        if (userInfo == null) {
            updateUserInfo();
        }
    }

    /**
     * 获取当前的翻页效果
     */
    public void initPagerWidget() {
        // Saved style 1 selects SlideWidget, 2 PageWidget and 0 OverlappedWidget. Any other value
        // leaves mPageWidget unchanged.
        int flipStyle = ReadSharedPreferencesUtil.getInstance().getInt("flipStyle", 0);
        switch (flipStyle) {
            case 1:
                mPageWidget = new SlideWidget(this, bookId, mChapterList, new ReadListener());
                break;
            case 2:
                mPageWidget = new PageWidget(this, bookId, mChapterList, new ReadListener());
                break;
            case 0:
                mPageWidget = new OverlappedWidget(this, bookId, mChapterList, new ReadListener());
                break;
        }
        if (readerToolBar != null) {
            // Flipping is enabled only while the toolbar is hidden.
            mPageWidget.setFlipPage(!mHasShowToolBar);
        }
        if (mIsNight) {
            mPageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_night), ContextCompat.getColor(this, R.color.chapter_title_night));
        } else {
            // A value of 0 means changeReaderColor has not run yet, so the theme color is resolved
            // first.
            if (mTextColor == 0) {
                changeReaderColor(curTheme);
            }
            mPageWidget.setTextColor(ContextCompat.getColor(this, mTextColor), ContextCompat.getColor(this, R.color.chapter_title_day));
        }
        mPageWidget.setFontCn(SettingManager.getInstance().getIsCn());
        if (flReadWidget != null) {
            // Removes the previous widget so the container holds only the new one.
            if (flReadWidget.getChildCount() > 0) {
                flReadWidget.removeAllViews();
            }
            flReadWidget.addView(mPageWidget);
        }
    }

    public void jumpToChapter(int position) {
        // Does nothing when the chapter is already current. The loading dialog appears only when
        // the chapter file is missing or empty.
        if (currentChapter != position && mPageWidget != null) {
            File file = CacheManager.getInstance().getChapterFile(bookId, position);
            if (file == null || file.length() <= 0) {
                showDialog(true);
            }
            mPageWidget.jumpToChapter(position);
        }
    }

    /**
     * 加载翻阅位置
     *
     * @param bookMark 包含书签实体的翻阅位置
     */
    public void setPosition(BookMark bookMark) {
        // The widget takes the position as an array of chapter, start position and end position.
        mPageWidget.setPosition(new int[]{bookMark.getChapter(), bookMark.getStartPos(), bookMark.getEndPos()});
    }

    @Override
    public void showBookToc(BookChapters bookChapters) {
        if (bookChapters != null) {
            mChapterList.clear();
            mChapterList.addAll(bookChapters.getChapters());
            initPagerWidget();
            if (!mPageWidget.isPrepared()) {
                currentChapter = SettingManager.getInstance().getChapter(bookId);
                if (currentChapter == 0 && mChapterList.size() > 0) {
                    currentChapter = mChapterList.get(0).getId();
                }
                readCurrentChapter();
            }
            // Merges into the existing bookChapters object when there is one, and stores it in the
            // shared cache only if the cache has no entry for this book.
            if (this.bookChapters == null) {
                this.bookChapters = bookChapters;
            } else {
                this.bookChapters.setBookChapters(bookChapters);
            }
            if (BookChaptersCache.bookChaptersCache.get(bookId) == null) {
                BookChaptersCache.bookChaptersCache.put(bookId, this.bookChapters);
            }
        }
    }

    public void readCurrentChapter() {
        // A chapter file of at most 1500 bytes is handled like a missing one: the saved read
        // position is dropped and the chapter is fetched. For example, a 1200-byte file is fetched
        // again, while a 4000-byte file opens directly through showChapterRead(null, true).
        File file = CacheManager.getInstance().getChapterFile(bookId, currentChapter);
        if (file != null) {
            if (file.length() <= 1500) {
                SettingManager.getInstance().removeReadPosition(bookId);
                getChapterRead(currentChapter, true, true, "1");
            } else {
                showDialog();
                showChapterRead(null, true);
            }
        } else {
            getChapterRead(currentChapter, true, true, "1");
            SettingManager.getInstance().removeReadPosition(bookId);
        }
    }

    /**
     * The next value "1" fetches forward from the chapter and "0" backward, as loadPreChapter
     * uses. The loading and cache flags are passed unchanged to the presenter.
     */
    public void getChapterRead(int id, boolean isLoading, boolean isCache, String next) {
        Map<String, String> params = AbsHashParams.getMap();
        params.put("bid", bookId);
        params.put("cid", String.valueOf(id));
        params.put("next", next);
        mPresenter.getChapterRead(params, isLoading, isCache);
    }

    public void addBookCase(String bookId, String bookCId) {
        Map<String, String> params = AbsHashParams.getMap();
        params.put("bid", bookId);
        params.put("cid", bookCId);
        mPresenter.addBookCase(params);
    }

    public NormalPayPage getNormalPayPage() {
        return normalPayPage;
    }

    public void buyChapter(boolean isAutoSub) {
        // Does nothing until user info with data has arrived. Float.parseFloat throws on a
        // non-numeric balance, and a null balance counts as 0.
        if (getUserInfo() != null && getUserInfo().getData() != null) {
            String vipMoney = getUserInfo().getData().getVipMoney();
            String vDiamond = getUserInfo().getData().getExtcredits2();
            float amount = 0;
            float diamond = 0;
            if (vipMoney != null) {
                amount = Float.parseFloat(vipMoney);
            }
            if (vDiamond != null) {
                diamond = Float.parseFloat(vDiamond);
            }
            Chapters chapters = null;
            if (mPageWidget != null && mPageWidget.getChapter() != null) {
                chapters = mPageWidget.getChapter();
            }
            // The sum test covers the other two. Example: vipMoney "3", extcredits2 "4" and price
            // 6 give 7 >= 6, so the purchase request is sent; a price of 8 opens RechargeActivity
            // for request 48 instead.
            if (chapters != null && (amount >= chapters.getChapterMoney() || diamond >= chapters.getChapterMoney()
                    || amount + diamond >= chapters.getChapterMoney())) {
                Map<String, String> params = AbsHashParams.getMap();
                params.put("bid", bookId);
                params.put("cids", String.valueOf(chapters.getId()));
                params.put("isAuto", isAutoSub ? "true" : "false");
                mPresenter.buyChapter(params);
            } else {
                startActivityForResult(new Intent(this, RechargeActivity.class), 48);
            }
        }
    }

    public void resetData() {
        if (mPageWidget != null) {
            mPageWidget.resetData();
        }
    }

    /**
     * The first open initialises the widget at currentChapter and hands it to the toolbar; later
     * opens jump to the chapter. It is reached through handler message 0.
     */
    private void openReadView() {
        if (mPageWidget != null) {
            if (!mPageWidget.isPrepared()) {
                mPageWidget.init(curTheme, currentChapter);
                if (readerToolBar != null) {
                    readerToolBar.setPageWidget(mPageWidget);
                }
            } else {
                mPageWidget.jumpToChapter(currentChapter);
            }
            dismissDialog();
        }
    }

    private boolean hasShowDialog(AdvertInfo advertInfo) {
        // Two gates: more than the advert's interval (in seconds) must have passed since the
        // "activity_dialog_pos1" time, and the newest of the pos0, pos1 and pos2 times must be at
        // least DIALOG_REPEAT_RANGE old. For example, an interval of "3600" needs 3,600,000 ms. A
        // missing timestamp reads as 0, so it passes.
        long before = SharedPreferencesUtil.getInstance().getLong("activity_dialog_pos1", 0);
        // Long.parseLong throws on a non-numeric interval; showChapterRead catches the exception
        // and shows its toast.
        long intervalE = Long.parseLong(advertInfo.getInterval());
        boolean overInterval = System.currentTimeMillis() - before > (intervalE * 1000);
        if (overInterval) {
            String[] keys = new String[]{"0", "1", "2"};
            long temp = 0;
            for (String key : keys) {
                long millis = SharedPreferencesUtil.getInstance().getLong("activity_dialog_pos" + key, 0);
                if (millis > temp) {
                    temp = millis;
                }
            }
            return System.currentTimeMillis() - temp >= Constant.DIALOG_REPEAT_RANGE;
        }
        return false;
    }

    @Override
    public void showChapterRead(ChapterRead chapterRead, boolean next) {
        try {
            if (chapterRead != null) {
                chapterContentsCache(chapterRead, next);
            } else if (next) {
                showReadViewHandler.sendEmptyMessage(0);
            }
            if (chapterRead != null) {
                specialInfo = chapterRead.getSpecial();
                normalPayPage = chapterRead.getNormalPayPage();
                isPromote = chapterRead.isNeedShowOrderPrice();
                if (userInfo != null && userInfo.getData() != null) {
                    // Copies the balances from the chapter response so buyChapter sees up-to-date
                    // amounts without another user-info request.
                    userInfo.getData().setExtcredits2(chapterRead.getExtcredits2() + "");
                    userInfo.getData().setVipMoney(chapterRead.getVipMoney());
                }
                if (chapterRead.getAdvert() != null) {
                    Gson gson = new Gson();
                    String strJson = gson.toJson(chapterRead.getAdvert(), NewAdvertInfo.class);
                    // Saved as JSON under "advertInfo" for ReadListener.onTextLinkClick to read
                    // later.
                    SharedPreferencesUtil.getInstance().putString("advertInfo", strJson);
                }
                AdvertInfo popAdvert = chapterRead.getPopAdvert();
                if (popAdvert != null) {
                    if (centerX == 0 && centerY == 0) {
                        calViewPos();
                    }
                    // The popup appears only when the guide is not showing, the time gates pass
                    // and no popup is already open.
                    if (!mShowGuide && hasShowDialog(popAdvert) && !mShowDialog) {
                        mChapterShowActivity = new ShowActivity(new IShowAdvert() {
                            @Override
                            public void showAdvertDialog(Drawable drawable) {
                                if (drawable != null) {
                                    mShowDialog = true;
                                    mChapterShowActivity.showDialog(drawable, centerX, centerY, 0f);
                                }
                            }

                            @Override
                            public void dialogDismiss(DialogStatus dialogStatus) {
                                // When the dialog closes in the closing state with the toolbar
                                // hidden, the toolbar is opened; otherwise the toolbar plays its
                                // dismiss animation.
                                if (dialogStatus == DialogStatus.IS_CLOSING) {
                                    if (!mHasShowToolBar) {
                                        showReadBar();
                                    }
                                } else if (readerToolBar != null) {
                                    readerToolBar.viewDismissAnim();
                                }
                                mChapterShowActivity = null;
                                mShowDialog = false;
                            }
                        }, mContext, popAdvert, "1");
                    }
                }
                AdvertInfo floatAdvert = chapterRead.getFloatAdvert();
                if (readerToolBar != null && floatAdvert != null) {
                    readerToolBar.setAdvertData(floatAdvert);
                }
            }
            if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                if (chapterRead != null && chapterRead.isNeedGuestLogin()) {
                    // hasGuesting limits guest login to one attempt per activity instance, and the
                    // presenter is created once and reused.
                    if (!hasGuesting) {
                        hasGuesting = true;
                        Map<String, String> map = AbsHashParams.getMap();
                        if (guestLoginPresenter == null) {
                            guestLoginPresenter = new GuestLoginPresenter(new GuestLoginContract.View() {
                                @Override
                                public void showLoading() {

                                }

                                @Override
                                public void hideLoading() {

                                }

                                @Override
                                public void loginBack(UserInfoEntity userEntity) {
                                    UserInfoManager.getInstance().saveUserInfo(userEntity);
                                    // Saves the returned user first, because updateUserInfo builds
                                    // its request from stored state.
                                    ReadActivity.this.updateUserInfo();
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
                        }
                        guestLoginPresenter.guestLogin(map);
                    }
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast("数据异常,请退出阅读页后重试!");
        }
    }

    private GuestLoginPresenter guestLoginPresenter;
    private boolean hasGuesting;
    /**
     * Retry limit shared by loadCurrentChapter and onLoadChapterFailure through the
     * reqCurrentCount counter.
     */
    private final int reqCount = 3;
    private int reqCurrentCount = 0;
    /**
     * Built during construction on the main thread, so worker-thread messages run on the UI
     * thread. Message 0 opens the page view; message 1 shows a toast naming the chapter whose
     * content is empty. onDestroy clears pending messages.
     */
    private final Handler showReadViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                openReadView();
            } else if (msg.what == 1) {
                ToastUtils.showLongToast(String.format("%s,内容为空,请联系客服!", msg.obj));
            }
        }
    };

    public void chapterContentsCache(ChapterRead chapterRead, boolean next) {
        // Runs on a pool thread. Each chapter with non-blank contents or intro is written to its
        // file, and its price and VIP flags are copied into the matching Chapters entry and into
        // bookChapters.
        CustomerThreadPoolUtils.getInstance().execute(() -> {
            if (chapterRead.getChapter() != null) {
                boolean showPage = false;
                for (int i = 0; i < chapterRead.getChapter().size(); i++) {
                    ChapterContents chapterContents = chapterRead.getChapter().get(i);
                    if (chapterContents != null) {
                        Chapters chapters = getChapters(chapterContents.getId());
                        String contents = chapterContents.getContents();
                        String chapterIntro = chapterContents.getChapterIntro();
                        if ((contents != null && contents.trim().length() > 0) || (chapterIntro != null && chapterIntro.trim().length() > 0)) {
                            CacheManager.getInstance().saveChapterFile(bookId, chapterContents.getId(), chapterContents);
                            if (chapters != null) {
                                chapters.setVip(chapterContents.isVip());
                                chapters.setChapterMoney(chapterContents.getChapterMoney());
                                chapters.setChapterIntro(chapterContents.getChapterIntro());
                                chapters.setContents(chapterContents.getContents());
                                if (bookChapters != null) {
                                    bookChapters.setChaptersVipMoney(chapterContents.getId(), chapterContents.getChapterMoney(),
                                            chapterContents.isVip(), chapterContents.getOriginChapterMoney());
                                    BookChaptersCache.bookChaptersCache.put(bookId, bookChapters);
                                }
                            }
                            // With next set, only the first stored chapter of the batch posts the
                            // open message, so one response opens the view at most once.
                            if (next && !showPage) {
                                showReadViewHandler.sendEmptyMessage(0);
                                showPage = true;
                            }
                        } else if (chapters != null) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = chapters.getTitle();
                            showReadViewHandler.sendMessage(message);
                        }
                    }
                }
            }
        });
    }

    public void updateUserInfo() {
        // Requests user info only when the "guide_activity" preference is set; the result comes
        // back through showUserInfo.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            Map<String, String> map = AbsHashParams.getMap();
            mPresenter.getUserInfo(map);
        }
    }

    public void updateBookDetail() {
        // The result arrives in showBookDetail, which rebuilds recommendBook.
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        mPresenter.getBookInfo(map);
    }

    public void buySpecialOfferBook() {
        Map<String, String> params = AbsHashParams.getMap();
        params.put("bid", bookId);
        mPresenter.buySpecialOfferBook(params);
    }

    public String getBookId() {
        return bookId;
    }

    public BookDetail getBookDetail() {
        return bookDetail;
    }

    public SpecialInfo getSpecialInfo() {
        return specialInfo;
    }

    public void setBookDetail(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public void finishAllActivity() {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity != null) {
                    activity.finish();
                }
            }
            activityStack.clear();
            activityStack = null;
        }
    }

    @Override
    public void showBookDetail(BookDetail bookDetail) {
        if (bookDetail != null) {
            this.bookDetail = bookDetail;
            createRecommendBook();
        }
    }

    public void createRecommendBook() {
        if (bookDetail != null && bookDetail.getBook() != null) {
            // A book already in the bookcase keeps its stored fields; only cid and chapter count
            // are refreshed. Otherwise a new entry is built from the detail. It is the entry onStop
            // saves (also when the reader was opened by BookId, without one).
            recommendBook = BookCaseDBManager.getInstance().isExist(bookDetail != null && bookDetail.getBook() != null ? String.valueOf(bookDetail.getBook().getId()) : "");
            if (recommendBook == null) {
                recommendBook = new RecommendBook();
                recommendBook.setId(bookDetail.getBook().getId() + "");
                recommendBook.setVip(bookDetail.getBook().isVip());
                recommendBook.setTclass(bookDetail.getBook().getTclass());
                recommendBook.setCover(bookDetail.getBook().getCover());
                recommendBook.setAuthor(bookDetail.getBook().getAuthor());
                recommendBook.setBooktitle(bookDetail.getBook().getBooktitle());
                recommendBook.setBooklength(bookDetail.getBook().getBookLength() + "");
                recommendBook.setState(bookDetail.getBook().getState() + "");
                // A last update id of 0 is stored as an empty cid.
                recommendBook.setCid(String.valueOf(bookDetail.getBook().getLastUpdateid() == 0 ? "" : bookDetail.getBook().getLastUpdateid()));
                recommendBook.setMark(false);
                recommendBook.setLastUpdateTitle(bookDetail.getBook().getLastUpdateTitle());
                recommendBook.setLastUpdate(bookDetail.getBook().getLastUpdate());
                recommendBook.setLastUpdateId(bookDetail.getBook().getLastUpdateid() + "");
                recommendBook.setIsRecommend("0");
                // The chapter count is stored as an empty string while no table of contents is
                // loaded.
                recommendBook.setTotalChapter(String.valueOf(bookChapters != null && bookChapters.getChapters() != null ? bookChapters.getChapters().size() : ""));
                recommendBook.setTop(false);
                recommendBook.setOrderTop(0);
                recommendBook.setBatch("");
            } else {
                recommendBook.setCid(String.valueOf(bookDetail.getBook().getLastUpdateid() == 0 ? "" : bookDetail.getBook().getLastUpdateid()));
                recommendBook.setTotalChapter(String.valueOf(bookChapters != null && bookChapters.getChapters() != null ? bookChapters.getChapters().size() : ""));
            }
            // Both timestamps are set to the current time on every rebuild.
            recommendBook.setTouchTime(String.valueOf(System.currentTimeMillis()));
            recommendBook.setRecentReadingTime(String.valueOf(System.currentTimeMillis()));
            if (readerToolBar != null) {
                readerToolBar.setRecommendBook(recommendBook, false);
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
        if (isLoginSubscribe) {
            isLoginSubscribe = false;
            if (mPageWidget != null && mPageWidget.getPageFactory() != null
                    && mPageWidget.getPageFactory().getSubscribeView() != null) {
                // getInstance() is this activity while it is alive, since onCreate sets the static
                // field.
                getInstance().buyChapter(mPageWidget.getPageFactory().getSubscribeView().isSubscribe());
            } else {
                getInstance().buyChapter(false);
            }
        } else {
            if (mPageWidget != null && currentChapter > 0) {
                if (mPageWidget.isChapterVip() || (userInfo != null && userInfo.isPaying()
                        && "0".equals(userInfo.getOrderInfo().getOrderType()))) {
                    Map<String, String> map = AbsHashParams.getMap();
                    map.put("bid", bookId);
                    map.put("cid", String.valueOf(currentChapter));
                    map.put("next", "1");
                    mPresenter.getChapterRead(map, true, true);
                }
            }
        }
    }

    @Override
    public void showActivityStatus(UserInfo userInfo) {
        if (userInfo != null) {
            if (this.userInfo != null) {
                this.userInfo.setHasPraise(userInfo.isHasPraise());
            }
        }
    }

    @Override
    public void showBuyChapter() {
        setSkipStatus(false);
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        map.put("cid", String.valueOf(currentChapter));
        map.put("next", "1");
        mPresenter.buyChapterRead(map);
    }

    public void setSkipStatus(boolean skip) {
        mIsSkip = skip;
    }

    @Override
    public void showBuyChapterRead(ChapterRead chapterRead) {
        ToastUtils.showToast(R.string.text_reader_subscribe_success);
        updateUserInfo();
    }

    @Override
    public void showBuySpecialOfferBook() {
        EventBus.getDefault().post(new MessageEvent("BookDetail"));
        EventBus.getDefault().post(new MessageEvent("RefreshSubscribe"));
    }

    @Override
    public void hideLoading() {
        dismissDialog();
        if (!mIsSkip) {
            hiddenBottom();
        }
    }

    @Override
    public void showLoading() {
        showDialog(false);
    }

    /**
     * Callbacks from the page widget. The chapter and page handlers keep currentChapter current
     * for onStop and the purchase requests.
     */
    class ReadListener implements OnReadStateChangeListener {
        @Override
        public void onChapterChanged(int pos) {
            currentChapter = pos;
        }

        @Override
        public void onPageChanged(int chapter, int page) {
            currentChapter = chapter;
        }

        @Override
        public void onTextLinkClick() {
            // Reads the advert saved by showChapterRead. Gson returns null for an empty string, so
            // nothing happens before any advert is stored.
            String advertInfo = SharedPreferencesUtil.getInstance().getString("advertInfo", "");
            NewAdvertInfo info = new Gson().fromJson(advertInfo, NewAdvertInfo.class);
            if (info != null) {
                // Type 0 opens the book detail. Type 5 expects "bookId,cid", for example "123,45",
                // and a value without a comma is ignored. Other types open the web page: type 1
                // with a navigation bar, type 2 with action "isPay", type 4 with action "game".
                if (info.getType() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BookId", info.getExtendData());
                    baseStartActivity(BookDetailActivity.class, bundle, false);
                } else if (info.getType() == 5) {
                    Intent intent = new Intent(ReadActivity.this, ReadActivity.class);
                    String[] split = info.getExtendData().split(",");
                    if (split.length > 1) {
                        intent.putExtra("BookId", split[0]);
                        intent.putExtra("BookCid", split[1]);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(ReadActivity.this, WebH5Activity.class);
                    if (1 == info.getType()) {
                        intent.putExtra("showNavigationBar", true);
                    } else if (2 == info.getType()) {
                        intent.setAction("isPay");
                    } else if (4 == info.getType()) {
                        intent.setAction("game");
                    }
                    intent.putExtra("url", info.getExtendData());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onCenterClick() {
            if (mHasShowToolBar) {
                hideReadBar();
            } else {
                showReadBar();
            }
        }

        @Override
        public void onReaderFinish() {
            // Request 160 comes back to onActivityResult, and RESULT_OK resets the widget data.
            baseStartActivityForResult(ReaderFinishActivity.class, null, 160);
        }

        @Override
        public void loadPreChapter(int id, boolean isPre) {
            // Prefetches the previous chapter without the loading indicator or the cache flag; a
            // cached file over 1500 bytes is used as it is.
            File file = CacheManager.getInstance().getChapterFile(bookId, id);
            if (file == null || file.length() <= 1500) {
                getChapterRead(id, false, false, "0");
            }
        }

        @Override
        public void loadCurrentChapter(int id) {
            // Example: the first and second calls load. At the third call, with the counter at 3,
            // a different id loads and resets the counter, while the same id hides the loading
            // indicator. The counter is not reset for the same id, so repeated requests for one
            // chapter stop after two.
            reqCurrentCount++;
            boolean isLoad = false;
            if (reqCurrentCount >= reqCount) {
                if (currentChapter != id) {
                    reqCurrentCount = 0;
                    isLoad = true;
                }
            } else {
                isLoad = true;
            }
            if (recommendBook != null) {
                // Records the requested chapter in the bookcase entry even when the load is
                // skipped.
                recommendBook.setCid(String.valueOf(id));
            }
            if (isLoad) {
                currentChapter = id;
                getChapterRead(currentChapter, true, true, "1");
            } else {
                hideLoading();
            }
        }

        @Override
        public void onLoadChapterFailure(final int id) {
            // Retries through readCurrentChapter after 3 seconds, with the loading indicator
            // shown. The same counter as loadCurrentChapter stops retries for the same chapter
            // once it reaches 3. Nothing happens while no widget exists.
            reqCurrentCount++;
            boolean isLoad = true;
            if (reqCurrentCount >= reqCount) {
                if (currentChapter != id) {
                    reqCurrentCount = 0;
                } else {
                    isLoad = false;
                }
            }
            if (mPageWidget != null) {
                if (isLoad) {
                    showLoading();
                    mPageWidget.postDelayed(() -> {
                        currentChapter = id;
                        readCurrentChapter();
                    }, 3000);
                } else {
                    hideLoading();
                }
            }
        }

        @Override
        public void loadNextChapter(int id, boolean isSub) {
            // Prefetches the next chapter the same way as loadPreChapter, but with next set to
            // "1".
            File file = CacheManager.getInstance().getChapterFile(bookId, id);
            if (file == null || file.length() <= 1500) {
                getChapterRead(id, false, false, "1");
            }
        }

        @Override
        public void onFlip() {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open popup advert and consumes the key, so the activity does not
        // finish at the same time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mChapterShowActivity != null && mShowDialog) {
                mChapterShowActivity.closeDialog();
                mChapterShowActivity = null;
                mShowDialog = false;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgentUtils.onPageEnd(mContext, "书籍阅读页");
    }

    @Override
    protected void onStop() {
        // Writes the reached chapter into the bookcase entry and hands it to the toolbar with the
        // true flag, unlike the false used in createRecommendBook.
        if (readerToolBar != null && recommendBook != null) {
            recommendBook.setCid(String.valueOf(currentChapter));
            readerToolBar.setRecommendBook(recommendBook, true);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The try wraps the EventBus unregister among other cleanup, and the finally ensures
        // super.onDestroy runs even after an exception. Clearing the handler keeps worker-thread
        // messages from opening the page after destruction.
        try {
            instance = null;
            finishAllActivity();
            EventBus.getDefault().unregister(this);
            if (mPageWidget != null) {
                mPageWidget.clearData();
            }
            showReadViewHandler.removeCallbacksAndMessages(null);
            // Readers opened with show_book_case switch the main screen to the bookshelf tab on
            // exit.
            if (showBookCase && MainActivity.getInstance() != null) {
                MainActivity.getInstance().setCurrentItem(MainActivity.TAB_BOOKSHELF);
            }
        } catch (Exception e) {
            LogUtils.e("Receiver not registered");
        } finally {
            super.onDestroy();
        }
    }

    /**
     * 按章节 id 查找章节
     */
    public Chapters getChapters(int id) {
        // Linear search by chapter id; returns null when the list is null or has no match.
        // chapterContentsCache calls it from the pool thread.
        if (mChapterList != null) {
            for (int i = 0; i < mChapterList.size(); i++) {
                Chapters chapters = mChapterList.get(i);
                if (chapters != null && chapters.getId() == id) {
                    return chapters;
                }
            }
        }
        return null;
    }
}
