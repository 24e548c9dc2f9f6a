/*
 * Renders a list of coupons in one of three modes fixed at construction: usable, expired or used.
 * Each row's background, badges, text colours and action label come from that mode and, in usable
 * mode, from whether the pay amount reaches the coupon's minimum. onBindViewHolder looks up the
 * row's CouponsInfo, applies the mode styling, fills the shared name, expiry, remark and amount
 * fields, and then registers two click listeners again. Clicks reach the CouponsListener only in
 * usable mode: the whole row selects a coupon, and the action label either selects it or, when the
 * pay amount is Integer.MAX_VALUE, asks to recharge.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.CouponsInfo;
import com.dorvezo.reader.ui.listener.CouponsListener;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class CouponsListAdapter extends RecyclerArrayAdapter<CouponsInfo> {
    private Context context;
    /**
     * 1可用  2已过期  default已使用
     */
    private int couponsType = 0;
    /**
     * Receives coupon selection and recharge requests; when it is null, both click handlers do
     * nothing.
     */
    private CouponsListener couponsListener;
    /**
     * Compared against each coupon's minimum use amount; Integer.MAX_VALUE makes every coupon
     * count as usable and turns the action label into a recharge request.
     */
    private int payAmount;

    /**
     * Mode and pay amount are stored once, so showing another mode or amount needs a new adapter.
     */
    public CouponsListAdapter(Context context, List<CouponsInfo> items,int couponsType,int payAmount,CouponsListener couponsListener) {
        super(context, items);
        this.context = context;
        this.couponsType =couponsType;
        this.couponsListener = couponsListener;
        this.payAmount = payAmount;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupons_list_view, parent, false));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {

        // Holders are recycled, so the branches below set each view state they rely on rather than
        // trusting layout defaults.
        final CouponsInfo couponsInfo = getItem(position);

        CouponsViewHolder adapterViewHolder = (CouponsViewHolder) viewHolder;

        // Only the row at position 0 shows the top view.
        adapterViewHolder.topView.setVisibility(position==0?View.VISIBLE:View.GONE);

        // Expired mode uses a gray background, the expired badge and one muted colour for every
        // text view.
        if(couponsType ==2){
            adapterViewHolder.itemBg.setBackgroundResource(R.mipmap.dorvezo_coupons_item_gray_bg);

            adapterViewHolder.expiredIcon.setVisibility(View.VISIBLE);
            adapterViewHolder.expiredIcon.setBackgroundResource(R.mipmap.dorvezo_coupons_item_yiguoqi);

            adapterViewHolder.selectBtn.setTextColor(Color.parseColor("#DDDDDD"));
            adapterViewHolder.nameText.setTextColor(Color.parseColor("#DDDDDD"));
            adapterViewHolder.dateText.setTextColor(Color.parseColor("#DDDDDD"));
            adapterViewHolder.desText.setTextColor(Color.parseColor("#DDDDDD"));
            adapterViewHolder.amonutText.setTextColor(Color.parseColor("#DDDDDD"));
            adapterViewHolder.amonutUnitText.setTextColor(Color.parseColor("#DDDDDD"));
        }else if(couponsType ==1){
            adapterViewHolder.expiredIcon.setVisibility(View.GONE);

            // An unusable coupon, e.g. pay amount 30 against a minimum of 50, gets a label built
            // from the minimum (50) with a leading icon and greyed text; both click handlers
            // ignore it.
            if(payAmount <couponsInfo.getMin_use_amount()){
                adapterViewHolder.itemBg.setBackgroundResource(R.mipmap.dorvezo_coupons_item_available_bg_no);
                adapterViewHolder.newIcon.setVisibility(View.GONE);
                adapterViewHolder.selectBtn.setTextColor(Color.parseColor("#F25449"));
                adapterViewHolder.selectBtn.setText("满"+couponsInfo.getMin_use_amount()+"可用");
                // The icon gets explicit bounds because setCompoundDrawables, unlike its
                // WithIntrinsicBounds variant, uses the drawable's existing bounds.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.dorvezo_coupons_item_available_no_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                adapterViewHolder.selectBtn.setCompoundDrawables(drawable, null, null, null);
                adapterViewHolder.selectBtn.setCompoundDrawablePadding(4);
                adapterViewHolder.nameText.setTextColor(Color.parseColor("#AAAAAA"));
                adapterViewHolder.dateText.setTextColor(Color.parseColor("#AAAAAA"));
                adapterViewHolder.desText.setTextColor(Color.parseColor("#AAAAAA"));
                adapterViewHolder.amonutText.setTextColor(Color.parseColor("#AAAAAA"));
                adapterViewHolder.amonutUnitText.setTextColor(Color.parseColor("#AAAAAA"));
            }else{
                adapterViewHolder.itemBg.setBackgroundResource(R.mipmap.dorvezo_coupons_item_available_bg);

                // Among usable coupons, only the row at position 0 gets the new badge.
                if(position ==0){
                    adapterViewHolder.newIcon.setVisibility(View.VISIBLE);
                }else{
                    adapterViewHolder.newIcon.setVisibility(View.GONE);
                }

                adapterViewHolder.selectBtn.setTextColor(Color.parseColor("#3073EC"));
                // Restores the layout's text and clears any icon left by the unusable branch.
                adapterViewHolder.selectBtn.setCompoundDrawables(null, null, null, null);
                adapterViewHolder.selectBtn.setText(adapterViewHolder.defaultSelectText);
                adapterViewHolder.nameText.setTextColor(Color.parseColor("#333333"));
                adapterViewHolder.dateText.setTextColor(Color.parseColor("#FF9C32"));
                adapterViewHolder.desText.setTextColor(Color.parseColor("#AAAAAA"));
                adapterViewHolder.amonutText.setTextColor(Color.parseColor("#F25449"));
                adapterViewHolder.amonutUnitText.setTextColor(Color.parseColor("#F25449"));

            }
        }else{
            // Any mode other than 1 or 2 is treated as used: its own background and badge, grey
            // text, the label icon cleared and the label showing the minimum amount.
            adapterViewHolder.itemBg.setBackgroundResource(R.mipmap.dorvezo_coupons_item_yishiyong_bg);

            adapterViewHolder.expiredIcon.setVisibility(View.VISIBLE);
            adapterViewHolder.expiredIcon.setBackgroundResource(R.mipmap.dorvezo_coupons_item_yishiyong);

            adapterViewHolder.selectBtn.setTextColor(Color.parseColor("#666666"));
            adapterViewHolder.nameText.setTextColor(Color.parseColor("#666666"));
            adapterViewHolder.dateText.setTextColor(Color.parseColor("#666666"));
            adapterViewHolder.desText.setTextColor(Color.parseColor("#666666"));
            adapterViewHolder.amonutText.setTextColor(Color.parseColor("#666666"));
            adapterViewHolder.amonutUnitText.setTextColor(Color.parseColor("#666666"));
            adapterViewHolder.selectBtn.setCompoundDrawables(null, null, null, null);
            adapterViewHolder.selectBtn.setText("满"+couponsInfo.getMin_use_amount()+"可用");
        }

        // The name combines the minimum use amount and the discount amount, e.g. 50 and 5 both
        // appear as numbers in the text.
        adapterViewHolder.nameText.setText("充"+couponsInfo.getMin_use_amount()+"抵扣"+couponsInfo.getAmount()+"元");
        // Expiry strings longer than 16 characters keep only their first 16, so a 19-character
        // value loses its last three; shorter ones are shown whole.
        if(couponsInfo.getExpire_time().length()>16){
            adapterViewHolder.dateText.setText(couponsInfo.getExpire_time().substring(0,16)+" 过期");
        }else{
            adapterViewHolder.dateText.setText(couponsInfo.getExpire_time()+" 过期");
        }

        adapterViewHolder.desText.setText(couponsInfo.getRemark());
        adapterViewHolder.amonutText.setText(couponsInfo.getAmount()+"");


        // Listeners are set on each bind so they capture this row's coupon; the row click needs
        // usable mode and a pay amount at or above the minimum.
        adapterViewHolder.setOnClickListener(R.id.item_coupons_all_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(couponsListener!=null){
                    if(couponsType ==1 && payAmount>=couponsInfo.getMin_use_amount()){
                        couponsListener.onCouponClick(couponsInfo);
                    }
                }
            }
        });
        adapterViewHolder.setOnClickListener(R.id.item_coupons_select_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(couponsListener!=null){
                    if(couponsType ==1){
                        //前往充值
                        if(payAmount ==Integer.MAX_VALUE){
                            couponsListener.goRecharge(couponsInfo);
                        }else if(payAmount>=couponsInfo.getMin_use_amount()){
                            couponsListener.onCouponClick(couponsInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Caches the row's child views so binding does not look them up on every call.
     */
    protected class CouponsViewHolder extends BaseViewHolder {

        View topView;

        TextView selectBtn;

        CharSequence defaultSelectText;

        ImageView itemBg;

        ImageView newIcon;

        ImageView expiredIcon;

        TextView nameText;
        TextView dateText;
        TextView desText;

        TextView amonutText;

        TextView amonutUnitText;

        public CouponsViewHolder(View itemView) {
            super(itemView);


            topView = itemView.findViewById(R.id.item_coupons_top);

            selectBtn = itemView.findViewById(R.id.item_coupons_select_btn);
            // Captured once from the freshly inflated layout, before any bind rewrites the label,
            // so the usable branch can put the original text back.
            defaultSelectText = selectBtn.getText();

            itemBg = itemView.findViewById(R.id.item_coupons_bg);

            newIcon = itemView.findViewById(R.id.item_coupons_new_icon);

            expiredIcon = itemView.findViewById(R.id.item_coupons_yiguoqi_icon);

            nameText = itemView.findViewById(R.id.item_coupons_name);
            dateText = itemView.findViewById(R.id.item_coupons_date);
            desText = itemView.findViewById(R.id.item_coupons_des);

            amonutText = itemView.findViewById(R.id.item_coupons_amount);
            amonutUnitText = itemView.findViewById(R.id.item_coupons_amount_yuan);
        }
    }
}
