/*
 * Gives adapters one holder whose child views are looked up by id through getView, which caches
 * each found view in a SparseArray so later lookups skip findViewById. Each setter fetches its
 * view that way, applies one property only if the view exists, and returns the holder so calls can
 * be chained. The image URL setters hand loading to Glide through the application context.
 */
package com.dorvezo.reader.view.recyclerview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 通用ViewHolder：按id缓存子View，并提供常用的赋值方法。
 * Setters whose id is not found in the item view do nothing, so one holder can serve layouts that
 * lack some of the views.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds only views that were found; missing ids are not cached, so each lookup for them
     * repeats the search.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getHolderView() {
        return itemView;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 按id取子View，找到后缓存；找不到返回null
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for a type the view is not, such as TextView for an
        // ImageView id, fails with ClassCastException at the caller's assignment.
        return (V) view;
    }

    public BaseRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) tv.setText(text);
        return this;
    }

    public BaseRecyclerViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        if (tv != null) tv.setTextColor(color);
        return this;
    }

    /**
     * @param visibility View.VISIBLE / View.INVISIBLE / View.GONE
     */
    public BaseRecyclerViewHolder setVisible(int viewId, int visibility) {
        View view = getView(viewId);
        if (view != null) view.setVisibility(visibility);
        return this;
    }

    /**
     * true 显示，false 隐藏(GONE)
     */
    public BaseRecyclerViewHolder setVisible(int viewId, boolean visible) {
        // false maps to GONE, not INVISIBLE, so the view gives up its space in the layout.
        return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public BaseRecyclerViewHolder setEnable(int viewId, boolean enable) {
        View view = getView(viewId);
        if (view != null) view.setEnabled(enable);
        return this;
    }

    public BaseRecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        if (iv != null) iv.setImageResource(resId);
        return this;
    }

    public BaseRecyclerViewHolder setImageDrawableRes(int viewId, int resId) {
        ImageView iv = getView(viewId);
        if (iv != null) iv.setImageDrawable(iv.getContext().getResources().getDrawable(resId));
        return this;
    }

    public BaseRecyclerViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        if (view != null) view.setBackgroundColor(color);
        return this;
    }

    /**
     * 用资源(颜色或drawable)设置背景
     */
    public BaseRecyclerViewHolder setBackgroundColorRes(int viewId, int resId) {
        View view = getView(viewId);
        if (view != null) view.setBackgroundResource(resId);
        return this;
    }

    public BaseRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    /**
     * 加载网络图片，加载中与失败时显示 placeholderRes
     */
    public BaseRecyclerViewHolder setImageUrl(Context context, int viewId, String url, int placeholderRes) {
        ImageView iv = getView(viewId);
        if (iv != null) {
            RequestOptions options = new RequestOptions();
            // A placeholderRes of 0 means no placeholder, so the request options stay at their
            // defaults; otherwise the same resource covers loading and failure.
            if (placeholderRes != 0) options = options.placeholder(placeholderRes).error(placeholderRes);
            // Binding Glide to the application context ties the request to the application's
            // lifecycle rather than a screen's; loading into the same ImageView again replaces its
            // earlier request.
            Glide.with(context.getApplicationContext()).load(url).apply(options).into(iv);
        }
        return this;
    }

    /**
     * 加载网络图片，不设占位图
     */
    public BaseRecyclerViewHolder setImageUrl(int viewId, String url) {
        // Passes 0 for the placeholder, which the four-argument overload treats as none.
        return setImageUrl(itemView.getContext(), viewId, url, 0);
    }

    public BaseRecyclerViewHolder setImageUrl(int viewId, String url, int placeholderRes) {
        return setImageUrl(itemView.getContext(), viewId, url, placeholderRes);
    }
}
