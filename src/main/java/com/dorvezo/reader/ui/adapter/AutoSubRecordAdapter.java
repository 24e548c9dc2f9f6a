/*
 * Holds the records of a swipe-menu list plus a separate selection list used in manage mode.
 * Callers fill it through addAll, switch mode with setType, and toggle or bulk-select rows by
 * position. onBindViewHolder reads both lists on every bind to draw the title, the time and the
 * check icon. The selection holds the same record objects as the list, so removing a row or
 * clearing the list also drops it from the selection. getSelectedItem rebuilds the picked rows in
 * list order.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserRecord;
import com.dorvezo.reader.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 自动订阅记录列表。普通模式下可左滑删除；type 为 "manage" 时每行带勾选框，供批量删除。
 * 选中状态按记录对象保存，删除或清空列表时一并去掉。
 */
public class AutoSubRecordAdapter extends SwipeMenuAdapter<AutoSubRecordAdapter.RecordViewHolder> {

    private final Context mContext;
    /**
     * ArrayList，调用方会把它作为 Serializable 传给管理页
     */
    private final ArrayList<UserRecord> mList = new ArrayList<>();
    /**
     * Ticked records. contains and remove compare with equals, so the result depends on how
     * UserRecord defines equality.
     */
    private final List<UserRecord> mSelected = new ArrayList<>();
    /**
     * Stays null until setType is called, which draws the plain list.
     */
    private String type;
    private OnItemClickListener mOnItemClickListener;

    public AutoSubRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * "manage" 显示勾选框，其他值为普通列表
     */
    public void setType(String type) {
        this.type = type;
        // Redraws every row, because the check icon's visibility depends on the mode.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public UserRecord getItem(int position) {
        return mList.get(position);
    }

    public List<UserRecord> getList() {
        return mList;
    }

    public void addAll(Collection<? extends UserRecord> records) {
        if (records == null || records.isEmpty()) {
            // 空页也通知一次，让列表据此显示空视图
            notifyDataSetChanged();
            return;
        }
        // Example: with 5 rows and 3 new records, start is 5 and rows 5 to 7 are announced as
        // inserted.
        int start = mList.size();
        mList.addAll(records);
        notifyItemRangeInserted(start, records.size());
    }

    public void clear() {
        mList.clear();
        mSelected.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        // remove(int) returns the removed record, which is then also dropped from the selection.
        mSelected.remove(mList.remove(position));
        notifyItemRemoved(position);
        // Rows after the removed one shift up and are rebound. Example: removing position 2 of 6
        // leaves 5 rows and rebinds positions 2 to 4.
        notifyItemRangeChanged(position, mList.size() - position);
    }

    /**
     * 切换一行的勾选状态
     */
    public void switchSelectedState(int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        UserRecord record = mList.get(position);
        // remove returns false when the record was not ticked, which is the signal to add it, so
        // one call toggles.
        if (!mSelected.remove(record)) {
            mSelected.add(record);
        }
        notifyItemChanged(position);
    }

    public List<UserRecord> getSelectedItems() {
        // Returns the live selection list, not a copy. Changes made through it alter what the rows
        // draw.
        return mSelected;
    }

    /**
     * 已勾选的记录，按列表顺序返回一份拷贝
     */
    public List<UserRecord> getSelectedItem() {
        List<UserRecord> selected = new ArrayList<>();
        for (UserRecord record : mList) {
            // contains is a linear scan, so this costs list size times selection size.
            if (mSelected.contains(record)) {
                selected.add(record);
            }
        }
        return selected;
    }

    public void selectAllItems() {
        mSelected.clear();
        mSelected.addAll(mList);
        notifyDataSetChanged();
    }

    public void clearSelectedState() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    /**
     * 从列表中去掉所有已勾选的记录（服务端删除成功后调用）
     */
    public void deleteSelectedItem() {
        // removeAll drops every list entry equal to any selected record.
        mList.removeAll(mSelected);
        mSelected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_sub_record, parent, false);
    }

    @Override
    public RecordViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new RecordViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        UserRecord record = mList.get(position);
        holder.bookNameTv.setText(record.getBookTitle() == null ? "" : record.getBookTitle());
        holder.timeTv.setText(record.getAddTime() == null ? "" : record.getAddTime());
        // Putting the constant first keeps a null type on the plain branch.
        if ("manage".equals(type)) {
            holder.selectIv.setVisibility(View.VISIBLE);
            holder.selectIv.setImageResource(mSelected.contains(record) ? R.drawable.gou_xz_list : R.drawable.gou_list);
        } else {
            holder.selectIv.setVisibility(View.GONE);
        }
        // A fresh listener is set on each bind and replaces the one left on the recycled view.
        holder.itemView.setOnClickListener(v -> {
            // 取点击时的位置，删除行之后也不会错位
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(pos);
            }
        });
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        final ImageView selectIv;
        final TextView bookNameTv;
        final TextView timeTv;

        RecordViewHolder(View itemView) {
            super(itemView);
            selectIv = itemView.findViewById(R.id.select_iv);
            bookNameTv = itemView.findViewById(R.id.book_name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
        }
    }
}
