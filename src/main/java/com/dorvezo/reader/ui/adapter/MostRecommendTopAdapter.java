/*
 * Fills the homepage most-recommended item layout for each ChoiceInfo: title, author,
 * introduction, cover, a background that depends on a female flag, and an optional score. The flag
 * is read each time a row is bound, so setFemale affects only rows bound afterwards unless the
 * list is refreshed.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class MostRecommendTopAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    private boolean female;

    public MostRecommendTopAdapter(Context context) {
        super(context);
    }

    public void setFemale(boolean female) {
        this.female = female;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder<ChoiceInfo>(viewGroup, R.layout.item_homepage_most_recommend) {
            @Override
            public void setData(ChoiceInfo item, int position) {
                // A null title becomes empty text; the author and introduction are passed through
                // unchanged.
                holder.setText(R.id.tv_book_title, item.getBooktitle() == null ? "" : item.getBooktitle());
                //作者
                holder.setText(R.id.tv_author, item.getAuthor());
                //简介
                holder.setText(R.id.tv_desc, item.getIntroduction());
                //封面图
                holder.setImageUrl(AppUtils.getAppContext(), R.id.iv_icon, "https://clients.reader.example/" + item.getCover(), R.mipmap.yk_book_image);
                // 设置颜色
                if (female) {
                    holder.setBackgroundColorRes(R.id.right_ll, R.drawable.most_rec_female_top_bg);
                } else {
                    holder.setBackgroundColorRes(R.id.right_ll, R.drawable.most_rec_male_top_bg);
                }
                // 设置评分
                float score = item.getGrade() / 2f;
                if (score == 0) {
                    holder.setVisible(R.id.score_ll, View.GONE);
                } else {
                    holder.setVisible(R.id.score_ll, View.VISIBLE);
                    String scoreText = String.format(Locale.CHINESE, "%.1f", score);
                    holder.setText(R.id.tv_book_score, scoreText);
                }
            }
        };
    }
}
