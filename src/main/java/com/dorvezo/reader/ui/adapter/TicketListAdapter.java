/*
 * Binds book-voucher rows whose look depends on the list type given at construction: type 1, type
 * 3 and every other value each get their own background, text colors and stamp image. After that
 * base style, a second pass compares remain_amount with amount to show or hide the tv_info line,
 * and for type 3 it may switch the row to the type-1 look. The order matters, because the switch
 * always runs first and the later block overrides it.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.TicketDataItem;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

/**
 * 书券列表Adapter
 */
public class TicketListAdapter extends RecyclerArrayAdapter<TicketDataItem> {

    /**
     * Fixed for the adapter's life; it selects one of the three style branches for every row.
     */
    private int type;


    public TicketListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<TicketDataItem>(parent, R.layout.view_ticket_item) {
            @Override
            public void setData(TicketDataItem recordBean, int position) {
                // The amount is formatted with %d, so getAmount must return an integer type; 50
                // shows as "50书券".
                holder.setText(R.id.tv_ticket, String.format(Locale.CHINESE, "%d书券", recordBean.getAmount()));
                holder.setText(R.id.tv_limit_time, String.format("%s 过期", recordBean.getExpired_time()));
                holder.setText(R.id.tv_type, recordBean.getRemark());

                LinearLayout root = (LinearLayout) holder.getView(R.id.root_ll);
                switch (type) {
                    case 1:
                        holder.setVisible(R.id.tv_info,  View.GONE);
                        root.setBackgroundResource(R.mipmap.sq_yhd);

                        holder.setTextColor(R.id.tv_ticket,Color.parseColor("#353538"));
                        holder.setTextColor(R.id.tv_limit_time, Color.parseColor("#FF7CA1"));
                        holder.setTextColor(R.id.tv_type,Color.parseColor("#BBBBBB"));
                        holder.setImageResource(R.id.iv_ticket, R.mipmap.yihuode);
                        break;
                    case 3:
                        root.setBackgroundResource(R.mipmap.sq_ysy);

                        holder.setTextColor(R.id.tv_ticket,Color.parseColor("#626264"));
                        holder.setTextColor(R.id.tv_limit_time,Color.parseColor("#626264"));
                        holder.setTextColor(R.id.tv_type,Color.parseColor("#626264"));
                        holder.setTextColor(R.id.tv_info,Color.parseColor("#979A9D"));
                        holder.setImageResource(R.id.iv_ticket, R.mipmap.yishiyong);
                        break;
                    // Any type other than 1 or 3 takes this style.
                    default:
                        root.setBackgroundResource(R.mipmap.sq_ygq);

                        holder.setTextColor(R.id.tv_ticket,Color.parseColor("#DDDDDD"));
                        holder.setTextColor(R.id.tv_limit_time,Color.parseColor("#DDDDDD"));
                        holder.setTextColor(R.id.tv_type,Color.parseColor("#DDDDDD"));
                        holder.setTextColor(R.id.tv_info,Color.parseColor("#DDDDDD"));
                        holder.setImageResource(R.id.iv_ticket, R.mipmap.yiguoqi);
                        break;
                }

                // Example: remain_amount 15 and amount 10 give 5, shown as "5书券"; equal values
                // give 0 and hide the line.
                int remain = recordBean.getRemain_amount()-recordBean.getAmount();
                if(type == 1){
                    holder.setVisible(R.id.tv_info,  View.GONE);
                }else {
                    if (remain == 0) {
                        holder.setVisible(R.id.tv_info,  View.GONE);
                    } else {
                        holder.setVisible(R.id.tv_info,  View.VISIBLE);
                        // For type 3 rows with a nonzero remain_amount, the type-1 background,
                        // text colors and a separate stamp replace what the switch applied above;
                        // tv_info keeps its type-3 color because it is not reset here.
                        if(recordBean.getRemain_amount()!=0 && type == 3){
                            holder.setImageResource(R.id.iv_ticket, R.mipmap.yishiyong_yellow);
                            root.setBackgroundResource(R.mipmap.sq_yhd);

                            holder.setTextColor(R.id.tv_ticket, Color.parseColor("#353538"));
                            holder.setTextColor(R.id.tv_limit_time, Color.parseColor("#FF7CA1"));
                            holder.setTextColor(R.id.tv_type, Color.parseColor("#BBBBBB"));
                        }
                        holder.setText(R.id.tv_info, String.format(Locale.CHINESE, "%d书券", remain));
                    }
                }

            }
        };
    }

}
