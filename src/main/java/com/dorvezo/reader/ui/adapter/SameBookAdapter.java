/*
 * Shows books similar to the current one, each with a cover, a title, a cleaned intro, an info
 * line and an optional score. Covers may be absolute http URLs or paths under the fixed client
 * host. The score is the grade halved, and its block is hidden when that score is zero.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.SameBook;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class SameBookAdapter extends RecyclerArrayAdapter<SameBook> {

    public SameBookAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<SameBook>(parent, R.layout.same_book_item_layout) {
            @Override
            public void setData(SameBook object, int position) {
                super.setData(object, position);
                this.holder.setText(R.id.tv_book_title, object.getBooktitle() == null ? "" : object.getBooktitle());
                if (object.getCover() != null && object.getCover().startsWith("http")) {  // 如果是http开头，就不拼接域名
                    this.holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, object.getCover(), R.mipmap.yk_book_image);
                } else {
                    // Any cover that is not an http(s) URL is treated as a path under the fixed
                    // client host.
                    this.holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://clients.novel-app.example/" + object.getCover(), R.mipmap.yk_book_image);
                }
                String intro = object.getIntroduction();
                if (intro != null) {
                    intro = intro.replaceAll("&nbsp;", "");
                }
                // An intro that is null, or that is null after the "&nbsp;" entities are removed,
                // is shown as an empty string.
                this.holder.setText(R.id.tv_book_desc, intro == null ? "" : intro);

                StringBuilder stringBuilder = new StringBuilder();

                if (object.getAuthor() != null) {
                    stringBuilder.append(object.getAuthor());
                    stringBuilder.append(" · ");
                }

                // Status comes before category here, so a finished book by "X" with no category
                // gives "X · 完结 · 现代言情"; this is the reverse of the ranking list's order.
                stringBuilder.append(object.getState() == 9 ? "完结" : "连载")
                        .append(" · ")
                        .append(object.getTclass() == null ? "现代言情" : object.getTclass());

                this.holder.setText(R.id.book_info, stringBuilder.toString());

                // The grade is halved for display, so a grade of 7 gives 3.5; a score of exactly 0
                // hides the score block.
                float score = object.getGrade() / 2.0f;
                if (score == 0) {
                    this.holder.setVisible(R.id.score_ll, View.GONE);
                } else {

                    this.holder.setVisible(R.id.score_ll, View.VISIBLE);

                    // This formats with one decimal place, so 3.5 is shown as "3.5".
                    String readerScore = String.format(Locale.CHINESE, "%.1f", score);
                    this.holder.setText(R.id.tv_book_score, readerScore);
                }
            }
        };
    }
}
