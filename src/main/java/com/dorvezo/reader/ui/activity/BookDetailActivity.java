/*
 * Shows one book's detail page and keeps its bookshelf state in sync. The page starts either from
 * a parcelled BookDetail in the intent or from a BookId fetched through the presenter. From there
 * it chains detail, then table of contents, then first-chapter text for the preview; the results
 * arrive in showBookDetail, showBookToc and showBookContent. The shared fields bookDetail,
 * bookChapters and recommendBook fill in that order, and most handlers return early while they are
 * still null. Shelf membership lives in the local database via BookCaseDBManager, and the bottom
 * bar is redrawn from it after every change. EventBus is registered in configViews and
 * unregistered in onDestroy, and it carries refresh requests in and a "BookShelf" notice out.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.views.ExpandableTextView;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookChapters;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.ChapterContents;
import com.dorvezo.reader.bean.ChapterRead;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.ui.contract.BookDetailContract;
import com.dorvezo.reader.ui.fragment.UserConsumeDialogFragment;
import com.dorvezo.reader.ui.presenter.BookDetailPresenter;
import com.dorvezo.reader.ui.view.BookDetailCommentView;
import com.dorvezo.reader.ui.view.BookDetailInfoView;
import com.dorvezo.reader.ui.view.SameBookView;
import com.dorvezo.reader.utils.BookChaptersCache;
import com.dorvezo.reader.view.TranslucentScrollView;
import com.dorvezo.reader.view.shareview.ShareModel;
import com.dorvezo.reader.view.shareview.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of BookDetailContract; getBookInfo in initData uses mPresenter, which configViews
 * sets, so configViews has to run before initData.
 */
public class BookDetailActivity extends BaseActivity<BookDetailPresenter> implements BookDetailContract.View {

    @BindView(R.id.sameBookView)
    SameBookView sameBookView;
    @BindView(R.id.swipe_target)
    TranslucentScrollView bookDetailScroll;
    @BindView(R.id.tvRewardCount)
    TextView tvRewardCount;
    @BindView(R.id.tvRecommendCount)
    TextView tvRecommendCount;
    @BindView(R.id.tvTicketCount)
    TextView tvTicketCount;
    @BindView(R.id.tv_read_next)
    TextView readNextText;
    @BindView(R.id.more_chapter_rl)
    RelativeLayout moreChapterRl;
    @BindView(R.id.commentView)
    BookDetailCommentView commentView;
    @BindView(R.id.bookInfoView)
    BookDetailInfoView bookDetailInfoView;
    @BindView(R.id.tvBookInfo)
    ExpandableTextView tvBookInfo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.top_shadow)
    View shadowView;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tv_read_more)
    TextView readMoreText;
    @BindView(R.id.tvChapterTitle)
    TextView chapterTitleText;
    @BindView(R.id.tvChapter)
    ExpandableTextView chapterInfo;
    @BindView(R.id.tvLastUpdateTime)
    TextView tvLastUpdateTime;
    @BindView(R.id.tvLastUpdateTitle)
    TextView tvLastUpdateTitle;
    @BindView(R.id.llAddBookCase)
    LinearLayout llAddBookCase;
    @BindView(R.id.llReaderState)
    LinearLayout llReaderState;
    @BindView(R.id.tool_bar_ll)
    LinearLayout toolBarLl;
    @BindView(R.id.tvAddBookCase)
    TextView tvAddBookCase;
    @BindView(R.id.tvReaderState)
    TextView tvReaderState;


    /**
     * Shelf record for this book: built from bookDetail by createRecommendBook, or replaced by the
     * stored database row in updateBottomView when the book is already shelved; it is what the
     * reader and catalog receive.
     */
    RecommendBook recommendBook = null;
    private BookDetail bookDetail = null;
    /**
     * Table of contents; once set, later results are merged into this same object, and its
     * presence stops showBookDetail from requesting the contents again.
     */
    private BookChapters bookChapters = null;
    /**
     * Set after a shelf add or delete so that onStop posts one "BookShelf" event and then clears
     * it.
     */
    boolean isSendEvent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // When a reader is already open, this page is handed to it; bookReader later calls
        // finishAllActivity on that same instance.
        if (ReadActivity.getInstance() != null)
            ReadActivity.getInstance().addActivity(this);
    }

    @Override
    public void configViews() {
        initPresenter(new BookDetailPresenter(this));
        // Paired with the unregister in onDestroy; without it the @Subscribe handler below never
        // runs.
        EventBus.getDefault().register(this);
        bookDetailScroll.setTransView(toolBarLl, R.color.white);
        // Alpha at or above 180 switches to the solid toolbar (dark icons, visible title, shadow);
        // exactly 0 switches back to white icons. Values 1 to 179 keep whichever state was last
        // set, so scrolling from 200 down to 90 stays dark until alpha reaches 0.
        bookDetailScroll.setTranslucentChangedListener(alpha -> {
            if (alpha >= 180) {
                tvTitle.setVisibility(View.VISIBLE);
                ivBack.setImageResource(R.drawable.icon_back);
                ivMore.setImageResource(R.drawable.fxbs_h_icon);
                shadowView.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                tvTitle.setVisibility(View.GONE);
                ivBack.setImageResource(R.drawable.icon_back_white);
                ivMore.setImageResource(R.drawable.fxbs_icon);
                shadowView.setVisibility(View.GONE);
            }
        });
        // Starts hidden to match the transparent toolbar at scroll position zero.
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        tvTitle.setText(getString(R.string.text_book_data));
        // The loading dialog opened here is closed by showBookContent's dismissDialog or by the
        // presenter through hideLoading.
        showDialog(false);
        // A parcelled BookDetail skips the network request and goes straight to showBookDetail;
        // only without it is the BookId extra used to fetch.
        if (getIntent().hasExtra("BookDetail")) {
            BookDetail bookDetail = getIntent().getParcelableExtra("BookDetail");
            showBookDetail(bookDetail);
        } else if (getIntent().hasExtra("BookId")) {
            String bookId = getIntent().getStringExtra("BookId");
            getBookInfo(bookId);
        }
        isSendEvent = false;
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.ivBack).setOnClickListener(onClickListener);
        findViewById(R.id.ivMore).setOnClickListener(onClickListener);
        findViewById(R.id.tvBookCatalog).setOnClickListener(onClickListener);
        findViewById(R.id.chapter_ll).setOnClickListener(onClickListener);
        findViewById(R.id.starRatingBar).setOnClickListener(onClickListener);
        findViewById(R.id.reward_ll).setOnClickListener(onClickListener);
        findViewById(R.id.recommend_ll).setOnClickListener(onClickListener);
        findViewById(R.id.ticket_ll).setOnClickListener(onClickListener);
        llAddBookCase.setOnClickListener(onClickListener);
        llReaderState.setOnClickListener(onClickListener);
        bookDetailInfoView.getStarRatingBar().setIsClickable(false);
        // Expanding the chapter preview fires onExpand below, which swaps the "read more" block
        // for the read-next link.
        readMoreText.setOnClickListener(view ->
                chapterInfo.toggle()
        );
        chapterInfo.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                moreChapterRl.setVisibility(View.GONE);
                readNextText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShrink(ExpandableTextView view) {

            }
        });
        readNextText.setOnClickListener(view -> {
            // Does nothing until the table of contents has arrived with a next chapter.
            if (bookChapters == null || bookChapters.getChapters().size() < 2) return;
            // The preview shows the chapter at index 0, so reading on opens the one at index 1;
            // for chapter ids [501, 502] the reader gets BookCid "502".
            Intent intent = new Intent(mContext, ReadActivity.class);
            intent.putExtra("BookId", String.valueOf(bookDetail.getBook().getId()));
            intent.putExtra("BookCid", String.valueOf(bookChapters.getChapters().get(1).getId()));
            startActivity(intent);
        });
    }

    /**
     * One listener shared by every clickable view set up in bindEvent, dispatching on the view id.
     */
    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.ivMore:
                    // Sharing waits until the detail has loaded; a missing introduction is shared
                    // as empty text.
                    if (bookDetail != null && bookDetail.getBook() != null) {
                        String shareLink = "https://m.reader.example/book/" + bookDetail.getBook().getId();
                        String cover = "https://clients.reader.example/" + bookDetail.getBook().getCover();
                        String desc = bookDetail.getBook().getIntroduction() != null
                                ? bookDetail.getBook().getIntroduction() : "";
                        ShareModel shareModel = new ShareModel();
                        shareModel.setImageUrl(cover);
                        shareModel.setText(desc);
                        shareModel.setTitle(bookDetail.getBook().getBooktitle());
                        shareModel.setUrl(shareLink);
                        SharePopupWindow sharePopupWindow = new SharePopupWindow(mContext, shareModel);
                        sharePopupWindow.showShareWindow();
                    }
                    break;
                case R.id.chapter_ll:
                    // Finds the chapter whose title matches the displayed latest-update title and
                    // saves it as the reading position, so bookReader opens there. If no title
                    // matches, a toast is shown and bookReader still runs with whatever position
                    // was saved before.
                    if (bookChapters != null) {
                        String title = tvLastUpdateTitle.getText().toString();
                        Chapters newChapters = bookChapters.getChaptersWithTitle(title);
                        if (bookDetail != null && bookDetail.getBook() != null && newChapters != null)
                            SettingManager.getInstance().setChapter("" + bookDetail.getBook().getId(), newChapters.getId());
                        else
                            ToastUtils.showSingleToast("未找到匹配的最新章节");
                    }
                    bookReader(false);
                    break;
                case R.id.tvBookCatalog:
                    // The catalog needs both the book id and the shelf record, so it opens only
                    // after both exist.
                    if (bookDetail != null && recommendBook != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("BookId", "" + bookDetail.getBook().getId());
                        bundle.putSerializable("RecommendBooksBean", recommendBook);
                        baseStartActivity(CatalogActivity.class, bundle, false);
                    }
                    break;
                case R.id.ticket_ll:
                case R.id.recommend_ll:
                case R.id.reward_ll:
                case R.id.starRatingBar:
                    // All four entries open the same consumption dialog; the view decides which
                    // tab it starts on.
                    userConsumeDialog(v);
                    break;
                case R.id.llAddBookCase:
                    if (bookDetail != null && bookDetail.getBook() != null) {
                        // Toggles membership: no stored row means add (tagged with the
                        // "book_shelf_list" source), an existing row means delete.
                        RecommendBook isExist = BookCaseDBManager.getInstance().isExist(bookDetail != null && bookDetail.getBook() != null
                                ? String.valueOf(bookDetail.getBook().getId()) : "");
                        if (isExist == null)
                            addBookCase("" + bookDetail.getBook().getId(), "book_shelf_list");
                        else
                            deleteBookCase();
                    }

                    break;
                case R.id.llReaderState:
                    bookReader(false);
                    break;
                case R.id.tvBookInfo:
                    // Toggles the introduction between three lines and effectively unlimited (100)
                    // lines.
                    if (tvBookInfo.getMaxLines() <= 3)
                        tvBookInfo.setMaxLines(100);
                    else
                        tvBookInfo.setMaxLines(3);
                    tvBookInfo.requestLayout();
                    break;
            }
        }
    };

    /**
     * POSTING mode runs the handler on the poster's thread. "BookDetail" or "RefreshComment"
     * refetch the detail for the current id, and "RefreshAddCase" only redraws the bottom bar.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("BookDetail") || event.getMessage().equals("RefreshComment")) {
            if (bookDetail != null && bookDetail.getBook() != null)
                getBookInfo(String.valueOf(bookDetail.getBook().getId()));
        } else if (event.getMessage().equals("RefreshAddCase")) {
            updateBottomView();
        }
    }

    /**
     * Picks the start chapter as the saved position when it is non-zero, else the book's last
     * update id; with a saved 0 and last update 8812 the record gets cid "8812". An open reader is
     * reused by handing it the record and closing the stacked pages. Otherwise a new reader is
     * started with REORDER_TO_FRONT, passing isSound through as an extra.
     */
    public void bookReader(boolean isSound) {
        if (bookDetail == null || recommendBook == null) return;
        int cid = SettingManager.getInstance().getChapter("" + bookDetail.getBook().getId());
        if (cid != 0)
            recommendBook.setCid("" + cid);
        else
            recommendBook.setCid("" + bookDetail.getBook().getLastUpdateid());
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().setRecommendBook(recommendBook);
            ReadActivity.getInstance().finishAllActivity();
        } else {
            Intent intent = new Intent(getBaseContext(), ReadActivity.class);
            intent.putExtra("RecommendBooksBean", recommendBook);
            intent.putExtra("isSound", isSound);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * Opens the consumption dialog for the given book, with the index telling it which tab to
     * start on.
     */
    public void userConsumeDialog(String bookId, int index) {
        UserConsumeDialogFragment fragment = new UserConsumeDialogFragment();
        fragment.setBaseContext(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookId);
        bundle.putInt("UserConsumeDialogIndex", index);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "");
    }

    public void userConsumeDialog(View view) {
        if (bookDetail == null || bookDetail.getBook() == null) return;
        // Maps the tapped view to a tab: ticket 1, recommend 2, rating bar 3, and reward or
        // anything else 0.
        int index = 0;
        if (view.getId() == R.id.recommend_ll)
            index = 2;
        else if (view.getId() == R.id.ticket_ll)
            index = 1;
        else if (view.getId() == R.id.starRatingBar)
            index = 3;
        userConsumeDialog("" + bookDetail.getBook().getId(), index);
    }

    /*********************************************************** Presenter ACTION */

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Request parameters start from AbsHashParams.getMap() plus the book id; the answer comes back
     * through showBookDetail.
     */
    public void getBookInfo(String bid) {
        Map<String, String> params = AbsHashParams.getMap();
        params.put("bid", bid);
        mPresenter.getBookInfo(params);
    }

    @Override
    public void showBookDetail(BookDetail bookDetail) {
        // A null result is ignored, so the previously shown detail stays.
        if (bookDetail == null) return;
        this.bookDetail = bookDetail;
        // The shelf record is built only when none exists, so a refetch after a "RefreshComment"
        // event keeps the record already in use.
        createRecommendBook();
        updateView();
        // The contents are requested only the first time, so later detail refetches do not reload
        // them.
        if (this.bookChapters == null) {
            Map<String, String> tocParams = AbsHashParams.getMap();
            tocParams.put("bid", "" + bookDetail.getBook().getId());
            mPresenter.getBookToc(tocParams);
        }
    }

    @Override
    public void showBookToc(BookChapters bookChapters) {
        if (bookChapters == null) return;
        // A second contents result is merged into the existing object rather than replacing the
        // reference.
        if (this.bookChapters == null)
            this.bookChapters = bookChapters;
        else
            this.bookChapters.setBookChapters(bookChapters);
        // An empty chapter list skips the preview. Otherwise the first chapter is requested with
        // next=0 to fill the preview.
        if (!bookChapters.getChapters().isEmpty()) {
            final String cid = "" + bookChapters.getChapters().get(0).getId();
            Map<String, String> params2 = AbsHashParams.getMap();
            // Relies on bookDetail being set, since this contents request is only issued from
            // showBookDetail.
            params2.put("bid", String.valueOf(bookDetail.getBook().getId()));
            params2.put("cid", cid);
            params2.put("next", "0");
            mPresenter.getBookContent(params2);
        }
        updateBottomView();
        // Cached under the book id string so other screens can reuse the contents without another
        // request.
        BookChaptersCache.bookChaptersCache.put(String.valueOf(bookDetail.getBook().getId()), bookChapters);
    }

    @Override
    public void showBookContent(ChapterRead chapterRead) {
        if (chapterRead == null)
            return;
        // Only the first returned entry fills the preview title and text.
        List<ChapterContents> lists = chapterRead.getChapter();
        if (lists != null && lists.size() > 0) {
            ChapterContents chapterContent = lists.get(0);
            chapterTitleText.setText(chapterContent.getTitle());
            chapterInfo.setText(chapterContent.getContents());
        }
        // Measures the rendered preview text against 160dp; on a 3x-density screen that is 480px,
        // so a 300px preview is expanded at once and the "more" block hidden because there is
        // nothing left to reveal.
        int chapterInfoHeight = chapterInfo.getLayout().getHeight();
        int readMoreHeight = ScreenUtils.dpToPxInt(160f);
        if (chapterInfoHeight < readMoreHeight) {
            chapterInfo.toggle();
            moreChapterRl.setVisibility(View.GONE);
        }
        // Closes the loading dialog opened in initData.
        dismissDialog();
    }

    /*********************************************************** View */
    public void updateView() {
        // Fills the header, counters, introduction, comments and similar books from bookDetail,
        // then redraws the bottom bar.
        bookDetailInfoView.updateView(bookDetail.getBook());
        // 书名、最后更新/状态： 时间和标题
        if (bookDetail.getBook() != null) {
            tvTitle.setText(bookDetail.getBook().getBooktitle());
            String dateStr = bookDetail.getBook().getLastUpdate();
            // The last-update string is parsed to a timestamp and then shown as a relative
            // description.
            long date = FormatUtils.getDate(dateStr);
            tvLastUpdateTime.setText(FormatUtils.getDescriptionTimeFromDate(date));
            tvLastUpdateTitle.setText(bookDetail.getBook().getLastUpdateTitle() != null ? bookDetail.getBook().getLastUpdateTitle() : "");
        }
        // 打赏、推荐&打赏票、月票
        if (bookDetail.getBook() != null && bookDetail.getBook().getData() != null) {
            // A positive reward count is formatted; zero or missing data shows the placeholder
            // "10" instead.
            if (bookDetail.getBook().getData().getExtcredits3() > 0)
                tvRewardCount.setText(getString(R.string.text_reward_author_count, FormatUtils.formatWordCount(bookDetail.getBook().getData().getExtcredits3())));
            else
                tvRewardCount.setText(getString(R.string.text_reward_author_count, "10"));
            tvRecommendCount.setText(getString(R.string.text_reader_recommend_count,
                    FormatUtils.formatWordCount(bookDetail.getBook().getData().getRecomm())));
            tvTicketCount.setText(getString(R.string.text_reader_ticket_count,
                    FormatUtils.formatWordCount(bookDetail.getBook().getData().getTickets())));
        } else {
            tvRewardCount.setText(getString(R.string.text_reward_author_count, "10"));
        }
        if (bookDetail.getBook() != null && bookDetail.getBook().getIntroduction() != null) {
            tvBookInfo.setText(bookDetail.getBook().getIntroduction());
        }
        commentView.setData(this, bookDetail);
        // The similar-books section is filled only when the server sent that list, together with
        // the author's other books.
        if (bookDetail != null && bookDetail.getSamebook() != null) {
            sameBookView.setSameBookList(bookDetail.getSamebook(), bookDetail.getAuthor_others(), this);
        }
        updateBottomView();
    }

    /**
     * Reads the database on every call. When the book is not stored it ensures a fresh record and
     * shows the "collect" style. When it is stored, the database row becomes recommendBook and is
     * written back through update.
     */
    public void updateBottomView() {
        BookCaseDBManager bookCaseDBManager = BookCaseDBManager.getInstance();
        RecommendBook recommendBook1 = bookCaseDBManager.isExist(bookDetail != null && bookDetail.getBook() != null
                ? String.valueOf(bookDetail.getBook().getId()) : "");
        if (recommendBook1 == null) {
            createRecommendBook();
            tvAddBookCase.setText(getString(R.string.text_reader_collect));
            tvAddBookCase.setTextColor(getResources().getColor(R.color.color_f25449));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_jrsj);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddBookCase.setCompoundDrawables(drawable, null, null, null);
        } else {
            recommendBook = recommendBook1;
            tvAddBookCase.setText(getString(R.string.text_reader_delete));
            tvAddBookCase.setTextColor(getResources().getColor(R.color.font_gray_black));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_ycsj);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddBookCase.setCompoundDrawables(drawable, null, null, null);
            BookCaseDBManager.getInstance().update(recommendBook);
        }
        // The read button shows "resume" when a non-zero chapter position is saved for this book.
        int cId = SettingManager.getInstance().getChapter(String.valueOf(bookDetail.getBook().getId()));
        tvReaderState.setText(getString(cId != 0 ? R.string.text_reader_book_resume : R.string.text_reader_book));
    }

    /**
     * Does nothing when a record already exists or the detail has not loaded; otherwise it copies
     * the book fields into a new, unmarked, untopped record stamped with the current time as its
     * last reading time.
     */
    public void createRecommendBook() {
        if (recommendBook == null) {
            if (bookDetail != null && bookDetail.getBook() != null) {
                recommendBook = new RecommendBook();
                recommendBook.setId("" + bookDetail.getBook().getId());
                recommendBook.setVip(bookDetail.getBook().isVip());
                recommendBook.setTclass(bookDetail.getBook().getTclass());
                recommendBook.setCover(bookDetail.getBook().getCover());
                recommendBook.setAuthor(bookDetail.getBook().getAuthor());
                recommendBook.setBooktitle(bookDetail.getBook().getBooktitle());
                recommendBook.setBooklength(String.valueOf(bookDetail.getBook().getBookLength()));
                recommendBook.setState(bookDetail.getBook().getState() + "");
                // A last update id of 0 becomes an empty cid; any other id becomes its decimal
                // string.
                recommendBook.setCid(String.valueOf(bookDetail.getBook().getLastUpdateid() == 0 ? "" : bookDetail.getBook().getLastUpdateid()));
                recommendBook.setMark(false);
                recommendBook.setSiteid(bookDetail.getBook().getSiteid());
                recommendBook.setLastUpdateTitle(bookDetail.getBook().getLastUpdateTitle());
                recommendBook.setLastUpdate(bookDetail.getBook().getLastUpdate());
                recommendBook.setLastUpdateId("" + bookDetail.getBook().getLastUpdateid());
                recommendBook.setIsRecommend("0");
                // Total chapters is the contents size (120 chapters gives "120"), or an empty
                // string when the contents have not arrived yet.
                recommendBook.setTotalChapter(String.valueOf(bookChapters != null && bookChapters.getChapters() != null ? bookChapters.getChapters().size() : ""));
                recommendBook.setTop(false);
                recommendBook.setOrderTop(0);
                recommendBook.setBatch("");
                recommendBook.setRecentReadingTime(String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    public void addBookCase(String id, String source) {
        if (bookDetail != null && bookDetail.getBook() != null) {
            // The server is told only when the "guide_activity" preference is true and the request
            // came from the shelf button; the local save below happens either way.
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && source.equals(
                    "book_shelf_list")) {
                addBookCase(id, bookDetail.getBook().getLastUpdateid());
            }
            createRecommendBook();
            // Refreshed here because the record may have been built before the contents arrived,
            // when the total was still empty.
            recommendBook.setTotalChapter(bookChapters != null && bookChapters.getChapters() != null ? "" + bookChapters.getChapters().size() : "");
            // Saves only when no row exists yet, so repeated taps never insert duplicates.
            RecommendBook recommendBook1 = BookCaseDBManager.getInstance().isExist(recommendBook.getId());
            if (recommendBook1 == null) {
                List<RecommendBook> lists = new ArrayList<>(1);
                lists.add(recommendBook);
                BookCaseDBManager.getInstance().saveInfos(lists);
            }
            updateBottomView();
            ToastUtils.showSingleToast(R.string.text_reader_collect_suc);
            // Marks the shelf as changed so onStop notifies other screens.
            isSendEvent = true;
        }
    }

    public void deleteBookCase() {
        if (bookDetail != null && bookDetail.getBook() != null) {
            // The server removal is gated on the same preference as adding; the local row is
            // deleted regardless.
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                delBookCase(String.valueOf(bookDetail.getBook().getId()));
            }
            BookCaseDBManager bookCaseDBManager = BookCaseDBManager.getInstance();
            bookCaseDBManager.delete(String.valueOf(bookDetail.getBook().getId()));
            updateBottomView();
            ToastUtils.showSingleToast(R.string.text_reader_delete_suc);
            isSendEvent = true;
        }
    }

    /**
     * Overload taking an int chapter id; it sends the add request to the server with bid and cid.
     */
    public void addBookCase(String bid, int cid) {
        Map<String, String> params2 = AbsHashParams.getMap();
        params2.put("bid", bid);
        params2.put("cid", String.valueOf(cid));
        mPresenter.addBookCase(params2);
    }

    /**
     * Sends the removal under the "bids" key; this page passes a single id.
     */
    public void delBookCase(String bids) {
        Map<String, String> params2 = AbsHashParams.getMap();
        params2.put("bids", bids);
        mPresenter.delBookCase(params2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts at most one "BookShelf" event per stop, however many adds or deletes happened, and
        // then clears the flag.
        if (isSendEvent) {
            isSendEvent = false;
            EventBus.getDefault().post(new MessageEvent("BookShelf"));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event arrives at a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
