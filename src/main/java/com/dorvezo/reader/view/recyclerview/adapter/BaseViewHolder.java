package com.dorvezo.reader.view.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerArrayAdapter 使用的ViewHolder。子类在 setData 中把数据绑定到视图上，
 * holder 指向自身，可直接调用 setText / setVisible 等方法。
 */
public class BaseViewHolder<M> extends BaseRecyclerViewHolder {

    protected final BaseRecyclerViewHolder holder;

    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        holder = this;
        mContext = itemView.getContext();
    }

    /**
     * 用布局资源创建条目视图，按 parent 的布局参数填充但不添加到 parent
     */
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * 绑定数据
     *
     * @param data     当前条目的数据
     * @param position 数据在列表中的位置（不含头部）
     */
    public void setData(M data, int position) {
    }
}
