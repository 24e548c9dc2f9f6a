/*
 * Binds a grid of ranked books for the membership page, showing each title and its cover. Covers
 * that are already absolute URLs load as given, any other value gets the fixed host prefix, and
 * both cases use the same fallback image.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class VipItemMoreBookAdapter extends RecyclerArrayAdapter<RankListInfoEntity.DataBean> {



    public VipItemMoreBookAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RankListInfoEntity.DataBean>(parent, R.layout.item_vip_more_book) {
            @Override
            public void setData(RankListInfoEntity.DataBean data, int position) {
                super.setData(data, position);
                holder.setText(R.id.title_tv, data.getBooktitle() == null ? "" : data.getBooktitle());
                // The null test comes first so startsWith is never called on null; a path such as
                // "cover/1.jpg" becomes the host prefix followed by that path.
                if (data.getCover() == null || !data.getCover().startsWith("http"))
                    holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://clients.reader.example/" + data.getCover(), R.mipmap.yk_book_image);
                else
                    holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, data.getCover(), R.mipmap.yk_book_image);
            }
        };
    }
}
