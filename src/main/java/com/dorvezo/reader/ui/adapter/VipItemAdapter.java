/*
 * Binds membership price cards: the card background is picked from the plan title, and the title,
 * a yuan price and the tip text are written to the row. A title containing "年" selects the first
 * background, and a null title or any other text selects the second.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ReadPayMonthlys;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class VipItemAdapter extends RecyclerArrayAdapter<ReadPayMonthlys> {

    public VipItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ReadPayMonthlys>(parent, R.layout.item_vip_price) {
            @Override
            public void setData(ReadPayMonthlys data, int position) {
                String title = data.getTitle();

                LinearLayout root = (LinearLayout) holder.getView(R.id.root_ll);
                // The null check must come first so contains is never called on null.
                if (title != null && title.contains("年")) {
                    root.setBackgroundResource(R.drawable.card_baonian);
                } else {
                    root.setBackgroundResource(R.drawable.card_baoyue);
                }
                holder.setText(R.id.tv_type, title);
                // %d needs an integer price; a price of 30 is shown as "¥30".
                holder.setText(R.id.tv_price, String.format(Locale.CHINESE, "¥%d", data.getPrice()));
                holder.setText(R.id.tv_desc, data.getCheckedTip());
            }
        };
    }
}
