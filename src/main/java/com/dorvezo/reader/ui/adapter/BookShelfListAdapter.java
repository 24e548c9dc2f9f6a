/*
 * Binds a linear bookshelf list in which each row shows one RecommendBook, optionally preceded by
 * a BookCaseTopView header at position 0. Three constructors set the mode: a default with a
 * header, one where the caller chooses the header, and a read-record mode. The read-record mode
 * drops the header, hides the pinned icon, shows a delete control and reports its taps through
 * ClickEvent. The selection-mode type, the recommend list and the last header built are shared
 * across bindings, and setSignData reaches that header.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.ui.listener.ClickEvent;
import com.dorvezo.reader.view.bookcase.BookCaseTopView;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class BookShelfListAdapter extends RecyclerArrayAdapter<RecommendBook> {

    private final ClickEvent clickEvent;
    /**
     * True only through the three-argument constructor; it switches rows to the read-record
     * display.
     */
    private final boolean mFromReadRecord;

    private final boolean showHeader;
    private List<RecommendBook> recommendBooks;
    private String type;
    private BookCaseTopView topView;

    public BookShelfListAdapter(Context context) {
        super(context);
        clickEvent = null;

        mFromReadRecord = false;

        showHeader = true;
    }

    public BookShelfListAdapter(Context context, boolean showHeader) {
        super(context);
        clickEvent = null;

        mFromReadRecord = false;

        this.showHeader = showHeader;
    }

    public BookShelfListAdapter(Context context, ClickEvent clickEvent, boolean fromReadRecord) {
        super(context);
        this.clickEvent = clickEvent;

        mFromReadRecord = fromReadRecord;

        showHeader = false;
    }


    public void addRecommendBooks(List<RecommendBook> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSignData() {
        if (topView != null) {
            topView.getSignData();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only position 0 can become the header, and only when showHeader is true.
        if (viewType == 0 && showHeader) {
            return new BaseViewHolder<RecommendBook>(viewGroup, R.layout.book_case_top_view_layout) {
                @Override
                public void setData(RecommendBook bookItem, int vp) {
                    // Rebuilt on every header bind and given the recommend list current at that
                    // moment.
                    topView = new BookCaseTopView(mContext);
                    topView.init(getItemView());
                    topView.setRecommendBook(recommendBooks);
                    topView.getSignData();
                }
            };
        }
        return new BaseViewHolder<RecommendBook>(viewGroup, R.layout.item_bookshelf_list_list) {
            @Override
            public void setData(RecommendBook bookItem, int vp) {
                super.setData(bookItem, vp);
                // A book with id "0" shows only the blank image and text over a white cover and
                // returns early, leaving every other view in the row as it was last bound.
                if (bookItem.getId().equals("0")) {
                    holder.setVisible(R.id.blank_iv, View.VISIBLE);
                    holder.setVisible(R.id.blank_tv, View.VISIBLE);
                    holder.setVisible(R.id.title_ll, View.GONE);
                    holder.setVisible(R.id.info_ll, View.GONE);
                    holder.setVisible(R.id.chapter_ll, View.GONE);
                    holder.setVisible(R.id.divider_line, View.GONE);
                    ImageView imageView = holder.getView(R.id.list_iv);
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    return;
                } else {
                    holder.setVisible(R.id.blank_iv, View.GONE);
                    holder.setVisible(R.id.blank_tv, View.GONE);
                    holder.setVisible(R.id.title_ll, View.VISIBLE);
                    holder.setVisible(R.id.info_ll, View.VISIBLE);
                    holder.setVisible(R.id.chapter_ll, View.VISIBLE);
                    holder.setVisible(R.id.divider_line, View.VISIBLE);
                }

                // A non-empty type shows the check icon: gou_xz_list for selected books and
                // gou_list otherwise.
                if (TextUtils.isEmpty(type)) {
                    holder.setVisible(R.id.select_book_iv, View.GONE);
                } else {
                    holder.setVisible(R.id.select_book_iv, View.VISIBLE);
                    if (bookItem.isSel()) {
                        holder.setImageResource(R.id.select_book_iv, R.drawable.gou_xz_list);
                    } else {
                        holder.setImageResource(R.id.select_book_iv, R.drawable.gou_list);
                    }
                }

                // The pinned icon is suppressed in read-record mode even for top books.
                if (bookItem.isTop() && !mFromReadRecord) {
                    holder.setVisible(R.id.top_iv, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.top_iv, View.GONE);
                }
                // The divider hides on the last position reported by getCount(), so no divider is
                // drawn below the final row.
                if (vp == getCount() - 1) {
                    holder.setVisible(R.id.divider_line, View.GONE);
                } else {
                    holder.setVisible(R.id.divider_line, View.VISIBLE);
                }
                if (mFromReadRecord) {
                    holder.setVisible(R.id.read_record_ll, View.VISIBLE);
                    ImageView del = holder.getView(R.id.iv_del);
                    // Reports the row's adapter position at bind time; without a ClickEvent the
                    // tap does nothing.
                    del.setOnClickListener(v -> {
                        if (clickEvent != null) {
                            clickEvent.click(vp);
                        }
                    });
                } else {
                    holder.setVisible(R.id.read_record_ll, View.GONE);
                }
                final TextView user_name_tv = holder.getView(R.id.user_name_tv);
                final TextView book_name_tv = holder.getView(R.id.book_name_tv);


                // Unlike the cover grid, the update badge also shows for pinned books whenever the
                // last update is newer than touchTime.
                if (!TextUtils.isEmpty(bookItem.getLastUpdate()) && !TextUtils.isEmpty(bookItem.getTouchTime())) {
                    boolean isUpdate = FormatUtils.getDate(bookItem.getLastUpdate()) > Long.parseLong(bookItem.getTouchTime());
                    if (isUpdate) {
                        holder.setVisible(R.id.tv_update, View.VISIBLE);
                    } else {
                        holder.setVisible(R.id.tv_update, View.GONE);
                    }
                } else {
                    holder.setVisible(R.id.tv_update, View.GONE);
                }

                holder.setVisible(R.id.self_tv, (bookItem.getSiteid() == 0 ? View.VISIBLE : View.GONE));
                String bookName = bookItem.getBooktitle() == null ? "" : bookItem.getBooktitle();
                book_name_tv.setText(bookName);
                // Builds the subtitle as author, state label and progress joined by " · ", leaving
                // out the author part when it is null. For example, author A, state "9" and
                // chapter 1 of 4 give A · 完结 · 已读25.00%.
                StringBuilder stringBuilder = new StringBuilder();
                if (bookItem.getAuthor() != null) {
                    stringBuilder.append(bookItem.getAuthor());
                    stringBuilder.append(" · ");
                }
                stringBuilder.append(bookItem.getState() != null && bookItem.getState().equals("9") ? "完结" : "连载");
                if (!TextUtils.isEmpty(bookItem.getCurrentChapter()) && !TextUtils.isEmpty(bookItem.getTotalChapter())) {
                    // The format uses two decimals here, so a full book reads 已读100.00% rather
                    // than the grid's 100%.
                    float rate = (Integer.parseInt(bookItem.getCurrentChapter()) * 100.0f) / Integer.parseInt(bookItem.getTotalChapter());
                    DecimalFormat df = new DecimalFormat("0.00");
                    stringBuilder.append(" · ").append("已读").append(df.format(rate)).append("%");
                } else {
                    stringBuilder.append(" · ").append("未读");
                }
                user_name_tv.setText(stringBuilder.toString());
                // A null last-update falls back to "0" before getDate, and the result feeds the
                // relative-time text.
                long date = FormatUtils.getDate(bookItem.getLastUpdate() != null ? bookItem.getLastUpdate() : "0");
                holder.setText(R.id.update_time_tv, FormatUtils.getDescriptionTimeFromDate(date));
                holder.setText(R.id.book_chapter_tv, bookItem.getLastUpdateTitle() != null ? bookItem.getLastUpdateTitle() : "");
                // The cover path is appended to a fixed host, with yk_book_image as the
                // placeholder.
                holder.setImageUrl(R.id.list_iv, "https://res.bookapp.example/" + bookItem.getCover(), R.mipmap.yk_book_image);
            }
        };
    }

    /**
     * Cancels the Glide request on list_iv so a reused row does not receive the previous book's
     * cover; the null check skips holders without that view.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.list_iv);
        if (imageView != null)
            Glide.with(AppUtils.getAppContext()).clear(imageView);
    }

    /**
     * Position 0 is type 0 even when showHeader is false, in which case it still binds as a normal
     * row.
     */
    @Override
    public int getViewType(int position) {
        return position == 0 ? 0 : 1;
    }


}
