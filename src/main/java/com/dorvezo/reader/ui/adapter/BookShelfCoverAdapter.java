/*
 * Binds a bookshelf grid in which each adapter row is a BookCaseCoverTypeItem holding up to three
 * RecommendBook slots, optionally preceded by a full-width BookCaseTopView header.
 * OnCreateViewHolder picks either the header or the three-slot row by view type. Each row binder
 * walks its slots and toggles views through parallel ID arrays indexed by slot. State shared
 * across bindings is the selection-mode string type, the recommend list handed to the header, and
 * the last header view built, which setSignData reaches. Taps are reported through
 * CoverClickListener as the row position plus the slot index.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookCaseCoverTypeItem;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.view.bookcase.BookCaseTopView;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class BookShelfCoverAdapter extends RecyclerArrayAdapter<BookCaseCoverTypeItem> {

    /**
     * Twelve parallel arrays of view IDs, each indexed by slot 0 to 2, so slot p of a row always
     * uses entry p of every array; a row's book array therefore must hold at most three entries.
     */
    private final int[] cover_rvs;
    private final int[] cover_ivs;
    private final int[] blank_lls;
    private final int[] top_tvs;
    private final int[] self_tvs;
    private final int[] update_point_tvs;
    private final int[] select_bg_ivs;
    private final int[] select_book_ivs;
    private final int[] score_lls;
    private final int[] book_name_tvs;
    private final int[] read_tv_class;
    private final int[] read_tag_tvs;

    /**
     * Handed to the header only when it binds, so it takes effect only if set before the header
     * row is bound or rebound.
     */
    private List<RecommendBook> recommendBooks;
    /**
     * Null or empty means normal mode; any non-empty value switches rows into selection mode,
     * which shows the score and check-mark views.
     */
    private String type;
    /**
     * Replaced by a new BookCaseTopView each time the header binds, so it always holds the latest
     * one for setSignData.
     */
    private BookCaseTopView topView;
    /**
     * When false, position 0 binds as an ordinary row and no column spanning is applied.
     */
    private final boolean showHeader;

    private final CoverClickListener coverClickListener;

    public BookShelfCoverAdapter(Context context, CoverClickListener coverClickListener) {
        this(context, true, coverClickListener);
    }

    /**
     * Fills the ID arrays in slot order; the two-argument constructor passes showHeader as true.
     */
    public BookShelfCoverAdapter(Context context, boolean showHeader, CoverClickListener coverClickListener) {
        super(context);
        this.showHeader = showHeader;
        cover_rvs = new int[]{R.id.cover_rv_1, R.id.cover_rv_2, R.id.cover_rv_3};
        cover_ivs = new int[]{R.id.cover_iv_1, R.id.cover_iv_2, R.id.cover_iv_3};
        blank_lls = new int[]{R.id.blank_ll_1, R.id.blank_ll_2, R.id.blank_ll_3};
        top_tvs = new int[]{R.id.top_tv_1, R.id.top_tv_2, R.id.top_tv_3};
        self_tvs = new int[]{R.id.self_tv_1, R.id.self_tv_2, R.id.self_tv_3};
        update_point_tvs = new int[]{R.id.update_point_tv_1, R.id.update_point_tv_2, R.id.update_point_tv_3};
        select_bg_ivs = new int[]{R.id.select_bg_iv_1, R.id.select_bg_iv_2, R.id.select_bg_iv_3};
        select_book_ivs = new int[]{R.id.select_book_iv_1, R.id.select_book_iv_2, R.id.select_book_iv_3};
        score_lls = new int[]{R.id.score_ll_1, R.id.score_ll_2, R.id.score_ll_3};
        book_name_tvs = new int[]{R.id.book_name_tv_1, R.id.book_name_tv_2, R.id.book_name_tv_3};
        read_tv_class = new int[]{R.id.read_tv_class_1, R.id.read_tv_class_2, R.id.read_tv_class_3};
        read_tag_tvs = new int[]{R.id.read_tag_tv_1, R.id.read_tag_tv_2, R.id.read_tag_tv_3};
        this.coverClickListener = coverClickListener;
    }

    public void addRecommendBooks(List<RecommendBook> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Refreshes sign data on the header, and does nothing if no header has been bound yet.
     */
    public void setSignData() {
        if (topView != null) {
            topView.getSignData();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getViewType returns 0 only for position 0, so at most the first row becomes the header.
        if (viewType == 0 && showHeader) {
            return new BaseViewHolder<BookCaseCoverTypeItem>(viewGroup, R.layout.book_case_top_view_layout) {
                @Override
                public void setData(BookCaseCoverTypeItem bookItem, int vp) {
                    // A fresh top view is built over the header's item view on every bind, and it
                    // is given the current recommend list before it fetches sign data.
                    topView = new BookCaseTopView(mContext);
                    topView.init(getItemView());
                    topView.setRecommendBook(recommendBooks);
                    topView.getSignData();
                }
            };
        }
        return new BaseViewHolder<BookCaseCoverTypeItem>(viewGroup, R.layout.item_bookshelf_cover_list) {
            @Override
            public void setData(BookCaseCoverTypeItem bookItem, int vp) {
                // Each slot is handled on its own and takes one of three paths: null, id "0", or a
                // real book.
                RecommendBook[] books = bookItem.getList();
                for (int i = 0; i < books.length; i++) {
                    int p = i;
                    RecommendBook book = books[p];
                    // An absent slot keeps its space (INVISIBLE, not GONE) so the remaining covers
                    // stay in their columns, while its text and labels are cleared.
                    if (book == null) {
                        holder.setVisible(cover_rvs[p], View.INVISIBLE);
                        holder.setText(read_tv_class[p], "");
                        holder.setText(book_name_tvs[p], "");
                        holder.setText(read_tag_tvs[p], "");
                        holder.setVisible(blank_lls[p], View.GONE);
                        holder.setVisible(score_lls[p], View.GONE);
                        holder.setVisible(top_tvs[p], View.GONE);
                        holder.setVisible(self_tvs[p], View.GONE);
                    } else if (book.getId().equals("0")) {
                        holder.setVisible(cover_rvs[p], View.VISIBLE);
                        holder.setText(read_tv_class[p], "");
                        holder.setText(book_name_tvs[p], "");
                        holder.setText(read_tag_tvs[p], "");
                        holder.setVisible(blank_lls[p], View.VISIBLE);
                        holder.setVisible(score_lls[p], View.GONE);
                        holder.setVisible(top_tvs[p], View.GONE);
                        holder.setVisible(self_tvs[p], View.GONE);

                        ImageView imageView = holder.getView(cover_ivs[p]);
                        imageView.setImageDrawable(null);
                        imageView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        // vp is the row's adapter position and p is the slot, captured on each
                        // iteration so that each cover reports its own column.
                        if (coverClickListener != null) {
                            View view = holder.getView(cover_rvs[p]);
                            view.setOnClickListener(v -> {
                                coverClickListener.onClick(vp, p);
                            });
                            view.setOnLongClickListener(v -> coverClickListener.onLongClick(vp, p));
                        }

                    } else {
                        holder.setVisible(blank_lls[p], View.GONE);
                        holder.setVisible(cover_rvs[p], View.VISIBLE);

                        // In selection mode the background overlay shows for unselected books and
                        // hides once a book is selected, while the check icon swaps between gou
                        // and gou_xz.
                        if (TextUtils.isEmpty(type)) {
                            holder.setVisible(score_lls[p], View.GONE);
                            holder.setVisible(select_bg_ivs[p], View.GONE);
                        } else {
                            holder.setVisible(score_lls[p], View.VISIBLE);
                            holder.setVisible(select_bg_ivs[p], View.VISIBLE);
                            if (book.isSel()) {
                                holder.setImageResource(select_book_ivs[p], R.drawable.gou_xz);
                                holder.setVisible(select_bg_ivs[p], View.GONE);
                            } else {
                                holder.setImageResource(select_book_ivs[p], R.drawable.gou);
                            }
                        }

                        // 进度
                        TextView progessTv = holder.getView(read_tag_tvs[p]);
                        // Progress is current chapters over total chapters as a percent with one
                        // decimal: current "3" and total "8" give 37.5, shown as 已读37.5%. A rate
                        // of exactly 100 is written as 100% rather than 100.0%.
                        if (!TextUtils.isEmpty(book.getCurrentChapter()) && !TextUtils.isEmpty(book.getTotalChapter())) {
                            float rate = (Integer.parseInt(book.getCurrentChapter()) * 100.0f) / Integer.parseInt(book.getTotalChapter());
                            String progress = String.format("%s%s", "已读", rate != 100 ? (new DecimalFormat("0.0").format(rate) + "%") : "100%");
                            progessTv.setText(progress);
                        } else {
                            progessTv.setText("未读");
                            holder.setVisible(update_point_tvs[p], View.GONE);
                        }

                        // The top flag shows its label, and a site id of 0 shows the self label.
                        holder.setVisible(top_tvs[p], (book.isTop() ? View.VISIBLE : View.GONE));
                        holder.setVisible(self_tvs[p], (book.getSiteid() == 0 ? View.VISIBLE : View.GONE));
                        // The update dot shows only when getDate of the last-update string is
                        // numerically greater than touchTime parsed as a long and the book is not
                        // pinned to top; if either value is missing, the dot is hidden.
                        if (!TextUtils.isEmpty(book.getLastUpdate()) && !TextUtils.isEmpty(book.getTouchTime())) {
                            boolean isUpdate = FormatUtils.getDate(book.getLastUpdate()) > Long.parseLong(book.getTouchTime());
                            if (isUpdate) {
                                if (!book.isTop()) {
                                    holder.setVisible(update_point_tvs[p], View.VISIBLE);
                                } else {
                                    holder.setVisible(update_point_tvs[p], View.GONE);
                                }
                            } else {
                                holder.setVisible(update_point_tvs[p], View.GONE);
                            }
                        } else {
                            holder.setVisible(update_point_tvs[p], View.GONE);
                        }
                        // State "9" gives 完结; any other state, or a null state, gives 连载.
                        holder.setText(read_tv_class[p], book.getState() != null && book.getState().equals("9") ? "完结" : "连载");
                        holder.setText(book_name_tvs[p], book.getBooktitle() != null ? book.getBooktitle() : "");

                        // The cover path is appended to a fixed host, with yk_book_image as the
                        // placeholder resource.
                        holder.setImageUrl(cover_ivs[p], "https://res.bookapp.example/" + book.getCover(), R.mipmap.yk_book_image);

                        if (coverClickListener != null) {
                            View view = holder.getView(cover_rvs[p]);
                            view.setOnClickListener(v -> {
                                coverClickListener.onClick(vp, p);
                            });
                            view.setOnLongClickListener(v -> coverClickListener.onLongClick(vp, p));
                        }
                    }

                }
            }
        };
    }


    /**
     * Clears any pending or shown Glide load on all three cover views of a recycled row, so a late
     * image cannot land in a reused holder; the null check skips a holder whose layout lacks that
     * view.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        for (int i = 0; i < 3; i++) {
            ImageView imageView = holder.getView(cover_ivs[i]);
            if (imageView != null)
                Glide.with(AppUtils.getAppContext()).clear(imageView);
        }
    }

    /**
     * With a GridLayoutManager, the header position spans three columns and every other position
     * spans one; other layout managers are left unchanged.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (showHeader && getItemViewType(position) == 0) {
                        return 3;
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Position 0 is type 0 and every other position is type 1, whether or not the header is shown.
     */
    @Override
    public int getViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * p is the row's adapter position and i is the slot, 0 to 2. The value onLongClick returns is
     * passed back from the view's long-click callback, so returning true consumes the press.
     */
    public interface CoverClickListener {
        void onClick(int p, int i);

        boolean onLongClick(int p, int i);
    }

}
