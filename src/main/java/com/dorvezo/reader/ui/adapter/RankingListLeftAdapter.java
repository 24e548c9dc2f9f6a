/*
 * Lists ranking category names in the left pane and highlights the row whose index equals mPos.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * 类描述：排行榜左侧列表Adapter
 */
public class RankingListLeftAdapter extends RecyclerArrayAdapter<String> {
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until setPos
     * is called.
     */
    private int mPos;

    public RankingListLeftAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the index; rows are restyled the next time they are bound, so the list must be
     * refreshed to show the change.
     */
    public void setPos(int mPos) {
        this.mPos = mPos;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<String>(parent, R.layout.item_rankinglist_left__list) {

            @Override
            public void setData(String s, int position) {
                super.setData(s, position);
                // With mPos at 2, row 2 gets a white background and a visible color bar, while
                // every other row gets color_f6f7f9 and has the bar removed. Both branches set
                // both properties, so a recycled row never keeps a stale highlight.
                if (position == mPos) {
                    holder.setBackgroundColorRes(R.id.ranking_left_tv, R.color.white);
                    holder.setVisible(R.id.ranking_color, View.VISIBLE);
                } else {
                    holder.setBackgroundColorRes(R.id.ranking_left_tv, R.color.color_f6f7f9);
                    holder.setVisible(R.id.ranking_color, View.GONE);
                }
                holder.setText(R.id.ranking_left_tv, s);
            }
        };
    }
}
