/*
 * Binds the hot-search book list, where each row shows the trimmed title, a cover loaded from the
 * fixed host, a rank badge chosen by position and a genre label that is hidden when empty. The
 * badge comes from sortImages, so the row position decides it, not any field of the book.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.HotSearchEntity;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class SelectSearchAdapter extends RecyclerArrayAdapter<HotSearchEntity.DataBean.BookBean> {

    /**
     * Six rank badges in display order; index 0 belongs to the first row.
     */
    private final int[] sortImages = new int[]{R.drawable.search_one, R.drawable.search_two, R.drawable.search_three,
            R.drawable.search_four, R.drawable.search_five, R.drawable.search_six};

    public SelectSearchAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HotSearchEntity.DataBean.BookBean>(parent, R.layout.item_book_label_list) {
            @Override
            public void setData(HotSearchEntity.DataBean.BookBean data, int position) {
                super.setData(data, position);
                holder.setText(R.id.tv_book_title, data.getBooktitle() == null ? "" : data.getBooktitle().trim());
                // The cover is always prefixed with the host here, with no check for a full URL.
                holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://clients.reader.example/" + data.getCover(), R.mipmap.yk_book_image);
                // Only positions 0 to 5 have a badge, matching the six entries of sortImages.
                holder.setImageDrawableRes(R.id.num_iv, sortImages[position]);
                holder.setText(R.id.book_classify, data.getTclass() != null ?data.getTclass():"");
                // Visibility is set on every bind because rows are recycled; both a null and an
                // empty genre hide the label.
                holder.setVisible(R.id.book_classify, TextUtils.isEmpty(data.getTclass()) ? View.GONE : View.VISIBLE);
            }
        };
    }
}
