/*
 * Shows one book's chapter list with a fast scroller and a floating section header, and opens the
 * reader at the chapter the user taps. configViews builds the list and the presenter. initData
 * then fills the list from BookChaptersCache, or on a miss asks the presenter for the table of
 * contents, which comes back through showBookToc and is cached under bookId. Both paths mark the
 * chapter saved in SettingManager and scroll near it. bookId and recommendBook come from
 * setBookId, and configViews and initData both read bookId, so it is expected to be set before the
 * views are configured.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookChapters;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.ChapterRead;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.adapter.CatalogRecyclerViewMenuAdapter;
import com.dorvezo.reader.ui.contract.BookDetailContract;
import com.dorvezo.reader.ui.listener.OnItemClickListener;
import com.dorvezo.reader.ui.presenter.BookDetailPresenter;
import com.dorvezo.reader.utils.BookChaptersCache;
import com.dorvezo.reader.view.CatalogScrollerViewProvider;
import com.dorvezo.reader.view.recyclerview.ListViewDecoration;

import java.util.Map;

/**
 * 书籍目录
 *
 */
public class CatalogFragment extends BaseFragment<BookDetailPresenter> implements BookDetailContract.View, OnRefreshListener, OnItemClickListener {

    @BindView(R.id.recycler_view)
    protected SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.fastScroller)
    protected FastScroller fastScroller;
    /**
     * Floating header over the list; the scroll listener rewrites its text and shifts it
     * vertically so the next section row appears to push it away.
     */
    @BindView(R.id.tv_header_view)
    protected TextView tvHeaderView;

    /**
     * Key for the chapter cache and the saved reading chapter, and compared against the book open
     * in ReadActivity on tap.
     */
    protected String bookId;

    private CatalogRecyclerViewMenuAdapter catalogRecyclerViewMenuAdapter;

    /**
     * Handed to ReadActivity when a chapter is tapped, either through the intent or directly on
     * the existing instance.
     */
    private RecommendBook recommendBook;

    /**
     * Runs on every scroll step and keeps the floating header in step with the rows beneath it,
     * probing at the header's horizontal centre.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
//获取悬浮部分View下方的一条像素的View ,判断是否为空，更新悬浮部分的内容
            View stickyInfoView = recyclerView.findChildViewUnder(tvHeaderView.getMeasuredWidth() / 2, 5);

            // Rows without a content description leave the previous header text in place.
            if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                tvHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
            }

            // Probes one pixel below the header's bottom edge to find the row about to collide
            // with it.
            View transInfoView = recyclerView.findChildViewUnder(tvHeaderView.getMeasuredWidth() / 2, tvHeaderView.getMeasuredHeight() + 1);

            if (transInfoView != null && transInfoView.getTag() != null) {
                int transViewStatus = (int) transInfoView.getTag();
                // Example: header height 40 and row top 25 give dValue -15, so the header is drawn
                // 15 px higher and looks pushed up by the incoming row.
                int dValue = transInfoView.getTop() - tvHeaderView.getMeasuredHeight();
                if (transViewStatus == 2) {
                    // Once the probed row's top reaches 0 or above the list top, the shift is
                    // cleared so the header sits back in place.
                    if (transInfoView.getTop() > 0) {

                        tvHeaderView.setTranslationY(dValue);
                    } else {
                        tvHeaderView.setTranslationY(0);
                    }
                } else if (transViewStatus == 3) {

                    // Rows tagged 3 always reset the shift; any other tag value leaves the header
                    // where it is.
                    tvHeaderView.setTranslationY(0);
                }
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public void configViews() {
        // The presenter is created here so that mPresenter exists before initData may call
        // getBookToc.
        initPresenter(new BookDetailPresenter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds a 15 dp inset on each side of the list rows.
        recyclerView.addItemDecoration(new ListViewDecoration(UIHelper.dip2px(mContext, 15), UIHelper.dip2px(mContext, 15)));
        recyclerView.addOnScrollListener(onScrollListener);
        catalogRecyclerViewMenuAdapter = new CatalogRecyclerViewMenuAdapter(mContext);
        catalogRecyclerViewMenuAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(catalogRecyclerViewMenuAdapter);
        // Attached after the adapter is set so the scroller can see the item count.
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewProvider(new CatalogScrollerViewProvider());
        catalogRecyclerViewMenuAdapter.setBookId(bookId);
        // The adapter gets the book and the saved chapter before any data arrives; initData and
        // showBookToc set the chapter again once the list is filled.
        catalogRecyclerViewMenuAdapter.setChapterId(SettingManager.getInstance().getChapter(bookId));
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {
        // The cache is a static map shared across fragments, so a book's contents are fetched at
        // most once while it stays in the map.
        BookChapters lastBookChapters = BookChaptersCache.bookChaptersCache.get(bookId);
        if (lastBookChapters != null) {
            catalogRecyclerViewMenuAdapter.setChaptersList(lastBookChapters.getChapters());
            // setChapterId returns the position of the saved chapter, which is used as the scroll
            // target.
            int chapterPosition = catalogRecyclerViewMenuAdapter.setChapterId(SettingManager.getInstance().getChapter(bookId));
            // Backs off five rows so the current chapter is not pinned to the top: position 20
            // scrolls to 15, while positions 0 to 5 are used unchanged.
            if (chapterPosition > 5) {
                chapterPosition -= 5;
            }
            recyclerView.scrollToPosition(chapterPosition);
        } else {
            // Requests the contents by book id; the result arrives in showBookToc.
            Map<String, String> params = AbsHashParams.getMap();
            params.put("bid", bookId);
            mPresenter.getBookToc(params);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int pos) {
        // Ignores taps before the list is loaded or at positions beyond the item count.
        if (catalogRecyclerViewMenuAdapter != null &&
                catalogRecyclerViewMenuAdapter.getChaptersList() != null &&
                catalogRecyclerViewMenuAdapter.getItemCount() > pos) {
            Chapters chaptersInfo = catalogRecyclerViewMenuAdapter.getItem(pos);

            if (chaptersInfo != null) {
                // Saves the tapped chapter as the reading position first, so whichever reader
                // opens next can start from it.
                SettingManager.getInstance().setChapter(bookId, chaptersInfo.getId());

                // With a reader already open, the same book jumps straight to the chapter, a
                // different book receives this book's data, and the activity stack above the
                // reader is closed.
                if (ReadActivity.getInstance() != null) {
                    if (ReadActivity.getInstance().getBookId().equals(bookId)) {
                        ReadActivity.getInstance().jumpToChapter(chaptersInfo.getId());
                    } else {
                        ReadActivity.getInstance().setRecommendBook(recommendBook);
                    }
                    ReadActivity.getInstance().finishAllActivity();
                } else {
                    // No reader exists, so one is started; REORDER_TO_FRONT brings an existing
                    // ReadActivity forward instead of creating another.
                    Intent intent = new Intent(getContext(), ReadActivity.class);
                    intent.putExtra("RecommendBooksBean", recommendBook);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        }
    }

    public void setBookId(String bookId, RecommendBook recommendBook) {
        this.bookId = bookId;
        this.recommendBook = recommendBook;
    }

    @Override
    public void showBookDetail(BookDetail book) {

    }


    /**
     * Flips the chapter order in the adapter; before configViews has run, this does nothing.
     */
    public void compareSort(boolean isNormal) {
        if (catalogRecyclerViewMenuAdapter != null) {
            catalogRecyclerViewMenuAdapter.compareSort(isNormal);
        }
    }

    @Override
    public void showBookToc(BookChapters bookToc) {
        // A null result is ignored. Otherwise it is cached so that reopening this book skips the
        // request, and then it is shown with the same five-row scroll offset as initData.
        if (bookToc != null) {
            BookChaptersCache.bookChaptersCache.put(bookId, bookToc);
            catalogRecyclerViewMenuAdapter.setChaptersList(bookToc.getChapters());
            int chapterPosition = catalogRecyclerViewMenuAdapter.setChapterId(SettingManager.getInstance().getChapter(bookId));
            if (chapterPosition > 5) {
                chapterPosition -= 5;
            }
            recyclerView.scrollToPosition(chapterPosition);
        }
    }

    @Override
    public void showBookContent(ChapterRead bookContent) {

    }
}
