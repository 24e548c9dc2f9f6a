/*
 * A RecyclerView adapter that keeps a list of items and wraps them with header and footer views.
 * The adapter position runs headers first, then list items, then footers. Headers and footers are
 * kept in sparse arrays whose keys also serve as their view types. Item views get click listeners
 * at creation time and find their position through the view tag that onBindViewHolder sets. The
 * edit methods change mList and then send the matching RecyclerView notification.
 */
package com.dorvezo.reader.view.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavia.dev.libs.utils.WrapperUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder>
        implements View.OnLongClickListener, View.OnClickListener{

    /**
     * Item data. The list-taking constructor and setListItem keep the caller's list itself as the
     * backing list, so later edits here change that list.
     */
    protected List<T> mList = new ArrayList<>();
    protected LayoutInflater mLayoutInflater;
    private int mLayoutId;

    /**
     * Base view types. The nth header gets 100000 + n and the nth footer gets 200000 + n, which
     * keeps them apart from the item type 0 used by RecyclerView.Adapter by default.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    // Header 与 Footer 的容器
    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();

    /**
     * Always returns 0. Added header views are counted by getHeadersCount instead.
     */
    public int getHeaderCount(){
        return 0;
    }

    public abstract void convert(BaseRecyclerViewHolder holder, int pos);

    public BaseRecyclerAdapter(Context context){
        mLayoutInflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context, int layoutId){
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
    }

    public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mList = datas;
    }

    /**
     * Header and footer views are returned as they were added rather than inflated. Only item
     * views get the click and long-click handlers, and only if a listener was set before the view
     * was created.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (mHeaderViews.get(viewType) != null) {
            view =  mHeaderViews.get(viewType);
        } else if (mFootViews.get(viewType) != null) {
            view =  mFootViews.get(viewType);
        } else {
            view = mLayoutInflater.inflate(mLayoutId, parent, false);
            if (mOnItemClickLitener != null) {
                view.setOnClickListener(this);
            }
            if(mOnItemLongClickLitener != null){
                view.setOnLongClickListener(this);
            }
        }
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            return;
        }
        if(isFooterViewPos(position)){
            return;
        }
        // The tag holds the adapter position, headers included. onClick and onLongClick read it
        // back, and convert receives the same value.
        holder.getHolderView().setTag(position);
        convert(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Header n is at adapter position n and is stored as entry n, so its key is its view
            // type.
            return mHeaderViews.keyAt(position);
        }
        if(isFooterViewPos(position)){
            return  mFootViews.keyAt(position - getHeadersCount() - mList.size());
        }
        return super.getItemViewType(position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives 0 items, so headers and footers are not shown until there is
        // data.
        return (mList == null || mList.size() == 0) ? 0 : mList.size() + getHeadersCount() + getFootersCount();
    }

    public int getFooterCount(){
        return 0;
    }

    public T getItem(int position){
        return (mList != null && mList.size() > position) ? mList.get(position) : null;
    }

    public void setmLayoutId(int mLayoutId) {
        this.mLayoutId = mLayoutId;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // In a grid, header and footer rows take the whole span count. Other rows keep any earlier
        // span lookup, or 1.
        WrapperUtils.onAttachedToRecyclerView(this, recyclerView, (gridLayoutManager, oldLookup, position) -> {
            int viewType = getItemViewType(position);
            if (mHeaderViews.get(viewType) != null) {
                return gridLayoutManager.getSpanCount();
            } else if (mFootViews.get(viewType) != null) {
                return gridLayoutManager.getSpanCount();
            } else if (oldLookup != null) {
                return oldLookup.getSpanSize(position);
            }
            return 1;
        });
    }

    @Override
    public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Headers and footers are passed to WrapperUtils.setFullSpan when their view is attached.
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            WrapperUtils.setFullSpan(holder);
        }
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position){
        return position >= (getHeadersCount() + mList.size());
    }
    public void addHeaderView(View view) {
        // Keys grow with the number of views. After removeHeaders, new keys start again at the
        // base value.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view){
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }


    public int getFootersCount(){
        return mFootViews.size();
    }

    public void removeHeaders() {
        mHeaderViews.clear();
    }

    public void removeFooters() {
        mFootViews.clear();
    }

    /**
     * A null or empty list adds nothing but still notifies when asked to.
     */
    public void addAllItem(List<T> beans, boolean notify){
        if(beans == null || beans.size() == 0){
        } else{
            mList.addAll(beans);
        }
        if(notify)
            notifyDataSetChanged();
    }

    public void addAllItem(List<T> beans){
        addAllItem(beans, true);
    }

    /**
     * 将传入的list数据替换成当前数据
     * @param list
     */
    public void setListItem(List<T> list){
        // A null list keeps the current data, but the full refresh is still sent.
        if(list != null)this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 在指定位置插入数据
     * @param position
     * @param object
     * @return
     */
    public boolean insertItem(int position, T object){
        if(object == null)
            return false;
        if(position < 0 || position > mList.size())
            return false;
        // An object already in the list (by equals) is rejected, so the list holds no duplicates
        // added through this method.
        if(mList.contains(object))
            return false;
        mList.add(position, object);
        // Notified at the adapter position; the other edit methods use list indices, not shifted
        // by getHeadersCount().
        notifyItemInserted(position + getHeadersCount());
        return true;
    }

    /**
     * 在指定位置插入多个数据
     * @param position
     * @param objects
     */
    public void insertItems(int position, List<? extends T> objects){
        if(objects != null && objects.size() != 0){
            mList.addAll(position, objects);
        }
        // Notifies zero items when objects is null.
        notifyItemRangeInserted(position, objects == null ? 0 : objects.size());
    }

    /**
     * 在末尾插入多个数据
     * @param objects
     */
    public void insertItems(List<? extends T> objects){
        if(objects != null && objects.size() != 0){
            mList.addAll(objects);
        }
        int size = objects == null ? 0 : objects.size();
        // The start counts headers but not footers. Example: 2 items plus 3 added, with no
        // headers or footers, notifies from 2 for 3.
        int start = getHeadersCount() + mList.size() - size;
        notifyItemRangeInserted(start >= 0 ? start : 0, size);
    }

    /**
     * 在数据集合的最后一位添加数据
     * @param object
     * @return
     */
    public boolean insertItem(T object){
        if(object == null)
            return false;
        if(mList.contains(object))
            return false;
        boolean result = mList.add(object);
        // The index is the list index of the new last item and is not shifted by the header count.
        notifyItemInserted(mList.size() - 1);
        return result;
    }

    /**
     * 刷新对应位置的数据
     * @param position
     * @return
     */
    public boolean updateItem(int position){
        if(position < 0 || position >= mList.size())
            return false;
        notifyItemChanged(position);
        return true;
    }

    /**
     * 更新一条数据
     * @param object
     * @return
     */
    public boolean updateItem(T object){
        if(object == null)
            return false;
        // An object is found by equals, and the stored element is replaced by the passed one.
        int position = mList.indexOf(object);
        if (position >= 0) {
            mList.set(position, object);
            notifyItemChanged(position);
            return true;
        }
        return false;
    }

    /**
     * 更新一条数据
     * @param position
     * @param object
     * @return
     */
    public boolean updateItem(int position, T object){
        if(position < 0 || position >= mList.size())
            return false;
        if(object == null)
            return false;
        mList.set(position, object);
        notifyItemChanged(position);
        return true;
    }

    /**
     * 删除指定位置的数据
     * @param position
     * @return
     */
    public boolean removeItem(int position){
        if(position < 0 || position >= mList.size())
            return false;
        mList.remove(position);
        notifyItemRemoved(position);
        return true;
    }

    /**
     * 删除一个数据
     * @param object
     * @return
     */
    public boolean removeItem(T object){
        if(object == null)
            return false;
        int position = mList.indexOf(object);
        if(position >= 0) {
            mList.remove(position);
            notifyItemRemoved(position);
            return true;
        }
        return false;
    }

    /**
     * 列表中的所有数据
     * @return
     */
    public List<T> getListItem(){
        return mList;
    }

    /**
     * 并不会刷新数据
     */
    public void clearItems(){
        // Only the data changes. Callers must notify the view themselves.
        mList.clear();
    }

    /**
     * 新的数据集合替换掉老的数据集合，并清楚老的数据
     * @param objects
     */
    public void addAllAndClear(List<T> objects){
        // With data, addAllItem already notifies once and the line below notifies again. With null
        // or empty input, the list is left cleared and one full refresh is sent.
        clearItems();
        if(objects != null && objects.size() != 0){
            addAllItem(objects);
        }
        notifyDataSetChanged();
    }

    public void destroyAdapter(){
        mList.clear();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickLitener{
        void onItemLongClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        /** 读取tag中的位置 */
        int position = (int) v.getTag();
        if(mOnItemClickLitener != null){
            mOnItemClickLitener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        /** 读取tag中的位置 */
        int position = (int) v.getTag();
        // The long click is consumed only when a listener is set. Otherwise false lets the view
        // handle it.
        if(mOnItemLongClickLitener != null){
            mOnItemLongClickLitener.onItemLongClick(v, position);
            return true;
        }
        return false;
    }

    private OnItemClickLitener mOnItemClickLitener;

    private OnItemLongClickLitener mOnItemLongClickLitener;

    public BaseRecyclerAdapter<T> setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        return this;
    }

    public BaseRecyclerAdapter<T> setOnLongItemClickLitener(OnItemLongClickLitener mOnItemLongClickLitener){
        this.mOnItemLongClickLitener = mOnItemLongClickLitener;
        return this;
    }
}
