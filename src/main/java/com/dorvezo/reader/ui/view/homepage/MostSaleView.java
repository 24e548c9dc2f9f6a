/*
 * Shows the first book of a given list in a vertical list and the whole list, first book included,
 * in a four-column grid. setData keeps the list and refills both adapters from it. One listener
 * serves both lists by resolving the clicked position against that kept list and opening the book
 * detail page by item id.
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
import com.dorvezo.reader.ui.adapter.HomePageVerticalAdapter;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MostSaleView extends HomePageBaseView {

    private HomePageVerticalAdapter verticalAdapter;
    private HomePageHorizontalAdapter horizontalAdapter;

    private int mid = 0;

    private List<ChoiceInfo> recommendBookInfoList;

    public MostSaleView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.init(R.layout.view_most_sale);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        verticalAdapter = new HomePageVerticalAdapter(mContext);
        verticalAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(verticalAdapter);
        recyclerView.setHasFixedSize(true);

        RecyclerView bottomRecyclerView = findViewById(R.id.bottom_recycler_view);
        // Four grid cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        bottomRecyclerView.setLayoutManager(gridLayoutManager);
        horizontalAdapter = new HomePageHorizontalAdapter(mContext);
        // Both adapters share one listener; this works because each shows the list from index 0,
        // so a position means the same book in either.
        horizontalAdapter.setOnItemClickListener(onItemClickListener);
        bottomRecyclerView.setAdapter(horizontalAdapter);
        bottomRecyclerView.setHasFixedSize(true);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * The list must hold at least one book, since subList(0, 1) throws IndexOutOfBoundsException
     * on an empty list. The caller's list is kept as is, not copied.
     */
    public void setData(List<ChoiceInfo> recommendBookInfoList, String moduleName, int mid) {
        this.mid = mid;
        this.recommendBookInfoList = recommendBookInfoList;
        if (verticalAdapter != null) {
            verticalAdapter.clear();
            verticalAdapter.addAll(recommendBookInfoList.subList(0, 1));
            horizontalAdapter.clear();
            horizontalAdapter.addAll(recommendBookInfoList);
        }
    }

    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions are checked against the full list, which both adapters show from index 0;
            // out-of-range positions do nothing.
            if (recommendBookInfoList != null && recommendBookInfoList.size() > position) {
                ChoiceInfo BookInfo = recommendBookInfoList.get(position);
                if (BookInfo != null) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("BookId", BookInfo.getId());
                    mContext.startActivity(intent);
                }
            }
        }
    };
}
