/*
 * Binds ChoiceInfo items into a recommendation row with title, introduction with literal "&nbsp;"
 * tokens removed, genre and formatted word count. All the work happens in the holder's setData on
 * each bind.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class LikeRecommendAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    public LikeRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
       return new BaseViewHolder<ChoiceInfo>(parent, R.layout.item_homepage_like) {
            @Override
            public void setData(ChoiceInfo choiceInfo, int position) {
                holder.setText(R.id.tv_book_title, choiceInfo.getBooktitle()==null ? "" : choiceInfo.getBooktitle());
                String introduction = choiceInfo.getIntroduction();
                if (introduction != null) {
                    introduction = introduction.replaceAll("&nbsp;", "");
                }
                holder.setText(R.id.tv_book_desc, introduction==null ? "" : introduction);
                // The genre is written to the book_state view and falls back to a fixed label when
                // null.
                holder.setText(R.id.book_state, choiceInfo.getTclass() == null ? "现代言情" : choiceInfo.getTclass());
                // Unlike the other adapters here, a length of 0 goes to formatWordCount unchanged
                // instead of being replaced by 10000.
                holder.setText(R.id.tv_book_count, FormatUtils.formatWordCount(choiceInfo.getBooklength()));
            }
        };
    }
}
