/*
 * Binds ChoiceInfo items into the bottom section of the main recommendation list: title, cover,
 * cleaned introduction, genre and a halved score. Each bind writes every view. When there is no
 * grade, the whole score block is hidden rather than left blank.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

public class MainRecommendBottomAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    public MainRecommendBottomAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ChoiceInfo>(parent, R.layout.main_rec_bottom_item) {
            @Override
            public void setData(ChoiceInfo choiceInfo, int position) {
                // The base setData runs first, and every view is then overwritten below.
                super.setData(choiceInfo, position);
                holder.setText(R.id.tv_book_title, choiceInfo.getBooktitle() == null ? "" : choiceInfo.getBooktitle());
                // The cover loads with the application context from AppUtils, and its base path
                // differs from the one the other adapters use.
                holder.setImageUrl(AppUtils.getAppContext(), R.id.iv_icon, "https://clients.novel.example/" + choiceInfo.getCover(), R.mipmap.yk_book_image);

                String introduction = choiceInfo.getIntroduction();
                if (introduction != null) {
                    introduction = introduction.replaceAll("&nbsp;", "");
                }
                holder.setText(R.id.tv_book_desc, introduction==null ? "" : introduction);
                // book_info gets only the genre, or a fixed label when the genre is null.
                holder.setText(R.id.book_info, choiceInfo.getTclass() == null ? "现代言情" : choiceInfo.getTclass());

                // The halved grade controls the whole score_ll block. A grade of 0 hides it, and a
                // grade of 9 shows "4.5", since Locale.CHINESE formats with a dot decimal
                // separator.
                float grade = choiceInfo.getGrade() / 2f;
                if (grade == 0f) {
                    holder.setVisible(R.id.score_ll, View.GONE);
                } else {
                    holder.setVisible(R.id.score_ll, View.VISIBLE);
                    String result = String.format(Locale.CHINESE, "%.1f", grade);
                    holder.setText(R.id.tv_book_score, result);
                }
            }
        };
    }
}
