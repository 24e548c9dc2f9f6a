/*
 * Recommendation block with two lists: a two-column vertical grid of same-category books capped at
 * six, and a horizontal list of the same author's books. init builds the grid and its adapter.
 * setSameBookList fills both lists and stores the activity that the click handlers use to open
 * BookDetailActivity, with the tapped book's id passed under "BookId".
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.SameBook;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.AuthorSameBookAdapter;
import com.dorvezo.reader.ui.adapter.SameBookAdapter;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面功能：同类推荐的界面
 */

public class SameBookView extends RelativeLayout {

    private Context mContext;

    private List<SameBook> sameBookList = new ArrayList<>();

    private BaseActivity activity;

    private SameBookAdapter adapter;

    private AuthorSameBookAdapter authorSameBookAdapter;

    public SameBookView(Context context) {
        super(context);
        init(context);
    }

    public SameBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SameBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The grid adapter and its click listener are set once here; the author list is wired later,
     * and only when it has data.
     */
    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.view_same_book, this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        adapter = new SameBookAdapter(context);

        adapter.setOnItemClickListener(onItemClickListener);

        recyclerView.setAdapter(adapter);

        // Two columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);

        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

    }


    /**
     * The author section stays hidden unless its list is non-empty, and each call builds a new
     * author adapter. The activity is kept on every call; the click
     * handlers start the detail page from it.
     */
    public void setSameBookList(List<SameBook> sameBookList, List<SameBook> sameAuthorBookList, BaseActivity activity) {

        this.activity = activity;

        // A null or empty author list leaves that section untouched.
        if (sameAuthorBookList != null && sameAuthorBookList.size() > 0) {
            LinearLayout authorLeeLl = findViewById(R.id.author_ll);
            authorLeeLl.setVisibility(View.VISIBLE);

            MeasureRecyclerView authorRecyclerView = findViewById(R.id.author_recycler_view);

            // A new adapter replaces any earlier one, so a repeated call shows only the latest
            // author books.
            authorSameBookAdapter = new AuthorSameBookAdapter(mContext);
            authorSameBookAdapter.setOnItemClickListener(authorOnItemClickListener);
            authorRecyclerView.setAdapter(authorSameBookAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

            authorRecyclerView.setLayoutManager(layoutManager);

            authorSameBookAdapter.addAll(sameAuthorBookList);

        }

        // A null or empty same-category list keeps the previous list and the grid's contents.
        if (sameBookList != null && sameBookList.size() > 0) {
            this.sameBookList = sameBookList;

            this.activity = activity;

            setSameBookData();
        }
    }


    /**
     * Shows at most six books; for example, nine recommendations give subList(0, 6).
     */
    @SuppressWarnings("unchecked")
    public void setSameBookData() {

        if (sameBookList != null && sameBookList.size() > 0) {
            int size = Math.min(sameBookList.size(), 6);

            adapter.addAll(sameBookList.subList(0, size));
        }
    }

    /**
     * The count check ignores positions past the adapter's items; the book id is passed as a
     * string, and the activity stored by setSameBookList starts the page.
     */
    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (adapter != null && adapter.getCount() > position) {
                Bundle bundle = new Bundle();
                bundle.putString("BookId", adapter.getItem(position).getId() + "");
                activity.baseStartActivity(BookDetailActivity.class, bundle, false);
            }

        }
    };

    /**
     * Same as the grid handler, but reads from the author adapter, which stays null until an
     * author list arrives.
     */
    private final RecyclerArrayAdapter.OnItemClickListener authorOnItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (authorSameBookAdapter != null && authorSameBookAdapter.getCount() > position) {
                Bundle bundle = new Bundle();
                bundle.putString("BookId", authorSameBookAdapter.getItem(position).getId() + "");
                activity.baseStartActivity(BookDetailActivity.class, bundle, false);
            }

        }
    };

}
