/*
 * Binds a list of expiring book coupons. Each WillMissTempData row shows its amount and the number
 * of days left before it expires.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.WillMissTempData;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class WillMissListAdapter extends RecyclerArrayAdapter<WillMissTempData> {

    public WillMissListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder<WillMissTempData>(viewGroup, R.layout.view_will_miss_item) {
            @Override
            public void setData(WillMissTempData data, int p) {
                // Both texts are formatted with %d: for example, amount 50 gives "50书券", and
                // limitDays 3 gives "3日后过期", meaning the coupon expires in three days.
                holder.setText(R.id.tv_ticket, String.format("%d书券", data.getAmount()));
                holder.setText(R.id.tv_limit_time, String.format("%d日后过期", data.getLimitDays()));
            }
        };
    }
}
