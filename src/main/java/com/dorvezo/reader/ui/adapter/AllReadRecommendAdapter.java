/*
 * Binds each ChoiceInfo in the adapter's list to one all-read recommendation row, filling title,
 * cover, cleaned intro, author, formatted word count, genre, a state badge and an optional score
 * on every bind.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

/**
 *  全本小说推荐的adapter
 */
public class AllReadRecommendAdapter extends RecyclerArrayAdapter<ChoiceInfo> {
    public AllReadRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // setData runs on each bind of a reused holder, so every view is written each time to
        // replace the previous row's values.
        return new BaseViewHolder<ChoiceInfo>(parent, R.layout.book_item_all_read_layout) {
            @Override
            public void setData(ChoiceInfo info, int position) {
                super.setData(info, position);
                holder.setText(R.id.tv_book_title, TextUtils.isEmpty(info.getBooktitle()) ? "" : info.getBooktitle());
                // The cover field is always treated as a path and appended to the fixed server
                // address, with the mipmap resource passed as the placeholder.
                holder.setImageUrl(AppUtils.getAppContext(), R.id.iv_icon, "https://clients.bookapp.example/"+info.getCover(), R.mipmap.yk_book_image);
                String intro = info.getIntroduction();
                if (intro != null) intro = intro.replaceAll("&nbsp;", "");
                holder.setText(R.id.tv_book_desc, TextUtils.isEmpty(intro) ? "" : intro);
                holder.setText(R.id.book_author, info.getAuthor());
                holder.setText(R.id.book_count, FormatUtils.formatWordCount(info.getBooklength()));
                holder.setText(R.id.book_type, info.getTclass() == null ? "现代言情" : info.getTclass());

                // A null state or "0" counts as serialising; any other value, e.g. "1", shows the
                // completed label and its own background shape.
                boolean serial = (info.getState() == null || info.getState().equals("0"));

                if (serial){
                    holder.setText(R.id.book_state, "连载");
                    holder.setBackgroundColorRes(R.id.book_state, R.drawable.shape_book_status_lz);
                }else {
                    holder.setText(R.id.book_state, "完结");
                    holder.setBackgroundColorRes(R.id.book_state, R.drawable.shape_book_status_wj);
                }

                // Grade is halved for display, e.g. 9 becomes 4.5 and shows as "4.5"; a zero
                // result hides the score block, and both branches set visibility because holders
                // are reused.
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
