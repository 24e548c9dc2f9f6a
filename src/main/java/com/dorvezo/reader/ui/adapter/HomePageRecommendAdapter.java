/*
 * Binds recommended books to rows showing a title and a cover loaded from a fixed address prefix
 * joined to the item's cover path.
 */
package com.dorvezo.reader.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.RecommendBookInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class HomePageRecommendAdapter extends RecyclerArrayAdapter<RecommendBookInfo> {

    private Activity context;

    public HomePageRecommendAdapter(Activity context) {
        super(context);
        this.context =context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RecommendBookInfo>(parent, R.layout.item_homepage_recommend) {
            @Override
            public void setData(RecommendBookInfo info, int position) {
                // The base setData runs first; a null title is then shown as empty text, and the
                // image load is given the application instance rather than the activity.
                super.setData(info, position);
                holder.setText(R.id.tv_book_title, info.getBooktitle() == null ? "" : info.getBooktitle());
                holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://clients.novel.example/"+info.getCover(), R.mipmap.yk_book_image);

            }
        };
    }
}
