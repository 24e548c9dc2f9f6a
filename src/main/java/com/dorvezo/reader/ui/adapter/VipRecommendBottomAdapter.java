/*
 * Binds the bottom recommendation rows. Each ChoiceInfo gives a title, a cover loaded through the
 * app context, a class-and-status line, a self label and a rating block that is shown only for a
 * nonzero grade.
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

public class VipRecommendBottomAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    public VipRecommendBottomAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseViewHolder<ChoiceInfo>(viewGroup, R.layout.vip_rec_bottom_item) {
            @Override
            public void setData(ChoiceInfo data, int p) {
                holder.setText(R.id.tv_book_title, data.getBooktitle() == null ? "" : data.getBooktitle());
                holder.setImageUrl(AppUtils.getAppContext(), R.id.iv_icon, "https://clients.novelhost.example/" + data.getCover(), R.mipmap.yk_book_image);
                holder.setVisible(R.id.portrait_layout_self_tv, data.getSiteid() == 0 ? View.VISIBLE : View.GONE);
                holder.setText(R.id.book_info, data.getTclass() == null ? "现代言情" : data.getTclass());
                // The line shown is the class, falling back to the modern-romance label, plus a
                // status word: state "9" gives the finished label, and anything else, null
                // included, gives the serialized label. It replaces the text set on the line
                // above.
                holder.setText(R.id.book_info, (data.getTclass() != null ? data.getTclass() : "现代言情") + " · " + (data.getState() != null && data.getState().equals("9") ? "完结" : "连载"));
                // The popularity text is a fixed string and is not read from the data.
                holder.setText(R.id.book_state, "人气1.2万");

                //----------设置评分--------------
                float fScore = (float) data.getGrade() / 2;
                // The grade is halved as a float, so grade 7 gives 3.5, shown as "3.5". A grade of
                // 0 hides the whole score block.
                if (fScore == 0) {
                    holder.setVisible(R.id.score_ll, View.GONE);
                } else {
                    holder.setVisible(R.id.score_ll, View.VISIBLE);
                    // Locale.CHINESE keeps a dot as the decimal separator whatever the device
                    // locale is.
                    String score = String.format(Locale.CHINESE, "%.1f", fScore);
                    holder.setText(R.id.tv_book_score, score);
                }
            }
        };
    }
}
