/*
 * Backs a swipe-menu list of reading bookmarks: setBookMarkList fills a private list newest first,
 * onBindViewHolder writes title, cleaned description and relative time into each row, and
 * removeItem deletes one entry with a removal animation. Row clicks go through the
 * OnItemClickListener, which each holder copies when it is created, so setOnItemClickListener must
 * be called before the list first creates its rows.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavia.dev.libs.utils.FormatUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.support.BookMark;
import com.dorvezo.reader.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookMarkRecyclerViewMenuAdapter extends SwipeMenuAdapter<BookMarkRecyclerViewMenuAdapter.DefaultViewHolder> {


    /**
     * Null until the first setBookMarkList call; getItemCount reports 0 meanwhile.
     */
    private List<BookMark> bookMarkList;

    private OnItemClickListener mOnItemClickListener;

    public BookMarkRecyclerViewMenuAdapter(Context mContext) {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Shows the list newest first; the copy is reversed, not the caller's list (SettingManager's
     * shared bookmarks keep their order). A null or empty argument keeps the previous entries but
     * still refreshes the view.
     */
    public void setBookMarkList(List<BookMark> bookMarks) {
        // Created lazily on the first call; the same list object is reused afterwards, so a
        // reference taken from getBookMarkList stays live.
        if (bookMarkList == null) {
            bookMarkList = new ArrayList<>();
        }
        if (bookMarks != null && bookMarks.size() > 0) {
            bookMarkList.clear();
            bookMarkList.addAll(bookMarks);
            // Reversal puts the last-added bookmark on top, e.g. [a, b, c] shows as c, b, a.
            Collections.reverse(bookMarkList);
        }
        notifyDataSetChanged();
    }

    public BookMark getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        if (bookMarkList != null && bookMarkList.size() > position) {
            return bookMarkList.get(position);
        }
        return null;
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it bypass the notify calls.
     */
    public List<BookMark> getBookMarkList() {
        return bookMarkList;
    }

    public void removeItem(int position) {
        if (bookMarkList != null && bookMarkList.size() > position) {
            bookMarkList.remove(position);
            // notifyItemRemoved lets the RecyclerView animate just this row rather than rebinding
            // every row.
            notifyItemRemoved(position);
        }
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_recycler_view, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        DefaultViewHolder viewHolder = new DefaultViewHolder(realContentView);
        // The listener is copied once here; a later setOnItemClickListener does not reach holders
        // already created.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        BookMark bookMark = bookMarkList.get(position);
        holder.setTvChapter(bookMark.getTitle());
        // Full-width spaces, ASCII spaces and newlines are removed so the excerpt reads as one
        // unbroken line.
        holder.setTvDesc(bookMark.getDesc().replaceAll("　","").replaceAll(" ","").replaceAll("\n",""));
        holder.setTvTime(FormatUtils.getDescriptionTimeFromDate(bookMark.getCreateTime()));
        // The bookmark type is exposed as the row's content description.
        holder.itemView.setContentDescription(bookMark.getType());
    }

    @Override
    public int getItemCount() {
        return bookMarkList == null ? 0 : bookMarkList.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvChapter;
        TextView tvDesc;
        TextView tvTime;
        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvChapter = itemView.findViewById(R.id.tvChapter);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvTime = itemView.findViewById(R.id.tvTime);
        }

        public void setTvChapter(String tvChapter) {
            this.tvChapter.setText(tvChapter);
        }

        public void setTvDesc(String tvDesc) {
            this.tvDesc.setText(tvDesc);
        }

        public void setTvTime(String tvTime) {
            this.tvTime.setText(tvTime);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Reports the holder's current adapter position, so a click after earlier removals
                // still maps to the right list entry.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
