/*
 * Lists month-ticket vote amounts as Integer items and highlights the one equal to mSelIndex.
 * setIndex only stores the value and triggers no redraw, so rows already on screen change only
 * after the list is refreshed.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class MonthTicketAdapter extends RecyclerArrayAdapter<Integer> {
    public MonthTicketAdapter(Context context) {
        super(context);
    }

    /**
     * Holds a ticket count rather than a list position, because it is compared with each item's
     * value.
     */
    public int mSelIndex;

    public void setIndex(int mSelIndex){
        this.mSelIndex = mSelIndex;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Integer>(parent, R.layout.month_ticket_item_layout) {
            @Override
            public void setData(Integer count, int position) {
                // A row whose count equals mSelIndex gets the selected background and a white text
                // color; the other rows get the normal background and a different color. For
                // example, with items 1, 5 and 10 and mSelIndex 5, only the middle row is
                // highlighted.
                holder.setBackgroundColorRes(R.id.root_ll,count == mSelIndex ?R.drawable.ticket_s:R.drawable.ticket);
                holder.setText(R.id.count_tv, String.format("投 %d 张月票", count));
                holder.setTextColor(R.id.count_tv,count == mSelIndex ? Color.parseColor("#FFFFFF") :Color.parseColor("#FF7CA1"));

            }
        };
    }
}
