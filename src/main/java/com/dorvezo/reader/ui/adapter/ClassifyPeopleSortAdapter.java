/*
 * Shows ClassifyBean titles as sort options and marks the chosen one by setting the title view's
 * selected state from isSelected, which state-dependent resources in the row layout can react to.
 */
package com.dorvezo.reader.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class ClassifyPeopleSortAdapter extends RecyclerArrayAdapter<ClassifyBean> {

    private Activity context;

    public ClassifyPeopleSortAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ClassifyBean>(parent, R.layout.view_people_sort_item) {
            @Override
            public void setData(ClassifyBean bean, int position) {
                super.setData(bean, position);
                // A null title shows as empty text, and the selected state is set on every bind so
                // recycled rows do not keep an old selection.
                holder.setText(R.id.title_tv, bean.getTitle() == null ? "" : bean.getTitle());
                holder.getView(R.id.title_tv).setSelected(bean.isSelected());
            }
        };
    }
}
