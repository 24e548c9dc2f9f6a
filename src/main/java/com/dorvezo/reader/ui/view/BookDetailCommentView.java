/*
 * Comment section of a book detail screen, showing either a count label with a horizontal list of
 * comments or an empty label when there are none. Three clickable views share one listener that
 * opens the comment screen. This only happens after setData has stored the hosting activity and a
 * BookDetail that holds a book; before that, clicks do nothing.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.ui.activity.BookCommentActivity;
import com.dorvezo.reader.ui.adapter.DetailBookCommentAdapter;

/**
 * 书籍详情界面的评论View
 */
public class BookDetailCommentView extends LinearLayout {

    private Context context;
    private TextView tvCommentCount;
    private LinearLayout listLl;
    private TextView emptyCommentView;
    private RecyclerView recyclerView;
    private BaseActivity activity;
    private BookDetail bookDetail;

    public BookDetailCommentView(Context context) {
        super(context);
        init(context);
    }

    public BookDetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookDetailCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_book_detail_comment, this);
        tvCommentCount = findViewById(R.id.tvCommentCount);
        recyclerView = findViewById(R.id.comment_recycler_view);
        listLl = findViewById(R.id.list_ll);
        emptyCommentView = findViewById(R.id.tvCommentEmpty);

        // 绑定事件
        bindEvent();
    }

    /**
     * The comment icon, the comment title and the count all open the comment screen; only the icon
     * also adds BookCommentEdit set to true.
     */
    protected OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivComment
                    || id == R.id.tvBookComment
                    || id == R.id.tvCommentCount) {
                // Ignores clicks that arrive before setData or when the detail lacks its book.
                if (activity != null && bookDetail != null && bookDetail.getBook() != null) {
                    Bundle bundle = new Bundle();
                    // The id is stored as a string, while the full detail travels as a Parcelable.
                    bundle.putString("BookId", bookDetail.getBook().getId() + "");
                    bundle.putParcelable("BookDetail", bookDetail);
                    if (v.getId() == R.id.ivComment) {
                        bundle.putBoolean("BookCommentEdit", true);
                    }
                    activity.baseStartActivity(BookCommentActivity.class, bundle);
                }
            }
        }
    };

    public void bindEvent() {
        findViewById(R.id.tvBookComment).setOnClickListener(onClickListener);
        findViewById(R.id.tvCommentCount).setOnClickListener(onClickListener);
        findViewById(R.id.ivComment).setOnClickListener(onClickListener);
    }

    /**
     * Stores the activity and detail for the click listener, then chooses a layout from
     * getTopic_count(). Zero hides the list block and shows the empty label; any other value shows
     * the count and the topics.
     */
    public void setData(BaseActivity activity, BookDetail bookDetail) {
        this.activity = activity;
        this.bookDetail = bookDetail;
        int commentNumber = bookDetail.getTopic_count();
        if (commentNumber == 0) {
            listLl.setVisibility(View.GONE);
            emptyCommentView.setVisibility(View.VISIBLE);
        } else {
            listLl.setVisibility(View.VISIBLE);
            emptyCommentView.setVisibility(View.GONE);
            tvCommentCount.setText(context.getString(R.string.text_reader_comment_count, String.valueOf(commentNumber)));
            // Each call creates a fresh horizontal layout manager and adapter, so calling setData
            // again swaps in a new adapter instead of reusing the previous one.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            DetailBookCommentAdapter bookCommentAdapter = new DetailBookCommentAdapter(context);
            recyclerView.setAdapter(bookCommentAdapter);
            bookCommentAdapter.addAll(bookDetail.getTopic());
        }
    }
}
