/*
 * Binds ChoiceInfo items into a vertical home-page book row: cover, title, cleaned introduction, a
 * meta line, a self-site badge, a serial-state label and an optional score. OnCreateViewHolder
 * creates the row holder, and its setData writes every view on each bind, so nothing from a
 * recycled row carries over. The showSimple flag is fixed at construction and changes only what
 * the meta line contains.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class HomePageVerticalAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    /**
     * When true, book_info shows just the genre; when false it also shows author and word count.
     */
    private final boolean showSimple;

    public HomePageVerticalAdapter(Context context) {
        // The one-argument constructor selects the full meta line.
        this(context, false);
    }

    public HomePageVerticalAdapter(Context context, boolean simple) {
        super(context);
        this.showSimple = simple;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ChoiceInfo>(parent, R.layout.home_page_vertical_item) {

            @Override
            public void setData(ChoiceInfo choiceInfo, int position) {
                // The cover path is appended to a fixed base, and the placeholder image shows
                // while the image loads or if it fails.
                holder.setImageUrl(R.id.iv_book_cover, "https://res.novel.example/" + choiceInfo.getCover(), R.mipmap.yk_book_image);
                holder.setText(R.id.tv_book_title, choiceInfo.getBooktitle() == null ? "" : choiceInfo.getBooktitle());
                String introduction = choiceInfo.getIntroduction();
                if (introduction != null) {
                    // Removes every literal "&nbsp;" token from the introduction. The pattern has
                    // no regex metacharacters, so it matches as plain text.
                    introduction = introduction.replaceAll("&nbsp;", "");
                }
                holder.setText(R.id.tv_book_desc, introduction == null ? "" : introduction);
                // The full form builds "author · genre · count". The author and its separator are
                // skipped when the author is null, a null genre falls back to a fixed label, and a
                // length of 0 is formatted as 10000 instead.
                if (!showSimple) {
                    StringBuilder sb = new StringBuilder();
                    if (choiceInfo.getAuthor() != null) {
                        sb.append(choiceInfo.getAuthor()).append(" · ");
                    }
                    sb.append(choiceInfo.getTclass() != null ? choiceInfo.getTclass() : "现代言情").append(" · ")
                      .append(FormatUtils.formatWordCount(choiceInfo.getBooklength() == 0 ? 10000 : choiceInfo.getBooklength()));
                    holder.setText(R.id.book_info, sb.toString());
                } else {
                    holder.setText(R.id.book_info, choiceInfo.getTclass() != null ? choiceInfo.getTclass() : "现代言情");
                }

                // A site id of 0 shows the self_tv badge; any other id hides it.
                holder.setVisible(R.id.self_tv, choiceInfo.getSiteid() == 0 ? View.VISIBLE : View.GONE);
                // Only the exact string "9" gives the 完结 (finished) label; null or any other state
                // gives 连载 (ongoing).
                holder.setText(R.id.book_state, "9".equals(choiceInfo.getState()) ? "完结" : "连载");

                // The stored grade is halved for display, so 17 becomes 8.5. A result of 0 hides
                // the score view; any other result is shown with one decimal.
                float grade = choiceInfo.getGrade() / 2f;
                if (grade == 0f) {
                    holder.setVisible(R.id.tv_book_score, View.GONE);
                } else {
                    holder.setVisible(R.id.tv_book_score, View.VISIBLE);
                    String result = String.format(Locale.CHINESE, "%.1f", grade);
                    holder.setText(R.id.tv_book_score, result);
                }
            }
        };
    }
}
