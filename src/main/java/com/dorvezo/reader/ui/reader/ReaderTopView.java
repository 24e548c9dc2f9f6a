/*
 * Builds the reader screen's top menu bar and the book panel that slides down beneath it. It
 * inflates the layout, routes every tap through one click handler, recolours all widgets for an
 * integer theme, and toggles a bookmark at the current page position. Most actions reach the open
 * reader through the static ReadActivity.getInstance(), and some also reach it through the page
 * widget passed to setPageWidget. The fields are shared across calls. getViewHeight must run
 * first, because it sets the slide distance. setTheme and setPageWidget both update the bookmark
 * button, so either may be called first. The more-button flag and hasInit track whether the panel
 * is open and whether it has been filled.
 */
package com.dorvezo.reader.ui.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.manager.ActivityManager;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.AdvertInfo;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.support.BookMark;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.ui.activity.BookCommentActivity;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.fragment.UserConsumeDialogFragment;
import com.dorvezo.reader.utils.AnimationUtils;
import com.dorvezo.reader.utils.ShareUtils;
import com.dorvezo.reader.view.readview.BaseReadView;

/**
 * 阅读页头部View
 */
public class ReaderTopView extends ReaderMenuBaseView implements View.OnClickListener {
    /**
     * Root bar whose height getViewHeight sets. Its layout params are cast to
     * LinearLayout.LayoutParams, so in the inflated layout this bar must sit directly inside a
     * LinearLayout.
     */
    private RelativeLayout topViewRl;
    private ImageView backImage;
    private ImageView rewardImage;
    private ImageView moreImage;
    /**
     * Panel that viewTranslateAnimation slides up and down. It is toggled by the more button and
     * forced shut by getViewHeight and hiddenDetailView.
     */
    private LinearLayout moreInfoLl;

    /**
     * Stays in its layout state until setAdvertData loads an image, makes it visible and gives it
     * its own click lambda. For that reason it is not wired in addEvent.
     */
    private ImageView ivAdvert;

    /**
     * Book cover, title and author rows inside the sliding panel. initData fills them lazily on
     * the first more-button tap, not at construction.
     */
    private LinearLayout bookInfoLl;
    private ImageView bookImage;
    private TextView bookNameText;
    private TextView bookAuthorText;
    private TextView bookDetailText;

    /**
     * Divider and the four action buttons. All are recoloured by setTheme except markText, whose
     * icon and text also depend on the bookmark state, so setMarkBg styles it.
     */
    private View line;
    private TextView commentText;
    private TextView shareText;
    private TextView markText;
    private TextView changeText;

    /**
     * Constructor context, kept for intents, Glide, string lookups, bookmark labels and the reward
     * dialog.
     */
    private Context mContext;
    // 是否已经初始化数据
    private boolean hasInit;
    // 是否展示详情布局
    private boolean mShowDetailDialog;
    // 平移的距离
    private int mTranslateY;

    /**
     * Theme last passed to setTheme. It starts at 0, which falls into the default branch of both
     * switches. setPageWidget and the mark tap read it to restyle the bookmark button.
     */
    private int mTheme;

    /**
     * Stays null until setPageWidget. addBookMark, the mark branch and the change branch guard
     * against null.
     */
    private BaseReadView mPageWidget;

    /**
     * All three constructors chain to init, so the layout is inflated and listeners are attached
     * however the view is created, from code or from XML.
     */
    public ReaderTopView(Context context) {
        super(context);
        init(context);
    }

    public ReaderTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReaderTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout and then resolves every child. Each findViewById must follow the inflate
     * call, otherwise it would return null.
     */
    private void init(Context context) {
        mContext = context;

        // Passing this as the root attaches the inflated children straight under this view, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.reader_top_view_layout, this);

        topViewRl = findViewById(R.id.top_menu_rl);

        backImage = findViewById(R.id.ivBack);
        rewardImage = findViewById(R.id.ivReward);
        moreImage = findViewById(R.id.ivMore);
        moreInfoLl = findViewById(R.id.more_info_ll);

        bookInfoLl = findViewById(R.id.book_info_ll);
        bookImage = findViewById(R.id.iv_book);
        bookNameText = findViewById(R.id.tv_book_name);
        bookAuthorText = findViewById(R.id.tv_book_author);
        bookDetailText = findViewById(R.id.tv_detail);

        line = findViewById(R.id.line);
        commentText = findViewById(R.id.tvComment);
        shareText = findViewById(R.id.tvShare);
        markText = findViewById(R.id.tvMark);
        changeText = findViewById(R.id.tvChange);
        ivAdvert = findViewById(R.id.ivAdvert);
        // Listeners can only be attached after all lookups above, because addEvent dereferences
        // those fields.
        addEvent();
    }

    /**
     * Points eight click targets at the shared onClick, which then dispatches on the view id.
     */
    private void addEvent() {
        backImage.setOnClickListener(this);
        rewardImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        bookInfoLl.setOnClickListener(this);
        commentText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        markText.setOnClickListener(this);
        changeText.setOnClickListener(this);
    }

    /**
     * Computes the bar height, applies it to topViewRl, records the panel's slide distance and
     * starts hiding the panel, then returns the height. Each call therefore also resets the panel
     * to closed.
     */
    @Override
    public int getViewHeight() {
        int topHeight;
        // Reads the notch flag and height from shared preferences. If the keys are absent, the
        // result is no notch and a default height of 75.
        boolean hasNotch = SharedPreferencesUtil.getInstance().getBoolean("has_notch", false);
        if (hasNotch) {
            // This stored height is added as is to the 45dp converted to pixels, with no dp
            // conversion of its own. Example: 45dp at density 3 is 135, plus a stored 80, gives
            // 215.
            int height = SharedPreferencesUtil.getInstance().getInt("notch_height", 75);
            topHeight = ScreenUtils.dpToPxInt(45) + height;
        } else {
            // Without a notch the bar is a fixed 75dp. At density 2 that is 150 px.
            topHeight = ScreenUtils.dpToPxInt(75);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topViewRl.getLayoutParams();
        // If the bar has no layout params yet, its height is left unchanged, but the computed
        // height is still returned.
        if (params != null) {
            params.height = topHeight;
            topViewRl.setLayoutParams(params);
        }

        // Distance that puts the panel fully above its resting place: the bar height plus 200dp.
        // At density 2 with no notch this is 150 + 400 = 550 px.
        mShowDetailDialog = false;
        mTranslateY = topHeight + ScreenUtils.dpToPxInt(200);
        // With the flag just cleared, isHide is true. The panel animates from 0 to -mTranslateY
        // and becomes GONE when the animation ends.
        viewTranslateAnimation(moreInfoLl, mTranslateY, !mShowDetailDialog);

        return topHeight;
    }

    /**
     * Closes the panel and resets the toggle, so the next more-button tap opens it again. It uses
     * mTranslateY as set by getViewHeight. Before that call the distance is 0, so the panel only
     * jumps to GONE.
     */
    public void hiddenDetailView() {
        mShowDetailDialog = false;
        viewTranslateAnimation(moreInfoLl, mTranslateY, true);
    }

    /**
     * Stores the widget and immediately shows whether its current position is bookmarked, using
     * mTheme. The argument is dereferenced, so it must not be null.
     */
    public void setPageWidget(BaseReadView pageWidget) {
        mPageWidget = pageWidget;
        int[] readPos = mPageWidget.getReadPos();
        setMarkBg(mTheme, SettingManager.getInstance().isMark(readPos));
    }

    /**
     * Shows the advert image and decides where a tap goes from the info's type string and
     * extendData. Type "0" opens book details with extendData as BookId, or shows a toast if
     * extendData is empty. Any other type, null included, opens the web page when extendData is
     * non-empty. Types "1", "2" and "4" add a navigation-bar extra, an isPay action or a game
     * action. Other types get a plain web intent.
     */
    public void setAdvertData(final AdvertInfo info) {
        GlideUtils.load(info.getImgUrl(), 0, 0, ivAdvert);
        ivAdvert.setVisibility(VISIBLE);
        ivAdvert.setOnClickListener(v -> {
            // The read bar is hidden first in every branch, even when an empty extendData means
            // nothing else happens.
            if (ReadActivity.getInstance() != null)
                ReadActivity.getInstance().hideReadBar();
            // The check is written as "0".equals, so a null type does not throw and falls through
            // to the web-page branch.
            if ("0".equals(info.getType())) {
                if (!TextUtils.isEmpty(info.getExtendData())) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("BookId", info.getExtendData());
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showToast("接口问题");
                }
            } else {
                if (!TextUtils.isEmpty(info.getExtendData())) {
                    Intent jumpIntent = new Intent(mContext, WebH5Activity.class);
                    if ("1".equals(info.getType())) {
                        jumpIntent.putExtra("showNavigationBar", true);
                    } else if ("2".equals(info.getType())) {
                        jumpIntent.setAction("isPay");
                    } else if ("4".equals(info.getType())) {
                        jumpIntent.setAction("game");
                    }
                    jumpIntent.putExtra("url", info.getExtendData());
                    mContext.startActivity(jumpIntent);
                }
            }

        });
    }

    /**
     * Starts a shake on the advert image, passing 0.9, 1.1 and 15 to AnimationUtils. The null
     * guard keeps it harmless if the layout has no ivAdvert.
     */
    public void viewDismissAnim() {
        if (ivAdvert == null)
            return;
        AnimationUtils.startShakeByPropertyAnim(ivAdvert, 0.9f, 1.1f, 15);
    }

    @Override
    public void onClick(View v) {
        // Shared by the branches that open screens. It stays null for the branches that open
        // nothing.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.ivBack:
                // Finishing the reader via the static instance closes the screen. If no instance
                // is registered, the tap does nothing.
                if (ReadActivity.getInstance() != null) {
                    ReadActivity.getInstance().finish();
                }
                break;
            case R.id.ivReward:
                rewardAuthor();
                break;
            case R.id.ivMore:
                // initData runs only on the first tap. It needs ReadActivity's instance and its
                // book detail to exist at that moment. hasInit is never cleared in this class, so
                // the panel keeps that first book's data.
                if (!hasInit) {
                    hasInit = true;
                    initData();
                }
                // The flag flips first, and its negation becomes isHide. First tap: the flag
                // becomes true, isHide is false, and the panel slides from -mTranslateY to 0,
                // visible from the start. The second tap reverses this.
                mShowDetailDialog = !mShowDetailDialog;
                viewTranslateAnimation(moreInfoLl, mTranslateY, !mShowDetailDialog);
                break;
            case R.id.book_info_ll:
                if (ReadActivity.getInstance() != null) {
                    // If the reader was opened from the detail screen, finishing returns there
                    // instead of stacking a second detail screen. Otherwise the detail screen
                    // opens with the current BookId.
                    if (ReadActivity.getInstance().getFromDetails()) {
                        ReadActivity.getInstance().finish();
                    } else {
                        bundle = new Bundle();
                        bundle.putString("BookId", ReadActivity.getInstance().getBookId());
                        ReadActivity.getInstance().baseStartActivity(BookDetailActivity.class, bundle, false);
                    }
                }
                break;
            case R.id.tvComment:
                // Runs only if the reader, its book detail and the book all exist. The numeric id
                // is turned into a string by concatenating it with an empty string before going
                // into the BookId extra.
                if (ReadActivity.getInstance() != null && ReadActivity.getInstance().getBookDetail() != null
                        && ReadActivity.getInstance().getBookDetail().getBook() != null) {
                    ReadActivity.getInstance().hideReadBar();
                    bundle = new Bundle();
                    bundle.putString("BookId", "" + ReadActivity.getInstance().getBookDetail().getBook().getId());
                    if (v.getId() == R.id.ivComment) {
                        bundle.putBoolean("BookCommentEdit", true);
                    }
                    ReadActivity.getInstance().baseStartActivity(BookCommentActivity.class, bundle);
                }
                break;
            case R.id.tvShare:
                // All three strings start empty, and the share runs only if the book detail
                // exists. The intro stays empty when the book has no introduction, so ShareUtils
                // never receives null for it.
                String bookUrl = "";
                String bookCover = "";
                String bookIntro = "";
                if (ReadActivity.getInstance() != null && ReadActivity.getInstance().getBookDetail() != null) {
                    // The share link and cover address are built by appending the book id and the
                    // cover path to fixed prefixes.
                    bookUrl = "https://m.reader.example/book/" + ReadActivity.getInstance().getBookDetail().getBook().getId();
                    bookCover = "https://res.reader.example/" + ReadActivity.getInstance().getBookDetail().getBook().getCover();

                    bookIntro = "";

                    if (ReadActivity.getInstance().getBookDetail().getBook().getIntroduction() != null) {
                        bookIntro = ReadActivity.getInstance().getBookDetail().getBook().getIntroduction();
                    }
                    ShareUtils.showShare(mContext, bookUrl, ReadActivity.getInstance().getBookDetail().getBook()
                            .getBooktitle(), bookIntro, bookCover);
                }
                break;
            case R.id.tvMark:
                // Toggles the bookmark first, then re-reads the stored state for the same
                // position. That way the icon and label show the result of the toggle, whether it
                // added or removed.
                addBookMark();
                if (mPageWidget != null) {
                    int[] readPos = mPageWidget.getReadPos();
                    setMarkBg(mTheme, SettingManager.getInstance().isMark(readPos));
                }

                if (ReadActivity.getInstance() != null) {
                    // Passes the widget its own current position back, which keeps the page where
                    // it is before the read bar is hidden.
                    if (mPageWidget != null) {
                        int[] pos = mPageWidget.getReadPos();
                        mPageWidget.setPosition(pos);
                    }
                    ReadActivity.getInstance().hideReadBar();
                }
                break;
            case R.id.tvChange:
                // Flips the stored Chinese-script setting and tells the page widget to redraw in
                // the new script. The toast announces the mode now active: the hk string after
                // turning the setting off, the cn string after turning it on.
                if (SettingManager.getInstance().getIsCn()) {
                    SettingManager.getInstance().setIsCn(false);
                    if (mPageWidget != null) mPageWidget.setFontCn(false);
                    if (ReadActivity.getInstance() != null) {
                        ReadActivity.getInstance().hideReadBar();
                    } else {
                        // If no static ReadActivity instance is registered, the read bar is hidden
                        // through the activity manager's current activity, but only when that
                        // activity is a ReadActivity.
                        Activity currentActivity = ActivityManager.getInstance().currentActivity();
                        if (currentActivity instanceof ReadActivity) {
                            ((ReadActivity) currentActivity).hideReadBar();
                        }
                    }
                    ToastUtils.showToast(R.string.text_reader_content_hk);

                } else {
                    SettingManager.getInstance().setIsCn(true);
                    if (mPageWidget != null) mPageWidget.setFontCn(true);
                    if (ReadActivity.getInstance() != null) {
                        ReadActivity.getInstance().hideReadBar();
                    } else {
                        Activity currentActivity = ActivityManager.getInstance().currentActivity();
                        if (currentActivity instanceof ReadActivity) {
                            ((ReadActivity) currentActivity).hideReadBar();
                        }
                    }
                    ToastUtils.showToast(R.string.text_reader_content_cn);
                }

                break;
        }
    }

    /**
     * Toggles a bookmark at the current page. The read position array is read as chapter, start
     * and end offsets at indexes 0, 1 and 2. The title is set only when the widget has a chapter.
     * The head line and the current time are also stored. Without a widget it does nothing.
     */
    public void addBookMark() {
        if (mPageWidget != null) {
            int[] readPos = mPageWidget.getReadPos();
            BookMark bookMark = new BookMark();
            bookMark.setType(mContext.getString(R.string.text_reader_bookmark));
            bookMark.setChapter(readPos[0]);
            bookMark.setStartPos(readPos[1]);
            bookMark.setEndPos(readPos[2]);
            if (mPageWidget.getChapter() != null) {
                bookMark.setTitle(mPageWidget.getChapter().getTitle());
            }
            bookMark.setDesc(mPageWidget.getHeadLine());
            bookMark.setCreateTime(System.currentTimeMillis());

            // If addBookMark refuses the mark, that same mark is removed instead and a deleted tip
            // is shown. So repeated taps on one position alternate between adding and removing.
            if (SettingManager.getInstance().addBookMark(bookMark)) {
                ToastUtils.showToast(R.string.text_reader_add_mark_tips);
            } else {
                SettingManager.getInstance().removeBookMark(bookMark);
                ToastUtils.showToast(R.string.text_reader_delete_mark_tips);
            }
        }
    }

    /**
     * Opens the consume dialog for the current book. It passes BookId and UserConsumeDialogIndex 0
     * as arguments and shows it on ReadActivity's fragment manager with an empty tag. The static
     * instance must exist, because it is dereferenced twice.
     */
    public void rewardAuthor() {
        UserConsumeDialogFragment dialogFragment = new UserConsumeDialogFragment();
        dialogFragment.setBaseContext(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("BookId", ReadActivity.getInstance().getBookId());
        bundle.putInt("UserConsumeDialogIndex", 0);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(ReadActivity.getInstance().getSupportFragmentManager(), "");
    }

    /**
     * Fills the panel from ReadActivity's book detail. The cover address is a fixed prefix plus
     * the book's cover path, loaded by Glide. The author line is formatted with the suffix " 著",
     * so "Li" becomes "Li 著".
     */
    private void initData() {
        BookDetail bookDetail = ReadActivity.getInstance().getBookDetail();
        String coverUrl = "https://clients.reader.example/" + bookDetail.getBook().getCover();
        Glide.with(mContext).load(coverUrl).into(bookImage);
        bookNameText.setText(bookDetail.getBook().getBooktitle());
        bookAuthorText.setText(String.format("%s 著", bookDetail.getBook().getAuthor()));
    }

    /**
     * Themes 1 to 6 each have their own palette of colours and icons. Every other value, including
     * the initial 0, gets the normal palette. Each branch restyles the same widgets. The bookmark
     * button is left to setMarkBg after the switch, because its icon also depends on the bookmark
     * state.
     */
    public void setTheme(int theme) {
        mTheme = theme;
        Drawable drawable;
        switch (theme) {
            case 1:
                topViewRl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_orange));
                backImage.setImageResource(R.drawable.reader_res_orange_icon_back);
                rewardImage.setImageResource(R.drawable.reader_res_orange_icon_dashang);
                moreImage.setImageResource(R.drawable.reader_res_orange_icon_more);

                moreInfoLl.setBackgroundResource(R.drawable.shape_reader_book_info_bg_orange);
                bookNameText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                bookAuthorText.setTextColor(getResources().getColor(R.color.color_D5B870));
                bookDetailText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));

                // setCompoundDrawables draws with the drawable's current bounds, unlike the
                // WithIntrinsicBounds variant. Without setBounds to its minimum size, the icon
                // would have empty bounds and would not show.
                drawable = getResources().getDrawable(R.drawable.reader_res_orange_arrow_r);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                bookDetailText.setCompoundDrawables(null, null, drawable, null);

                line.setBackgroundColor(getResources().getColor(R.color.reader_line_color_orange));
                commentText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));

                drawable = getResources().getDrawable(R.drawable.reader_res_orange_pinglun);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                commentText.setCompoundDrawables(null, drawable, null, null);

                shareText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));

                drawable = getResources().getDrawable(R.drawable.reader_res_orange_fenxiang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                shareText.setCompoundDrawables(null, drawable, null, null);
                changeText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));

                drawable = getResources().getDrawable(R.drawable.reader_res_orange_jubao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                changeText.setCompoundDrawables(null, drawable, null, null);
                break;
            // Green palette, built the same way as the orange branch above: bar, three icons,
            // panel background, text colours, then the four compound icons.
            case 2:
                topViewRl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_green));
                backImage.setImageResource(R.drawable.reader_res_green_icon_back);
                rewardImage.setImageResource(R.drawable.reader_res_green_icon_dashang);
                moreImage.setImageResource(R.drawable.reader_res_green_icon_more);

                moreInfoLl.setBackgroundResource(R.drawable.shape_reader_book_info_bg_green);
                bookNameText.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                bookAuthorText.setTextColor(getResources().getColor(R.color.color_7CB690));
                bookDetailText.setTextColor(getResources().getColor(R.color.reader_text_color_green));

                drawable = getResources().getDrawable(R.drawable.reader_res_green_arrow_r);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                bookDetailText.setCompoundDrawables(null, null, drawable, null);

                line.setBackgroundColor(getResources().getColor(R.color.reader_line_color_green));
                commentText.setTextColor(getResources().getColor(R.color.reader_text_color_green));

                drawable = getResources().getDrawable(R.drawable.reader_res_green_pinglun);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                commentText.setCompoundDrawables(null, drawable, null, null);

                shareText.setTextColor(getResources().getColor(R.color.reader_text_color_green));

                drawable = getResources().getDrawable(R.drawable.reader_res_green_fenxiang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                shareText.setCompoundDrawables(null, drawable, null, null);

                changeText.setTextColor(getResources().getColor(R.color.reader_text_color_green));

                drawable = getResources().getDrawable(R.drawable.reader_res_green_jubao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                changeText.setCompoundDrawables(null, drawable, null, null);
                break;
            // Pink palette, same widget order. The author text alone uses a separate colour
            // resource rather than the pink text colour.
            case 3:
                topViewRl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_pink));
                backImage.setImageResource(R.drawable.reader_res_pink_icon_back);
                rewardImage.setImageResource(R.drawable.reader_res_pink_icon_dashang);
                moreImage.setImageResource(R.drawable.reader_res_pink_icon_more);

                moreInfoLl.setBackgroundResource(R.drawable.shape_reader_book_info_bg_pink);
                bookNameText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                bookAuthorText.setTextColor(getResources().getColor(R.color.color_E59B9B));
                bookDetailText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));

                drawable = getResources().getDrawable(R.drawable.reader_res_pink_arrow_r);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                bookDetailText.setCompoundDrawables(null, null, drawable, null);

                line.setBackgroundColor(getResources().getColor(R.color.reader_line_color_pink));
                commentText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));

                drawable = getResources().getDrawable(R.drawable.reader_res_pink_pinglun);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                commentText.setCompoundDrawables(null, drawable, null, null);

                shareText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));

                drawable = getResources().getDrawable(R.drawable.reader_res_pink_fenxiang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                shareText.setCompoundDrawables(null, drawable, null, null);

                changeText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));

                drawable = getResources().getDrawable(R.drawable.reader_res_pink_jubao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                changeText.setCompoundDrawables(null, drawable, null, null);
                break;
            // Yellow palette, same widget order and bounds handling as the other themes.
            case 4:
                topViewRl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_yellow));
                backImage.setImageResource(R.drawable.reader_res_yellow_icon_back);
                rewardImage.setImageResource(R.drawable.reader_res_yellow_icon_dashang);
                moreImage.setImageResource(R.drawable.reader_res_yellow_icon_more);

                moreInfoLl.setBackgroundResource(R.drawable.shape_reader_book_info_bg_yellow);
                bookNameText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                bookAuthorText.setTextColor(getResources().getColor(R.color.color_AD883D));
                bookDetailText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));

                drawable = getResources().getDrawable(R.drawable.reader_res_yellow_arrow_r);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                bookDetailText.setCompoundDrawables(null, null, drawable, null);

                line.setBackgroundColor(getResources().getColor(R.color.reader_line_color_yellow));
                commentText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));

                drawable = getResources().getDrawable(R.drawable.reader_res_yellow_pinglun);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                commentText.setCompoundDrawables(null, drawable, null, null);

                shareText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));

                drawable = getResources().getDrawable(R.drawable.reader_res_yellow_fenxiang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                shareText.setCompoundDrawables(null, drawable, null, null);

                changeText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));

                drawable = getResources().getDrawable(R.drawable.reader_res_yellow_jubao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                changeText.setCompoundDrawables(null, drawable, null, null);
                break;
            // Dark yellow palette, with a structure identical to the branches above.
            case 5:
                topViewRl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_dark_yellow));
                backImage.setImageResource(R.drawable.reader_res_dark_yellow_icon_back);
                rewardImage.setImageResource(R.drawable.reader_res_dark_yellow_icon_dashang);
                moreImage.setImageResource(R.drawable.reader_res_dark_yellow_icon_more);

                moreInfoLl.setBackgroundResource(R.drawable.shape_reader_book_info_bg_dark_yellow);
                bookNameText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                bookAuthorText.setTextColor(getResources().getColor(R.color.color_AB8436));
                bookDetailText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));

                drawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_arrow_r);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                bookDetailText.setCompoundDrawables(null, null, drawable, null);

                line.setBackgroundColor(getResources().getColor(R.color.reader_line_color_dark_yellow));
                commentText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));

                drawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_pinglun);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                commentText.setCompoundDrawables(null, drawable, null, null);

                shareText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));

                drawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_fenxiang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                shareText.setCompoundDrawables(null, drawable, null, null);

                changeText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));

                drawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_jubao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                changeText.setCompoundDrawables(null, drawable, null, null);
                break;
            // Night palette. Like every branch, it changes only colours and drawables and leaves
            // the visibility and position of the views alone.
            case 6:
                topViewRl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_night));
                backImage.setImageResource(R.drawable.reader_res_night_icon_back);
                rewardImage.setImageResource(R.drawable.reader_res_night_icon_dashang);
                moreImage.setImageResource(R.drawable.reader_res_night_icon_more);

                moreInfoLl.setBackgroundResource(R.drawable.shape_reader_book_info_bg_night);
                bookNameText.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                bookAuthorText.setTextColor(getResources().getColor(R.color.color_626262));
                bookDetailText.setTextColor(getResources().getColor(R.color.reader_text_color_night));

                drawable = getResources().getDrawable(R.drawable.reader_res_night_arrow_r);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                bookDetailText.setCompoundDrawables(null, null, drawable, null);

                line.setBackgroundColor(getResources().getColor(R.color.reader_line_color_night));
                commentText.setTextColor(getResources().getColor(R.color.reader_text_color_night));

                drawable = getResources().getDrawable(R.drawable.reader_res_night_pinglun);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                commentText.setCompoundDrawables(null, drawable, null, null);

                shareText.setTextColor(getResources().getColor(R.color.reader_text_color_night));

                drawable = getResources().getDrawable(R.drawable.reader_res_night_fenxiang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                shareText.setCompoundDrawables(null, drawable, null, null);

                changeText.setTextColor(getResources().getColor(R.color.reader_text_color_night));

                drawable = getResources().getDrawable(R.drawable.reader_res_night_jubao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                changeText.setCompoundDrawables(null, drawable, null, null);
                break;
            // Normal palette, used for any theme number other than 1 to 6.
            default:
                topViewRl.setBackgroundColor(getResources().getColor(R.color.reader_view_bg_color_normal));
                backImage.setImageResource(R.drawable.reader_res_normal_icon_back);
                rewardImage.setImageResource(R.drawable.reader_res_normal_icon_dashang);
                moreImage.setImageResource(R.drawable.reader_res_normal_icon_more);

                moreInfoLl.setBackgroundResource(R.drawable.shape_reader_book_info_bg_normal);
                bookNameText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                bookAuthorText.setTextColor(getResources().getColor(R.color.color_979A9D));
                bookDetailText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));

                drawable = getResources().getDrawable(R.drawable.reader_res_normal_arrow_r);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                bookDetailText.setCompoundDrawables(null, null, drawable, null);

                line.setBackgroundColor(getResources().getColor(R.color.reader_line_color_normal));
                commentText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));

                drawable = getResources().getDrawable(R.drawable.reader_res_normal_pinglun);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                commentText.setCompoundDrawables(null, drawable, null, null);

                shareText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));

                drawable = getResources().getDrawable(R.drawable.reader_res_normal_fenxiang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                shareText.setCompoundDrawables(null, drawable, null, null);

                changeText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));

                drawable = getResources().getDrawable(R.drawable.reader_res_normal_jubao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                changeText.setCompoundDrawables(null, drawable, null, null);
                break;
        }

        // The bookmark button is refreshed for the new theme. Without a widget there is no
        // position to check, so it shows the not-marked look.
        if (mPageWidget != null) {
            int[] readPos = mPageWidget.getReadPos();
            setMarkBg(mTheme, SettingManager.getInstance().isMark(readPos));
        } else {
            setMarkBg(mTheme, false);
        }
    }

    /**
     * Styles the bookmark button from the theme and the mark state. Example: theme 3 with hasMark
     * true gives pink text, the pink tianjiashuqian icon and the text_reader_bookmark_add label.
     * Theme 0 with false gives the normal colour, the normal _add icon and text_reader_bookmark.
     */
    private void setMarkBg(int theme, boolean hasMark) {
        Drawable drawable;
        switch (theme) {
            case 1:
                markText.setTextColor(getResources().getColor(R.color.reader_text_color_orange));

                // The _add icon is chosen when the position has no mark. The plain icon is chosen
                // when it has one.
                if (hasMark) {
                    drawable = getResources().getDrawable(R.drawable.reader_res_orange_tianjiashuqian);
                } else {
                    drawable = getResources().getDrawable(R.drawable.reader_res_orange_tianjiashuqian_add);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                markText.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                markText.setTextColor(getResources().getColor(R.color.reader_text_color_green));

                if (hasMark) {
                    drawable = getResources().getDrawable(R.drawable.reader_res_green_tianjiashuqian);
                } else {
                    drawable = getResources().getDrawable(R.drawable.reader_res_green_tianjiashuqian_add);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                markText.setCompoundDrawables(null, drawable, null, null);
                break;
            case 3:
                markText.setTextColor(getResources().getColor(R.color.reader_text_color_pink));

                if (hasMark) {
                    drawable = getResources().getDrawable(R.drawable.reader_res_pink_tianjiashuqian);
                } else {
                    drawable = getResources().getDrawable(R.drawable.reader_res_pink_tianjiashuqian_add);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                markText.setCompoundDrawables(null, drawable, null, null);
                break;
            case 4:
                markText.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));

                if (hasMark) {
                    drawable = getResources().getDrawable(R.drawable.reader_res_yellow_tianjiashuqian);
                } else {
                    drawable = getResources().getDrawable(R.drawable.reader_res_yellow_tianjiashuqian_add);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                markText.setCompoundDrawables(null, drawable, null, null);
                break;
            case 5:
                markText.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));

                if (hasMark) {
                    drawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_tianjiashuqian);
                } else {
                    drawable = getResources().getDrawable(R.drawable.reader_res_dark_yellow_tianjiashuqian_add);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                markText.setCompoundDrawables(null, drawable, null, null);
                break;
            case 6:
                markText.setTextColor(getResources().getColor(R.color.reader_text_color_night));

                if (hasMark) {
                    drawable = getResources().getDrawable(R.drawable.reader_res_night_tianjiashuqian);
                } else {
                    drawable = getResources().getDrawable(R.drawable.reader_res_night_tianjiashuqian_add);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                markText.setCompoundDrawables(null, drawable, null, null);
                break;
            // Any theme outside 1 to 6 uses the normal colour, matching the default branch of
            // setTheme.
            default:
                markText.setTextColor(getResources().getColor(R.color.reader_text_color_normal));

                if (hasMark) {
                    drawable = getResources().getDrawable(R.drawable.reader_res_normal_tianjiashuqian);
                } else {
                    drawable = getResources().getDrawable(R.drawable.reader_res_normal_tianjiashuqian_add);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                markText.setCompoundDrawables(null, drawable, null, null);
                break;
        }

        // The label depends only on the mark state, so it is set once after the switch for every
        // theme.
        if (hasMark) {
            markText.setText(getResources().getString(R.string.text_reader_bookmark_add));
        } else {
            markText.setText(getResources().getString(R.string.text_reader_bookmark));
        }
    }

    /**
     * Slides a view vertically by height pixels over 600 ms. Hiding goes from 0 to -height, and
     * showing goes from -height to 0. The starting value is passed explicitly, so the motion
     * always begins from the fully open or fully closed end, whatever the view's current offset.
     */
    private void viewTranslateAnimation(final View view, int height, final boolean isHide) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{isHide ? 0 : -height,
                isHide ? -height : 0});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible as the slide-in starts, so the whole motion can be
                // seen.
                if (!isHide) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only when the slide-out ends, so the motion plays out first. GONE
                // also takes the panel out of layout and stops it receiving touches.
                if (isHide) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.setDuration(600);
        animator.start();
    }
}
