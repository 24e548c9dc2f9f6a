/*
 * Binds ChoiceInfo items to free-book cards showing a cover, title, a marker when siteid is 0,
 * introduction, class and score. The cover address is a fixed prefix joined to the item's cover
 * path. Null text fields are shown as empty strings.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class HomePageFreeAdapter extends RecyclerArrayAdapter<ChoiceInfo> {


    public HomePageFreeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ChoiceInfo>(parent, R.layout.home_page_free_item) {
            @Override
            public void setData(ChoiceInfo item, int position) {
                holder.setImageUrl(R.id.book_cover, "https://res.novel.example/" + item.getCover(), R.mipmap.yk_book_image);

                holder.setText(R.id.book_title2, item.getBooktitle() == null ? "" : item.getBooktitle());
                holder.setVisible(R.id.card_layout_self_tv, item.getSiteid() == 0 ? View.VISIBLE : View.GONE);

                String introduction = item.getIntroduction();
                // Literal "&nbsp;" entities are removed from the introduction before it is
                // displayed.
                if (introduction != null)
                    introduction = introduction.replaceAll("&nbsp;", "");
                holder.setText(R.id.book_desc2, introduction == null ? "" : introduction);

                holder.setText(R.id.book_classify2, item.getTclass() == null ? "" : item.getTclass());
                // The class view is hidden when the class is null or empty.
                holder.setVisible(R.id.book_classify2, TextUtils.isEmpty(item.getTclass()) ? View.GONE : View.VISIBLE);

                // The grade is halved into a score, e.g. grade 9 shows 4.5, and a score of zero
                // hides the score view; Locale.CHINESE makes the decimal separator a dot.
                float score = item.getGrade() / 2.0f;

                if (score == 0.0f) {
                    holder.setVisible(R.id.tv_book_score, View.GONE);
                } else {
                    holder.setVisible(R.id.tv_book_score, View.VISIBLE);
                    String scoreText = String.format(Locale.CHINESE, "%.1f", score);
                    holder.setText(R.id.tv_book_score, scoreText);
                }

            }
        };
    }
}
