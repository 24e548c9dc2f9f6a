/*
 * Shows a recommend module with its first book in a single-item vertical list and the remaining
 * books in a two-column grid below. setChoiceData splits the module's items between the two
 * adapters. A click in either list goes through openBook to the book detail page by item id. The
 * more text opens the recommend list page with only the module title.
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
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;
import com.dorvezo.reader.ui.adapter.HomePageVerticalAdapter;
import com.dorvezo.reader.ui.adapter.MainRecommendBottomAdapter;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MainRecommendView extends HomePageBaseView {

    private HomePageVerticalAdapter verticalAdapter;
    private MainRecommendBottomAdapter mainRecommendBottomAdapter;

    public MainRecommendView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.init(R.layout.homepage_main_recommend_layout);
        // Both lists are looked up in mView, read after the base init has been given this layout.
        RecyclerView topRV = mView.findViewById(R.id.top_recycler_view);
        verticalAdapter = new HomePageVerticalAdapter(mContext, true);
        verticalAdapter.setOnItemClickListener(onItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topRV.setAdapter(verticalAdapter);
        topRV.setLayoutManager(layoutManager);
        topRV.setHasFixedSize(true);

        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        mainRecommendBottomAdapter = new MainRecommendBottomAdapter(mContext);
        mainRecommendBottomAdapter.setOnItemClickListener(onBottomItemClickListener);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setAdapter(mainRecommendBottomAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // moreText comes from the base class and gets this listener once, here.
        moreText.setOnClickListener(onClickListener);
    }

    /**
     * Listener for the top adapter. Positions at or beyond the top adapter's count are
     * ignored.
     */
    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = position -> openBook(verticalAdapter, position);

    /**
     * Listener for the bottom grid adapter.
     */
    private final RecyclerArrayAdapter.OnItemClickListener onBottomItemClickListener = position -> openBook(mainRecommendBottomAdapter, position);

    /**
     * Opens the detail of the book at position in adapter, when the adapter holds one there.
     */
    private void openBook(RecyclerArrayAdapter<ChoiceInfo> adapter, int position) {
        if (adapter != null && adapter.getCount() > position) {
            ChoiceInfo info = adapter.getItem(position);
            if (info != null) {
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                // Only getId() is sent, unlike HomePageVerticalView, which falls back to bid or
                // extendData.
                intent.putExtra("BookId", info.getId());
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void setChoiceData(ChoiceModulesInfo data) {
        if (data == null) {
            return;
        }
        super.setChoiceData(data);
        List<ChoiceInfo> list = data.getItems();
        // An empty or null item list leaves both adapters with their previous books. Otherwise the
        // first item goes to the top and the rest to the grid: 5 items give 1 and 4, and a single
        // item leaves the grid empty because subList(1, 1) is empty.
        if (list != null && list.size() > 0) {
            verticalAdapter.clear();
            verticalAdapter.add(list.get(0));
            mainRecommendBottomAdapter.clear();
            mainRecommendBottomAdapter.addAll(list.subList(1, list.size()));
        }
    }

    private final View.OnClickListener onClickListener = view -> {
        Intent intent = new Intent(mContext, RecommondBookActivity.class);
        // No module id is sent here, only the title, unlike the recommend route in
        // HomePageVerticalView.
        intent.putExtra(RecommondBookActivity.INTENT_BEAN, choiceModulesInfo.getTitle());
        mContext.startActivity(intent);
    };
}
