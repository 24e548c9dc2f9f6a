/*
 * Binds category tiles whose background and description color are picked by row position from two
 * parallel four-entry arrays. The string item itself is not read, and entry i of textColors pairs
 * with entry i of bgColors.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class TypeRecommendAdapter extends RecyclerArrayAdapter<String> {

    /**
     * Must stay the same length as bgColors; only positions 0 to 3 are covered.
     */
    private final int[] textColors = new int[]{R.color.color_8787D5, R.color.color_43B3B5, R.color.color_B77F5A, R.color.color_78A775};

    private final int[] bgColors = new int[]{R.drawable.type_item_color_d7d7fb_bg, R.drawable.type_item_color_bfeeef_bg
            , R.drawable.type_item_color_fadcbe_bg, R.drawable.type_item_color_d1f1cf_bg};

    public TypeRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(final ViewGroup parent, int viewType) {
        return new BaseViewHolder<String>(parent, R.layout.type_recommend_layout) {

            @Override
            public void setData(String data, int position) {

                holder.setBackgroundColorRes(R.id.root_ll, bgColors[position]);
                // Resources.getColor resolves the color resource id to an ARGB value before it is
                // set.
                holder.setTextColor(R.id.type_desc_tv, parent.getContext().getResources().getColor(textColors[position]));
            }
        };
    }
}
