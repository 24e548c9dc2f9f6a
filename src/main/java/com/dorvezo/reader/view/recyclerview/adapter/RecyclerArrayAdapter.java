/*
 * Holds item data in a List and bridges it to RecyclerView. onCreateViewHolder forwards to the
 * subclass's OnCreateViewHolder, and onBindViewHolder attaches click and long-click handlers
 * before calling the holder's setData with the item. The add, remove, clear and set methods edit
 * mObjects and then notify; move is the one that sends per-item events. getItemCount and getCount
 * both read mObjects, so any change to the list returned by getAllData is seen on the next notify.
 */
package com.dorvezo.reader.view.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 基于数组的列表适配器。子类在 OnCreateViewHolder 里返回 BaseViewHolder，默认绑定时调用
 * holder.setData(getItem(position), position)。条目点击与长按通过监听回调数据位置。
 * Every change method notifies RecyclerView itself, so callers don't need notifyDataSetChanged.
 * Size changes use a full refresh so that wrap-content lists with setHasFixedSize(true) (for
 * example MeasureRecyclerView inside a ScrollView) are measured again.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Always non-null: the constructor makes a fresh ArrayList, and setAll replaces null with an
     * empty one.
     */
    protected List<T> mObjects;

    protected Context mContext;

    protected OnItemClickListener mItemClickListener;

    protected OnItemLongClickListener mItemLongClickListener;

    /**
     * 列表头部/尾部视图：onCreateView 创建视图，onBindView 在视图显示时填充数据
     */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * 传入的列表会被复制，之后对原列表的修改不影响适配器
     */
    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = new ArrayList<>();
        if (objects != null) mObjects.addAll(objects);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 创建条目的ViewHolder
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    /**
     * 点击与长按监听在 setData 之前设置，子类在 setData 中给条目根视图设置的监听会覆盖它们。
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items are added or removed; NO_POSITION, as during
                    // removal, is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && mItemClickListener != null) {
                        mItemClickListener.onItemClick(pos);
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // Returns false when there is no valid position or listener, so the long press
                    // is not consumed.
                    return pos != RecyclerView.NO_POSITION && mItemLongClickListener != null
                            && mItemLongClickListener.onItemLongClick(pos);
                }
            });
        }
        holder.setData(getItem(position), position);
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(position);
    }

    /**
     * 条目的视图类型，默认都是 0
     */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public int getCount() {
        return mObjects.size();
    }

    /**
     * 越界时返回 null
     */
    public T getItem(int position) {
        // With 3 items, positions 0 to 2 return their item, and -1 or 3 give null.
        if (position < 0 || position >= mObjects.size()) return null;
        return mObjects.get(position);
    }

    /**
     * 当前数据列表（实时，不是副本）
     */
    public List<T> getAllData() {
        return mObjects;
    }

    public void add(T object) {
        mObjects.add(object);
        notifyDataSetChanged();
    }

    /**
     * 在 index 处插入，index 超出范围时追加到末尾
     */
    public void add(int index, T object) {
        // With 3 items, index 3 appends, and -1 or 7 is turned into 3 and also appends.
        if (index < 0 || index > mObjects.size()) index = mObjects.size();
        mObjects.add(index, object);
        notifyDataSetChanged();
    }

    /**
     * null 或空集合不做任何事
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) return;
        mObjects.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * 用新数据替换全部数据；给的是 ArrayList 时直接用它（与调用方共用，调用方就地改动后 notify 即可刷新）；
     * null 等同于清空
     */
    @SuppressWarnings("unchecked")
    public void setAll(Collection<? extends T> collection) {
        if (collection instanceof ArrayList) {
            mObjects = (List<T>) collection;
        } else {
            mObjects = new ArrayList<>();
            if (collection != null) mObjects.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void remove(T object) {
        int index = mObjects.indexOf(object);
        // Only the first item equal by equals is removed; a missing one changes nothing and sends
        // no notify.
        if (index >= 0) remove(index);
    }

    public void remove(int position) {
        if (position < 0 || position >= mObjects.size()) return;
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 把 fromPosition 处的条目移到 toPosition
     */
    public void move(int fromPosition, int toPosition) {
        if (fromPosition < 0 || fromPosition >= mObjects.size()
                || toPosition < 0 || toPosition >= mObjects.size() || fromPosition == toPosition) {
            return;
        }
        // Removing then inserting at toPosition shifts the items between; moving 1 to 4 in
        // [A,B,C,D,E] gives [A,C,D,E,B].
        T item = mObjects.remove(fromPosition);
        mObjects.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
        int start = Math.min(fromPosition, toPosition);
        // Every position from the smaller index to the larger now holds different content, so they
        // are rebound; from 1 to 4 that is 4 positions starting at 1.
        notifyItemRangeChanged(start, Math.abs(fromPosition - toPosition) + 1);
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    /**
     * 已有条目时重新绑定，使监听对已显示的条目也生效
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
        // With no items there are no bound views to update, so the notify is skipped and the
        // listener takes effect at the next bind.
        if (!mObjects.isEmpty()) notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
        if (!mObjects.isEmpty()) notifyDataSetChanged();
    }
}
