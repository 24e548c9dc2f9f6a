/*
 * Feeds a ViewPager one page per RecommendBook, each inflated from recommand_book_item_view and
 * showing the cover, title, author with class, and last-update title. getCount reports zero for a
 * null or empty list. Pages are the views themselves, so isViewFromObject compares by identity.
 * Taps go to RecBookCycleViewListener with the book and its position.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.ui.listener.RecBookCycleViewListener;

import java.util.List;

public class BookShelfSignItemAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Held by reference, not copied. It is read again when a page is tapped, so the item passed is
     * whatever sits at that position at tap time.
     */
    private final List<RecommendBook> mAdList;
    private final RecBookCycleViewListener mRecBookCycleViewListener;

    public BookShelfSignItemAdapter(Context context, List<RecommendBook> adList, RecBookCycleViewListener recBookCycleViewListener) {
        mContext = context;
        mAdList = adList;
        mRecBookCycleViewListener = recBookCycleViewListener;
    }

    @Override
    public int getCount() {
        if (mAdList != null && !mAdList.isEmpty()) {
            return mAdList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = null;
        if (mAdList != null && !mAdList.isEmpty()) {
            final int curPosition = position;
            RecommendBook bookPointBannerResData = mAdList.get(position);
            // Inflated without a parent; the page is attached by the addView call at the end.
            itemView = LayoutInflater.from(mContext).inflate(R.layout.recommand_book_item_view, null);
            String url = bookPointBannerResData.getCover();
            // Cover values that do not contain "http" are treated as relative and prefixed with a
            // fixed host, while a null cover reaches Glide unchanged.
            if (null != url && !url.contains("http")) {
                url = "https://clients.bookapp.example/" + url;
            }

            ImageView coverIv = itemView.findViewById(R.id.iv_rec_book);
            TextView titleTv = itemView.findViewById(R.id.tv_rec_book_title);
            TextView typeTv = itemView.findViewById(R.id.tv_type);
            TextView descriptionTv = itemView.findViewById(R.id.tv_rec_book_desc);

            Glide.with(mContext).load(url).into(coverIv);
            titleTv.setText(bookPointBannerResData.getBooktitle() == null ? "" : bookPointBannerResData.getBooktitle());
            StringBuilder authorAndTclass = new StringBuilder();
            if (bookPointBannerResData.getAuthor() != null) {
                authorAndTclass.append(bookPointBannerResData.getAuthor());
            }
            // A class equal to the literal string "null" is skipped just like a real null, so no "
            // · null" suffix appears.
            if (bookPointBannerResData.getTclass() != null && !bookPointBannerResData.getTclass().equals("null"))
                authorAndTclass.append(" · ").append(bookPointBannerResData.getTclass());
            typeTv.setText(authorAndTclass.toString());
            descriptionTv.setText(bookPointBannerResData.getLastUpdateTitle());
            itemView.setOnClickListener(v -> {
                mRecBookCycleViewListener.onItemClick(mAdList.get(curPosition), curPosition);
            });
            container.addView(itemView);
        }
        // The returned key is the page view itself, which is what isViewFromObject and destroyItem
        // rely on.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page that instantiateItem added, treating the object as that same view.
        container.removeView((View) object);
    }
}
