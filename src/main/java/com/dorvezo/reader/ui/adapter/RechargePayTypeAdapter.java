/*
 * Lists payment methods on a recharge screen, showing each method's icon, either a plain title or
 * a highlighted "recommended" block, and a checked or unchecked marker. When a checked item is
 * bound, the adapter writes it into the hosting activity's payType field, but only if that
 * activity is exactly RechargeActivity or VIPRechargeActivity. The activity therefore learns the
 * current choice as rows are bound rather than through a click callback.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ReadPayTypes;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.activity.VIPRechargeActivity;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class RechargePayTypeAdapter extends RecyclerArrayAdapter<ReadPayTypes> {
    /**
     * This is the hosting activity; its exact class decides which payType field is written during
     * binding.
     */
    private final BaseActivity activity;

    public RechargePayTypeAdapter(Context context, BaseActivity baseActivity) {
        super(context);
        this.activity = baseActivity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ReadPayTypes>(parent, R.layout.view_recharge_pay_type) {
            @Override
            public void setData(ReadPayTypes object, int position) {
                super.setData(object, position);
                String icon = object.getIcon();

                ImageView imageView = (ImageView) holder.getView(R.id.activity_recharge_pay_type_icon);

                GlideUtils.load(icon, 0, 0, imageView);
                // Recommended methods hide the plain title and show the highlighted title and
                // subtitle, while other methods do the reverse, so a recycled row never keeps both
                // visible.
                if (object.isRecommend()) {
                    holder.setVisible(R.id.activity_recharge_pay_type_title, View.GONE);
                    holder.setVisible(R.id.activity_recharge_pay_type_hot, View.VISIBLE);
                    holder.setText(R.id.activity_recharge_pay_type_hot_title, object.getTxt());
                    holder.setText(R.id.activity_recharge_pay_type_hot_subTitle, object.getSubTitle());
                } else {
                    holder.setVisible(R.id.activity_recharge_pay_type_title, View.VISIBLE);
                    holder.setVisible(R.id.activity_recharge_pay_type_hot, View.GONE);
                    holder.setText(R.id.activity_recharge_pay_type_title, object.getTxt());
                }
                if (object.isChecked()) {
                    // The exact classes are compared with ==, so a subclass of either activity is
                    // not matched and nothing is written.
                    if (activity.getClass() == RechargeActivity.class) {
                        ((RechargeActivity) activity).payType = object;
                    } else if (activity.getClass() == VIPRechargeActivity.class) {
                        ((VIPRechargeActivity)activity).payType = object;

                    }
                }
                // The divider line is hidden only on the first row.
                holder.setVisible(R.id.activity_recharge_pay_type_line, position == 0 ? View.GONE : View.VISIBLE);
                // The marker comes from each item's own isChecked flag, so selection state lives
                // in the data list, not in the adapter.
                holder.setImageResource(R.id.activity_recharge_pay_type_select, object.isChecked() ? R.drawable.pay_icon_selected :
                        R.drawable.pay_icon_unselected);
            }


        };
    }
}
