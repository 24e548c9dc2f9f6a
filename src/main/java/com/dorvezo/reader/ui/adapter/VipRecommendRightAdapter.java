/*
 * Binds VIP benefit cards. Each NormalCreateData supplies a title, a description and a local
 * image, and the row position picks both a card background and a matching circle background from
 * two parallel arrays.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.NormalCreateData;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class VipRecommendRightAdapter extends RecyclerArrayAdapter<NormalCreateData> {

    /**
     * Card backgrounds are indexed directly by position, with no wrap-around. The array holds four
     * entries, so the list must have at most four items.
     */
    private final int[] drawables = {R.drawable.vip_recommend_item_color_f9f4ed,
            R.drawable.vip_recommend_item_color_feebf1,
            R.drawable.vip_recommend_item_color_eff3f6,
            R.drawable.vip_recommend_item_color_edfbf5};

    /**
     * Circle backgrounds run parallel to drawables: the same index p styles a card and its circle,
     * so both arrays must keep the same length and order.
     */
    private final int[] circle_bg_res = {R.drawable.vip_recommend_item_color_circle_fbc67d,
            R.drawable.vip_recommend_item_color_circle_f689ab,
            R.drawable.vip_recommend_item_color_circle_95c8ee,
            R.drawable.vip_recommend_item_color_circle_72ecbd};

    public VipRecommendRightAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder<NormalCreateData>(viewGroup, R.layout.item_vip_recommend_right) {
            @Override
            public void setData(NormalCreateData data, int p) {
                holder.setText(R.id.tv_tq_title, data.getTitle());
                holder.setText(R.id.tv_tq_desc, data.getDesc());
                holder.setImageResource(R.id.iv_image, data.getLocalImageUrl());
                holder.setBackgroundColorRes(R.id.root_ll, drawables[p]);
                holder.setBackgroundColorRes(R.id.circle_view, circle_bg_res[p]);
            }
        };
    }
}
