/*
 * Binds VIP privilege rows with a title and description, alternating two backgrounds and two title
 * colors by whether the position is even or odd.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.NormalCreateData;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class VipRightAdapter extends RecyclerArrayAdapter<NormalCreateData> {

    private final int[] drawables = {R.drawable.vip_recommend_item_color_f9f4ed,
            R.drawable.vip_recommend_item_color_eff3f6};

    public VipRightAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder<NormalCreateData>(viewGroup, R.layout.item_vip_three_right) {
            @Override
            public void setData(NormalCreateData data, int p) {
                holder.setText(R.id.tv_tq_title, data.getTitle());
                holder.setText(R.id.tv_tq_desc, data.getDesc());
                // p % 2 alternates the two backgrounds: positions 0, 2 and 4 take the first one
                // and odd positions take the second.
                holder.setBackgroundColorRes(R.id.root_ll, drawables[p % 2]);
                // The title color follows the same parity, so each color stays paired with its
                // background. Keep both branches in step with the array order.
                if (p % 2 == 0) {
                    holder.setTextColor(R.id.tv_tq_title, Color.parseColor("#B2895C"));
                } else {
                    holder.setTextColor(R.id.tv_tq_title, Color.parseColor("#353538"));
                }
            }
        };
    }
}
