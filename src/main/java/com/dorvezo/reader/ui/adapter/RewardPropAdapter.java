package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.PropInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * Lists reward props as cards with an image, a title and a price. The selected card is drawn with
 * a distinct background based on each PropInfo's own isSelected flag, so selection lives in the
 * data, not in the adapter.
 */
public class RewardPropAdapter extends RecyclerArrayAdapter<PropInfo> {
    public RewardPropAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<PropInfo>(parent, R.layout.reward_prop_item_layout) {
            @Override
            public void setData(PropInfo object, int position) {
                // Both branches set a background, so a recycled row never keeps the previous
                // item's selection look.
                if (object.isSelected()){
                    holder.setBackgroundColorRes(R.id.root_ll, R.drawable.reward_sel_bg);
                } else {
                    holder.setBackgroundColorRes(R.id.root_ll, R.drawable.reward_unsel_bg);
                }

                ImageView imageView = (ImageView) holder.getView(R.id.image_view);
                // Glide is given the application context, so the load is not tied to the lifecycle
                // of the hosting screen.
                Glide.with(AppUtils.getAppContext()).load(object.getImgsrc()).into(imageView);

                holder.setText(R.id.tv_title, object.getTitle());

                // The price gets the "书币" (book coins) suffix, so 100 becomes "100书币"; %d requires
                // getPrice to return an integer type.
                holder.setText(R.id.tv_price, String.format("%d书币", object.getPrice()));
            }
        };
    }
}
