/*
 * Shows a module's books as a single horizontally scrolling row and opens the book detail screen
 * when one is tapped. The constructor inflates the layout and wires the adapter and click listener
 * once. setChoiceData later replaces the adapter's contents with at most the module's show count
 * of items. The click listener reads the tapped item back from that same adapter, so a position
 * always indexes what setChoiceData last loaded.
 */
package com.dorvezo.reader.ui.view.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.VipRecommendBookAdapter;
import com.dorvezo.reader.ui.view.homepage.HomePageBaseView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class VipRecommendBookView extends HomePageBaseView {

    /**
     * Holds the books shown in the row. setChoiceData fills it and the click listener reads from
     * it.
     */
    private VipRecommendBookAdapter recommendBookAdapter;

    public VipRecommendBookView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout is set up here, before findViewById, so that the recycler view looked up next
        // comes from this layout.
        super.init(R.layout.vip_recommend_right_layout);
        RecyclerView recyclerView = findViewById(R.id.top_recycler_view);
        recommendBookAdapter = new VipRecommendBookAdapter(mContext);
        recommendBookAdapter.setOnItemClickListener(onItemClickListener);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);

        recyclerView.setAdapter(recommendBookAdapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public void setChoiceData(ChoiceModulesInfo data) {
        // Null data returns before the base class sees it, so the current header and items stay as
        // they were.
        if (data == null) {
            return;
        }
        super.setChoiceData(data);

        // Shows the VIP badge and hides the more text for this module.
        vipImage.setVisibility(View.VISIBLE);
        moreText.setVisibility(View.GONE);

        List<ChoiceInfo> list = data.getItems();
        // An empty or missing list leaves the previous items in place rather than clearing them.
        if (list != null && list.size() > 0) {
            int size = list.size();
            int showCount = data.getShowCount();
            recommendBookAdapter.clear();
            // Keeps the first min(size, showCount) items. With 8 items and a show count of 5,
            // items 0 to 4 are shown; with 3 items and a show count of 5, all 3 are shown.
            recommendBookAdapter.addAll(list.subList(0, Math.min(size, showCount)));
        }
    }

    /**
     * The lambda's parameter is the tapped position, not a view.
     */
    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = view -> {
        int position = view;
        ChoiceInfo item = recommendBookAdapter.getItem(position);

        Intent intent = new Intent(mContext, BookDetailActivity.class);
        // Picks the book id in this order: bid if it is non-empty, else id if it is non-empty,
        // else extendData, which is passed as is.
        String bid = !TextUtils.isEmpty(item.getBid()) ? item.getBid()
                : (!TextUtils.isEmpty(item.getId()) ? item.getId() : item.getExtendData());
        intent.putExtra("BookId", bid);
        mContext.startActivity(intent);
    };
}
