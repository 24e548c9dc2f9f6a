/*
 * Shows a grid of selectable MaleInfo tags and keeps the selection in the items themselves,
 * through their select flag. setData(position) rewrites that flag on every item and refreshes the
 * list. onBindViewHolder then reads the flag to set each tag's selected state and typeface. Clicks
 * on a tag are passed by position to the listener stored in this class.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.MaleInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class HotBookTagAdapter extends RecyclerArrayAdapter<MaleInfo> {
    private Context context;
    /**
     * The setter override stores the listener only here and does not call the superclass, so this
     * field alone drives tag clicks; while it is null, clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A plain holder around the inflated tag view; binding happens in onBindViewHolder, not in a
     * setData override.
     */
    protected class HotTagViewHolder extends BaseViewHolder {
        public HotTagViewHolder(View itemView) {
            super(itemView);
        }
    }

    public HotBookTagAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_book_tag, parent, false);
        return new HotTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        MaleInfo hotTag = getItem(position);

        if (hotTag != null) {
            TextView textView = (TextView) holder.getView(R.id.text_tag);
            textView.setText(hotTag.getTitle());
            textView.setSelected(hotTag.isSelect());

            if (hotTag.isSelect()) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // Hide the divider after the last tag of each row of six
            holder.getView(R.id.line).setVisibility(((position % 6) == 5) ? View.GONE : View.VISIBLE);

            // The lambda captures the position at bind time, so it reports that position until the
            // row is bound again.
            holder.getView(R.id.hot_tag_item).setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Clears every item's flag and sets only the one at position, so at most one tag is selected;
     * an out-of-range position clears them all. The full notifyDataSetChanged rebinds every row so
     * each tag's typeface updates.
     */
    public void setData(int position) {
        for (int i = 0; i < getCount(); i++) {
            MaleInfo maleInfo = getItem(i);
            maleInfo.setSelect(false);

            if (i == position) {
                maleInfo.setSelect(true);
            }
        }

        notifyDataSetChanged();
    }

}
