/*
 * Binds purchase-record rows into a layout chosen by the caller, showing the book title, a
 * negative amount, the chapter title and the time. The type set through setType decides which
 * amount field is shown, so it should be set before rows are bound.
 */
package com.dorvezo.reader.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserRecord;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * 通用 订阅记录Adapter
 */
public class SubscribeRecordAdapter extends RecyclerArrayAdapter<UserRecord> {

    private Activity context;
    /**
     * Layout inflated for every row; it must contain all four ids that setData writes.
     */
    private int resourceId;

    /**
     * When equal to "chapterMoney" the chapter price is shown; null or any other value shows the
     * general amount.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public SubscribeRecordAdapter(Activity activity, int resourceId) {
        super(activity);
        this.context = activity;
        this.resourceId = resourceId;

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UserRecord>(parent, resourceId) {
            @Override
            public void setData(UserRecord recordBean, int position) {
                super.setData(recordBean, position);
                holder.setText(R.id.book_name_tv, recordBean.getBookTitle() == null ? "" : recordBean.getBookTitle());
                // Both branches prefix a minus sign to mark a deduction, e.g. an amount of 30
                // shows as "-30".
                if ("chapterMoney".equals(type))
                    holder.setText(R.id.sub_money_tv, "-" + recordBean.getChapterMoney());
                else
                    holder.setText(R.id.sub_money_tv, "-" + recordBean.getAmount());
                holder.setText(R.id.chapter_tv, recordBean.getChapterTitle() == null ? "" : recordBean.getChapterTitle());
                holder.setText(R.id.time_tv, recordBean.getAddTime() == null ? "" : recordBean.getAddTime());
            }
        };
    }

}
