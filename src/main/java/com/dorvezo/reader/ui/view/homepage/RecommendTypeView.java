/*
 * Shows category strings in two grids: the first two in a two-column top grid and the rest in a
 * four-column grid below. The more text switches the main activity to its member tab instead of
 * opening a new page.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.adapter.TopTypeRecommendAdapter;
import com.dorvezo.reader.ui.adapter.TypeRecommendAdapter;

import java.util.List;

public class RecommendTypeView extends HomePageBaseView {

    private TopTypeRecommendAdapter topTypeRecommendAdapter;
    private TypeRecommendAdapter typeRecommendAdapter;

    public RecommendTypeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.init(R.layout.view_recommend_type);
        RecyclerView topRecyclerView = findViewById(R.id.top_recycler_view);
        GridLayoutManager topGridLayoutManager = new GridLayoutManager(mContext, 2);
        topGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        topRecyclerView.setLayoutManager(topGridLayoutManager);
        topTypeRecommendAdapter = new TopTypeRecommendAdapter(mContext);
        topRecyclerView.setAdapter(topTypeRecommendAdapter);
        topRecyclerView.setHasFixedSize(true);


        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        typeRecommendAdapter = new TypeRecommendAdapter(mContext);
        recyclerView.setAdapter(typeRecommendAdapter);
        recyclerView.setHasFixedSize(true);

        moreText.setOnClickListener(onClickListener);
    }

    private final View.OnClickListener onClickListener = view -> {
        // Needs MainActivity.getInstance() to return the running main activity at click time.
        MainActivity.getInstance().setCurrentItem(MainActivity.TAB_MEMBER);
    };

    /**
     * The list needs at least two entries, since subList(0, 2) throws IndexOutOfBoundsException
     * otherwise; six names give two top cells and four below. Neither adapter is cleared first, so
     * each call adds to what they already hold.
     */
    public void setData(List<String> list, String moduleName) {

        topTypeRecommendAdapter.addAll(list.subList(0, 2));
        typeRecommendAdapter.addAll(list.subList(2, list.size()));

    }
}
