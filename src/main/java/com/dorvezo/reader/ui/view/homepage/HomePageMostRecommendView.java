/*
 * Shows one list of books in two grids inside the layout the parent view's init inflates: the
 * first two books in a two-column grid on top and the whole list in a four-column grid below.
 * setData refills both adapters from the same list. One click listener serves both grids and opens
 * the book detail screen for the tapped item.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.HomePageHorizontalAdapter;
import com.dorvezo.reader.ui.adapter.MostRecommendTopAdapter;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 首页精品推荐
 */
public class HomePageMostRecommendView extends HomePageBaseView {

    private HomePageHorizontalAdapter horizontalAdapter;


    private MostRecommendTopAdapter mostRecommendTopAdapter;

    private List<ChoiceInfo> recommendBookInfoList;

    private int mid = 0;

    private final View.OnClickListener onClickListener = v -> {
    };

    /**
     * Serves both grids but always looks up horizontalAdapter. This works because the top grid
     * holds the first two entries of the same list, so top positions 0 and 1 point to the same
     * books in the bottom grid.
     */
    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The size check skips a position past the bottom list's current count, and a null
            // item is skipped too.
            if (null != horizontalAdapter && horizontalAdapter.getCount() > position) {
                ChoiceInfo recommendBookInfo = horizontalAdapter.getItem(position);
                if (null != recommendBookInfo) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    // Only getId is sent as BookId; no other id field of the item is consulted
                    // here.
                    intent.putExtra("BookId", recommendBookInfo.getId());
                    mContext.startActivity(intent);
                }
            }
        }
    };

    public HomePageMostRecommendView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The parent init inflates the layout, so both findViewById calls below must run after it.
        super.init(R.layout.homepage_most_recommend_layout);

        // top
        RecyclerView topRecyclerView = findViewById(R.id.top_recycler_view);
        GridLayoutManager gm = new GridLayoutManager(mContext, 2);
        gm.setOrientation(GridLayoutManager.VERTICAL);
        topRecyclerView.setLayoutManager(gm);

        mostRecommendTopAdapter = new MostRecommendTopAdapter(mContext);
        mostRecommendTopAdapter.setOnItemClickListener(onItemClickListener);
        topRecyclerView.setAdapter(mostRecommendTopAdapter);
        topRecyclerView.setHasFixedSize(true);

        // bottom
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gm2 = new GridLayoutManager(mContext, 4);
        gm2.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gm2);

        horizontalAdapter = new HomePageHorizontalAdapter(mContext);
        horizontalAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(horizontalAdapter);
        recyclerView.setHasFixedSize(true);

    }

    /**
     * result must be non-null, since its size is read below. The same list feeds both grids, so
     * top and bottom always begin with the same books.
     */
    public void setData(List<ChoiceInfo> result, String title, boolean isFemale, int mid) {
        this.mid = mid;
        recommendBookInfoList = result;
        if (null != mostRecommendTopAdapter) {
            // Set before the refill so the top adapter already holds the new flag when its items
            // are added.
            mostRecommendTopAdapter.setFemale(isFemale);
            mostRecommendTopAdapter.clear();
            // Math.min keeps subList in range: with 5 books the top gets indices 0 and 1, with 1
            // book only index 0, and with an empty list nothing.
            mostRecommendTopAdapter.addAll(result.subList(0, Math.min(2, result.size())));
        }
        if (null != horizontalAdapter) {
            // clear then addAll replaces the previous bottom items rather than appending to them.
            horizontalAdapter.clear();
            horizontalAdapter.addAll(result);
        }
    }

}
