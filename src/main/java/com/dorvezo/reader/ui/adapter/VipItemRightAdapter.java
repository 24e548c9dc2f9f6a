/*
 * Binds each membership privilege row by writing the item's title and description into two text
 * views, with no other logic.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.NormalCreateData;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class VipItemRightAdapter extends RecyclerArrayAdapter<NormalCreateData> {

    public VipItemRightAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<NormalCreateData>(parent, R.layout.item_vip_right) {
            @Override
            public void setData(NormalCreateData data, int position) {
                holder.setText(R.id.tv_tq_title, data.getTitle());
                holder.setText(R.id.tv_tq_desc, data.getDesc());
            }
        };
    }
}
