/*
 * Lists NormalKVBean options as text items and draws each one as selected or unselected from its
 * isSel flag, switching both the background drawable and the text colour.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.NormalKVBean;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class ClassifyAdapter extends RecyclerArrayAdapter<NormalKVBean> {
    public ClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<NormalKVBean>(parent, R.layout.item_classify_list) {
            @Override
            public void setData(NormalKVBean bean, int position) {
                this.holder.setText(R.id.tv_title, bean.getText());
                TextView textView = (TextView) this.holder.getView(R.id.tv_title);
                // Both branches set background and colour so a recycled view never keeps the look
                // of the item it showed before; a change to isSel shows only after the item is
                // rebound.
                if (bean.isSel()) {
                    textView.setBackgroundResource(R.drawable.normal_sel_item_bg);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_f25449));
                } else {
                    textView.setBackgroundResource(R.drawable.normal_unsel_item_bg);
                    textView.setTextColor(mContext.getResources().getColor(R.color.gray_black));
                }
            }
        };
    }
}
