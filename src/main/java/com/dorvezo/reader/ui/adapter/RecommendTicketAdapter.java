/*
 * Offers recommendation-ticket counts as selectable cards, where each item is an Integer count.
 * The card whose count equals mSelIndex is drawn with the selected background and white text, and
 * all others get the plain background and pink text.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class RecommendTicketAdapter extends RecyclerArrayAdapter<Integer> {
    /**
     * This holds a count value, not a list index, because it is compared against each item's
     * value. setIndex only stores it, so rows change only when they are next rebound.
     */
    public int mSelIndex;

    public RecommendTicketAdapter(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        mSelIndex = index;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Integer>(parent, R.layout.month_ticket_item_layout) {
            @Override
            public void setData(Integer object, int position) {

                // Comparing the Integer with an int unboxes the Integer, so the match is by value,
                // not by identity.
                holder.setBackgroundColorRes(R.id.root_ll, object == mSelIndex ?
                        R.drawable.ticket_s : R.drawable.ticket);

                // The label reads "投 N 张推荐票" ("cast N recommendation tickets"), so for example 5
                // becomes "投 5 张推荐票".
                holder.setText(R.id.count_tv, String.format("投 %d 张推荐票", object));

                holder.setTextColor(R.id.count_tv, object == mSelIndex ?
                        Color.parseColor("#FFFFFF") : Color.parseColor("#FF7CA1"));
            }
        };
    }
}
