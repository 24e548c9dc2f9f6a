/*
 * Turns two parallel lists into grid items that each show an icon and a title: a typed array of
 * icon resource IDs and a list of names. Each holder receives the click listener when it is
 * created. During binding the item's position is stored in the item view's tag, and a click
 * reports that position. The listener therefore has to be set before the list creates its holders.
 */
package com.dorvezo.reader.view.shareview;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.listener.OnItemClickListener;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.MyViewHolder> {
    private final LayoutInflater inflater;
    private final TypedArray typedArray;
    private final List<String> shareNames;
    private OnItemClickListener mOnItemClickListener;

    public ShareAdapter(Context context, TypedArray typedArray, List<String> shareNames) {
        this.inflater = LayoutInflater.from(context);
        this.typedArray = typedArray;
        this.shareNames = shareNames;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.share_item, null));
        // The listener is copied when the holder is created, so a listener set later reaches only
        // holders made after that.
        holder.mOnItemClickListener = mOnItemClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The tag carries the bound position, which onClick reads back.
        holder.itemView.setTag(position);
        if (typedArray != null && shareNames != null) {
            // Icons and names are paired by index, and an entry with no resource ID falls back to
            // 0.
            holder.shareIcon.setImageResource(typedArray.getResourceId(position, 0));
            holder.shareTitle.setText(shareNames.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Only the name list sets the count, so the icon array needs at least as many entries.
        return shareNames.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView shareIcon;
        TextView shareTitle;
        OnItemClickListener mOnItemClickListener;
        public MyViewHolder(View view) {
            super(view);
            shareIcon = view.findViewById(R.id.share_icon);
            shareTitle = view.findViewById(R.id.share_title);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick((int)v.getTag());
            }
        }
    }
}
