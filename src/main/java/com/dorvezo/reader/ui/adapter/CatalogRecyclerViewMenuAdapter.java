/*
 * Shows a book's chapter catalog in a swipe-menu RecyclerView, highlighting the current chapter,
 * marking VIP chapters with a lock, and showing a volume header above the first chapter of each
 * volume. Callers fill the list with setChaptersList, may reorder it with compareSort, and use
 * setChapterId both to pick the highlighted chapter and to learn that chapter's position. Each
 * bound row stores a sticky-state tag and its volume title as content description on its item
 * view. Clicks go through the listener that each holder copies from the adapter when the holder is
 * created.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalogRecyclerViewMenuAdapter extends SwipeMenuAdapter<CatalogRecyclerViewMenuAdapter.DefaultViewHolder> {

    private final Context mContext;
    /**
     * Created lazily by setChaptersList and null until then, which getItem and getItemCount treat
     * as an empty catalog.
     */
    private List<Chapters> chaptersList; //章节数据
    private OnItemClickListener mOnItemClickListener;

    protected String bookId;
    /**
     * Id of the chapter drawn in the highlight colour; compared against Chapters.getId() on every
     * bind.
     */
    protected int chapterId;

    /**
     * Tags that onBindViewHolder stores on each row's item view: the first row, a row that starts
     * a new volume, or a row in the same volume as the one above it.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    public CatalogRecyclerViewMenuAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Copies the given chapters into the adapter's own list instead of keeping the caller's list.
     * A null or empty argument leaves the previous contents in place, but a refresh is still
     * posted.
     */
    public void setChaptersList(List<Chapters> chaptersList) {

        if (this.chaptersList == null) {
            this.chaptersList = new ArrayList<>();
        }
        if (chaptersList != null && chaptersList.size() > 0) {
            this.chaptersList.clear();
            this.chaptersList.addAll(chaptersList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when the list is unset or the position is at or past its
     * end.
     */
    public Chapters getItem(int position) {
        if (chaptersList == null) {
            return null;
        }
        if (chaptersList.size() > position)
            return chaptersList.get(position);
        else
            return null;
    }

    public List<Chapters> getChaptersList() {
        return chaptersList;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Stores the highlight id and returns the index of the first chapter with that id, or 0 when
     * none matches or the list is empty; for ids 5, 9, 12 and chapterId 9 it returns 1. It does
     * not notify the adapter, so rows already on screen keep their old colour until they are
     * rebound.
     */
    public int setChapterId(int chapterId) {
        this.chapterId = chapterId;
        if (chaptersList != null && chaptersList.size() > 0) {
            for (int i = 0; i < chaptersList.size(); i++) {
                if (chapterId == chaptersList.get(i).getId()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Sorts the list in place by getOrders, ascending or descending when desc is true, so the list
     * returned by getChaptersList changes too; nothing happens for an empty or unset list.
     */
    public void compareSort(boolean desc) {
        if (chaptersList != null && chaptersList.size() > 0) {
            Collections.sort(chaptersList, (o1, o2) -> {
                Integer i1 = o1.getOrders();
                Integer i2 = o2.getOrders();
                return desc ? i2.compareTo(i1) : i1.compareTo(i2);
            });
            notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog_recycler_view, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(realContentView);
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        Chapters chapters = chaptersList.get(position);
        holder.setTvCatalogTitle(chapters.getTitle());
        holder.ivLock.setVisibility(chapters.isVip() ? View.VISIBLE : View.GONE);
        // Rows are rebound when recycled, so both colour branches have to be set.
        if (chapterId == chapters.getId()) {
            holder.setTvCatalogTitleColor(mContext.getResources().getColor(R.color.color_f25449));
        } else {
            holder.setTvCatalogTitleColor(mContext.getResources().getColor(R.color.gray_black));
        }
        // Volume titles A, A, B give the tags FIRST, NONE, HAS at positions 0, 1, 2, with headers
        // shown at 0 and 2. Position 0 is handled first so that position - 1 is never read below
        // zero. The count text uses the size of the whole list, not of the volume.
        if (position == 0) {
            holder.getHeadViewLl().setVisibility(View.VISIBLE);
            holder.setTvHeaderView(chapters.getVolumeTitle());
            holder.setCatalogInfo(String.format("%s 共%d章", "连载", chaptersList.size()));
            holder.itemView.setTag(FIRST_STICKY_VIEW);
        } else if (!TextUtils.equals(chapters.getVolumeTitle(), chaptersList.get(position - 1).getVolumeTitle())) {
            holder.getHeadViewLl().setVisibility(View.VISIBLE);
            holder.setTvHeaderView(chapters.getVolumeTitle());
            holder.setCatalogInfo(String.format("%s 共%d章", "连载", chaptersList.size()));
            holder.itemView.setTag(HAS_STICKY_VIEW);
        } else {
            // Hidden explicitly because a recycled view may still show a header from an earlier
            // row.
            holder.getHeadViewLl().setVisibility(View.GONE);
            holder.itemView.setTag(NONE_STICKY_VIEW);
        }
        holder.itemView.setContentDescription(chapters.getVolumeTitle());
    }

    @Override
    public int getItemCount() {
        return chaptersList == null ? 0 : chaptersList.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout headViewLl;
        TextView tvHeaderView;
        TextView tvCatalogInfo;
        TextView tvCatalogTitle;
        ImageView ivLock;
        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            headViewLl = itemView.findViewById(R.id.head_view_ll);
            tvHeaderView = itemView.findViewById(R.id.tv_header_view);
            tvCatalogInfo = itemView.findViewById(R.id.tv_catalog_info);
            tvCatalogTitle = itemView.findViewById(R.id.tvCatalogTitle);
            ivLock = itemView.findViewById(R.id.ivLock);
        }

        public LinearLayout getHeadViewLl() {
            return headViewLl;
        }

        public void setTvHeaderView(String string) {
            tvHeaderView.setText(string);
        }

        public void setCatalogInfo(String string) {
            tvCatalogInfo.setText(string);
        }

        public void setTvCatalogTitle(String string) {
            tvCatalogTitle.setText(string);
        }

        public void setTvCatalogTitleColor(int color) {
            tvCatalogTitle.setTextColor(color);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
