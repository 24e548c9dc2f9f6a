/*
 * Shows ranking cards in which each item is a whole list of ChoiceInfo books, laid out in its own
 * nested two-column grid. Each bind builds a new RankItemRecommendAdapter for the card's books and
 * wires its clicks to open BookDetailActivity for the tapped book.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class RankRecommendAdapter extends RecyclerArrayAdapter<List<ChoiceInfo>> {

    public RankRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<List<ChoiceInfo>>(parent, R.layout.rank_recommend_layout) {

            @Override
            public void setData(List<ChoiceInfo> choiceInfo, int adapterPosition) {
                super.setData(choiceInfo, adapterPosition);
                // Only the first card gets the rank_nvpin background and the first tagline; every
                // later card shares rank_nanpin and the second tagline.
                holder.setBackgroundColorRes(R.id.root_ll, adapterPosition == 0?R.drawable.rank_nvpin:R.drawable.rank_nanpin);
                holder.setText(R.id.rank_info_tv,adapterPosition == 0?"热乎出炉，好看的停不下来":"人气佳作，书友都在追的好书");
                final RecyclerView recyclerView = (RecyclerView) getView(R.id.recycler_view);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // A fresh child adapter per bind means a recycled card never shows the previous
                // card's books.
                final RankItemRecommendAdapter recommendAdapter = new RankItemRecommendAdapter(mContext);
                recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The bounds and null checks return quietly instead of asking getItem for
                        // a position the child list no longer holds.
                        if (recommendAdapter == null || recommendAdapter.getCount() <= position) return ;
                        ChoiceInfo choiceInfo = recommendAdapter.getItem(position);
                        if (choiceInfo == null) return;
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        // The detail screen receives the book id under the "BookId" extra.
                        intent.putExtra("BookId", choiceInfo.getId());
                        mContext.startActivity(intent);
                    }
                });
                recyclerView.setAdapter(recommendAdapter);
                recyclerView.setHasFixedSize(true);
                // The card's list must hold at most six books, because the child adapter picks
                // each badge from its six-entry array by position.
                recommendAdapter.addAll(choiceInfo);
            }
        };
    }
}
