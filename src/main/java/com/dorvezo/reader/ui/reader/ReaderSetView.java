/*
 * Builds the reader menu's settings panel, which steps the font size, picks one of six background
 * themes and selects one of three page-flip styles. init inflates the layout, binds the views,
 * makes this object the click listener for all eleven controls, shows the stored font size and
 * loads the saved flip style from the "flipStyle" preference. onClick sends font steps to the page
 * widget supplied through setPageWidget and forwards theme choices to ReadActivity through
 * changedTheme. A flip choice is saved, the pager is rebuilt and the buttons are restyled.
 * setTheme repaints the whole panel for a theme code and then calls setFlipTypeBg, so the shared
 * themeType and flipType fields keep both styling passes in step.
 */
package com.dorvezo.reader.ui.reader;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavia.dev.libs.manager.ActivityManager;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.ReadSharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.manager.ThemeManager;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.view.readview.BaseReadView;

/**
 * Panel view that also handles its own controls' clicks; its height for the menu comes from
 * getViewHeight rather than from measuring the inflated layout.
 */
public class ReaderSetView extends ReaderMenuBaseView implements View.OnClickListener {

    /**
     * Section label for the font row; like bgText and flipText it takes no clicks and only has its
     * text colour changed in setTheme.
     */
    private TextView fontText;
    private ImageView fontSubImage;
    /**
     * Shows the font size as a plain number: it is set from SettingManager in init and then after
     * each successful step in onClick.
     */
    private TextView fontSizeText;
    private ImageView fontAddImage;
    private TextView bgText;
    /**
     * Theme swatches: in setTheme the swatch for the active theme gets its "_sel" drawable and the
     * others get their plain one.
     */
    private View normalView;
    private View orangeView;
    private View greenView;
    private View pinkView;
    private View yellowView;
    private View darkYellowView;
    /**
     * Label of the flip row; the three buttons below it are restyled together by setFlipTypeBg.
     */
    private TextView flipText;
    private TextView realText;
    private TextView coverText;
    private TextView slideText;
    /**
     * Container of the panel's options; setTheme sets its background colour for the chosen theme.
     */
    private LinearLayout setLl;
    /**
     * Last theme code given to setTheme or picked by a swatch click; it defaults to 0 and chooses
     * the palette that setFlipTypeBg uses for the flip buttons.
     */
    private int themeType;
    /**
     * Current flip-style code (0, 1 or 2), loaded in init and changed by the flip buttons;
     * setTheme reads it to highlight the matching button.
     */
    private int flipType;

    /**
     * Page widget that gets font-size changes; it stays null until setPageWidget is called, and
     * until then the font buttons do nothing.
     */
    private BaseReadView mPageWidget;
    private Context mContext;

    /**
     * Each constructor calls init after super, so the panel is inflated and wired the same way
     * whether it is created in code or from XML.
     */
    public ReaderSetView(Context context) {
        super(context);
        init(context);
    }

    public ReaderSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReaderSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run once per instance: it adds the layout as children of this view, and calling it
     * again would inflate a second copy.
     */
    private void init(Context context) {
        mContext = context;
        // The two-argument inflate attaches the layout to this view, so the findViewById calls
        // below find its children directly.
        LayoutInflater.from(context).inflate(R.layout.reader_set_view_layout, this);
        // The lookups must follow the inflate call; before it these ids do not exist and every
        // field would be null.
        setLl = findViewById(R.id.llBookReadOptionBottom);

        fontText = findViewById(R.id.tv_font);
        fontSubImage = findViewById(R.id.fontOptionSub);
        fontSizeText = findViewById(R.id.tv_textSize);
        fontAddImage = findViewById(R.id.fontOptionAdd);

        bgText = findViewById(R.id.tv_bg_color);
        normalView = findViewById(R.id.theme_white);
        orangeView = findViewById(R.id.theme_orange);
        greenView = findViewById(R.id.theme_green);
        pinkView = findViewById(R.id.theme_pink);
        yellowView = findViewById(R.id.theme_yellow);
        darkYellowView = findViewById(R.id.theme_dark_yellow);

        flipText = findViewById(R.id.tv_flip);
        realText = findViewById(R.id.flip_real);
        coverText = findViewById(R.id.flip_cover);
        slideText = findViewById(R.id.flip_slide);
        // Listeners are registered only after all the lookups, because addEvent uses the fields
        // directly and would fail on any view not yet bound.
        addEvent();
        // The initial number comes from SettingManager, the same source the font buttons read, so
        // display and stepping start from one value.
        fontSizeText.setText(String.valueOf(SettingManager.getInstance().getReadFontSize()));

        // A missing "flipStyle" preference gives 0. The buttons are not highlighted here: that
        // happens only when setTheme or a flip click calls setFlipTypeBg.
        flipType = ReadSharedPreferencesUtil.getInstance().getInt("flipStyle", 0);
    }

    /**
     * Registers the same listener on the two font buttons, six swatches and three flip buttons;
     * onClick tells them apart by view id, and the section labels get no listener.
     */
    private void addEvent() {
        fontSubImage.setOnClickListener(this);
        fontAddImage.setOnClickListener(this);
        normalView.setOnClickListener(this);
        orangeView.setOnClickListener(this);
        greenView.setOnClickListener(this);
        pinkView.setOnClickListener(this);
        yellowView.setOnClickListener(this);
        darkYellowView.setOnClickListener(this);
        realText.setOnClickListener(this);
        coverText.setOnClickListener(this);
        slideText.setOnClickListener(this);
    }

    /**
     * Fixed panel height, converted from 188 dp to whole pixels by ScreenUtils.dpToPxInt, so it
     * follows the screen density rather than the measured layout.
     */
    @Override
    public int getViewHeight() {
        return ScreenUtils.dpToPxInt(188.0F);
    }

    /**
     * Without this call the font buttons stay inert, because both font cases check mPageWidget for
     * null first.
     */
    public void setPageWidget(BaseReadView pageWidget) {
        mPageWidget = pageWidget;
    }

    /**
     * The case labels use R.id values, and a Java switch needs compile-time constants, so this
     * compiles only where the generated ids are final fields.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fontOptionSub:
                // A click before setPageWidget does nothing, with no toast, so the shown size and
                // the page stay as they were.
                if (mPageWidget != null) {
                    // The size is read again from SettingManager on every click rather than from
                    // fontSizeText, so each step starts from whatever that manager holds at that
                    // moment.
                    int fontSize = SettingManager.getInstance().getReadFontSize();
                    // The size moves down only while it is strictly above the minimum. For
                    // example, with a minimum of 12, a size of 13 becomes 12, and the next click
                    // at 12 shows the toast instead.
                    if (fontSize > AppUtils.getFontSize(R.dimen.reading_min_text_size)) {
                        fontSize = fontSize - 1;
                        // The label is updated before the widget is told, both with the same
                        // decremented value, so the two agree after a successful step.
                        fontSizeText.setText(String.valueOf(fontSize));
                        mPageWidget.setFontSize(fontSize);
                    } else {
                        // Shown once the lower limit is reached; the size, label and widget are
                        // left unchanged.
                        ToastUtils.showToast("字体已经调整到最小!");
                    }
                }
                break;
            case R.id.fontOptionAdd:
                if (mPageWidget != null) {
                    // Same flow as the decrease case, read again from SettingManager, but limited
                    // by the maximum-size dimension.
                    int fontSize = SettingManager.getInstance().getReadFontSize();
                    // The size moves up only while it is strictly below the maximum. For example,
                    // with a maximum of 30, a size of 29 becomes 30 and the next click shows the
                    // toast.
                    if (fontSize < AppUtils.getFontSize(R.dimen.reading_max_text_size)) {
                        fontSize = fontSize + 1;
                        fontSizeText.setText(String.valueOf(fontSize));
                        mPageWidget.setFontSize(fontSize);
                    } else {
                        // Shown once the upper limit is reached; nothing else changes.
                        ToastUtils.showToast("字体已经调整到最大!");
                    }
                }
                break;
            // Each swatch stores its ThemeManager constant in themeType and then asks the reading
            // activity to switch theme; the panel itself is not repainted here.
            case R.id.theme_orange:
                themeType = ThemeManager.ORANGE;
                // Swatch clicks always pass false for night mode; only callers of the public
                // changedTheme can request night.
                changedTheme(false, ThemeManager.ORANGE);
                break;
            case R.id.theme_green:
                themeType = ThemeManager.GREEN;
                changedTheme(false, ThemeManager.GREEN);
                break;
            case R.id.theme_white:
                themeType = ThemeManager.NORMAL;
                changedTheme(false, ThemeManager.NORMAL);
                break;
            case R.id.theme_pink:
                themeType = ThemeManager.PINK;
                changedTheme(false, ThemeManager.PINK);
                break;
            case R.id.theme_yellow:
                themeType = ThemeManager.YELLOW;
                changedTheme(false, ThemeManager.YELLOW);
                break;
            case R.id.theme_dark_yellow:
                themeType = ThemeManager.DARK_YELLOW;
                changedTheme(false, ThemeManager.DARK_YELLOW);
                break;
            // Each flip button follows the same sequence: set the code, save it, rebuild the pager
            // and re-read the chapter if a ReadActivity instance exists, then restyle the buttons.
            case R.id.flip_real:
                flipType = 2;
                // The preference is written before the activity is asked to rebuild, so anything
                // that reads "flipStyle" during initPagerWidget already sees the new code.
                ReadSharedPreferencesUtil.getInstance().putInt("flipStyle", flipType);
                // With no ReadActivity instance the choice is still saved and the buttons are
                // still restyled; only the live pager is left as it was.
                if (ReadActivity.getInstance() != null) {
                    ReadActivity.getInstance().initPagerWidget();
                    // The chapter is read again after the pager is rebuilt, so the new widget has
                    // content to show.
                    ReadActivity.getInstance().readCurrentChapter();
                }
                // The buttons are restyled with the stored themeType, so they match the palette
                // last applied, or the normal palette if none was set.
                setFlipTypeBg(themeType, flipType);
                break;
            case R.id.flip_cover:
                // Code 0 is the cover style, the same value init uses when no preference is
                // stored.
                flipType = 0;
                ReadSharedPreferencesUtil.getInstance().putInt("flipStyle", flipType);
                if (ReadActivity.getInstance() != null) {
                    ReadActivity.getInstance().initPagerWidget();
                    ReadActivity.getInstance().readCurrentChapter();
                }
                setFlipTypeBg(themeType, flipType);
                break;
            case R.id.flip_slide:
                // Code 1 is the slide style; the saving, rebuilding and restyling work as in the
                // other two flip cases.
                flipType = 1;
                ReadSharedPreferencesUtil.getInstance().putInt("flipStyle", flipType);
                if (ReadActivity.getInstance() != null) {
                    ReadActivity.getInstance().initPagerWidget();
                    ReadActivity.getInstance().readCurrentChapter();
                }
                setFlipTypeBg(themeType, flipType);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards a theme change to the reading activity. It uses the ReadActivity instance if there
     * is one, and otherwise the activity that ActivityManager reports as current.
     */
    public void changedTheme(boolean isNight, int themeType) {
        // The ReadActivity instance takes priority; the instanceof check below is reached only
        // when it is null.
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().changedMode(isNight, themeType);
        } else {
            // Fallback path: the current activity is used only if it is a ReadActivity, and if it
            // is anything else or null, the call does nothing.
            Activity mActivity = ActivityManager.getInstance().currentActivity();
            if (mActivity instanceof ReadActivity) {
                ((ReadActivity) mActivity).changedMode(isNight, themeType);
            }
        }
    }

    // Theme codes: 0 normal, 1 orange, 2 green, 3 pink, 4 yellow, 5 dark yellow, 6 night
    public void setTheme(int themeType) {
        // The code is stored first so that later flip clicks, which call setFlipTypeBg with
        // themeType, reuse this palette.
        this.themeType = themeType;
        // Every branch sets the same controls in the same order: panel background, label colours,
        // font buttons and size colour, then the six swatches. Only the resource set changes.
        switch (themeType) {
            // Orange palette: the orange swatch gets its "_sel" drawable and the other five get
            // their plain one.
            case 1:
                setLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_orange));
                fontText.setTextColor(getResources().getColor(R.color.reader_set_text_color_orange));
                bgText.setTextColor(getResources().getColor(R.color.reader_set_text_color_orange));
                flipText.setTextColor(getResources().getColor(R.color.reader_set_text_color_orange));

                // The minus and plus icons and their backgrounds are swapped together, so both
                // font buttons always share one theme's resources.
                fontSubImage.setImageResource(R.drawable.reader_res_orange_minus);
                fontSubImage.setBackgroundResource(R.drawable.shape_reader_set_bg_orange);
                fontSizeText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                fontAddImage.setImageResource(R.drawable.reader_res_orange_plus);
                fontAddImage.setBackgroundResource(R.drawable.shape_reader_set_bg_orange);

                normalView.setBackgroundResource(R.drawable.shape_reader_circle_bg_normal);
                orangeView.setBackgroundResource(R.drawable.shape_reader_circle_bg_orange_sel);
                greenView.setBackgroundResource(R.drawable.shape_reader_circle_bg_green);
                pinkView.setBackgroundResource(R.drawable.shape_reader_circle_bg_pink);
                yellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_yellow);
                darkYellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_dark_yellow);
                break;
            // Green palette, laid out like the orange case; only the green swatch is marked
            // selected.
            case 2:
                setLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_green));
                fontText.setTextColor(getResources().getColor(R.color.reader_set_text_color_green));
                bgText.setTextColor(getResources().getColor(R.color.reader_set_text_color_green));
                flipText.setTextColor(getResources().getColor(R.color.reader_set_text_color_green));

                fontSubImage.setImageResource(R.drawable.reader_res_green_minus);
                fontSubImage.setBackgroundResource(R.drawable.shape_reader_set_bg_green);
                fontSizeText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                fontAddImage.setImageResource(R.drawable.reader_res_green_plus);
                fontAddImage.setBackgroundResource(R.drawable.shape_reader_set_bg_green);

                normalView.setBackgroundResource(R.drawable.shape_reader_circle_bg_normal);
                orangeView.setBackgroundResource(R.drawable.shape_reader_circle_bg_orange);
                greenView.setBackgroundResource(R.drawable.shape_reader_circle_bg_green_sel);
                pinkView.setBackgroundResource(R.drawable.shape_reader_circle_bg_pink);
                yellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_yellow);
                darkYellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_dark_yellow);
                break;
            // Pink palette; only the pink swatch is marked selected.
            case 3:
                setLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_pink));
                fontText.setTextColor(getResources().getColor(R.color.reader_set_text_color_pink));
                bgText.setTextColor(getResources().getColor(R.color.reader_set_text_color_pink));
                flipText.setTextColor(getResources().getColor(R.color.reader_set_text_color_pink));

                fontSubImage.setImageResource(R.drawable.reader_res_pink_minus);
                fontSubImage.setBackgroundResource(R.drawable.shape_reader_set_bg_pink);
                fontSizeText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                fontAddImage.setImageResource(R.drawable.reader_res_pink_plus);
                fontAddImage.setBackgroundResource(R.drawable.shape_reader_set_bg_pink);

                normalView.setBackgroundResource(R.drawable.shape_reader_circle_bg_normal);
                orangeView.setBackgroundResource(R.drawable.shape_reader_circle_bg_orange);
                greenView.setBackgroundResource(R.drawable.shape_reader_circle_bg_green);
                pinkView.setBackgroundResource(R.drawable.shape_reader_circle_bg_pink_sel);
                yellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_yellow);
                darkYellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_dark_yellow);
                break;
            // Yellow palette; only the yellow swatch is marked selected.
            case 4:
                setLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_yellow));
                fontText.setTextColor(getResources().getColor(R.color.reader_set_text_color_yellow));
                bgText.setTextColor(getResources().getColor(R.color.reader_set_text_color_yellow));
                flipText.setTextColor(getResources().getColor(R.color.reader_set_text_color_yellow));

                fontSubImage.setImageResource(R.drawable.reader_res_yellow_minus);
                fontSubImage.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow);
                fontSizeText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                fontAddImage.setImageResource(R.drawable.reader_res_yellow_plus);
                fontAddImage.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow);

                normalView.setBackgroundResource(R.drawable.shape_reader_circle_bg_normal);
                orangeView.setBackgroundResource(R.drawable.shape_reader_circle_bg_orange);
                greenView.setBackgroundResource(R.drawable.shape_reader_circle_bg_green);
                pinkView.setBackgroundResource(R.drawable.shape_reader_circle_bg_pink);
                yellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_yellow_sel);
                darkYellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_dark_yellow);
                break;
            // Dark-yellow palette; only the dark-yellow swatch is marked selected.
            case 5:
                setLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_dark_yellow));
                fontText.setTextColor(getResources().getColor(R.color.reader_set_text_color_dark_yellow));
                bgText.setTextColor(getResources().getColor(R.color.reader_set_text_color_dark_yellow));
                flipText.setTextColor(getResources().getColor(R.color.reader_set_text_color_dark_yellow));

                fontSubImage.setImageResource(R.drawable.reader_res_dark_yellow_minus);
                fontSubImage.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow);
                fontSizeText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                fontAddImage.setImageResource(R.drawable.reader_res_dark_yellow_plus);
                fontAddImage.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow);

                normalView.setBackgroundResource(R.drawable.shape_reader_circle_bg_normal);
                orangeView.setBackgroundResource(R.drawable.shape_reader_circle_bg_orange);
                greenView.setBackgroundResource(R.drawable.shape_reader_circle_bg_green);
                pinkView.setBackgroundResource(R.drawable.shape_reader_circle_bg_pink);
                yellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_yellow);
                darkYellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_dark_yellow_sel);
                break;
            // Night palette (code 6): the panel and buttons use night resources, but all six
            // swatches get their plain drawable, so none of them shows as selected.
            case 6:
                setLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_night));
                fontText.setTextColor(getResources().getColor(R.color.reader_set_text_color_night));
                bgText.setTextColor(getResources().getColor(R.color.reader_set_text_color_night));
                flipText.setTextColor(getResources().getColor(R.color.reader_set_text_color_night));

                fontSubImage.setImageResource(R.drawable.reader_res_night_minus);
                fontSubImage.setBackgroundResource(R.drawable.shape_reader_set_bg_night);
                fontSizeText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                fontAddImage.setImageResource(R.drawable.reader_res_night_plus);
                fontAddImage.setBackgroundResource(R.drawable.shape_reader_set_bg_night);

                normalView.setBackgroundResource(R.drawable.shape_reader_circle_bg_normal);
                orangeView.setBackgroundResource(R.drawable.shape_reader_circle_bg_orange);
                greenView.setBackgroundResource(R.drawable.shape_reader_circle_bg_green);
                pinkView.setBackgroundResource(R.drawable.shape_reader_circle_bg_pink);
                yellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_yellow);
                darkYellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_dark_yellow);
                break;
            // Because default falls into case 0, any code outside 1 to 6, including a negative
            // one, gets the normal palette with the normal swatch selected.
            default:
            case 0:
                setLl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_normal));
                fontText.setTextColor(getResources().getColor(R.color.reader_set_text_color_normal));
                bgText.setTextColor(getResources().getColor(R.color.reader_set_text_color_normal));
                flipText.setTextColor(getResources().getColor(R.color.reader_set_text_color_normal));

                fontSubImage.setImageResource(R.drawable.reader_res_normal_minus);
                fontSubImage.setBackgroundResource(R.drawable.shape_reader_set_bg_normal);
                fontSizeText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                fontAddImage.setImageResource(R.drawable.reader_res_normal_plus);
                fontAddImage.setBackgroundResource(R.drawable.shape_reader_set_bg_normal);

                normalView.setBackgroundResource(R.drawable.shape_reader_circle_bg_normal_sel);
                orangeView.setBackgroundResource(R.drawable.shape_reader_circle_bg_orange);
                greenView.setBackgroundResource(R.drawable.shape_reader_circle_bg_green);
                pinkView.setBackgroundResource(R.drawable.shape_reader_circle_bg_pink);
                yellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_yellow);
                darkYellowView.setBackgroundResource(R.drawable.shape_reader_circle_bg_dark_yellow);
                break;
        }
        // The flip buttons are restyled last, with the new theme and the current flipType, so
        // their colours always match the palette just applied.
        setFlipTypeBg(themeType, flipType);
    }

    // Flip codes: 0 cover, 1 slide, 2 real
    private void setFlipTypeBg(int themeType, int flipType) {
        // The outer switch picks the palette and the inner switch picks which of the three buttons
        // is highlighted.
        switch (themeType) {
            case 1:
                // None of the inner switches has a default, so a flipType outside 0 to 2 leaves
                // all three buttons as they were.
                switch (flipType) {
                    case 0:
                        // The selected button uses white text on the "_sel" background, and the
                        // unselected ones use the theme's text colour on the plain background.
                        coverText.setTextColor(getResources().getColor(R.color.white));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_orange_sel);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_orange);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_orange);
                        break;
                    case 1:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_orange);
                        slideText.setTextColor(getResources().getColor(R.color.white));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_orange_sel);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_orange);
                        break;
                    case 2:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_orange);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_orange);
                        realText.setTextColor(getResources().getColor(R.color.white));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_orange_sel);
                        break;
                }
                break;
            // Green palette; the button mapping is the same as in the orange case.
            case 2:
                switch (flipType) {
                    case 0:
                        coverText.setTextColor(getResources().getColor(R.color.white));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_green_sel);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_green);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_green);
                        break;
                    case 1:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_green);
                        slideText.setTextColor(getResources().getColor(R.color.white));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_green_sel);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_green);
                        break;
                    case 2:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_green);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_green);
                        realText.setTextColor(getResources().getColor(R.color.white));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_green_sel);
                        break;
                }
                break;
            // Pink palette; the button mapping is the same.
            case 3:
                switch (flipType) {
                    case 0:
                        coverText.setTextColor(getResources().getColor(R.color.white));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_pink_sel);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_pink);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_pink);
                        break;
                    case 1:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_pink);
                        slideText.setTextColor(getResources().getColor(R.color.white));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_pink_sel);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_pink);
                        break;
                    case 2:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_pink);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_pink);
                        realText.setTextColor(getResources().getColor(R.color.white));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_pink_sel);
                        break;
                }
                break;
            // Yellow palette; the button mapping is the same.
            case 4:
                switch (flipType) {
                    case 0:
                        coverText.setTextColor(getResources().getColor(R.color.white));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow_sel);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow);
                        break;
                    case 1:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow);
                        slideText.setTextColor(getResources().getColor(R.color.white));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow_sel);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow);
                        break;
                    case 2:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow);
                        realText.setTextColor(getResources().getColor(R.color.white));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_yellow_sel);
                        break;
                }
                break;
            // Dark-yellow palette; the button mapping is the same.
            case 5:
                switch (flipType) {
                    case 0:
                        coverText.setTextColor(getResources().getColor(R.color.white));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow_sel);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow);
                        break;
                    case 1:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow);
                        slideText.setTextColor(getResources().getColor(R.color.white));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow_sel);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow);
                        break;
                    case 2:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow);
                        realText.setTextColor(getResources().getColor(R.color.white));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_dark_yellow_sel);
                        break;
                }
                break;
            // In the night palette the selected button's text uses the color_C4C4C4 resource
            // instead of white, and the other buttons use the night text colour.
            case 6:
                switch (flipType) {
                    case 0:
                        coverText.setTextColor(getResources().getColor(R.color.color_C4C4C4));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_night_sel);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_night);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_night);
                        break;
                    case 1:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_night);
                        slideText.setTextColor(getResources().getColor(R.color.color_C4C4C4));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_night_sel);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_night);
                        break;
                    case 2:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_night);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_night);
                        realText.setTextColor(getResources().getColor(R.color.color_C4C4C4));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_night_sel);
                        break;
                }
                break;
            // As in setTheme, any theme code outside 1 to 6 uses the normal palette, so the two
            // methods agree on which palette an unknown code gets.
            default:
            case 0:
                switch (flipType) {
                    case 0:
                        coverText.setTextColor(getResources().getColor(R.color.white));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_normal_sel);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_normal);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_normal);
                        break;
                    case 1:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_normal);
                        slideText.setTextColor(getResources().getColor(R.color.white));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_normal_sel);
                        realText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_normal);
                        break;
                    // Code 2 (real) highlights realText. The cases for 0 and 1 do the same for
                    // coverText and slideText, so exactly one button is selected for any valid
                    // code.
                    case 2:
                        coverText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                        coverText.setBackgroundResource(R.drawable.shape_reader_set_bg_normal);
                        slideText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                        slideText.setBackgroundResource(R.drawable.shape_reader_set_bg_normal);
                        realText.setTextColor(getResources().getColor(R.color.white));
                        realText.setBackgroundResource(R.drawable.shape_reader_set_bg_normal_sel);
                        break;
                }
                break;
        }
    }
}
