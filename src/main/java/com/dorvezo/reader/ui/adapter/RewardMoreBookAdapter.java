/*
 * Binds books in a "more books" list into rows with a cover, a title, a cleaned intro and a
 * one-line info string. Unlike SameBookAdapter, it shows no score and always prefixes the cover
 * with the fixed client host.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.SameBook;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class RewardMoreBookAdapter extends RecyclerArrayAdapter<SameBook> {

    public RewardMoreBookAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<SameBook>(parent, R.layout.item_finish_more_book_layout) {
            @Override
            public void setData(SameBook object, int position) {
                // The cover is always treated as a path under the fixed host, even when it is
                // already an absolute URL.
                this.holder.setImageUrl(R.id.ivBookIcon, "https://clients.novel-app.example/" + object.getCover());
                this.holder.setText(R.id.tvBookTitle, object.getBooktitle() != null ? object.getBooktitle() : "");
                String intro = object.getIntroduction();
                if (intro != null) {
                    // This removes literal "&nbsp;" entities; a null intro is shown as an empty
                    // string.
                    intro = intro.replaceAll("&nbsp;", "");
                }
                this.holder.setText(R.id.tv_desc, intro == null ? "" : intro);

                // This builds "author · category · status", so author "X" on an ongoing book with
                // no category gives "X · 现代言情 · 连载"; a null author drops the name and its
                // separator.
                StringBuilder stringBuilder = new StringBuilder();

                if (object.getAuthor() != null) {
                    stringBuilder.append(object.getAuthor());
                    stringBuilder.append(" · ");
                }

                stringBuilder.append(object.getTclass() == null ? "现代言情" : object.getTclass())
                        .append(" · ")
                        .append(object.getState() == 9 ? "完结" : "连载");

                this.holder.setText(R.id.tv_info, stringBuilder.toString());
            }
        };
    }
}
