/*
 * Shows a ranked list of books as a single column inside the layout the parent view's init
 * inflates. setData replaces the adapter's items. Tapping a row opens the book detail screen with
 * that book's id.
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
import com.dorvezo.reader.ui.adapter.HomePageVerticalAdapter;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 首页排行榜
 */
public class HomePageRankView extends HomePageBaseView {
    private HomePageVerticalAdapter verticalAdapter;

    private List<ChoiceInfo> recommendBookInfoList;

    private int mid = 0;

    private final View.OnClickListener onClickListener = v -> {
    };

    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Taps at or past the adapter's current item count are ignored, as are null items.
            if (null != verticalAdapter && verticalAdapter.getCount() > position) {
                ChoiceInfo recommendBookInfo = verticalAdapter.getItem(position);
                if (null != recommendBookInfo) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("BookId", recommendBookInfo.getId());
                    mContext.startActivity(intent);
                }
            }
        }
    };

    public HomePageRankView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout must be inflated by the parent init before findViewById below can find the
        // list.
        super.init(R.layout.view_homepage_rank);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A span count of 1 makes the grid lay out like a plain vertical list.
        GridLayoutManager gm2 = new GridLayoutManager(mContext, 1);
        gm2.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gm2);

        verticalAdapter = new HomePageVerticalAdapter(mContext);
        verticalAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(verticalAdapter);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Short form that forwards to the full setData with isFemale set to false.
     */
    public void setData(List<ChoiceInfo> result, String title, String type, int mid) {
        setData(result,title,type,mid,false);
    }

    /**
     * Only result reaches the adapter, and clear then addAll replaces the old rows rather than
     * adding to them; mid is stored alongside.
     */
    public void setData(List<ChoiceInfo> result, String title, String type, int mid, boolean isFemale) {
        this.mid = mid;
        recommendBookInfoList = result;
        if (null != verticalAdapter) {
            verticalAdapter.clear();
            verticalAdapter.addAll(result);
        }
    }

}
