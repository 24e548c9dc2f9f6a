/*
 * Shows recommended books as banner cards with an optional tip badge, a cover, a title and an
 * intro. Both the card body and its read button report the same row position to one
 * OnItemClickListener. That listener can be set or replaced at any time after construction.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldavia.dev.libs.utils.GlideUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RecommendBookData;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class RecommendBookAdapter extends RecyclerArrayAdapter<RecommendBookData>{
    private OnItemClickListener onItemClickListener;

    public RecommendBookAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RecommendBookData>(parent, R.layout.item_rec_book) {
            @Override
            public void setData(RecommendBookData object, int position) {
                // A null or whitespace-only tip counts as empty and hides the badge; otherwise the
                // trimmed text is shown in it.
                String tip = "";
                if(object.getTip() != null){
                    tip = object.getTip().trim();
                }

                if(tip.length() > 0){
                    holder.setVisible(R.id.rec_iv, View.VISIBLE);
                }else {
                    holder.setVisible(R.id.rec_iv, View.GONE);
                }

                holder.setText(R.id.rec_iv, tip);

                // The cover is always treated as a path under the fixed resource host, with no
                // check for an absolute URL as some other adapters here have.
                String imgUrl = "https://res.novel-app.example/" + object.getCover();
                GlideUtils.load(imgUrl, R.mipmap.yk_default_banner, 0, (ImageView) holder.getView(R.id.rec_book_bg));
                holder.setText(R.id.rec_book_title, object.getTitle());
                holder.setText(R.id.intro_tv, object.getIntro());
                holder.setOnClickListener(R.id.rec_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the click happens, not at bind time, so a
                        // listener set after binding still receives clicks.
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemClick(position);
                        }
                    }
                });

                // The read button fires the same callback with the same position, so the listener
                // cannot tell it apart from a card tap.
                holder.setOnClickListener(R.id.rec_read_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemClick(position);
                        }
                    }
                });
            }
        };
    }

    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }
}
