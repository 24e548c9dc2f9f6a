/*
 * Shows a module's items in one horizontal scrolling list backed by RankRecommendAdapter;
 * setChoiceData replaces the adapter's contents with each non-empty item list.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.adapter.RankRecommendAdapter;

import java.util.List;

public class RankRecommendView extends FrameLayout {

    private RankRecommendAdapter rankRecommendAdapter;

    public RankRecommendView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout directly under this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_rank_recommend, this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        rankRecommendAdapter = new RankRecommendAdapter(context);
        recyclerView.setAdapter(rankRecommendAdapter);
        recyclerView.setHasFixedSize(true);

    }

    public void setChoiceData(ChoiceModulesInfo data) {
        // A null module, or an empty or null item list, leaves the current items in place;
        // otherwise the adapter is cleared first, so items from an earlier call are not kept.
        if (data == null) {
            return;
        }
        List<ChoiceInfo> list = data.getItems();
        if (list != null && list.size() > 0) {
            rankRecommendAdapter.clear();
            rankRecommendAdapter.add(list);
        }
    }
}
