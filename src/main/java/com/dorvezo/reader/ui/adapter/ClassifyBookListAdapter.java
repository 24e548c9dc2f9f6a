/*
 * Binds classification search results into rows with a title, cover, description, an author, genre
 * and word-count line, a completion label and an optional score. Missing text fields are shown as
 * empty strings, and a missing genre falls back to a fixed default label.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.ClassifyListBean;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class ClassifyBookListAdapter extends RecyclerArrayAdapter<ClassifyListBean> {

    public ClassifyBookListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ClassifyListBean>(parent, R.layout.item_classify_search_result_list) {
            @Override
            public void setData(ClassifyListBean bean, int position) {
                super.setData(bean, position);
                holder.setText(R.id.tv_book_title, bean.getBooktitle() == null ? "" : bean.getBooktitle());
                // Covers starting with "http", which includes "https", are used as they are;
                // anything else, including a null cover, is treated as a relative path and
                // appended to a fixed image host.
                if (bean.getCover() != null && bean.getCover().startsWith("http")) {
                    holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, bean.getCover(), R.mipmap.yk_book_image);
                } else {
                    holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://clients.bookstore.example/" + bean.getCover(), R.mipmap.yk_book_image);
                }
                String intro = bean.getIntroduction();
                // Removes literal "&nbsp;" entities. A null intro stays null and is shown as empty
                // text.
                intro = intro == null ? intro : intro.replaceAll("&nbsp;", "");
                holder.setText(R.id.tv_book_desc, intro == null ? "" : intro);

                // The author and its separator are added only when an author is present, giving
                // "author · genre · count" or just "genre · count".
                StringBuilder sb = new StringBuilder();
                if (bean.getAuthor() != null)
                    sb.append(bean.getAuthor()).append(" · ");
                sb.append(bean.getTclass() == null ? "现代言情" : bean.getTclass()).append(" · ").append(FormatUtils.formatWordCount(bean.getBooklength()));
                holder.setText(R.id.book_info, sb.toString());
                // State "9" selects the finished label; every other state shows the serialized
                // label.
                holder.setText(R.id.book_state, bean.getState().equals("9") ? "完结" : "连载");
                // The grade is halved, so a grade of 7 shows "3.5"; a result of exactly 0 hides
                // the whole score row. The fixed locale keeps the formatted number independent of
                // device settings.
                float grade = bean.getGrade() / 2f;
                if (grade == 0) {
                    holder.setVisible(R.id.score_ll, View.GONE);
                } else {
                    holder.setVisible(R.id.score_ll, View.VISIBLE);
                    String score = String.format(Locale.CHINESE, "%.1f", grade);
                    holder.setText(R.id.tv_book_score, score);
                }
            }
        };
    }
}
