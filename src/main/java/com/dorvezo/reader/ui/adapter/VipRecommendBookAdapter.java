/*
 * Binds book recommendation rows for a RecyclerArrayAdapter. Each ChoiceInfo fills one row with
 * its cover, title and class, and the rows take one of three background drawables in turn by
 * position.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class VipRecommendBookAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    public VipRecommendBookAdapter(Context context) {
        super(context);
    }

    /**
     * Backgrounds are cycled by position modulo the array length, so positions 0, 1, 2, 3 pick
     * entries 0, 1, 2, 0.
     */
    private final int[] drawables = {R.drawable.vip_recommend_item_color_eff3f6,
            R.drawable.vip_recommend_item_color_edfbf5,
            R.drawable.vip_recommend_item_color_feebf1};

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder<ChoiceInfo>(viewGroup, R.layout.item_vip_recommend_book) {
            @Override
            public void setData(ChoiceInfo data, int p) {
                holder.setImageUrl(R.id.iv_icon, "https://res.novelhost.example/" + data.getCover(), R.mipmap.yk_book_image);
                // The self label shows only when siteid is 0 and is removed from the layout
                // otherwise.
                holder.setVisible(R.id.portrait_layout_self_tv, data.getSiteid() == 0 ? View.VISIBLE : View.GONE);
                // A null title or class falls back to an empty string.
                holder.setText(R.id.tv_book_title, data.getBooktitle() == null ? "" : data.getBooktitle());
                holder.setText(R.id.tv_class, data.getTclass() != null ? data.getTclass() : "");
                holder.setBackgroundColorRes(R.id.root_ll, drawables[p % 3]);
            }
        };
    }
}
