/*
 * Splits a module's items between two lists. The first item goes to a single-column top list, and
 * the next items, up to two, go to a two-column grid beneath it. The constructor wires both
 * recycler views, their adapters and their click listeners, and setChoiceData then refills both
 * adapters from the same item list. Each click listener reads from its own adapter, so a grid
 * position maps to that adapter's items rather than to the module's full list. Both listeners open
 * the book detail screen using the same id fallback.
 */
package com.dorvezo.reader.ui.view.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.VipRecommendBottomAdapter;
import com.dorvezo.reader.ui.adapter.VipTodayRecommendAdapter;
import com.dorvezo.reader.ui.view.homepage.HomePageBaseView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class VipTodayRecommendView extends HomePageBaseView {
    /**
     * After setChoiceData, this holds only the module's first item.
     */
    private VipTodayRecommendAdapter todayRecommendAdapter;
    /**
     * After setChoiceData, this holds the module's items at indices 1 and 2, when they exist.
     */
    private VipRecommendBottomAdapter vipRecommendBottomAdapter;


    public VipTodayRecommendView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.init(R.layout.vip_toady_recommend_layout);
        RecyclerView todayRecyclerView = findViewById(R.id.top_recycler_view);

        todayRecommendAdapter = new VipTodayRecommendAdapter(mContext);
        todayRecommendAdapter.setOnItemClickListener(onTodayItemClickListener);


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);

        todayRecyclerView.setAdapter(todayRecommendAdapter);
        todayRecyclerView.setLayoutManager(manager);
        todayRecyclerView.setHasFixedSize(true);

        // The grid uses a different view id from the top list within the same layout.
        RecyclerView bottomRecyclerView = findViewById(R.id.recycler_view);
        vipRecommendBottomAdapter = new VipRecommendBottomAdapter(mContext);
        vipRecommendBottomAdapter.setOnItemClickListener(onRecommendItemClickListener);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);


        bottomRecyclerView.setAdapter(vipRecommendBottomAdapter);
        bottomRecyclerView.setLayoutManager(gridLayoutManager);
        bottomRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void setChoiceData(ChoiceModulesInfo data) {
        if (data == null) {
            return;
        }

        super.setChoiceData(data);

        vipImage.setVisibility(View.VISIBLE);
        moreText.setVisibility(View.GONE);

        List<ChoiceInfo> list = data.getItems();
        // An empty or null list leaves both lists with their previous contents.
        if (null != list && list.size() > 0) {
            todayRecommendAdapter.clear();
            todayRecommendAdapter.add(list.get(0));

            vipRecommendBottomAdapter.clear();
            // Takes indices 1 up to min(size, 3). With 5 items the grid gets items 1 and 2; with 2
            // items it gets only item 1. With 1 item, subList(1, 1) is empty, so the grid is
            // cleared and left empty.
            vipRecommendBottomAdapter.addAll(list.subList(1, Math.min(list.size(), 3)));
        }
    }

    /**
     * Each setChoiceData clears the top adapter and adds a single item, so the position here is
     * normally 0.
     */
    private final RecyclerArrayAdapter.OnItemClickListener onTodayItemClickListener = view -> {
        int position = view;
        ChoiceInfo item = todayRecommendAdapter.getItem(position);

        Intent intent = new Intent(mContext, BookDetailActivity.class);
        // Picks the book id in this order: bid if it is non-empty, else id if it is non-empty,
        // else extendData as is.
        String bid = !TextUtils.isEmpty(item.getBid()) ? item.getBid()
                : (!TextUtils.isEmpty(item.getId()) ? item.getId() : item.getExtendData());
        intent.putExtra("BookId", bid);
        mContext.startActivity(intent);
    };

    /**
     * Grid position 0 maps to the module's item 1, because the grid's adapter starts at that
     * index.
     */
    private final RecyclerArrayAdapter.OnItemClickListener onRecommendItemClickListener = view -> {
        int position = view;
        ChoiceInfo item = vipRecommendBottomAdapter.getItem(position);

        Intent intent = new Intent(mContext, BookDetailActivity.class);
        // Uses the same bid, then id, then extendData fallback as the top list.
        String bid = !TextUtils.isEmpty(item.getBid()) ? item.getBid()
                : (!TextUtils.isEmpty(item.getId()) ? item.getId() : item.getExtendData());
        intent.putExtra("BookId", bid);
        mContext.startActivity(intent);
    };
}
