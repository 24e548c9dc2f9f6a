/*
 * Shows a home-page module as a single-column vertical list of ChoiceInfo books, and opens the
 * book detail screen when a row is tapped. The constructor inflates the layout through the base
 * view's init and sets up the adapter and its click listener. setData then replaces the adapter's
 * contents, so it only has an effect once construction has created the adapter. A tap reads the
 * item back from the adapter by position and passes its id as the "BookId" extra.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.AllReadRecommendAdapter;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class AllReadRecommendView extends HomePageBaseView {

    private AllReadRecommendAdapter allReadRecommendAdapter;
    private List<ChoiceInfo> recommendBookInfoList;
    private int mid = 0;

    public AllReadRecommendView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.init(R.layout.view_all_read_recommend);

        RecyclerView rv_recommend_book_case = findViewById(R.id.recycler_view);

        // A grid with a span count of 1 puts each book on its own row, so it behaves like a
        // vertical linear list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_recommend_book_case.setLayoutManager(layoutManager);

        allReadRecommendAdapter = new AllReadRecommendAdapter(mContext);
        // The listener field is already assigned here, because instance field initializers run
        // right after super(context) returns and before init() is called.
        allReadRecommendAdapter.setOnItemClickListener(onItemClickListener);
        rv_recommend_book_case.setAdapter(allReadRecommendAdapter);
        rv_recommend_book_case.setHasFixedSize(true);
    }

    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The bounds check ignores a click whose position is no longer in the adapter, for
            // example after setData has shrunk the list.
            if (null != allReadRecommendAdapter && allReadRecommendAdapter.getCount() > position) {
                ChoiceInfo bean = allReadRecommendAdapter.getItem(position);
                if (null != bean) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("BookId", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        }
    };

    public void setData(List<ChoiceInfo> _recommendBookInfoList, String title, int mId) {
        this.mid = mId;
        this.recommendBookInfoList = _recommendBookInfoList;
        if (allReadRecommendAdapter != null) {
            // Clearing first makes each call a full replacement rather than an append.
            allReadRecommendAdapter.clear();
            allReadRecommendAdapter.addAll(recommendBookInfoList);
        }
    }

}
