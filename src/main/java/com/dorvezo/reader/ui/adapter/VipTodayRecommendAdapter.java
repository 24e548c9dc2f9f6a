/*
 * Binds today's VIP recommendation rows. Each ChoiceInfo yields a title, a cover, a cleaned
 * introduction, an author-class-length info line, a self label, a rating block and a popularity
 * text. Null strings fall back to empty text or to a default class label, so every view gets a
 * value or a visibility on each binding.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class VipTodayRecommendAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    public VipTodayRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder<ChoiceInfo>(viewGroup, R.layout.vip_item_normal_list_layout) {
            @Override
            public void setData(ChoiceInfo data, int p) {
                holder.setText(R.id.tv_book_title, data.getBooktitle() == null ? "" : data.getBooktitle());
                holder.setImageUrl(AppUtils.getAppContext(), R.id.iv_icon, "https://clients.novelhost.example/" + data.getCover(), R.mipmap.yk_book_image);
                String intro = data.getIntroduction();
                if (intro != null) {
                    // replaceAll takes a regex, and "&nbsp;" has no metacharacters, so it matches
                    // literally. The entity is removed rather than turned into a space.
                    intro = intro.replaceAll("&nbsp;", "");
                }
                holder.setText(R.id.tv_book_desc, intro != null ? intro : "");
                // The info line is the author and a separator, added only when the author is
                // non-null, then the class (the modern-romance label if null), then the formatted
                // word count. For example, a null author gives "现代言情 · " followed by the count.
                StringBuilder sb = new StringBuilder();
                if (data.getAuthor() != null) {
                    sb.append(data.getAuthor());
                    sb.append(" · ");
                }
                sb.append(data.getTclass() == null ? "现代言情" : data.getTclass());
                sb.append(" · ").append(FormatUtils.formatWordCount(data.getBooklength()));
                holder.setText(R.id.book_info, sb.toString());
                // The self label is visible only when siteid is 0.
                holder.setVisible(R.id.portrait_layout_self_tv, data.getSiteid() == 0 ? View.VISIBLE : View.GONE);
                //------设置分数-----=----------
                float fScore = (float) data.getGrade() / 2;
                // The score is half the grade as a float. A score of 0 hides the block; otherwise,
                // for example, grade 9 shows "4.5", with the dot separator fixed by
                // Locale.CHINESE.
                if (fScore == 0) {
                    holder.setVisible(R.id.score_ll, View.GONE);
                } else {
                    holder.setVisible(R.id.score_ll, View.VISIBLE);
                    String score = String.format(Locale.CHINESE, "%.1f", fScore);
                    holder.setText(R.id.tv_book_score, score);
                }
                // The popularity text is a constant and is not taken from the data.
                holder.setText(R.id.book_state, "人气1.6万");
            }
        };
    }
}//end class
