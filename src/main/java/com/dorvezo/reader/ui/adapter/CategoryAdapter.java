/*
 * Shows category cards for ClassifyBean items, each with a title, a cover loaded with 4dp rounded
 * corners, and a bottom strip whose background depends on the female flag given at construction.
 * Taps on a card are forwarded as positions through the adapter's own OnItemClickListener
 * interface.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class CategoryAdapter extends RecyclerArrayAdapter<ClassifyBean> {

    /**
     * Fixed for the adapter's lifetime; picks the female or the male bottom background for every
     * card.
     */
    private final boolean mFemale;

    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, boolean female) {
        super(context);
        mFemale = female;
    }

    public void setOnItemClickListener(OnItemClickListener onBookItemClickListener) {
        this.onItemClickListener = onBookItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ClassifyBean>(parent, R.layout.item_book_category) {
            @Override
            public void setData(ClassifyBean bean, int position) {
                ((TextView) getView(R.id.title_tv)).setText(bean.getTitle());
                GlideUtils.load(bean.getCover(), R.mipmap.yk_book_image, 0, new RoundedCorners(ScreenUtils.dpToPxInt(4)), (ImageView) holder.getView(R.id.class_iv));
                getView(R.id.bottom_view).setBackgroundResource(mFemale ? R.drawable.classify_female_bg : R.drawable.classify_male_bg);
                // A new click listener is set on each bind and reports the position passed to that
                // bind; with no listener registered the tap is ignored.
                holder.getView(R.id.main_rl_view).setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.setOnItemClick(position);
                    }
                });
            }
        };
    }

    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }
}
