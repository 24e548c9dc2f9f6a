/*
 * Fills award-log rows from AwardLogInfo items, switching between two styles depending on whether
 * the award type text contains a fixed marker. Rows with the marker show only the status text,
 * large and orange, with the amount hidden; other rows show small grey type text plus a separate
 * "+value" amount.
 */
package com.dorvezo.reader.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.AwardLogInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class AwardLogRecordAdapter extends RecyclerArrayAdapter<AwardLogInfo> {
    private Activity context;
    public AwardLogRecordAdapter(Activity activity) {
        super(activity);
        context = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AwardLogInfo>(parent, R.layout.item_award_log_record_list) {
            @Override
            public void setData(AwardLogInfo data, int position) {
                super.setData(data, position);
                holder.setText(R.id.pay_type_tv, data.getBusinesstype());
                holder.setText(R.id.time_tv, data.getAddtime());
                TextView payMoneyTv = (TextView) holder.getView(R.id.pay_money_tv);
                String type=data.getAwardtype();
                TextView payStatusTv = (TextView) holder.getView(R.id.pay_status_tv);
                // Both branches set colour, size, text and amount visibility, because a recycled
                // holder keeps whatever the previous row left; setTextSize takes sp here.
                if (type.contains("天限免")){
                    payMoneyTv.setVisibility(View.GONE);
                    payStatusTv.setTextColor(Color.parseColor("#F49F00"));
                    payStatusTv.setTextSize(16);
                    // Value and type are concatenated, e.g. value 3 gives "3" directly followed by
                    // the type text.
                    payStatusTv.setText(data.getValue()+type);
                }else {
                    payStatusTv.setTextColor(Color.parseColor("#999999"));
                    payStatusTv.setTextSize(12);
                    payStatusTv.setText(type);
                    payMoneyTv.setVisibility(View.VISIBLE);
                    // E.g. value 20 shows as "+20".
                    payMoneyTv.setText("+"+data.getValue());
                }
            }
        };
    }
}
