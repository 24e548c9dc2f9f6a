/*
 * Lists recharge orders, binding each UserRecord to item_pay_record_list with its labeled pay type
 * and order number, its time, its amount, and a success or failure status.
 */
package com.dorvezo.reader.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserRecord;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * 类描述：充值记录列表Adapter
 */
public class PayRecordAdapter extends RecyclerArrayAdapter<UserRecord> {
    private Activity context;

    public PayRecordAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UserRecord>(parent, R.layout.item_pay_record_list) {

            @Override
            public void setData(UserRecord userRecord, int position) {
                super.setData(userRecord, position);
                // Each label string is followed directly by the raw value, with no separator
                // added.
                holder.setText(R.id.pay_type_tv, context.getString(R.string.text_pay_type) + userRecord.getpType());
                holder.setText(R.id.order_code_tv, context.getString(R.string.text_order_code) + userRecord.getOrderNumber());
                holder.setText(R.id.time_tv, userRecord.getAddtime());
                TextView money = (TextView) holder.getView(R.id.pay_money_tv);
                // Both branches print the same amount; for example, a pay amount of 12.5 shows as
                // ¥12.5. Only the color and the status string depend on success: color_5CCC76 with
                // the success text, or color_9999999 with the failure text.
                if (userRecord.isSuccess()) {
                    money.setText("¥" + userRecord.getPayAmount() + "");
                    money.setTextColor(context.getResources().getColor(R.color.color_5CCC76));
                    holder.setText(R.id.pay_status_tv, context.getString(R.string.text_deal_success));
                } else {
                    money.setText("¥" + userRecord.getPayAmount() + "");
                    money.setTextColor(context.getResources().getColor(R.color.color_9999999));
                    holder.setText(R.id.pay_status_tv, context.getString(R.string.text_deal_fail));
                }
            }
        };
    }
}
