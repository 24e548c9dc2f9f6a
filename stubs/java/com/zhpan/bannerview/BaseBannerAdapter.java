// Stand-in for the BannerViewPager library (com.zhpan.bannerview), not served by any registry:
// a small working replacement with the members this app calls.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Builds banner pages: each page inflates getLayoutId(viewType) and is filled by bindData. */
public abstract class BaseBannerAdapter<T> {
    private final List<T> mList = new ArrayList<>();

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    int getListSize() {
        return mList.size();
    }

    BaseViewHolder<T> createAndBind(ViewGroup parent, int realPosition) {
        BaseViewHolder<T> holder = new BaseViewHolder<>(
                LayoutInflater.from(parent.getContext()).inflate(getLayoutId(0), parent, false));
        bindData(holder, mList.get(realPosition), realPosition, mList.size());
        return holder;
    }
}
