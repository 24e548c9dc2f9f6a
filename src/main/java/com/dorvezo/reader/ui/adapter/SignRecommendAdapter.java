/*
 * Adapter that shows at most three books in a grid-item layout. Each item has a cover image,
 * loaded from a fixed host path plus the book's cover value, and a title. The reader-count view is
 * hidden.
 */
package com.dorvezo.reader.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.HotSearchEntity;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class SignRecommendAdapter extends RecyclerArrayAdapter<HotSearchEntity.DataBean.BookBean> {

    private Activity context;

    public SignRecommendAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With fewer than three objects it defers to the base count; otherwise it returns 3. For
        // example, 2 objects use the base count, and 5 objects give 3.
        return mObjects.size() < 3 ? super.getItemCount() : 3;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder<HotSearchEntity.DataBean.BookBean>(parent, R.layout.item_same_book_grid_view) {
            @Override
            public void setData(final HotSearchEntity.DataBean.BookBean itemData, int position) {
                super.setData(itemData, position);

                // If the cover fails to load or is still loading, the placeholder yk_book_image is
                // used.
                this.holder.setImageUrl(R.id.ivBookIcon, "http://res.app.example/" + itemData.getCover(), R.mipmap.yk_book_image);
                // A null readTxt is shown as an empty title rather than passed on as null.
                this.holder.setText(R.id.tvBookTitle, itemData.getReadTxt() == null ? "" : itemData.getReadTxt());
                this.holder.setVisible(R.id.tvReaderCount, false);

            }
        };
        return holder;
    }
}
