/*
 * Shows one book comment with its replies and lets the user page through the replies and write a
 * new one. The intent can carry a book id, a BookDetail that fills the book header, and the
 * BookComment itself. When the comment is present, initData renders it with updateView and asks
 * the presenter for reply page 1. Replies come back through showReplyComment, which either
 * replaces or appends adapter rows depending on pageIndex; onRefresh resets pageIndex and
 * onLoadMore advances it. EventBus is registered in onCreate and unregistered in onDestroy, so a
 * "RefreshCommentReplay" message can reload the replies.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookComment;
import com.dorvezo.reader.bean.BookCommentEntity;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.BookInfo;
import com.dorvezo.reader.bean.ReplayComment;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.ReplyCommentAdapter;
import com.dorvezo.reader.ui.contract.BookCommentContract;
import com.dorvezo.reader.ui.presenter.BookCommentPresenter;
import com.dorvezo.reader.ui.view.CommentEditView;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论回复
 */

public class CommentActivity extends BaseActivity<BookCommentPresenter> implements BookCommentContract.View,
        OnLoadMoreListener {
    /**
     * Intent extra key for the Parcelable BookComment that initData reads.
     */
    public static final String BOOK_COMMENT_BEAN = "BookComment";

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    @BindView(R.id.ivHeadView)
    ImageView ivHeadView;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.tvVip)
    TextView tvVip;
    @BindView(R.id.tvDigset)
    TextView tvDigset;
    @BindView(R.id.tvTop)
    TextView tvTop;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_reply)
    TextView replyText;
    @BindView(R.id.tvComment)
    TextView tvComment;

    @BindView(R.id.book_info_ll)
    RelativeLayout bookInfoRl;
    @BindView(R.id.ivBookCover)
    ImageView bookImage;
    @BindView(R.id.tvBookName)
    TextView bookNameText;
    @BindView(R.id.tvBookAuthor)
    TextView bookAuthorText;
    @BindView(R.id.tv_reply_count)
    TextView replyCountText;
    @BindView(R.id.replayLayout)
    LinearLayout replayLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MeasureRecyclerView mRecyclerview;
    @BindView(R.id.tvCommentEmpty)
    TextView commentEmptyText;
    @BindView(R.id.commentEditView)
    CommentEditView commentEditView;

    /**
     * Stays null when the intent lacks BOOK_COMMENT_BEAN; onRefresh, onLoadMore and updateView
     * then do nothing.
     */
    protected BookComment bookComment = null;
    private ReplyCommentAdapter replyCommentAdapter;
    /**
     * Replies requested per page; showReplyComment also uses it to decide whether another page can
     * exist.
     */
    private int pageSize = 20;
    /**
     * 1-based page of the latest reply request; onRefresh resets it to 1 and onLoadMore increments
     * it before sending.
     */
    private int pageIndex = 1;
    /**
     * Book opened by the header tap. Later extras override earlier ones, so the comment's own bid
     * wins over BookDetail, and BookDetail wins over BookId.
     */
    String bookId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Pairs with onMessageEventPostThread and with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        // Presenter used by onRefresh and onLoadMore to fetch reply pages; results return through
        // showReplyComment.
        initPresenter(new BookCommentPresenter(mContext, this));

        replyCommentAdapter = new ReplyCommentAdapter(mContext);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        int color = ContextCompat.getColor(this, R.color.color_e8e8e8);
        // Divider between reply rows in color_e8e8e8, with both inset arguments at 0 dp.
        mRecyclerview.addItemDecoration(new DividerDecoration(color, 1, UIHelper.dip2px(this, 0),
                UIHelper.dip2px(this, 0)));
        mRecyclerview.setAdapter(replyCommentAdapter);
        mRecyclerview.setHasFixedSize(true);
        // Puts the edit box in reply mode; initData later gives it the book id and the comment id
        // as tid.
        commentEditView.setBaseActivity(this);
        commentEditView.setReplay(true);
    }

    @Override
    public void initData() {
        if (getIntent().hasExtra("BookId")) {
            bookId = getIntent().getStringExtra("BookId");
            commentEditView.setBookId(bookId);
        }
        // Review pages opened with only a book id pass the key with no detail.
        if (getIntent().getParcelableExtra("BookDetail") != null) {
            BookDetail bookDetail = getIntent().getParcelableExtra("BookDetail");
            BookInfo bookInfo = bookDetail.getBook();
            // The id from BookDetail replaces any plain BookId extra read above.
            this.bookId = String.valueOf(bookInfo.getId());
            //设置本体信息
            bookNameText.setText(bookInfo.getBooktitle());
            // Loads the cover from a fixed host plus the book's cover path, uses the default
            // mipmap as fallback, and rounds the corners by 4 dp.
            GlideUtils.load("https://res.novel-app.example/" + bookInfo.getCover(), R.mipmap.yk_default_avatar,
                    R.mipmap.yk_default_avatar, new RoundedCorners(ScreenUtils.dpToPxInt(4)), bookImage);
            bookAuthorText.setText(String.format("%s 著", bookInfo.getAuthor()));
        }
        if (getIntent().hasExtra(BOOK_COMMENT_BEAN)) {
            bookComment = getIntent().getParcelableExtra(BOOK_COMMENT_BEAN);
            // The comment id becomes the edit view's tid and is also the tid of every reply
            // request.
            commentEditView.setTid(bookComment.getId());
            bookId = bookComment.getBid();
            // Renders the header first, then requests reply page 1 even if the comment already
            // carried embedded replies.
            updateView();
            onRefresh();
        }
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // With no embedded replies to show, the refresh spinner is switched on; post queues the
        // call on the UI thread, and showReplyComment switches the spinner off.
        if (bookComment == null || bookComment.getReply() == null) {
            swipeToLoadLayout.post(() -> swipeToLoadLayout.setRefreshing(true));
        }
        // Opens the book page with whichever bookId initData settled on.
        bookInfoRl.setOnClickListener(v -> {
            Intent intent = new Intent(this, BookDetailActivity.class);
            intent.putExtra("BookId", bookId);
            startActivity(intent);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request code 19 is rebroadcast as a "BookDetail" message.
        if (resultCode == RESULT_OK && requestCode == 19) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("BookDetail"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the posting thread. A "RefreshCommentReplay" message reloads reply page 1 and then
     * broadcasts "RefreshComment" to other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("RefreshCommentReplay")) {
            onRefresh();
            EventBus.getDefault().post(new MessageEvent("RefreshComment"));
        }
    }

    /**
     * Copies the author, badges, time, counters and body into the header views; each badge is
     * visible only when its flag is set.
     */
    public void updateView() {
        if (bookComment != null) {
            GlideUtils.load(bookComment.getAvatar(), R.mipmap.yk_default_head_avatar,
                    R.mipmap.yk_default_head_avatar, new CircleCrop(), ivHeadView);
            tvNickName.setText(bookComment.getUsername());

            // The fan group label is hidden when the group title is empty.
            tvFans.setVisibility(TextUtils.isEmpty(bookComment.getGoupTitle()) ? View.GONE : View.VISIBLE);
            tvFans.setText(bookComment.getGoupTitle());

            tvVip.setVisibility(bookComment.isVip() ? View.VISIBLE : View.GONE);

            tvDigset.setVisibility(bookComment.isDigset() ? View.VISIBLE : View.GONE);

            tvTop.setVisibility(bookComment.isTop() ? View.VISIBLE : View.GONE);

            // The post time is converted to a timestamp and then to display text by FormatUtils.
            long date = FormatUtils.getDate(bookComment.getPostTime());
            String timeStr = FormatUtils.getDescriptionTimeFromDate(date);
            tvTime.setText(timeStr);
            tvView.setText(String.valueOf(bookComment.getViewCount()));
            replyText.setText(String.valueOf(bookComment.getReplyCount()));
            String content = bookComment.getContents();
            // Turns the forum markup into HTML. Colour tags are dropped, and each "[em=name]"
            // becomes an img tag whose src is name; for example "hi[em=smile]" yields hi followed
            // by an img tag with src smile. Any other ']' in the text is also replaced by the same
            // tag ending.
            content = content.replace("[color=red]", "")
                    .replace("[/color]", "")
                    .replace("[em=", "<img src=\"")
                    .replace("]", "\" />");
            // Resolves each img source to the asset name plus ".png" under the "face.png/" asset
            // folder. The size is half the face dimension plus 10 px, so a 48 px dimension gives
            // 34 x 34.
            Html.ImageGetter imgGetter = source -> {
                source = source + ".png";
                Drawable drawable = null;
                try {
                    int size = getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size);
                    try (InputStream in = getResources().getAssets().open("face.png/" + source)) {
                        drawable = Drawable.createFromStream(in, null);
                    }
                    drawable.setBounds(0, 0, (size / 2) + 10, (size / 2) + 10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return drawable;
            };
            tvComment.setText(Html.fromHtml(content, imgGetter, null));
            List<ReplayComment> replays = bookComment.getReply();
            // replies may be absent; they are then loaded by onRefresh
            if (replays != null) {
                showReplyComment(replays);
            }
        }
    }

    /**
     * Reloads from page 1. It re-enables load-more, which showReplyComment may have turned off,
     * resets pageIndex and requests the first pageSize replies for this comment.
     */
    public void onRefresh() {
        if (bookComment != null) {
            swipeToLoadLayout.setLoadMoreEnabled(true);
            Map<String, String> map = AbsHashParams.getMap();
            map.put("tid", bookComment.getId());
            pageIndex = 1;
            map.put("pageIndex", "" + pageIndex);
            map.put("pageSize", pageSize + "");
            mPresenter.getReply(map);
        }
    }

    @Override
    public void onLoadMore() {
        if (bookComment != null) {
            Map<String, String> map = AbsHashParams.getMap();
            map.put("tid", bookComment.getId());
            map.put("pageIndex", "" + (++pageIndex));
            map.put("pageSize", pageSize + "");
            mPresenter.getReply(map);
        }
    }

    @Override
    public void showReplyComment(List<ReplayComment> item1) {
        swipeToLoadLayout.setRefreshing(false);
        int itemCount = item1.size();
        if (itemCount > 0) {
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            if (pageIndex <= 1) {
                replyCommentAdapter.clear();
            }
            replyCommentAdapter.addAll(item1);
        } else {
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        if (pageIndex * pageSize > replyCommentAdapter.getCount()) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // itemCount here is the size of the page just received.
        replyCountText.setText(String.format(Locale.CHINESE, "全部回复%d", itemCount));
        if (itemCount == 0 && pageIndex <= 1) {
            swipeToLoadLayout.setVisibility(View.GONE);
            commentEmptyText.setVisibility(View.VISIBLE);
        } else {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            commentEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTopic(BookCommentEntity bookCommentList) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void showLoading() {

    }
}
