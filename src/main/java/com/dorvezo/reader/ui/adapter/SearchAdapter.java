/*
 * Binds each search result to a book row showing title, cover, cleaned introduction, an
 * author/genre/length info line, an optional score and a status label, then re-colors keyword
 * matches in three of those texts. setSearchKeywords stores the query that every later bind reads,
 * so the caller should set it before the list rebinds. The info string and introduction built
 * earlier in setData are reused for the highlighting step, so the colored text matches what was
 * just shown.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.SearchDetail;
import com.dorvezo.reader.ui.view.MyTextView;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class SearchAdapter extends RecyclerArrayAdapter<SearchDetail> {

    /**
     * Read on each bind; setting it does not itself rebind rows already on screen.
     */
    private String searchKeywords = "";

    public SearchAdapter(Context context) {
        super(context);
    }

    public void setSearchKeywords(String keyWords) {
        this.searchKeywords = keyWords;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<SearchDetail>(parent, R.layout.book_item_normal_list_layout) {
            @Override
            public void setData(SearchDetail data, int position) {
                super.setData(data, position);
                holder.setText(R.id.tv_book_title, data.getBooktitle() == null ? "" : data.getBooktitle());
                // Cover paths that do not begin with "http" are treated as relative and get the
                // fixed host prefix, while full URLs are used as they are; the same placeholder
                // drawable is passed in both branches.
                if (data.getCover() == null || !data.getCover().startsWith("http"))
                    holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://clients.reader.example/" + data.getCover(), R.mipmap.yk_book_image);
                else
                    holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, data.getCover(), R.mipmap.yk_book_image);

                String introduction = data.getIntroduction();
                if (introduction != null) {
                    // Strips literal "&nbsp;" entities from the introduction before it is shown.
                    introduction = introduction.replaceAll("&nbsp;", "");
                }
                holder.setText(R.id.tv_book_desc, introduction == null ? "" : introduction);

                StringBuilder infoBuilder = new StringBuilder();
                if (data.getAuthor() != null)
                    infoBuilder.append(data.getAuthor()).append(" · ");
                // A missing genre falls back to the fixed label "现代言情", so the info line always
                // has a middle part; with no author the line starts at the genre, e.g. "现代言情 · "
                // followed by the formatted length.
                String typeName = data.getTclass() == null ? "现代言情" : data.getTclass();
                infoBuilder.append(typeName).append(" · ");
                String booklengthStr = FormatUtils.formatWordCount(data.getBooklength());
                infoBuilder.append(booklengthStr);
                holder.setText(R.id.book_info, infoBuilder.toString());

                // The stored grade is halved for display, e.g. 9 becomes 4.5 and is shown as
                // "4.5"; a grade of zero hides the whole score block instead. Locale.CHINESE keeps
                // the decimal separator a dot.
                float grade = data.getGrade() / 2F;
                if (grade == 0F) {
                    holder.setVisible(R.id.score_ll, View.GONE);
                } else {
                    holder.setVisible(R.id.score_ll, View.VISIBLE);
                    String format = String.format(Locale.CHINESE, "%.1f", grade);
                    holder.setText(R.id.tv_book_score, format);
                }


                // Only state 9 gets "完结"; every other value, including unknown ones, gets "连载".
                String state = data.getState() == 9 ? "完结" : "连载";
                holder.setText(R.id.book_state, state);

                // 匹配关键词变色 start -

                MyTextView tvContent = (MyTextView) holder.getView(R.id.tv_book_desc);
                // The same null-safe strings are passed again so the colored text matches what
                // setText showed; each view is cast to MyTextView, so the layout must use that
                // type for these three ids.
                tvContent.setSpecifiedTextsColor(introduction == null ? "" : introduction,
                        searchKeywords, Color.parseColor("#FF7CA1"));

                MyTextView tvTitle = (MyTextView) holder.getView(R.id.tv_book_title);
                tvTitle.setSpecifiedTextsColor(data.getBooktitle() == null ? "" : data.getBooktitle(),
                        searchKeywords, Color.parseColor("#FF7CA1"));

                MyTextView bookInfo = (MyTextView) holder.getView(R.id.book_info);
                bookInfo.setSpecifiedTextsColor(infoBuilder.toString(), searchKeywords, Color.parseColor("#FF7CA1"));
                // - 匹配关键词变色 end

            }
        };
    }

}
