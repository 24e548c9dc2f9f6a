/*
 * Binds ChoiceInfo items into member-list rows with a rounded cover, title, introduction, an
 * author · genre · word count line and a serial-state label. The base setData runs first, and
 * every view is then written on each bind.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class MemberRecyclerAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    public MemberRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
       return new BaseViewHolder<ChoiceInfo>(parent, R.layout.item_member_list_view) {
            @Override
            public void setData(ChoiceInfo choiceInfo, int position) {
                super.setData(choiceInfo, position);
                holder.setText(R.id.view_member_item_book_title, choiceInfo.getBooktitle()==null ? "" : choiceInfo.getBooktitle());
                // The 5 dp corner radius is converted to pixels, and the placeholder shows while
                // the cover loads.
                GlideUtils.load("https://res.novel.example/"+choiceInfo.getCover(), R.mipmap.yk_book_image, 0, new RoundedCorners(ScreenUtils.dpToPxInt(5)), (ImageView) holder.getView(R.id.view_member_item_book_cover));

                String introduction = choiceInfo.getIntroduction();
                if (introduction != null) {
                    // Strips literal "&nbsp;" tokens left in the introduction text.
                    introduction = introduction.replaceAll("&nbsp;", "");
                }
                holder.setText(R.id.view_member_item_book_introduce, introduction==null ? "" : introduction);
                // The author and its separator are skipped when null, a null genre uses a fixed
                // label, and a length of 0 is formatted as 10000. For example, author "A", a null
                // genre and length 52000 give "A · " plus the label, " · ", then
                // formatWordCount(52000).
                StringBuilder sb = new StringBuilder();
                if (choiceInfo.getAuthor() != null) {
                    sb.append(choiceInfo.getAuthor()).append(" · ");
                }
                sb.append(choiceInfo.getTclass() == null ? "现代言情" : choiceInfo.getTclass()).append(" · ")
                        .append(FormatUtils.formatWordCount(choiceInfo.getBooklength() == 0 ? 10000 : choiceInfo.getBooklength()));
                holder.setText(R.id.book_info, sb.toString());

                // Only the exact string "9" selects the finished label; null or any other state
                // shows the ongoing label.
                holder.setText(R.id.book_state, "9".equals(choiceInfo.getState()) ? "完结" : "连载");
            }
        };
    }
}
