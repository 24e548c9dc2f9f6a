/*
 * Lists spending log entries, binding each CustomerLogInfo to item_pay_log_record_list. The amount
 * is tinted by money type and always shown as a negative figure.
 */
package com.dorvezo.reader.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.CustomerLogInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class PayLogRecordAdapter extends RecyclerArrayAdapter<CustomerLogInfo> {
    private Activity context;

    public PayLogRecordAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CustomerLogInfo>(parent, R.layout.item_pay_log_record_list) {

            @Override
            public void setData(CustomerLogInfo userRecord, int position) {
                super.setData(userRecord, position);
                holder.setText(R.id.pay_type_tv, userRecord.getBusinesstype());
                holder.setText(R.id.time_tv, userRecord.getAddtime());
                TextView money = (TextView) holder.getView(R.id.pay_money_tv);
                String moneytype = userRecord.getMoneytype();
                // When the money type is null, neither the status text nor the amount color is set
                // here.
                if (moneytype != null) {
                    holder.setText(R.id.pay_status_tv, moneytype);
                    // The money type is matched against two localized strings; a type equal to
                    // neither leaves the amount's text color as it was.
                    if (moneytype.equals(mContext.getString(R.string.text_zaldavia_money))) {
                        money.setTextColor(Color.parseColor("#f4534b"));
                    } else if (moneytype.equals(mContext.getString(R.string.text_give_money))) {
                        money.setTextColor(Color.parseColor("#F49F00"));
                    }
                }
                // The value gets a leading minus sign, so a value of 30 displays as -30.
                money.setText("-" + String.valueOf(userRecord.getValue()));
            }
        };
    }
}
