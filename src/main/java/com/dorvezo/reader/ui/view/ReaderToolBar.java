/*
 * A RelativeLayout that inflates the reading screen's top bar, bottom bar and settings panel, and
 * wires their buttons, seek bars and popup menu to the page view given through setPageWidget and
 * to ReadActivity. Showing and hiding slide the bars with 400 ms translate animations sized by
 * setTopViewHeight, so that method must run before the bars move, or every slide distance stays
 * zero. Chapter jumps, font size, theme and brightness go through SettingManager. Bookshelf and
 * reading-record writes go through the two DB managers and are announced by EventBus messages.
 * Most actions reach ReadActivity through its static instance and fall back to the current
 * activity from ActivityManager.
 */
package com.dorvezo.reader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.manager.ActivityManager;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.zaldavia.dev.libs.views.popupwindow.OnPopupWindowClickListener;
import com.zaldavia.dev.libs.views.popupwindow.PopupWindowModel;
import com.zaldavia.dev.libs.views.popupwindow.PopupWindowView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.AdvertInfo;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.support.BookMark;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.db.ReadRecordDBManager;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.ui.activity.BookCommentActivity;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.CatalogActivity;
import com.dorvezo.reader.ui.activity.MoreOptionActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.utils.AnimationUtils;
import com.dorvezo.reader.utils.ShareUtils;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.readview.BaseReadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读页面的ToolBar
 */

public class ReaderToolBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Slide distances in pixels for the top bar, bottom bar and settings panel; all are zero until
     * setTopViewHeight fills them.
     */
    private int mTopViewHeight, mBottomViewHeight, mSetViewHeight;

    private RelativeLayout mRlBookReadTop;

    /**
     * The option panel is the settings block that tvSetup slides up and hideReadBar slides away
     * only while it is visible.
     */
    private LinearLayout mLlBookReadBottom, mLlBookReadOption;

    /**
     * Shows the one-based chapter position over the chapter count while the chapter seek bar
     * moves.
     */
    private TextView tvChapter;
    private TextView tvCommentCount;
    private ImageView ivTheme;
    private ImageView ivAdvert;
    private ImageView ivMore;
    /**
     * Switches between two icons depending on whether the page factory reports a flip; a click
     * sends the page view back to its start position.
     */
    private ImageView ivCancel;
    private TextView tvBookmark;

    /**
     * seekBar holds a zero-based chapter index; seekBarLight holds a 0 to 100 percentage of the
     * system brightness.
     */
    private SeekBar seekBar, seekBarLight;

    /**
     * Book record written to the shelf and reading-record tables; it stays null until
     * setRecommendBook gets a non-null book, and then the DB writers return early.
     */
    private RecommendBook recommendBook;
    /**
     * Page view the toolbar drives; null until setPageWidget, which is why most handlers check it
     * first.
     */
    private BaseReadView mPageWidget;
    /**
     * Cast to Activity for every brightness change, so the view must be built with an Activity
     * context or the cast throws.
     */
    private Context context;

    /**
     * Each constructor only passes its arguments up and then runs the same init.
     */
    public ReaderToolBar(Context context) {
        super(context);
        init(context);
    }

    public ReaderToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReaderToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Views are looked up before listeners are attached and before bindEvent and setTheme, since
     * those read the found views.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(
                R.layout.view_reader_toolbar, this);
        mRlBookReadTop = findViewById(R.id.rlBookReadTop);
        mLlBookReadBottom = findViewById(R.id.llBookReadBottom);
        mLlBookReadOption = findViewById(R.id.llBookReadOption);
        tvChapter = findViewById(R.id.tvChapter);
        ivTheme = findViewById(R.id.ivTheme);
        ivAdvert = findViewById(R.id.ivAdvert);
        ivMore = findViewById(R.id.ivMore);
        ivCancel = findViewById(R.id.ivCancel);
        // Starts on the non-flip icon; the chapter listener and showReadBar switch it afterwards.
        ivCancel.setImageResource(R.mipmap.icon_yd_chbkd);
        tvBookmark = findViewById(R.id.tvBookmark);
        tvCommentCount = findViewById(R.id.tvCommentCount);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(onChapterSeekBarChangeListener);
        seekBarLight = findViewById(R.id.seek_bar_light);
        seekBarLight.setOnSeekBarChangeListener(onLightSeekBarChageListener);
        // A maximum of 100 makes the light progress a direct percentage of the system brightness.
        seekBarLight.setMax(100);
        int brightness = SettingManager.getInstance().getReadBrightness();
        float sysBrightness = ScreenUtils.getScreenBrightness(AppUtils.getAppContext());
        seekBarLight.setProgress(brightness);
        // Casting before the division keeps it a float division: a stored 60 gives 0.6 times the
        // system value, where integer division would give 0.
        float f = (float) brightness / 100 * sysBrightness;
        // Applies the stored percentage to the window at once, so the page opens at the saved
        // brightness.
        ScreenUtils.setScreenBrightness(f, (Activity) context);
        bindEvent();
        setTheme();
    }

    /**
     * Adds 50 dp to the stored notch height when a notch was recorded (75 px if none was stored),
     * otherwise uses 75 dp; for example a notch of 80 px on a 3x screen gives 80 + 150 = 230 px.
     */
    public void setTopViewHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlBookReadTop.getLayoutParams();
        boolean hasNotch = SharedPreferencesUtil.getInstance().getBoolean("has_notch", false);
        if (hasNotch) {
            int notchHeight = SharedPreferencesUtil.getInstance().getInt("notch_height",75);
            mTopViewHeight = notchHeight + ScreenUtils.dpToPxInt(50);
        } else {
            mTopViewHeight = ScreenUtils.dpToPxInt(75);
        }
        // Without layout params only the slide distance changes and the bar keeps its layout
        // height.
        if (params != null){
            params.height = mTopViewHeight;
            mRlBookReadTop.setLayoutParams(params);
        }
        // Bottom and settings distances are fixed at 165 dp and 225 dp whatever the notch.
        mBottomViewHeight = ScreenUtils.dpToPxInt(165);
        mSetViewHeight = ScreenUtils.dpToPxInt(225);
        // Runs last so the first hide animation already uses the new heights.
        initToolBarStatus();
    }

    /**
     * 初始化顶部和底部工具栏为隐藏状态
     */
    public void initToolBarStatus() {
        // Passing true slides the bars out, the top one up by its height and the bottom one down;
        // each end calls hiddenBottom on ReadActivity.
        viewTranslateAnimation(mRlBookReadTop, mTopViewHeight, true, true);
        viewTranslateAnimation(mLlBookReadBottom, mBottomViewHeight, true, false);
    }

    /**
     * Shows where a drag would land and picks the undo icon while moving; the jump itself waits
     * for the finger to lift.
     */
    private SeekBar.OnSeekBarChangeListener onChapterSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is zero-based, so one is added and the result capped at the maximum: with a
            // maximum of 20, progress 19 shows 20/20 and progress 20 also shows 20/20.
            int current = progress + 1;
            if (current > seekBar.getMax()) {
                current = seekBar.getMax();
            }
            if (tvChapter != null) {
                tvChapter.setText(context.getString(R.string.text_reader_chapter_tips,
                        String.valueOf(current), String.valueOf(seekBar.getMax())));
            }
            // The page factory's flip state decides the icon, so it follows whether the reader has
            // paged away from the start position.
            if (mPageWidget != null && mPageWidget.getPagefactory() != null) {
                if (mPageWidget.getPagefactory().isFlip()) {
                    ivCancel.setImageResource(R.mipmap.thzj_icon);
                } else {
                    ivCancel.setImageResource(R.mipmap.icon_yd_chbkd);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mPageWidget != null) {
                // The page view maps the seek index to a chapter id; a result of zero or less
                // means no chapter was found.
                int chapterId = mPageWidget.getChapterId(seekBar.getProgress());
                if (null != ReadActivity.getInstance()) {
                    // Marked before the jump so ReadActivity sees the move as a skip.
                    ReadActivity.getInstance().setSkipStatus(true);
                }
                if (chapterId > 0) {
                    mPageWidget.jumpToChapter(chapterId);
                } else if (seekBar.getProgress() >= seekBar.getMax()) {
                    // 拖到末尾时跳转到最后一章
                    int lastChapterId = mPageWidget.getChapterId(seekBar.getMax() - 1);
                    if (lastChapterId > 0) {
                        mPageWidget.jumpToChapter(lastChapterId);
                        chapterId = lastChapterId;
                    }
                }
                // Stores the chapter jumped to, the fallback id included; without a jump the
                // stored chapter stays.
                if (chapterId > 0) {
                    SettingManager.getInstance().setChapter(mPageWidget.getBookId(), chapterId);
                }
            }
        }
    };

    /**
     * Recomputes and saves brightness on every progress step, not only when the drag ends.
     */
    private SeekBar.OnSeekBarChangeListener onLightSeekBarChageListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The system brightness is read again on each change, so the result follows the
            // current system setting: progress 25 gives 0.25 times that value.
            float sysBrightness = ScreenUtils.getScreenBrightness(AppUtils.getAppContext());
            float f = (float) progress / 100 * sysBrightness;
            ScreenUtils.setScreenBrightness(f, (Activity) context);
            // Stores the raw percentage, the same value init and setSysLight read back.
            SettingManager.getInstance().saveReadBrightness(progress);
        }
    };

    /**
     * Reapplies the stored percentage against a system brightness passed in by the caller, and
     * only once the light seek bar exists.
     */
    public void setSysLight(float sysBrightness){
        int brightness = 0;
        if (seekBarLight != null){
            brightness = SettingManager.getInstance().getReadBrightness();
            float f = (float) brightness / 100 * sysBrightness;
            ScreenUtils.setScreenBrightness(f, (Activity) context);
        }
    }

    /**
     * 设置广告数据
     */
    public void setAdvertData(final AdvertInfo advertInfo) {
        // Zero width and height are passed to GlideUtils along with the image; advertInfo must not
        // be null, as its fields are read at once.
        GlideUtils.load(advertInfo.getImgUrl(), 0, 0, ivAdvert);
        ivAdvert.setVisibility(VISIBLE);
        ivAdvert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reading bar is hidden before any navigation, so it is not left open on
                // return.
                if (ReadActivity.getInstance() != null){
                    ReadActivity.getInstance().hideReadBar();
                }
                // Type "0" opens the book detail page with the extra data as BookId; with no extra
                // data only a toast appears.
                if ("0".equals(advertInfo.getType())){ //详情页面
                    if (!TextUtils.isEmpty(advertInfo.getExtendData())){
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        intent.putExtra("BookId", advertInfo.getExtendData());
                        context.startActivity(intent);
                    }else {
                        ToastUtils.showToast("接口问题");
                    }
                }else { //H5
                    // Every other type opens a web page with the extra data as url, and with no
                    // extra data nothing happens.
                    if (!TextUtils.isEmpty(advertInfo.getExtendData())) {
                        Intent intent = new Intent(context, WebH5Activity.class);
                        // Type "1" turns on the navigation bar, "2" and "4" set an intent action,
                        // and any other type opens the page with neither.
                        if ("1".equals(advertInfo.getType())) { //活动H5
                            intent.putExtra("showNavigationBar", true);
                        } else if ("2".equals(advertInfo.getType())) { //充值和支付
                            intent.setAction("isPay");
                        } else if ("4".equals(advertInfo.getType())) { //游戏
                            intent.setAction("game");
                        }
                        intent.putExtra("url", advertInfo.getExtendData());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Starts the shake animation on the advert image with the arguments 0.9f, 1.1f and 15, and
     * does nothing while ivAdvert is not yet set.
     */
    public void viewDismissAnim() {
        if (ivAdvert == null) {
            return;
        }
        AnimationUtils.startShakeByPropertyAnim(ivAdvert, 0.9f, 1.1f, 15);
    }

    /**
     * Every toolbar button shares this view's onClick, which dispatches on the view id.
     */
    public void bindEvent() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivMore).setOnClickListener(this);
        findViewById(R.id.ivReward).setOnClickListener(this);
        findViewById(R.id.ivCancel).setOnClickListener(this);
        findViewById(R.id.ivTheme).setOnClickListener(this);
        findViewById(R.id.tvPrePage).setOnClickListener(this);
        findViewById(R.id.tvNextPage).setOnClickListener(this);
        findViewById(R.id.tvCatalog).setOnClickListener(this);
        findViewById(R.id.tvSetup).setOnClickListener(this);
        findViewById(R.id.tvBookmark).setOnClickListener(this);
        findViewById(R.id.btnComment).setOnClickListener(this);
        findViewById(R.id.fontOptionSub).setOnClickListener(this);
        findViewById(R.id.fontOptionAdd).setOnClickListener(this);
        findViewById(R.id.theme_white).setOnClickListener(this);
        findViewById(R.id.theme_gray).setOnClickListener(this);
        findViewById(R.id.theme_green).setOnClickListener(this);
        findViewById(R.id.theme_pink).setOnClickListener(this);
        findViewById(R.id.tvMoreOption).setOnClickListener(this);
    }

    /**
     * Hands over the chapter seek bar so the page view can keep it in step, then repaints the
     * bookmark button for the current position.
     */
    public void setPageWidget(BaseReadView pageWidget) {
        mPageWidget = pageWidget;
        if (null != seekBar && null != mPageWidget) {
            mPageWidget.setSeekBar(seekBar);
            updateBookMark();
        }
    }

    /**
     * Stamps both reading and touch time with now; when isEvent is set it inserts or updates the
     * reading record and refreshes only if the book is off the shelf, then updates the shelf copy
     * if there is one.
     */
    public void setRecommendBook(RecommendBook recommendBook, boolean isEvent){
        if (recommendBook != null){
            this.recommendBook = recommendBook;
            this.recommendBook.setRecentReadingTime(String.valueOf(System.currentTimeMillis()));
            this.recommendBook.setTouchTime(String.valueOf(System.currentTimeMillis()));
            if (isEvent) {
                RecommendBook bookRecord = BookCaseDBManager.getInstance().isExist(this.recommendBook != null ? this.recommendBook.getId() : "");
                RecommendBook book = ReadRecordDBManager.getInstance().isExist(recommendBook.getId());
                if (book == null) {
                    addBookCase(recommendBook,"read_record_list", true, bookRecord == null);
                } else {
                    updateBookCase(recommendBook,"read_record_list", true, bookRecord == null);
                }
                if (bookRecord != null) {
                    updateBookCase(this.recommendBook,"book_shelf_list", true, true);
                }
            }
        }
    }

    public void setTheme() {
        // The top theme icon shows the night or day image from the stored night flag.
        boolean night = SettingManager.getInstance().getNight();
        ivTheme.setImageResource(night ? R.mipmap.yd_rj_icon : R.mipmap.yd_yj_icon);

        // All four swatches are enabled first, then only the stored theme is disabled, so the
        // chosen one can't be tapped again; a stored value outside 0 to 3 leaves all four enabled.
        View theme_white = findViewById(R.id.theme_white);
        theme_white.setEnabled(true);
        View theme_gray = findViewById(R.id.theme_gray);
        theme_gray.setEnabled(true);
        View theme_green = findViewById(R.id.theme_green);
        theme_green.setEnabled(true);
        View theme_pink = findViewById(R.id.theme_pink);
        theme_pink.setEnabled(true);
        switch (SettingManager.getInstance().getReadTheme()) {
            case 0:
                theme_white.setEnabled(false);
                break;
            case 1:
                theme_gray.setEnabled(false);
                break;
            case 2:
                theme_green.setEnabled(false);
                break;
            case 3:
                theme_pink.setEnabled(false);
                break;
        }
    }

    /**
     * Counts of 1000 or more show 999+ in red; smaller counts are shown as is in white, so 1500
     * shows 999+ and 42 shows 42.
     */
    public void setTvCommentCount(int count){
        tvCommentCount.setTextColor(context.getResources().getColor(count >= 1000 ? R.color.color_f25449 : R.color.white));
        tvCommentCount.setText(String.format(Locale.CHINESE,"%s", count >= 1000 ? "999+" : String.valueOf(count)));
    }

    /**
     * True only while the top bar is VISIBLE; GONE and INVISIBLE both count as hidden.
     */
    public boolean isBookReadTopVisible() {
        return isVisible(mRlBookReadTop);
    }

    /**
     * View的位移动画
     *
     * @param targetView 目标View
     * @param h          Y轴位移的距离
     * @param status     false 为从下至上，true反之
     * @param isTopItem  true 为顶部视图，false 为底部视图
     */
    public void viewTranslateAnimation(final View targetView, final int h, final boolean status, final boolean isTopItem) {
        // With status true the view moves from 0 to -h for a top view or +h for a bottom view
        // (hiding); with false it moves from that offset back to 0; a bottom panel of 225 px shown
        // slides 225 to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, status ? 0 : isTopItem ? -h : h, status ? isTopItem ? -h : h : 0);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only hide animations tell ReadActivity to hide its bottom UI when they end.
                if (status && null != ReadActivity.getInstance()) {
                    ReadActivity.getInstance().hiddenBottom();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // fillAfter is not set, so the final position comes from the visibility callers set, not
        // from the animation.
        translateAnimation.setDuration(400);
        targetView.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    /**
     * Turns the view 90 degrees about its centre from the given start; fillAfter keeps the end
     * angle, so opening the menu goes 0 to 90 and dismissing goes 90 to 180.
     */
    public void rotateAnim(View targetView, float fromDegrees) {
        if (null == targetView) {
            return;
        }
        float toDegrees = fromDegrees + 90;
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        targetView.startAnimation(rotateAnimation);
    }

    /**
     * Sets the views GONE first, then plays the slide-out animations; the settings panel is
     * animated only if it was showing.
     */
    public synchronized void hideReadBar() {
        /**
         * 隐藏
         */
        gone(mRlBookReadTop, mLlBookReadBottom);
        viewTranslateAnimation(mRlBookReadTop, mTopViewHeight, true, true);
        viewTranslateAnimation(mLlBookReadBottom, mBottomViewHeight, true, false);
        if (isVisible(mLlBookReadOption)) {
            gone(mLlBookReadOption);
            viewTranslateAnimation(mLlBookReadOption, mSetViewHeight, true, false);
        }
    }

    /**
     * Makes the bars visible before sliding them in from their offsets, then resets the page
     * factory's start position and the icon to match.
     */
    public synchronized void showReadBar() {
        /**
         * 显示
         */
        visible(mRlBookReadTop, mLlBookReadBottom);
        viewTranslateAnimation(mRlBookReadTop, mTopViewHeight, false, true);
        viewTranslateAnimation(mLlBookReadBottom, mBottomViewHeight, false, false);
        if (mPageWidget != null) {
            mPageWidget.getPagefactory().setStartPosition();
            ivCancel.setImageResource(R.mipmap.icon_yd_chbkd);
        }
    }

    /**
     * Skips null arrays and null entries, so callers may pass views that were never found.
     */
    public void gone(View... views) {
        if (null != views && views.length > 0) {
            for (View view : views) {
                if (null != view) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public void visible(View... views) {
        if (null != views && views.length > 0) {
            for (View view : views) {
                if (null != view) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The view must not be null; only VISIBLE returns true.
     */
    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                // Back goes through the bookshelf prompt, which finishes the reading activity
                // itself.
                addBookCaseTips();
                break;
            case R.id.ivReward:
                TCAgentUtils.onEvent(context, "阅读页", "赏");
                rewardAuthor();
                break;
            case R.id.ivMore:
                TCAgentUtils.onEvent(context, "阅读页", "菜单");
                // Rotates the menu icon to 90 degrees before the popup opens; the dismiss listener
                // turns it further.
                rotateAnim(view, 0);
                showMoreMenu(view);
                break;
            case R.id.tvPrePage:
                if (mPageWidget != null) {
                    // Both page buttons move a whole chapter using the previous or next id of the
                    // current chapter.
                    Chapters chapter = mPageWidget.getChapter();
                    if (null != chapter) {
                        // A previous id of zero or less means there is no earlier chapter; the
                        // stored chapter then stays.
                        if (chapter.getPrevID() > 0) {
                            mPageWidget.jumpToChapter(chapter.getPrevID());
                        } else {
                            ToastUtils.showToast(R.string.text_reader_pre_page_tips);
                        }
                        /**
                         * 记录上一章
                         */
                        if (chapter.getPrevID() > 0) {
                            SettingManager.getInstance().setChapter(mPageWidget.getBookId(), chapter.getPrevID());
                        }
                    }
                }
                break;
            case R.id.tvNextPage:
                if (mPageWidget != null) {
                    Chapters chapter = mPageWidget.getChapter();
                    if (null != chapter) {
                        if (null != ReadActivity.getInstance()) {
                            // Marked before the jump, as in the chapter seek bar, so ReadActivity
                            // sees the move as a skip.
                            ReadActivity.getInstance().setSkipStatus(true);
                        }
                        // A next id of zero or less means the last chapter is open; a toast
                        // appears and the stored chapter stays.
                        if (chapter.getNextID() > 0) {
                            mPageWidget.jumpToChapter(chapter.getNextID());
                        } else {
                            ToastUtils.showToast(R.string.text_reader_next_page_tips);
                        }
                        /**
                         * 记录下一章
                         */
                        if (chapter.getNextID() > 0) {
                            SettingManager.getInstance().setChapter(mPageWidget.getBookId(), chapter.getNextID());
                        }

                    }
                }
                break;
            case R.id.tvCatalog:
                TCAgentUtils.onEvent(context, "阅读页", "目录");
                // Opens the catalog only when the static ReadActivity and the page view both
                // exist, passing the book id, NO_CACHE set to true and the current book record.
                if (null != ReadActivity.getInstance()) {
                    ReadActivity.getInstance().hideReadBar();
                    if (mPageWidget != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("BookId", mPageWidget.getBookId());
                        bundle.putBoolean("NO_CACHE", true);
                        bundle.putSerializable("RecommendBooksBean", recommendBook);
                        ReadActivity.getInstance().baseStartActivity(CatalogActivity.class, bundle, false);
                    }
                }
                break;
            case R.id.tvSetup:
                TCAgentUtils.onEvent(context, "阅读页", "设置");
                // Made visible before sliding up from its 225 dp offset, the reverse of the hide
                // path.
                visible(mLlBookReadOption);
                viewTranslateAnimation(mLlBookReadOption, mSetViewHeight, false, false);
                break;
            case R.id.ivCancel:
                if (null != mPageWidget) {
                    mPageWidget.backStartPosition();
                }
                break;
            case R.id.ivTheme:
                // Resets the start position and undo icon before switching, then flips the stored
                // night flag, passing -1 as the theme.
                if (mPageWidget != null) {
                    mPageWidget.getPagefactory().setStartPosition();
                    ivCancel.setImageResource(R.mipmap.icon_yd_chbkd);
                }
                changedTheme(!SettingManager.getInstance().getNight(), -1);
                break;
            case R.id.tvBookmark:
                TCAgentUtils.onEvent(context, "阅读页", "书签");
                // addBookMark toggles the mark on or off, and updateBookMark then repaints the
                // button to match the new state.
                addBookMark();
                updateBookMark();
                if (ReadActivity.getInstance() != null) {
                    if (mPageWidget != null) {
                        // Sets the page view to its current read position before the bar hides.
                        mPageWidget.setPosition(mPageWidget.getReadPos());
                    }
                    ReadActivity.getInstance().hideReadBar();
                } else{
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity){
                        ((ReadActivity) activity).hideReadBar();
                    }
                }
                break;
            case R.id.theme_white:
                changedTheme(false, 0);
                break;
            case R.id.theme_gray:
                changedTheme(false, 1);
                break;
            case R.id.theme_green:
                changedTheme(false, 2);
                break;
            case R.id.theme_pink:
                changedTheme(false, 3);
                break;
            case R.id.btnComment:
                TCAgentUtils.onEvent(context, "阅读页", "评论");
                // Requires a loaded book detail with a book; the id is read from that detail, not
                // from the page view.
                if (ReadActivity.getInstance() != null && ReadActivity.getInstance().getBookDetail() != null && ReadActivity.getInstance().getBookDetail().getBook() != null){
                    ReadActivity.getInstance().hideReadBar();
                    Bundle bundle = new Bundle();
                    bundle.putString("BookId", "" + ReadActivity.getInstance().getBookDetail().getBook().getId());
                    if(view.getId() == R.id.ivComment){
                        //跳转编辑框
                        bundle.putBoolean("BookCommentEdit", true);
                    }
                    ReadActivity.getInstance().baseStartActivity(BookCommentActivity.class, bundle);
                }
                break;
            case R.id.fontOptionSub:
                if (mPageWidget != null) {
                    // Size changes by one per tap within 36 to 90: 36 stays 36 on minus, and 89
                    // becomes 90 on plus while 90 stays.
                    int fontSize = SettingManager.getInstance().getReadFontSize();
                    if (fontSize > 36) {
                        mPageWidget.setFontSize(fontSize - 1);
                    }
                }
                break;
            case R.id.fontOptionAdd:
                if (mPageWidget != null) {
                    int fontSize = SettingManager.getInstance().getReadFontSize();
                    if (fontSize < 90) {
                        mPageWidget.setFontSize(fontSize + 1);
                    }
                }
                break;
            case R.id.tvMoreOption:{ //更多设置
                // The bar is hidden before MoreOptionActivity opens, each step going through the
                // static instance or else the current activity.
                if (null != ReadActivity.getInstance()) {
                    ReadActivity.getInstance().hideReadBar();
                }else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity){
                        ((ReadActivity) activity).hideReadBar();
                    }
                }
                if (ReadActivity.getInstance() != null){
                    ReadActivity.getInstance().baseStartActivity(MoreOptionActivity.class,true);
                }else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity){
                        ((ReadActivity) activity).baseStartActivity(MoreOptionActivity.class,true);
                    }
                }
                break;
            }
        }
    }

    /**
     * Passes night mode and a theme index to ReadActivity.changedMode; when neither lookup finds a
     * ReadActivity nothing changes.
     */
    public void changedTheme(boolean isNight, int theme) {
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().changedMode(isNight, theme);
        }else {
            Activity activity = ActivityManager.getInstance().currentActivity();
            if (activity instanceof ReadActivity){
                ((ReadActivity) activity).changedMode(isNight,theme);
            }
        }
    }

    public void addBookCaseTips() {
        // With no book record the lookup is skipped and bookRecord stays null, which leads to the
        // prompt below.
        RecommendBook bookRecord = recommendBook != null ? BookCaseDBManager.getInstance().isExist(recommendBook.getId()) : null;
        /**
         * 不在书架中
         */
        if (bookRecord == null) {
            // 创建视图
            View customView = LayoutInflater.from(context).inflate(R.layout.view_add_bookcase, null);
            // The dialog is built from a view inflated here and pinned to the bottom; both buttons
            // dismiss it and finish the reading activity.
            final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(customView)).setContentBackgroundResource(getResources().getColor(R.color.transparent))
                    .setGravity(Gravity.BOTTOM).create();
            customView.findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogPlus != null) {
                        dialogPlus.dismiss();
                    }
                    if (null != ReadActivity.getInstance()) {
                        ReadActivity.getInstance().finish();
                    }else {
                        ActivityManager.getInstance().finishActivity(ReadActivity.class);
                    }
                }
            });
            customView.findViewById(R.id.tvConfirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogPlus != null) {
                        dialogPlus.dismiss();
                    }
                    // Confirm writes the book to the shelf table with both refresh events before
                    // finishing.
                    addBookCase(recommendBook,"book_shelf_list", true, true);
                    ToastUtils.showToast(R.string.text_reader_collect_suc);
                    if (null != ReadActivity.getInstance()) {
                        ReadActivity.getInstance().finish();
                    }else {
                        ActivityManager.getInstance().finishActivity(ReadActivity.class);
                    }
                }
            });
            dialogPlus.show();
        } else {
            /**
             * 是在收藏中
             */
            if (null != ReadActivity.getInstance()) {
                // A book already on the shelf needs no prompt, so the reading activity finishes at
                // once.
                ReadActivity.getInstance().finish();
            }else {
                ActivityManager.getInstance().finishActivity(ReadActivity.class);
            }
        }
    }

    /**
     * 添加书籍到数据库
     */
    public void addBookCase(RecommendBook recommendBook,String dbListName, boolean isNeedToBookShelf, boolean isRefresh) {
        // Fills total chapters from the page view's list size and the current chapter as seek
        // progress + 1 (progress 4 is stored as "5"), clears the recommend flag and stamps times,
        // then inserts or updates the record.
        if (recommendBook == null) {
            return;
        }
        if (mPageWidget != null) {
            if (mPageWidget.getChaptersList() != null && !mPageWidget.getChaptersList().isEmpty()) {
                recommendBook.setTotalChapter("" + mPageWidget.getChaptersList().size());
            }
            if (seekBar != null) {
                recommendBook.setCurrentChapter("" + (seekBar.getProgress() + 1));
            }
        }
        recommendBook.setIsRecommend("0");
        recommendBook.setRecentReadingTime(String.valueOf(System.currentTimeMillis()));
        recommendBook.setTouchTime(String.valueOf(System.currentTimeMillis()));
        // Any list name other than book_shelf_list writes to the reading-record table; only the
        // shelf name writes to the bookshelf table.
        if (!dbListName.equals("book_shelf_list")) {
            RecommendBook bookRecord = ReadRecordDBManager.getInstance().isExist(recommendBook.getId());
            if (bookRecord == null) {
                ReadRecordDBManager.getInstance().saveInfo(recommendBook);
            } else {
                ReadRecordDBManager.getInstance().update(recommendBook);
            }
        } else {
            RecommendBook bookRecord = BookCaseDBManager.getInstance().isExist(recommendBook.getId());
            if (bookRecord == null) {
                BookCaseDBManager.getInstance().saveInfo(recommendBook);
            } else {
                BookCaseDBManager.getInstance().update(recommendBook);
            }
            // The ReadActivity notice needs both the guide_activity preference and a live
            // ReadActivity.
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && null != ReadActivity.getInstance()) {
                ReadActivity.getInstance().addBookCase(recommendBook.getId(), recommendBook.getCid());
            }
        }
        if (isRefresh) {
            if (isNeedToBookShelf) {
                EventBus.getDefault().post(new MessageEvent("BookShelf"));
            }
            // RefreshAddCase carries the same one-based chapter number written into the record.
            EventBus.getDefault().post(new MessageEvent("RefreshAddCase", seekBar.getProgress() + 1));
        }
    }

    /**
     * 更新数据库中的书籍
     */
    public void updateBookCase(RecommendBook recommendBook, String dbListName, boolean isNeedToBookShelf, boolean isRefresh) {
        // Same fill and upsert as addBookCase; the only difference is that the BookShelf event
        // here carries an empty second argument.
        if (recommendBook == null) {
            return;
        }
        if (mPageWidget != null) {
            if (mPageWidget.getChaptersList() != null && !mPageWidget.getChaptersList().isEmpty()) {
                recommendBook.setTotalChapter("" + mPageWidget.getChaptersList().size());
            }
            if (seekBar != null) {
                recommendBook.setCurrentChapter("" + (seekBar.getProgress() + 1));
            }
        }
        recommendBook.setIsRecommend("0");
        recommendBook.setRecentReadingTime(String.valueOf(System.currentTimeMillis()));
        recommendBook.setTouchTime(String.valueOf(System.currentTimeMillis()));
        if (!dbListName.equals("book_shelf_list")) {
            RecommendBook bookRecord = ReadRecordDBManager.getInstance().isExist(recommendBook.getId());
            if (bookRecord == null) {
                ReadRecordDBManager.getInstance().saveInfo(recommendBook);
            } else {
                ReadRecordDBManager.getInstance().update(recommendBook);
            }
        } else {
            RecommendBook bookRecord = BookCaseDBManager.getInstance().isExist(recommendBook.getId());
            if (bookRecord == null) {
                BookCaseDBManager.getInstance().saveInfo(recommendBook);
            } else {
                BookCaseDBManager.getInstance().update(recommendBook);
            }
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && null != ReadActivity.getInstance()) {
                ReadActivity.getInstance().addBookCase(recommendBook.getId(), recommendBook.getCid());
            }
        }
        if (isRefresh) {
            if (isNeedToBookShelf) {
                EventBus.getDefault().post(new MessageEvent("BookShelf", ""));
            }
            EventBus.getDefault().post(new MessageEvent("RefreshAddCase", seekBar.getProgress() + 1));
        }
    }

    /**
     * 从数据库中删除书籍
     */
    public void deleteBookCase(RecommendBook recommendBook) {
        // Removes the book only from the shelf table, leaving the reading record, then posts
        // BookShelf and a RefreshAddCase with no chapter number.
        if (recommendBook == null) {
            return;
        }
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && null != ReadActivity.getInstance()) {
            ReadActivity.getInstance().delBookCase(recommendBook.getId());
        }
        BookCaseDBManager.getInstance().delete(recommendBook.getId());
        EventBus.getDefault().post(new MessageEvent("BookShelf"));
        EventBus.getDefault().post(new MessageEvent("RefreshAddCase"));
    }

    public void rewardAuthor() {
        if (null != ReadActivity.getInstance()) {
            // Only when the static ReadActivity exists; the RewardAuthor view is both the dialog
            // content and its click listener.
            RewardAuthor rewardAuthor = new RewardAuthor(context);
            final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(rewardAuthor)).setOnClickListener(rewardAuthor.onClickListener).setContentBackgroundResource(getResources().getColor(R.color.transparent))
                    .setGravity(Gravity.BOTTOM).create();
            // The view gets the dialog after it is created, since the dialog is built from that
            // view.
            rewardAuthor.setDialogPlus(dialogPlus);
            dialogPlus.show();
        }
    }

    public void addBookMark() {
        if (null != mPageWidget) {
            // The read position array holds chapter, start position and end position in that
            // order, which the mark copies.
            int[] position = mPageWidget.getReadPos();
            BookMark bookMark = new BookMark();
            bookMark.setType(context.getString(R.string.text_reader_bookmark));
            bookMark.setChapter(position[0]);
            bookMark.setStartPos(position[1]);
            bookMark.setEndPos(position[2]);
            if (null != mPageWidget.getChapter()) {
                bookMark.setTitle(mPageWidget.getChapter().getTitle());
            }
            bookMark.setDesc(mPageWidget.getHeadLine());
            bookMark.setCreateTime(System.currentTimeMillis());
            // When adding reports false the same mark is removed instead, so one tap toggles the
            // bookmark.
            if (SettingManager.getInstance().addBookMark(bookMark)) {
                ToastUtils.showToast(R.string.text_reader_add_mark_tips);
            } else {
                SettingManager.getInstance().removeBookMark(bookMark);
                ToastUtils.showToast(R.string.text_reader_delete_mark_tips);
            }
        }
    }

    public void updateBookMark() {
        if (null != mPageWidget) {
            // A marked position shows the red color and the marked icon; any other shows white and
            // the plain icon.
            if (SettingManager.getInstance().isMark(mPageWidget.getReadPos())) {
                tvBookmark.setTextColor(context.getResources().getColor(R.color.color_f25449));
                Drawable drawable = getResources().getDrawable(
                        R.mipmap.xsq_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first or nothing shows.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBookmark.setCompoundDrawables(null, drawable, null, null);
            } else {
                tvBookmark.setTextColor(context.getResources().getColor(R.color.white));
                Drawable drawable = getResources().getDrawable(
                        R.mipmap.sq_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBookmark.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    /**
     * 显示下拉菜单
     *
     * @param view v
     */
    protected void showMoreMenu(View view) {
        // Builds four items keyed 6 or 7 (shelf add or remove, from the lookup), 8 for details, 16
        // or 9 for the script switch by getIsCn, and 37 for share; the click listener dispatches
        // on those keys.
        RecommendBook bookRecord = BookCaseDBManager.getInstance().isExist(recommendBook != null ? recommendBook.getId() : "");
        List<PopupWindowModel> menuList = new ArrayList<>(4);
        // Only the remove entry gets an explicit red text color; the add entry passes 0.
        menuList.add(new PopupWindowModel(bookRecord == null ? R.string.text_reader_collect : R.string.text_reader_delete, bookRecord == null ? R.mipmap.tjsj_icon : R.mipmap.ycsj_icon, bookRecord == null ? 6 : 7, bookRecord != null ? getResources().getColor(R.color.color_f25449) : 0));
        menuList.add(new PopupWindowModel(R.string.text_reader_detail, R.mipmap.sjxq_icon, 8));

        if (SettingManager.getInstance().getIsCn()) {
            menuList.add(new PopupWindowModel(R.string.text_reader_content_hk, R.mipmap.ftyd_icon, 16));
        } else {
            menuList.add(new PopupWindowModel(R.string.text_reader_content_cn, R.mipmap.ftyd_icon, 9));
        }
        menuList.add(new PopupWindowModel(R.string.text_reader_share, R.mipmap.fxbs_icon, 37));
        PopupWindowView popupWindowView = new PopupWindowView(context);
        // The popup is 150 by 182 dp with a -10 dp offset, and dismissing it runs the menu icon
        // rotation.
        popupWindowView.initView(UIHelper.dip2px(context, 150), UIHelper.dip2px(context, 182),
                UIHelper.dip2px(context, -10), R.mipmap.tk_icon_2, menuList, onDismissListener);
        popupWindowView.setPopupWindowFontColor(getResources().getColor(R.color.white));
        popupWindowView.setPopupWindowFontSize(14);
        popupWindowView.setPopupWindowItemPadding(UIHelper.dip2px(context, 8));
        popupWindowView.showPopupWindow(view, UIHelper.dip2px(context, 9));
        // The click listener is attached after the popup is shown.
        popupWindowView.setOnPopupWindowClickListener(popupWindowClickListener);
    }

    /**
     * Turns the menu icon from 90 to 180 degrees on close, finishing the rotation begun when it
     * opened.
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            rotateAnim(ivMore, 90);
        }
    };

    private OnPopupWindowClickListener popupWindowClickListener = new OnPopupWindowClickListener() {
        @Override
        public void onPopWindowClick(int position, PopupWindowModel popupWindowModel) {
            // Key 16 stores isCn false and passes false to the page view; the item is relabelled
            // and rekeyed to 9, so the next tap goes the other way.
            if (popupWindowModel.getModelKey() == 16) {
                popupWindowModel.setModelTitle(R.string.text_reader_content_cn);
                popupWindowModel.setModelKey(9);
                SettingManager.getInstance().setIsCn(false);
                if (mPageWidget != null) {
                    mPageWidget.setFontCn(false);
                }
                ToastUtils.showToast(R.string.text_reader_content_hk);
                if (null != ReadActivity.getInstance()) {
                    ReadActivity.getInstance().hideReadBar();
                }else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity){
                        ((ReadActivity) activity).hideReadBar();
                    }
                }
            } else if (popupWindowModel.getModelKey() == 9) {
                /**
                 *  转换为简体
                 */
                popupWindowModel.setModelTitle(R.string.text_reader_content_hk);
                // Key 9 is the reverse: it stores isCn true, passes true to the page view and
                // turns the item back to key 16.
                popupWindowModel.setModelKey(16);
                SettingManager.getInstance().setIsCn(true);
                if (mPageWidget != null) {
                    mPageWidget.setFontCn(true);
                }
                ToastUtils.showToast(R.string.text_reader_content_cn);
                if (null != ReadActivity.getInstance()) {
                    ReadActivity.getInstance().hideReadBar();
                }else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity){
                        ((ReadActivity) activity).hideReadBar();
                    }
                }
            } else if (popupWindowModel.getModelKey() == 6) {
                // Key 6 writes to the shelf table with both refresh events, then hides the bar and
                // confirms with a toast.
                addBookCase(recommendBook,"book_shelf_list", true, true);
                if (null != ReadActivity.getInstance()) {
                    ReadActivity.getInstance().hideReadBar();
                }else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity){
                        ((ReadActivity) activity).hideReadBar();
                    }
                }
                ToastUtils.showToast(R.string.text_reader_collect_suc);
            } else if (popupWindowModel.getModelKey() == 7) {
                // Key 7 deletes from the shelf only, then hides the bar and confirms with a toast.
                deleteBookCase(recommendBook);
                if (null != ReadActivity.getInstance()) {
                    ReadActivity.getInstance().hideReadBar();
                }else {
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity){
                        ((ReadActivity) activity).hideReadBar();
                    }
                }
                ToastUtils.showToast(R.string.text_reader_delete_suc);
            }  else if (popupWindowModel.getModelKey() == 8) {
                if (null != ReadActivity.getInstance()){
                    // When the reader came from the detail page, finishing the activity returns
                    // there; otherwise the detail page is opened for the current book id.
                    if (ReadActivity.getInstance().getFromDetails()) {
                        ReadActivity.getInstance().finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("BookId", ReadActivity.getInstance().getBookId());
                        ReadActivity.getInstance().baseStartActivity(BookDetailActivity.class, bundle, false);
                    }
                }
            } else if (popupWindowModel.getModelKey() == 37) {
                if (null != ReadActivity.getInstance() && ReadActivity.getInstance().getBookDetail() != null){
                    // The share link appends the book id and the image link appends the cover
                    // path; a missing introduction becomes an empty text.
                    String shareUrl = "https://m.reader.example/book/" + ReadActivity.getInstance().getBookDetail().getBook().getId();
                    String shareImageUrl = "https://res.reader.example/"+ ReadActivity.getInstance().getBookDetail().getBook().getCover();
                    String shareText = ReadActivity.getInstance().getBookDetail().getBook().getIntroduction() != null ? ReadActivity.getInstance().getBookDetail().getBook().getIntroduction() : "";
                    ShareUtils.showShare(context, shareUrl, ReadActivity.getInstance().getBookDetail().getBook().getBooktitle(), shareText, shareImageUrl);
                }else {
                    // Without the static instance the current activity is used and the share needs
                    // its book detail and book to be present.
                    Activity activity = ActivityManager.getInstance().currentActivity();
                    if (activity instanceof ReadActivity){
                        BookDetail mBookDetailBean = ((ReadActivity) activity).getBookDetail();
                        if (mBookDetailBean != null && mBookDetailBean.getBook() != null) {
                            String shareUrl = "https://m.reader.example/book/" + mBookDetailBean.getBook().getId();
                            String shareImageUrl = "https://res.reader.example/"+ mBookDetailBean.getBook().getCover();
                            String shareText = mBookDetailBean.getBook().getIntroduction() != null ? mBookDetailBean.getBook().getIntroduction() : "";
                            ShareUtils.showShare(context, shareUrl, mBookDetailBean.getBook().getBooktitle(), shareText, shareImageUrl);
                        }
                    }
                }
            }
        }
    };

}
