/*
 * Binds SameBook items into rows listing the author's other books, built like the all-read rows
 * but with author, state and genre joined into one info line. Covers may arrive as full addresses
 * or as relative paths, and the state is numeric rather than textual.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.SameBook;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

/**
 * 作者其他的小说
 */
public class AuthorSameBookAdapter extends RecyclerArrayAdapter<SameBook> {

    public AuthorSameBookAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<SameBook>(parent, R.layout.author_same_book_item_layout) {
            @Override
            public void setData(SameBook info, int position) {
                super.setData(info, position);
                holder.setText(R.id.tv_book_title, TextUtils.isEmpty(info.getBooktitle()) ? "" : info.getBooktitle());
                // A cover already starting with "http" is loaded as-is; anything else, null
                // included, is appended to the fixed server address.
                if (info.getCover() != null && info.getCover().startsWith("http")){
                    holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, info.getCover(), R.mipmap.yk_book_image);
                }else {
                    holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://clients.bookapp.example/"+info.getCover(), R.mipmap.yk_book_image);
                }
                String intro = info.getIntroduction();
                if (intro != null) intro = intro.replaceAll("&nbsp;", "");
                holder.setText(R.id.tv_book_desc, TextUtils.isEmpty(intro)? "" : intro);
                // Builds e.g. "author · state · genre"; when the author is null its part and
                // separator are dropped, so the line starts at the state.
                StringBuilder builder=new StringBuilder();
                if (info.getAuthor() != null){
                    builder.append(info.getAuthor()).append(" · ");
                }
                // Only state 9 counts as completed; every other value shows the serialising label.
                builder.append(info.getState() == 9 ? "完结" : "连载").append(" · ");
                builder.append(info.getTclass() == null ? "现代言情" : info.getTclass());
                holder.setText(R.id.book_info, builder.toString());
                // Same halving as elsewhere: a grade of 7 shows "3.5", and 0 hides the score
                // block.
                float score = info.getGrade() / 2.0f;
                if (score == 0f) {
                    holder.setVisible(R.id.score_ll, View.GONE);
                } else {
                    holder.setVisible(R.id.score_ll, View.VISIBLE);
                    String formatScore = String.format(Locale.CHINESE, "%.1f", score);
                    holder.setText(R.id.tv_book_score, formatScore);
                }
            }
        };
    }
}
