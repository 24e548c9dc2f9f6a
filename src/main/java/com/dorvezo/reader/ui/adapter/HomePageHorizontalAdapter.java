/*
 * Binds ChoiceInfo items to horizontal cards showing cover, title, class, a marker when siteid is
 * 0, and a score. With no score it hides the whole score layout, and it keeps the class view
 * visible even when the class is empty.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class HomePageHorizontalAdapter extends RecyclerArrayAdapter<ChoiceInfo> {


    public HomePageHorizontalAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ChoiceInfo>(parent, R.layout.home_page_horizontal_item) {
            @Override
            public void setData(ChoiceInfo item, int position) {
                holder.setImageUrl(R.id.book_icon, "https://res.novel.example/" + item.getCover(), R.mipmap.yk_book_image);

                holder.setVisible(R.id.portrait_layout_self_tv, item.getSiteid() == 0 ? View.VISIBLE : View.GONE);
                holder.setText(R.id.book_title, item.getBooktitle() == null ? "" : item.getBooktitle());
                holder.setText(R.id.book_classify, item.getTclass() == null ? "" : item.getTclass());

                // The score is the grade halved and formatted with one decimal, e.g. 7 gives 3.5;
                // a grade of 0 hides the score layout.
                float score = item.getGrade() / 2.0f;

                if (score == 0.0f) {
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
