/*
 * Shows a "guess you like" block from one book list bound twice: a four-column grid holds the
 * whole list, and a vertical list holds at most its first two books. Both adapters share one item
 * listener, which resolves the tapped position against the grid's adapter and opens that book's
 * detail screen. setData replaces both adapters' contents on each call.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.HomePageHorizontalAdapter;
import com.dorvezo.reader.ui.adapter.LikeRecommendAdapter;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 首页猜你喜欢模块对应view
 */

public class HomePageLikeView extends HomePageBaseView {
    private HomePageHorizontalAdapter horizontalAdapter;
    private LikeRecommendAdapter likeRecommendAdapter;
    private List<ChoiceInfo> recommendBookInfoList;
    /**
     * Holds the id last passed to setData; 0 until then.
     */
    private int mid = 0;

    public HomePageLikeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.init(R.layout.homepage_like_layout);

        RecyclerView rv = findViewById(R.id.top_recycler_view);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        horizontalAdapter = new HomePageHorizontalAdapter(mContext);
        horizontalAdapter.setOnItemClickListener(onItemClickListener);
        rv.setAdapter(horizontalAdapter);
        rv.setHasFixedSize(true);

        RecyclerView rv2 = findViewById(R.id.recycler_view);
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv2.setLayoutManager(manager1);
        likeRecommendAdapter = new LikeRecommendAdapter(mContext);
        // Shares the grid's listener: this list holds the first entries of the same list, so
        // position i here and in the grid name the same book.
        likeRecommendAdapter.setOnItemClickListener(onItemClickListener);
        rv2.setAdapter(likeRecommendAdapter);
        rv2.setHasFixedSize(true);
    }

    public void setData(List<ChoiceInfo> list, String value, int id) {
        this.mid = id;
        this.recommendBookInfoList = list;
        if (horizontalAdapter != null) {
            horizontalAdapter.clear();
            horizontalAdapter.addAll(list);
        }
        if (likeRecommendAdapter != null) {
            likeRecommendAdapter.clear();
            // At most two entries are kept: a list of five gives books 0 and 1, a list of one
            // gives just that book, and an empty list gives nothing.
            likeRecommendAdapter.addAll(list.subList(0, Math.min(2, list.size())));
        }
    }

    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = i -> {
        // The count check skips positions beyond the grid's current contents; the detail screen
        // receives the book's id field.
        if (horizontalAdapter != null && horizontalAdapter.getCount() > i) {
            ChoiceInfo choiceInfo = horizontalAdapter.getItem(i);
            if (choiceInfo != null) {
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("BookId", choiceInfo.getId());
                mContext.startActivity(intent);
            }
        }
    };

    private final View.OnClickListener onClickListener = v -> {
    };
}
