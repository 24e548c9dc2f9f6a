/*
 * Builds the reader's bottom menu panel: a chapter strip with a seek bar and previous/next
 * buttons, a brightness strip that swaps places with it, and a row of catalog, theme, brightness
 * and settings buttons. After construction the host calls setPageWidget to connect the toolbar and
 * page view, and setRecommendBook to supply the book; until then the chapter label is not
 * refreshed by the bar and the chapter buttons do nothing. Chapter moves go through the page
 * view's jumpToChapter, raise the skip flag on ReadActivity, and record the new chapter in
 * SettingManager under the page view's book id. Brightness changes are applied to the Activity
 * window and saved in SettingManager as they happen, and the saved value is restored during
 * construction. setTheme recolours every control from a resource set chosen by theme number, while
 * the theme button flips the stored night flag and hands the mode change to ReadActivity.
 */
package com.dorvezo.reader.ui.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldavia.dev.libs.manager.ActivityManager;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.manager.ThemeManager;
import com.dorvezo.reader.ui.activity.CatalogActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.view.readview.BaseReadView;

import java.text.DecimalFormat;

/**
 * Extends ReaderMenuBaseView, whose getViewHeight it overrides, and serves as the one click
 * listener for every button in the panel, which onClick tells apart by view id.
 */
public class ReaderBottomView extends ReaderMenuBaseView implements View.OnClickListener {

    /**
     * Toolbar that owns the settings view; it is set only through setPageWidget and is null before
     * that, so the settings button checks it before use.
     */
    private ReaderToolBar readerToolBar;
    /**
     * Page view that performs chapter jumps and reports the book id, the current Chapters and
     * chapter ids by bar position; it is null until setPageWidget, and each use below checks for
     * that first.
     */
    private BaseReadView mPageWidget;

    private LinearLayout chapterInfoLl;
    private TextView chapterText;
    private TextView chapterPosText;
    private View chapterLine;

    private ImageView cancelImage;

    /**
     * Background container of the lower controls; its colour is set per theme in setTheme.
     */
    private LinearLayout bottomLl;
    /**
     * chapterLl and lightLl are the two strips that viewTranslateAnimation slides in and out, one
     * appearing while the other leaves.
     */
    private LinearLayout chapterLl;
    private TextView prevText;
    private SeekBar chapterSeekBar;
    private TextView nextText;
    private LinearLayout lightLl;
    private TextView setLightText;
    private ImageView darkImage;
    private SeekBar lightSeekBar;
    private ImageView lightImage;

    private TextView catalogText;
    private TextView themeText;
    private TextView lightText;
    private TextView setText;

    /**
     * Context given at construction; the brightness calls cast it to Activity, so the view has to
     * be created with an Activity context or those casts throw.
     */
    private Context mContext;
    /**
     * Book whose title appears in the chapter label and which is passed on to the catalog screen;
     * it stays null until setRecommendBook, and the chapter bar listener returns early while it is
     * null.
     */
    private RecommendBook recommendBook;

    /**
     * All three constructors finish with the same init after the superclass constructor runs, so
     * the panel is built the same way whether it is created in code or inflated from XML.
     */
    public ReaderBottomView(Context context) {
        super(context);
        init(context);
    }

    public ReaderBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReaderBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout, looks up every control, wires listeners and restores brightness; the
     * lookups must precede addEvent and setTheme, which dereference these fields without null
     * checks.
     */
    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated layout as children of this view, which is
        // why the findViewById calls that follow can find the controls.
        LayoutInflater.from(context).inflate(R.layout.reader_bottom_view_layout, this);
        chapterInfoLl = findViewById(R.id.chapter_tips_layout);
        chapterText = findViewById(R.id.tvChapterTitle);
        chapterPosText = findViewById(R.id.tvChapterPos);
        chapterLine = findViewById(R.id.chapter_line);
        cancelImage = findViewById(R.id.ivCancel);
        bottomLl = findViewById(R.id.bottom_operation);
        chapterLl = findViewById(R.id.chapter_rl);
        prevText = findViewById(R.id.tvPrePage);
        chapterSeekBar = findViewById(R.id.chapter_seek_bar);
        nextText = findViewById(R.id.tvNextPage);
        lightLl = findViewById(R.id.light_rl);
        setLightText = findViewById(R.id.tvSetLight);
        darkImage = findViewById(R.id.ivDark);
        lightSeekBar = findViewById(R.id.light_seek_bar);
        lightImage = findViewById(R.id.ivLight);
        catalogText = findViewById(R.id.tvCatalog);
        themeText = findViewById(R.id.tvTheme);
        lightText = findViewById(R.id.tvLight);
        setText = findViewById(R.id.tvSetup);
        // Listeners are attached before the brightness is restored, so the setProgress below also
        // reaches onLightSeekBarChangeListener whenever the saved value differs from the bar's
        // starting progress, applying and saving that same value again.
        addEvent();
        // The saved brightness comes back on the bar and the window each time the reader opens.
        int brightness = SettingManager.getInstance().getReadBrightness();
        lightSeekBar.setProgress(brightness);
        // The window is set directly as well because a SeekBar does not report a progress change
        // when the new value equals the current one, so the listener alone would skip the case
        // where the saved value matches the bar's start.
        ScreenUtils.setScreenBrightness(brightness, (Activity) mContext);
    }

    /**
     * All seven buttons share this view's onClick; the two seek bars get the listeners held in the
     * fields defined below.
     */
    private void addEvent() {
        cancelImage.setOnClickListener(this);
        prevText.setOnClickListener(this);
        nextText.setOnClickListener(this);
        catalogText.setOnClickListener(this);
        themeText.setOnClickListener(this);
        lightText.setOnClickListener(this);
        setText.setOnClickListener(this);
        chapterSeekBar.setOnSeekBarChangeListener(onChapterSeekBarChangeListener);
        lightSeekBar.setOnSeekBarChangeListener(onLightSeekBarChangeListener);
    }

    /**
     * Brightness bar listener: every change, whether from dragging or from setProgress, is pushed
     * to the Activity window and stored at once, so the start and stop touch callbacks have
     * nothing left to do.
     */
    private final SeekBar.OnSeekBarChangeListener onLightSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            //设置当前 Activity 的亮度
            ScreenUtils.setScreenBrightness(progress, (Activity) mContext);
            //存储亮度的进度条
            SettingManager.getInstance().saveReadBrightness(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Returns the 1-based chapter number the chapter bar points at: progress 0 means chapter 1,
     * and progress 24 gives 25.
     */
    public int getCurrentChapter() {
        return chapterSeekBar.getProgress() + 1;
    }

    /**
     * Chapter bar listener: while the thumb moves only the preview label and percentage change,
     * and the actual jump happens once, when the finger lifts, in onStopTrackingTouch.
     */
    private final SeekBar.OnSeekBarChangeListener onChapterSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // With no book there is no title for the label, so the label and percentage are left
            // as they were.
            if (null == recommendBook) return;
            // Progress is 0-based but chapters are shown 1-based; at full progress, progress + 1
            // would pass max, so the number is capped to max.
            int currentPosition = progress + 1;
            if (currentPosition > seekBar.getMax()) {
                currentPosition = seekBar.getMax();
            }
            // Position as a percentage of max: for max 200 and progress 49, currentPosition is 50
            // and num is 50 * 100 / 200 = 25.0; at progress 200 the cap gives 200 and 100.0. The
            // float casts keep the fractional part.
            float num = (float) currentPosition * 100 / (float) seekBar.getMax();
            // The 0.0 pattern keeps exactly one decimal place, so 25 becomes 25.0% and 33.333
            // becomes 33.3%.
            String chapterPos = new DecimalFormat("0.0").format(num) + "%";
            // The label joins the 1-based chapter number and the book's title through the format
            // pattern.
            chapterText.setText(String.format("第%d章:%s", currentPosition, recommendBook.getBooktitle()));
            chapterPosText.setText(chapterPos);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Runs once per drag: maps the final progress to a chapter id through the page view, jumps
        // when an id above zero comes back, and only then records it.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mPageWidget != null) {
                // getChapterId takes the 0-based progress directly; a result of zero or less is
                // treated as no chapter at that position.
                int chapterId = mPageWidget.getChapterId(seekBar.getProgress());
                //拖动结束后允许跳转章节
                if (null != ReadActivity.getInstance()) {
                    ReadActivity.getInstance().setSkipStatus(true);
                }
                if (chapterId > 0) {
                    mPageWidget.jumpToChapter(chapterId);
                } else {
                    //拖到末尾时跳到最后一章
                    if (seekBar.getProgress() >= seekBar.getMax()) {
                        // Reached only when the id at the end of the bar was not above zero, so
                        // the lookup retries one step back at max - 1; for max 200 that is
                        // position 199, and a result of zero or less there means no jump and
                        // nothing saved.
                        int lastChapterId = mPageWidget.getChapterId(seekBar.getMax() - 1);
                        if (lastChapterId > 0) {
                            mPageWidget.jumpToChapter(lastChapterId);
                            chapterId = lastChapterId;
                        }
                    }
                }
                // This stores the chapter that was jumped to (in the end-of-bar case lastChapterId);
                // when no jump happened, the stored chapter stays as it was.
                if (chapterId > 0) {
                    SettingManager.getInstance().setChapter(mPageWidget.getBookId(), chapterId);
                }
            }
        }
    };


    /**
     * Height the panel reports to ReaderMenuBaseView, taken as 190 dp passed through
     * ScreenUtils.dpToPxInt.
     */
    @Override
    public int getViewHeight() {
        return ScreenUtils.dpToPxInt(190.0f);
    }

    /**
     * Connects the panel to its toolbar and page view; chapter jumps, the cancel button and the
     * settings button depend on this call. The chapter seek bar is registered with the page view
     * through setSeekBar, but only when a page view is given.
     */
    public void setPageWidget(ReaderToolBar readerToolBar, BaseReadView pageWidget) {
        this.readerToolBar = readerToolBar;
        this.mPageWidget = pageWidget;
        // chapterSeekBar is assigned in init during construction, so in practice this check guards
        // against a null page widget.
        if (null != chapterSeekBar && null != mPageWidget) {
            mPageWidget.setSeekBar(chapterSeekBar);
        }
    }

    /**
     * Stores the book and writes the chapter label at once from the bar's current 1-based
     * position; the argument must not be null, since its title is read right away.
     */
    public void setRecommendBook(RecommendBook recommendBook) {
        this.recommendBook = recommendBook;
        chapterText.setText(String.format("第%d章:%s", chapterSeekBar.getProgress() + 1, recommendBook.getBooktitle()));
    }

    /**
     * Dispatches by button id; where the page view, toolbar or ReadActivity instance is missing,
     * the step that needs it is skipped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                if (mPageWidget != null) {
                    mPageWidget.backStartPosition();
                }
                break;
            // Previous and next follow one pattern: read the current Chapters from the page view,
            // raise the skip flag on ReadActivity, then jump and save when the neighbouring id is
            // above zero, or show a tip when it is zero or less.
            case R.id.tvPrePage:
                if (null != mPageWidget) {
                    Chapters chapters = mPageWidget.getChapter();
                    // With no current chapter loaded nothing happens, not even the tip.
                    if (null != chapters) {
                        if (null != ReadActivity.getInstance()) {
                            ReadActivity.getInstance().setSkipStatus(true);
                        }
                        if (chapters.getPrevID() > 0) {
                            mPageWidget.jumpToChapter(chapters.getPrevID());
                            // The previous id is stored only when it was jumped to.
                            SettingManager.getInstance().setChapter(mPageWidget.getBookId(), chapters.getPrevID());
                        } else {
                            ToastUtils.showToast(R.string.text_reader_pre_page_tips);
                        }
                    }
                }
                break;
            case R.id.tvNextPage:
                // Mirrors the previous-chapter branch with getNextID, showing the tip through
                // showSingleToast instead of showToast.
                if (null != mPageWidget) {
                    Chapters chapters = mPageWidget.getChapter();
                    if (null != chapters) {
                        if (null != ReadActivity.getInstance()) {
                            ReadActivity.getInstance().setSkipStatus(true);
                        }
                        if (chapters.getNextID() > 0) {
                            mPageWidget.jumpToChapter(chapters.getNextID());
                            // The next id is stored only when it was jumped to.
                            SettingManager.getInstance().setChapter(mPageWidget.getBookId(), chapters.getNextID());
                        } else {
                            ToastUtils.showSingleToast(R.string.text_reader_next_page_tips);
                        }
                    }
                }
                break;
            // The read bar is hidden as soon as a ReadActivity instance exists, before the page
            // view check, so with no page view the bar closes but no catalog opens.
            case R.id.tvCatalog:
                if (null != ReadActivity.getInstance()) {
                    ReadActivity.getInstance().hideReadBar();
                    if (null != mPageWidget) {
                        // The catalog screen receives the book id, a NO_CACHE flag of true and the
                        // book object under these exact keys; recommendBook can still be null here
                        // if setRecommendBook was never called.
                        Bundle bundle = new Bundle();
                        bundle.putString("BookId", mPageWidget.getBookId());
                        bundle.putBoolean("NO_CACHE", true);
                        bundle.putSerializable("RecommendBooksBean", recommendBook);
                        ReadActivity.getInstance().baseStartActivity(CatalogActivity.class, bundle, false);
                    }
                }
                break;
            // The page factory's start position is set first, then the stored night flag is
            // inverted: stored false gives night true with ThemeManager.NIGHT, stored true gives
            // false with ThemeManager.NORMAL.
            case R.id.tvTheme:
                if (null != mPageWidget) {
                    mPageWidget.getPageFactory().setStartPosition();
                }
                boolean night = !SettingManager.getInstance().getNight();
                // Only the request is sent here; recolouring this panel happens when setTheme is
                // called with the new theme.
                changedTheme(night, night ? ThemeManager.NIGHT : ThemeManager.NORMAL);
                break;
            case R.id.tvLight:
                // Ignored while the brightness strip is visible, which also covers a second tap
                // during its show animation, since the strip becomes VISIBLE as soon as that
                // animation starts.
                if (lightLl.getVisibility() == View.VISIBLE) return;
                // Both animations start together and run for 600 ms: the brightness strip slides
                // down 60 dp into place, while the chapter strip slides up 60 dp and is removed at
                // the end.
                viewTranslateAnimation(lightLl, ScreenUtils.dpToPxInt(60.0f), false);
                viewTranslateAnimation(chapterLl, ScreenUtils.dpToPxInt(60.0f), true);
                break;
            case R.id.tvSetup:
                // The settings view belongs to the toolbar, so without one the tap is ignored.
                if (null == readerToolBar) return;
                readerToolBar.showSetView();
                break;
        }
    }

    /**
     * Reverses the swap made by the brightness button: the brightness strip slides up and is
     * removed while the chapter strip slides back down into place; it does nothing when the
     * brightness strip is not visible.
     */
    public void hiddenLightView() {
        if (lightLl.getVisibility() == View.VISIBLE) {
            viewTranslateAnimation(lightLl, ScreenUtils.dpToPxInt(60.0f), true);
            viewTranslateAnimation(chapterLl, ScreenUtils.dpToPxInt(60.0f), false);
        }
    }

    /**
     * Slides a view along Y between 0 and -height and runs for 600 ms: showing starts at -height
     * and ends at 0, hiding goes from 0 to -height. For a height of 180 px, showing runs -180 to 0
     * and hiding 0 to -180.
     */
    private void viewTranslateAnimation(final View view, int height, final boolean isHide) {
        //第一个属性是让哪个view做动画，第二个是做什么种类的动画，第三个参数是指Y轴坐标的一个范围值
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", isHide ? 0.0f : -height, isHide ? -height : 0.0f);
        //添加一个监听
        translationY.addListener(new AnimatorListenerAdapter() {
            // A view being shown is made visible when the animation starts so it is seen moving
            // in; a view being hidden stays visible until the animation ends so its slide out is
            // seen, and only then is set GONE.
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isHide) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isHide) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        translationY.setDuration(600);
        translationY.start();
    }


    /**
     * 改变为日间/夜间模式
     */
    public void changedTheme(boolean isNight, int theme) {
        // Prefers the static ReadActivity instance; when that is null it falls back to the current
        // activity from ActivityManager, and does nothing if that activity is not a ReadActivity.
        if (null != ReadActivity.getInstance()) {
            ReadActivity.getInstance().changedMode(isNight, theme);
        } else {
            Activity currentActivity = ActivityManager.getInstance().currentActivity();
            if (currentActivity instanceof ReadActivity) {
                ((ReadActivity) currentActivity).changedMode(isNight, theme);
            }
        }
    }

    /**
     * Recolours the panel for a theme number, first setting the theme button's text: the theme_day
     * string under ThemeManager.NIGHT, theme_night for any other value.
     */
    public void setTheme(int theme) {
        if (theme == ThemeManager.NIGHT) {
            themeText.setText(getResources().getText(R.string.theme_day));
        } else {
            themeText.setText(getResources().getText(R.string.theme_night));
        }

        // Each case loads a complete resource set for every control, so a control left out of one
        // case would keep the look of the previous theme. The default branch, written first,
        // covers any number other than 1 to 6 and uses the normal resources.
        switch (theme) {
            default:
                chapterInfoLl.setBackgroundResource(R.drawable.shape_reader_chapter_info_bg_normal);
                chapterText.setTextColor(getResources().getColor(R.color.white));
                chapterPosText.setTextColor(getResources().getColor(R.color.white));
                chapterLine.setBackgroundColor(getResources().getColor(R.color.white));
                cancelImage.setImageResource(R.drawable.reader_res_normal_icon_fhsyz);
                bottomLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_normal));
                prevText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                chapterSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_normal));
                chapterSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_normal_dot));
                nextText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                setLightText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                darkImage.setImageResource(R.drawable.reader_res_normal_dark);
                lightSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_normal));
                lightSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_normal_dot));
                lightImage.setImageResource(R.drawable.reader_res_normal_light);
                catalogText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                Drawable catalogDrawable = getResources().getDrawable(R.drawable.reader_res_normal_icon_mulu);
                // setCompoundDrawables draws with each drawable's own bounds, so every icon first
                // gets bounds of its minimum width and height; a freshly loaded drawable has empty
                // bounds and would not appear.
                catalogDrawable.setBounds(0, 0, catalogDrawable.getMinimumWidth(), catalogDrawable.getMinimumHeight());
                catalogText.setCompoundDrawables(null, catalogDrawable, null, null);
                themeText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                Drawable themeDrawable = getResources().getDrawable(R.drawable.reader_res_normal_icon_yejian);
                themeDrawable.setBounds(0, 0, themeDrawable.getMinimumWidth(), themeDrawable.getMinimumHeight());
                themeText.setCompoundDrawables(null, themeDrawable, null, null);
                lightText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                Drawable lightDrawable = getResources().getDrawable(R.drawable.reader_res_normal_icon_liangdu);
                lightDrawable.setBounds(0, 0, lightDrawable.getMinimumWidth(), lightDrawable.getMinimumHeight());
                lightText.setCompoundDrawables(null, lightDrawable, null, null);
                setText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                Drawable setDrawable = getResources().getDrawable(R.drawable.reader_res_normal_icon_shezhi);
                setDrawable.setBounds(0, 0, setDrawable.getMinimumWidth(), setDrawable.getMinimumHeight());
                setText.setCompoundDrawables(null, setDrawable, null, null);
                break;
            // Case 6 takes the night resource set and also sets the theme text to theme_day
            // directly, whatever the check above chose.
            case 6:
                chapterInfoLl.setBackgroundResource(R.drawable.shape_reader_chapter_info_bg_night);
                chapterText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                chapterPosText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                chapterLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_night));
                cancelImage.setImageResource(R.drawable.reader_res_night_icon_fhsyz);
                bottomLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_night));
                prevText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                chapterSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_night));
                chapterSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_night_dot));
                nextText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                setLightText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                darkImage.setImageResource(R.drawable.reader_res_night_dark);
                lightSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_night));
                lightSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_night_dot));
                lightImage.setImageResource(R.drawable.reader_res_night_light);
                catalogText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                Drawable catalogNightDrawable = getResources().getDrawable(R.drawable.reader_res_night_icon_mulu);
                catalogNightDrawable.setBounds(0, 0, catalogNightDrawable.getMinimumWidth(), catalogNightDrawable.getMinimumHeight());
                catalogText.setCompoundDrawables(null, catalogNightDrawable, null, null);
                themeText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                Drawable themeNightDrawable = getResources().getDrawable(R.drawable.reader_res_night_light);
                themeNightDrawable.setBounds(0, 0, themeNightDrawable.getMinimumWidth(), themeNightDrawable.getMinimumHeight());
                themeText.setCompoundDrawables(null, themeNightDrawable, null, null);
                themeText.setText(getResources().getText(R.string.theme_day));
                lightText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                Drawable lightNightDrawable = getResources().getDrawable(R.drawable.reader_res_night_icon_liangdu);
                lightNightDrawable.setBounds(0, 0, lightNightDrawable.getMinimumWidth(), lightNightDrawable.getMinimumHeight());
                lightText.setCompoundDrawables(null, lightNightDrawable, null, null);
                setText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                Drawable setNightDrawable = getResources().getDrawable(R.drawable.reader_res_night_icon_shezhi);
                setNightDrawable.setBounds(0, 0, setNightDrawable.getMinimumWidth(), setNightDrawable.getMinimumHeight());
                setText.setCompoundDrawables(null, setNightDrawable, null, null);
                break;
            // Cases 4, 1, 2, 3 and 5 repeat the same steps with the yellow, orange, green, pink
            // and dark yellow resource sets respectively.
            case 4:
                chapterInfoLl.setBackgroundResource(R.drawable.shape_reader_chapter_info_bg_yellow);
                chapterText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                chapterPosText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                chapterLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_yellow));
                cancelImage.setImageResource(R.drawable.reader_res_yellow_icon_fhsyz);
                bottomLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_yellow));
                prevText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                chapterSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_yellow));
                chapterSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_yellow_dot));
                nextText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                setLightText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                darkImage.setImageResource(R.drawable.reader_res_yellow_dark);
                lightSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_yellow));
                lightSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_yellow_dot));
                lightImage.setImageResource(R.drawable.reader_res_yellow_light);
                catalogText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                Drawable catalogYellowDrawable = getResources().getDrawable(R.drawable.reader_res_yellow_icon_mulu);
                catalogYellowDrawable.setBounds(0, 0, catalogYellowDrawable.getMinimumWidth(), catalogYellowDrawable.getMinimumHeight());
                catalogText.setCompoundDrawables(null, catalogYellowDrawable, null, null);
                themeText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                Drawable themeYellowDrawable = getResources().getDrawable(R.drawable.reader_res_yellow_icon_yejian);
                themeYellowDrawable.setBounds(0, 0, themeYellowDrawable.getMinimumWidth(), themeYellowDrawable.getMinimumHeight());
                themeText.setCompoundDrawables(null, themeYellowDrawable, null, null);
                lightText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                Drawable lightYellowDrawable = getResources().getDrawable(R.drawable.reader_res_yellow_icon_liangdu);
                lightYellowDrawable.setBounds(0, 0, lightYellowDrawable.getMinimumWidth(), lightYellowDrawable.getMinimumHeight());
                lightText.setCompoundDrawables(null, lightYellowDrawable, null, null);
                setText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                Drawable setYellowDrawable = getResources().getDrawable(R.drawable.reader_res_yellow_icon_shezhi);
                setYellowDrawable.setBounds(0, 0, setYellowDrawable.getMinimumWidth(), setYellowDrawable.getMinimumHeight());
                setText.setCompoundDrawables(null, setYellowDrawable, null, null);
                break;
            case 1:
                chapterInfoLl.setBackgroundResource(R.drawable.shape_reader_chapter_info_bg_orange);
                chapterText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                chapterPosText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                chapterLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_orange));
                cancelImage.setImageResource(R.drawable.reader_res_orange_icon_fhsyz);
                bottomLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_orange));
                prevText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                chapterSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_orange));
                chapterSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_orange_dot));
                nextText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                setLightText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                darkImage.setImageResource(R.drawable.reader_res_orange_dark);
                lightSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_orange));
                lightSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_orange_dot));
                lightImage.setImageResource(R.drawable.reader_res_orange_light);
                catalogText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                Drawable catalogOrangeDrawable = getResources().getDrawable(R.drawable.reader_res_orange_icon_mulu);
                catalogOrangeDrawable.setBounds(0, 0, catalogOrangeDrawable.getMinimumWidth(), catalogOrangeDrawable.getMinimumHeight());
                catalogText.setCompoundDrawables(null, catalogOrangeDrawable, null, null);
                themeText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                Drawable themeOrangeDrawable = getResources().getDrawable(R.drawable.reader_res_orange_icon_yejian);
                themeOrangeDrawable.setBounds(0, 0, themeOrangeDrawable.getMinimumWidth(), themeOrangeDrawable.getMinimumHeight());
                themeText.setCompoundDrawables(null, themeOrangeDrawable, null, null);
                lightText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                Drawable lightOrangeDrawable = getResources().getDrawable(R.drawable.reader_res_orange_icon_liangdu);
                lightOrangeDrawable.setBounds(0, 0, lightOrangeDrawable.getMinimumWidth(), lightOrangeDrawable.getMinimumHeight());
                lightText.setCompoundDrawables(null, lightOrangeDrawable, null, null);
                setText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                Drawable setOrangeDrawable = getResources().getDrawable(R.drawable.reader_res_orange_icon_shezhi);
                setOrangeDrawable.setBounds(0, 0, setOrangeDrawable.getMinimumWidth(), setOrangeDrawable.getMinimumHeight());
                setText.setCompoundDrawables(null, setOrangeDrawable, null, null);
                break;
            case 2:
                chapterInfoLl.setBackgroundResource(R.drawable.shape_reader_chapter_info_bg_green);
                chapterText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                chapterPosText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                chapterLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_green));
                cancelImage.setImageResource(R.drawable.reader_res_green_icon_fhsyz);
                bottomLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_green));
                prevText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                chapterSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_green));
                chapterSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_green_dot));
                nextText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                setLightText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                darkImage.setImageResource(R.drawable.reader_res_green_dark);
                lightSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_green));
                lightSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_green_dot));
                lightImage.setImageResource(R.drawable.reader_res_green_light);
                catalogText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                Drawable catalogGreenDrawable = getResources().getDrawable(R.drawable.reader_res_green_icon_mulu);
                catalogGreenDrawable.setBounds(0, 0, catalogGreenDrawable.getMinimumWidth(), catalogGreenDrawable.getMinimumHeight());
                catalogText.setCompoundDrawables(null, catalogGreenDrawable, null, null);
                themeText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                Drawable themeGreenDrawable = getResources().getDrawable(R.drawable.reader_res_green_icon_yejian);
                themeGreenDrawable.setBounds(0, 0, themeGreenDrawable.getMinimumWidth(), themeGreenDrawable.getMinimumHeight());
                themeText.setCompoundDrawables(null, themeGreenDrawable, null, null);
                lightText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                Drawable lightGreenDrawable = getResources().getDrawable(R.drawable.reader_res_green_icon_liangdu);
                lightGreenDrawable.setBounds(0, 0, lightGreenDrawable.getMinimumWidth(), lightGreenDrawable.getMinimumHeight());
                lightText.setCompoundDrawables(null, lightGreenDrawable, null, null);
                setText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                Drawable setGreenDrawable = getResources().getDrawable(R.drawable.reader_res_green_icon_shezhi);
                setGreenDrawable.setBounds(0, 0, setGreenDrawable.getMinimumWidth(), setGreenDrawable.getMinimumHeight());
                setText.setCompoundDrawables(null, setGreenDrawable, null, null);
                break;
            case 3:
                chapterInfoLl.setBackgroundResource(R.drawable.shape_reader_chapter_info_bg_pink);
                chapterText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                chapterPosText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                chapterLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_pink));
                cancelImage.setImageResource(R.drawable.reader_res_pink_icon_fhsyz);
                bottomLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_pink));
                prevText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                chapterSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_pink));
                chapterSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_pink_dot));
                nextText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                setLightText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                darkImage.setImageResource(R.drawable.reader_res_pink_dark);
                lightSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_pink));
                lightSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_pink_dot));
                lightImage.setImageResource(R.drawable.reader_res_pink_light);
                catalogText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                Drawable catalogPinkDrawable = getResources().getDrawable(R.drawable.reader_res_pink_icon_mulu);
                catalogPinkDrawable.setBounds(0, 0, catalogPinkDrawable.getMinimumWidth(), catalogPinkDrawable.getMinimumHeight());
                catalogText.setCompoundDrawables(null, catalogPinkDrawable, null, null);
                themeText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                Drawable themePinkDrawable = getResources().getDrawable(R.drawable.reader_res_pink_icon_yejian);
                themePinkDrawable.setBounds(0, 0, themePinkDrawable.getMinimumWidth(), themePinkDrawable.getMinimumHeight());
                themeText.setCompoundDrawables(null, themePinkDrawable, null, null);
                lightText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                Drawable lightPinkDrawable = getResources().getDrawable(R.drawable.reader_res_pink_icon_liangdu);
                lightPinkDrawable.setBounds(0, 0, lightPinkDrawable.getMinimumWidth(), lightPinkDrawable.getMinimumHeight());
                lightText.setCompoundDrawables(null, lightPinkDrawable, null, null);
                setText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                Drawable setPinkDrawable = getResources().getDrawable(R.drawable.reader_res_pink_icon_shezhi);
                setPinkDrawable.setBounds(0, 0, setPinkDrawable.getMinimumWidth(), setPinkDrawable.getMinimumHeight());
                setText.setCompoundDrawables(null, setPinkDrawable, null, null);
                break;
            // Last resource set; any theme number added later needs its own case covering every
            // control, or it falls into the normal default branch.
            case 5:
                chapterInfoLl.setBackgroundResource(R.drawable.shape_reader_chapter_info_bg_dark_yellow);
                chapterText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                chapterPosText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                chapterLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_dark_yellow));
                cancelImage.setImageResource(R.drawable.reader_res_dark_yellow_icon_fhsyz);
                bottomLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_dark_yellow));
                prevText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                chapterSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_dark_yellow));
                chapterSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_dark_yellow_dot));
                nextText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                setLightText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                darkImage.setImageResource(R.drawable.reader_res_dark_yellow_dark);
                lightSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.reader_seekbar_progress_dark_yellow));
                lightSeekBar.setThumb(getResources().getDrawable(R.drawable.reader_res_dark_yellow_dot));
                lightImage.setImageResource(R.drawable.reader_res_dark_yellow_light);
                catalogText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                Drawable catalogDarkYellowDrawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_icon_mulu);
                catalogDarkYellowDrawable.setBounds(0, 0, catalogDarkYellowDrawable.getMinimumWidth(), catalogDarkYellowDrawable.getMinimumHeight());
                catalogText.setCompoundDrawables(null, catalogDarkYellowDrawable, null, null);
                themeText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                Drawable themeDarkYellowDrawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_icon_yejian);
                themeDarkYellowDrawable.setBounds(0, 0, themeDarkYellowDrawable.getMinimumWidth(), themeDarkYellowDrawable.getMinimumHeight());
                themeText.setCompoundDrawables(null, themeDarkYellowDrawable, null, null);
                lightText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                Drawable lightDarkYellowDrawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_icon_liangdu);
                lightDarkYellowDrawable.setBounds(0, 0, lightDarkYellowDrawable.getMinimumWidth(), lightDarkYellowDrawable.getMinimumHeight());
                lightText.setCompoundDrawables(null, lightDarkYellowDrawable, null, null);
                setText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                Drawable setDarkYellowDrawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_icon_shezhi);
                setDarkYellowDrawable.setBounds(0, 0, setDarkYellowDrawable.getMinimumWidth(), setDarkYellowDrawable.getMinimumHeight());
                setText.setCompoundDrawables(null, setDarkYellowDrawable, null, null);
                break;
        }
    }
}
