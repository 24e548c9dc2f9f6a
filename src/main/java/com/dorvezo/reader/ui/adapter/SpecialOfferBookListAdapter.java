/*
 * Binds discount-offer book rows showing a cover from a fixed host, the title, an introduction
 * stripped of entities and spaces, an author/genre/word-count info line and a status label. All
 * setters sit inside the null check on the item.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.SpecialOfferBookInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * 特惠比价
 */
public class SpecialOfferBookListAdapter extends RecyclerArrayAdapter<SpecialOfferBookInfo> {
    public SpecialOfferBookListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<SpecialOfferBookInfo>(parent, R.layout.item_special_offer_book) {
            @Override
            public void setData(SpecialOfferBookInfo data, int position) {
                super.setData(data, position);
                // A null item skips every setter, so a recycled row keeps the previous book's
                // content.
                if (data != null) {

                    holder.setImageUrl(R.id.iv_book_cover, "https://res.reader.example/" + data.getCover(), R.mipmap.yk_book_image);
                    holder.setText(R.id.tv_book_title, data.getBooktitle() == null ? "" : data.getBooktitle());

                    String introduction = data.getIntro();
                    if (introduction != null) {
                        // The order matters. "&nbsp;" is removed before the bare "&nbsp",
                        // otherwise a stray ";" would be left behind. All plain spaces are removed
                        // last.
                        introduction = introduction.replaceAll("&nbsp;", "").replaceAll("&nbsp", "")
                                .replaceAll(" ", "");
                    }
                    holder.setText(R.id.choice_book_introduce_tv, introduction != null ? introduction : "");

                    StringBuilder infoBuilder = new StringBuilder();
                    if (data.getAuthor() != null)
                        infoBuilder.append(data.getAuthor()).append(" · ");
                    // A missing genre falls back to the fixed "现代言情" label, so the info line
                    // always has a genre part.
                    String typeName = data.getTclass() == null ? "现代言情" : data.getTclass();
                    infoBuilder.append(typeName).append(" · ");
                    // A length of zero is displayed as 10000 words instead, so FormatUtils never
                    // receives zero here; any other value, e.g. 52000, is formatted as given.
                    int thatWordCount = data.getBooklength() == 0 ? 10000 : data.getBooklength();
                    String booklengthStr = FormatUtils.formatWordCount(thatWordCount);
                    infoBuilder.append(booklengthStr);
                    holder.setText(R.id.book_info, infoBuilder.toString());

                    // Only state 9 shows "完结"; all other values show "连载".
                    String state = data.getState() == 9 ? "完结" : "连载";
                    holder.setText(R.id.book_state, state);
                }
            }
        };
    }
}
