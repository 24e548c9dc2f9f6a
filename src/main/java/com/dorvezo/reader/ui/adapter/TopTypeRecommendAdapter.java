/*
 * Binds the top category tiles so that the first tile gets pink backgrounds and description color
 * and all others get blue. The string item is not read, so the look depends only on position.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class TopTypeRecommendAdapter extends RecyclerArrayAdapter<String> {

    public TopTypeRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<String>(parent, R.layout.type_recommend_top_layout) {

            @Override
            public void setData(String data, int position) {

                // Each branch sets all three properties, so a recycled view never keeps the other
                // branch's colors.
                if(position == 0) {
                    // setBackgroundColorRes is given drawable resources here, not color values.
                    holder.setBackgroundColorRes(R.id.root_ll, R.drawable.type_item_color_f4d5dc_bg);
                    holder.setBackgroundColorRes(R.id.type_tv, R.drawable.type_item_pink_bg);
                    holder.setTextColor(R.id.type_desc_tv, Color.parseColor("#ce8596"));
                } else {
                    holder.setBackgroundColorRes(R.id.root_ll, R.drawable.type_item_color_caddeb_bg);
                    holder.setBackgroundColorRes(R.id.type_tv, R.drawable.type_item_blue_bg);
                    holder.setTextColor(R.id.type_desc_tv, Color.parseColor("#709FC1"));
                }
            }
        };
    }
}
