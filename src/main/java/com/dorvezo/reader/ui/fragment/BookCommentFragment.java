/*
 * Shows one paged list of a book's comments, filtered by the CommentType argument, inside a swipe
 * layout that drives pull-to-refresh and load-more. onRefresh and onLoadMore build the same
 * request map and differ only in pageIndex, and both hand it to the presenter's getTopic. The
 * presenter answers through showTopic, which fills the adapter, and then onCompleted, which stops
 * the indicators and shows the empty text. A "RefreshComment" event on the EventBus reloads from
 * the first page. The subscription is made in configViews and removed in onDestroyView.
 */
package com.dorvezo.reader.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookCommentEntity;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.ReplayComment;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.BookCommentActivity;
import com.dorvezo.reader.ui.activity.CommentActivity;
import com.dorvezo.reader.ui.adapter.BookCommentAdapter;
import com.dorvezo.reader.ui.contract.BookCommentContract;
import com.dorvezo.reader.ui.presenter.BookCommentPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the swipe layout's refresh and load-more listener, so one
 * object receives both user gestures and results.
 */
public class BookCommentFragment extends BaseFragment<BookCommentPresenter> implements BookCommentContract.View,OnRefreshListener,OnLoadMoreListener{
    @BindView(R.id.swipe_target)
    MyRecyclerView mRecyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvCommentEmpty)
    TextView tvCommentEmpty;
    private BookCommentAdapter bookCommentAdapter;
    protected String bookId;
    /**
     * Expected values are "CommentAll", "CommentDigset" or "CommentAuthor"; it is replaced by the
     * argument in configViews.
     */
    private String commentType = "CommentAll";
    BookDetail bookDetail = null;
    /**
     * Holds the server-reported count of the last non-empty page, or 0 after an empty first page.
     */
    private int total = 0;
    private final int pageSize = 20;
    /**
     * A refresh resets it to 1, and each load-more raises it by one before the request.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book_comment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void configViews() {
        initPresenter(new BookCommentPresenter(mContext,this));
        EventBus.getDefault().register(this);
        Bundle extras = getArguments();
        bookId = extras != null ? extras.getString("BookId"): "";
        // Without arguments both strings become empty, so the filters below send -1 for both
        // flags.
        commentType = extras != null ? extras.getString("CommentType"): "";
        bookDetail = extras != null?(BookDetail) extras.getParcelable("BookDetail"):null;
        bookCommentAdapter = new BookCommentAdapter(mContext);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.color_e8e8e8), 1, UIHelper.dip2px(mContext, 15), UIHelper.dip2px(mContext, 15)));
        mRecyclerview.setAdapter(bookCommentAdapter);
        mRecyclerview.setHasFixedSize(true);
        tvCommentEmpty.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Posted so the refreshing indicator is set once the layout has been attached, after the
        // listeners above are in place.
        swipeToLoadLayout.post(() -> swipeToLoadLayout.setRefreshing(true));


        // Opens CommentActivity through the BookCommentActivity singleton, passing the book, its
        // detail and the tapped comment, with the edit flag set to true.
        bookCommentAdapter.setOnItemClickListener(position -> {
            Bundle extras = new Bundle();
            extras.putString("BookId", bookId);
            extras.putParcelable("BookDetail" ,bookDetail);
            extras.putParcelable("BookComment" ,bookCommentAdapter.getItem(position));
            extras.putBoolean("BookCommentEdit",true);
            BookCommentActivity.getInstance().baseStartActivity(CommentActivity.class,extras);
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        //onMessageEventPostThread方法会在发布事件的同一线程中运行
        if (messageEvent.getMessage().equals("RefreshComment")) {
            onRefresh();

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }
    @Override
    public void onRefresh() {
        // Load-more is turned back on here because showTopic turns it off when a page comes back
        // empty.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        Map<String,String> params = AbsHashParams.getMap();
        params.put("bid", bookId);
        params.put("pageSize",pageSize+"");
        pageIndex = 1;
        params.put("pageIndex",pageIndex+"");
        // For "CommentAll" both flags are -1. For "CommentDigset" isDigset is 1 and isAuthor is
        // -1. For "CommentAuthor" isDigset is -1 and isAuthor is 1. Any other string sends -1 for
        // both.
        params.put("isDigset",commentType.equals("CommentAll") ? "-1" : (commentType.equals("CommentDigset") ? "1" : "-1"));
        params.put("isAuthor",commentType.equals("CommentAll") ? "-1" : (commentType.equals("CommentAuthor") ? "1" : "-1"));
        mPresenter.getTopic(params);
    }

    @Override
    public void onLoadMore() {
        Map<String,String> params = AbsHashParams.getMap();
        params.put("bid", bookId);
        params.put("pageSize",pageSize+"");
        // Pre-increment: after a refresh set it to 1, the first load-more asks for page 2.
        params.put("pageIndex",(++pageIndex)+"");
        params.put("isDigset",commentType.equals("CommentAll") ? "-1" : (commentType.equals("CommentDigset") ? "1" : "-1"));
        params.put("isAuthor",commentType.equals("CommentAll") ? "-1" : (commentType.equals("CommentAuthor") ? "1" : "-1"));
        mPresenter.getTopic(params);
    }

    @Override
    public void showTopic(BookCommentEntity data) {
        // A non-empty page replaces the list when it is the first page and is appended otherwise.
        if (data != null && data.getData() != null && data.getData().size() > 0){
            setTotal(data.getTotal());
            if (pageIndex <= 1){
                bookCommentAdapter.clear();
            }
            bookCommentAdapter.addAll(data.getData());
        }else {
            // An empty or missing page clears the list only on the first page. In every case it
            // stops further load-more until the next refresh.
            if (pageIndex <= 1){
                bookCommentAdapter.clear();
                setTotal(0);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }

        // The empty text is only hidden here; onCompleted is where it is shown.
        if (bookCommentAdapter.getCount() > 0){
            tvCommentEmpty.setVisibility(View.GONE);
        }

        // Lets the hosting activity update the count label for its current tab. This is skipped
        // when no activity instance or pager exists.
        if (BookCommentActivity.getInstance() != null && BookCommentActivity.getInstance().getViewPager() != null) {
            BookCommentActivity.getInstance().setTvCommentCount(BookCommentActivity.getInstance().getViewPager().getCurrentItem());
        }
    }

    @Override
    public void showReplyComment(List<ReplayComment> replyComments) {

    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;

    }

    /**
     * Runs after a request, so the indicators stop and the empty text appears whenever the adapter
     * ends with no items.
     */
    @Override
    public void onCompleted() {


        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (bookCommentAdapter.getCount() <= 0){
            tvCommentEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops both indicators so they are not left running while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in configViews, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
