/*
 * Shows the books of one ranking card, each with its title, its cover loaded from a URL and a rank
 * badge picked by position.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class RankItemRecommendAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    /**
     * Badge drawables in rank order; there are six, so the list given to this adapter can hold at
     * most six books.
     */
    private final int[] images = new int[]{
            R.drawable.rank_pm_1,
            R.drawable.rank_pm_2,
            R.drawable.rank_pm_3,
            R.drawable.rank_pm_4,
            R.drawable.rank_pm_5,
            R.drawable.rank_pm_6,
    };

    public RankItemRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ChoiceInfo>(parent, R.layout.rank_recommend_item_layout) {

            @Override
            public void setData(ChoiceInfo choiceInfo, int position) {
                holder.setText(R.id.tv_book_title, choiceInfo.getBooktitle() == null ? "" : choiceInfo.getBooktitle());
                // The cover path is appended to a fixed base URL, and yk_book_image is passed as
                // the placeholder image.
                holder.setImageUrl(AppUtils.getAppContext(), R.id.iv_icon,
                        "https://clients.example/" + choiceInfo.getCover(), R.mipmap.yk_book_image);
                // The position indexes the badge directly: the third book (position 2) gets
                // rank_pm_3.
                holder.setImageResource(R.id.rank_iv,images[position]);
            }
        };
    }
}
