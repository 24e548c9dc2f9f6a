/*
 * Shows a book's comments on three pager pages, each a BookCommentFragment given the same book id
 * and book detail but a different comment type, with three header tabs that switch pages and one
 * shared comment-count label. configViews reads the book id and, if present, the book detail from
 * the launching intent; otherwise it asks the presenter to load the detail, which arrives later
 * through showBookDetail. The page-change listener and the tab click handler keep the disabled tab
 * and the count label matched to the visible page. A static instance field lets other code reach
 * the activity that is in front.
 */
package com.dorvezo.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookChapters;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.ChapterRead;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.contract.BookDetailContract;
import com.dorvezo.reader.ui.fragment.BookCommentFragment;
import com.dorvezo.reader.ui.presenter.BookDetailPresenter;
import com.dorvezo.reader.ui.view.BookCommentInfoView;
import com.dorvezo.reader.ui.view.CommentEditView;
import com.dorvezo.reader.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 书籍评论列表
 * */
public class BookCommentActivity extends BaseActivity<BookDetailPresenter> implements BookDetailContract.View {

    public static final String BOOK_COMMENT_EDIT = "BookCommentEdit";

    @BindView(R.id.ivBack)
    ImageView backImage;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.bookInfoView)
    BookCommentInfoView bookDetailInfoView;

    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;//评论数量

    @BindView(R.id.tvAll)
    TextView tvAll;

    @BindView(R.id.tvChoice)
    TextView tvChoice;

    @BindView(R.id.tvAuthor)
    TextView tvAuthor;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.commentEditView)
    CommentEditView commentEditView;

    /**
     * Stays empty when the intent has no "BookId" extra, and that empty id is then passed to the
     * presenter, to every fragment and to the comment editor.
     */
    String bookId = "";
    /**
     * Set only by showBookDetail, so it is null until the intent extra or the presenter's result
     * has been shown; the share action checks for this.
     */
    BookDetail bookDetail = null;

    /**
     * Points at the most recently created or resumed activity, so with several of these pages
     * stacked it refers to the one in front.
     */
    private static BookCommentActivity instance;
    public static BookCommentActivity getInstance()
    {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set while the base class runs
        // its own creation steps.
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back in front after another review page on top was destroyed, this one is the instance
        // again.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points at this activity, so destroying a page lower in the
        // stack leaves the reference to the page in front intact.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void configViews() {
        // The presenter must exist before getBookInfo below, which calls mPresenter.
        initPresenter(new BookDetailPresenter(this));

        if(getIntent().hasExtra("BookId")){
            bookId = getIntent().getStringExtra("BookId");
        }
        // With a detail extra the header fills at once; otherwise the request is sent and
        // bookDetail is still null when the fragments below copy it into their arguments.
        if(getIntent().hasExtra("BookDetail")){
            showBookDetail((BookDetail) getIntent().getParcelableExtra("BookDetail"));
        }
        else{
            getBookInfo(bookId);
        }

        // Page order 0 = all, 1 = choice, 2 = author must match the indices used by the tab
        // clicks, onPageSelected and setTvCommentCount.
        ArrayList<Fragment> fragments = new ArrayList<>(3);

        Bundle data = new Bundle();
        data.putString("BookId", bookId);
        data.putString("CommentType", "CommentAll");
        data.putParcelable("BookDetail", bookDetail);
        allFragment = new BookCommentFragment();
        allFragment.setArguments(data);
        fragments.add(allFragment);

        data = new Bundle();
        data.putString("BookId", bookId);
        data.putString("CommentType", "CommentDigset");
        data.putParcelable("BookDetail", bookDetail);
        choiceFragment = new BookCommentFragment();
        choiceFragment.setArguments(data);
        fragments.add(choiceFragment);

        data = new Bundle();
        data.putString("BookId", bookId);
        data.putString("CommentType", "CommentAuthor");
        data.putParcelable("BookDetail", bookDetail);
        authorFragment = new BookCommentFragment();
        authorFragment.setArguments(data);
        fragments.add(authorFragment);

        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // A limit of 3 keeps both other pages alive beside the visible one, so each fragment keeps
        // its loaded list and total while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);

        commentEditView.setBaseActivity(this);
        commentEditView.setReplay(false);
        commentEditView.setBookId(bookId);
    }


    @Override
    public void bindEvent() {
    // ivMore is looked up only here; it has no bound field.
    findViewById(R.id.ivBack).setOnClickListener(onClickListener);
        findViewById(R.id.tvAll).setOnClickListener(onClickListener);
        findViewById(R.id.tvChoice).setOnClickListener(onClickListener);
        findViewById(R.id.tvAuthor).setOnClickListener(onClickListener);
        findViewById(R.id.ivMore).setOnClickListener(onClickListener);
    }

    /**
     * Only onPageSelected acts: it re-enables all three tabs, disables the tab of the new page so
     * it cannot be tapped again, and shows that page's fragment total in the count label.
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            tvAll.setEnabled(true);
            tvChoice.setEnabled(true);
            tvAuthor.setEnabled(true);

            if (i == 0) {
                tvAll.setEnabled(false);
            } else if (i == 1) {
                tvChoice.setEnabled(false);
            } else if (i == 2) {
                tvAuthor.setEnabled(false);
            }

            setTvCommentCount(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    protected View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.ivMore:
                    // Sharing needs the loaded book, so before showBookDetail has run a tap on
                    // more does nothing.
                    if(bookDetail != null && bookDetail.getBook() != null)
                    {
                        String url = "https://m.bookshare.example/book/" + bookDetail.getBook().getId();
                        String imgpath = "https://res.bookshare.example/" + bookDetail.getBook().getCover();
                        // The introduction falls back to an empty string when the book has none.
                        String intro = (bookDetail.getBook() != null && bookDetail.getBook().getIntroduction() != null) ? bookDetail.getBook().getIntroduction() : "";
                        ShareUtils.showShare(mContext, url, bookDetail.getBook().getBooktitle(), intro, imgpath);
                    }
                    break;
                case R.id.tvAll:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.tvChoice:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.tvAuthor:
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    };


    @Override
    public void onCompleted() {

    }

    @Override
    public void showBookDetail(BookDetail bookDetail) {
        // A null detail leaves both the header and the stored detail unchanged.
        if(bookDetail == null)
            return;
        this.bookDetail = bookDetail;
        String intro = bookDetail.getBook().getBooktitle();
        // A title longer than 11 characters is cut to its first 10 plus "...", so a 15-character
        // title shows 10 characters and the ellipsis, while a title of exactly 11 characters is
        // shown whole.
        if (intro.length() > 11) {
            intro = intro.substring(0, 10) + "...";
        }
        tvTitle.setText(this.getString(R.string.text_comment_title, intro));
        // The label starts with the book's topic count; onPageSelected later replaces it with the
        // selected fragment's total.
        tvCommentCount.setText(this.getString(R.string.text_comment_count, String.valueOf(bookDetail.getTopic_count())));
        bookDetailInfoView.updateView(bookDetail.getBook());
    }

    @Override
    public void showBookContent(ChapterRead chapterRead) {

    }

    @Override
    public void showBookToc(BookChapters bookChapters) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sends the book id under "bid" in the map from AbsHashParams.getMap(); the result comes back
     * through showBookDetail.
     */
    public void getBookInfo(String bookId){
        Map<String, String> data = AbsHashParams.getMap();
        data.put("bid", bookId);
        mPresenter.getBookInfo(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 19: returning from the comment editor
        if(requestCode == 19 && resultCode == Activity.RESULT_OK){
            // Only a successful result posts the "BookDetail" message on the default EventBus for
            // subscribers to refresh; every other result is only passed to super.
            EventBus.getDefault().post(new MessageEvent("BookDetail"));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public ViewPager getViewPager(){
        return viewPager;
    }

    public String getBookId(){
        return bookId;
    }

    /**
     * Assigned in configViews and null before it, which setTvCommentCount checks.
     */
    BookCommentFragment allFragment;
    BookCommentFragment choiceFragment;
    BookCommentFragment authorFragment;

    /**
     * Shows the total of the fragment at the given page, or 0 for an index outside 0 to 2 or a
     * fragment not yet made; for example, index 1 shows choiceFragment.getTotal().
     */
    public void  setTvCommentCount(int index)
    {
        int count = 0;
        if(index == 0)
        {
            if(allFragment != null)
                count = allFragment.getTotal();
        }
        else if(index == 1)
        {
            if(choiceFragment != null)
                count = choiceFragment.getTotal();
        }
        else if(index == 2)
        {
            if(authorFragment != null)
                count = authorFragment.getTotal();
        }

        tvCommentCount.setText(this.getString(R.string.text_comment_count, String.valueOf(count)));
    }
}
