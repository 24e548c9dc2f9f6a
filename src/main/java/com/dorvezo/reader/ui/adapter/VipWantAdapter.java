/*
 * Binds rows of title and description from NormalCreateData and tints an image view's background
 * by row parity.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.NormalCreateData;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class VipWantAdapter extends RecyclerArrayAdapter<NormalCreateData> {

    public VipWantAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder<NormalCreateData>(viewGroup, R.layout.item_vip_want) {
            @Override
            public void setData(NormalCreateData data, int position) {
                holder.setText(R.id.tv_title, data.getTitle());
                holder.setText(R.id.tv_desc, data.getDesc());

                // Even positions get the first color and odd positions the second, so rows 0, 1, 2
                // get first, second, first. Both branches set the background, so a recycled view
                // never keeps the other row's color.
                if (position % 2 == 0) {
                    holder.setBackgroundColor(R.id.iv_bg, Color.parseColor("#B2895C"));
                } else {
                    holder.setBackgroundColor(R.id.iv_bg, Color.parseColor("#353538"));
                }
            }
        };
    }
}
