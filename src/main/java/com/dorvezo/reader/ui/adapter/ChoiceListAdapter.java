/*
 * Inflates rows for a list of ChoiceInfo items with a plain holder type and leaves binding to the
 * base adapter, whose onBindViewHolder is called unchanged. Item clicks are handled through the
 * base class's listener, and a buy-book listener and a ChoiceModulesInfo can also be stored on the
 * adapter.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.listener.OnBuyBookClickListener;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class ChoiceListAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    private final Context context;
    private RecyclerArrayAdapter.OnItemClickListener onItemClickListener;
    private OnBuyBookClickListener onBuyBookClickListener;
    private ChoiceModulesInfo choiceModulesInfo;

    public ChoiceListAdapter(Context context) {
        super(context);
        // Kept because OnCreateViewHolder inflates with this context instead of the parent's
        // context.
        this.context = context;
    }

    /**
     * The listener is kept in this class's own field and is also passed on to the base class.
     */
    @Override
    public void setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener onBookItemClickListener) {
        this.onItemClickListener = onBookItemClickListener;
        super.setOnItemClickListener(onBookItemClickListener);
    }

    public void setOnBuyBookClickListener(OnBuyBookClickListener onBuyBookClickListener) {
        this.onBuyBookClickListener = onBuyBookClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView itself adds the row to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice_list_view, parent, false);
        return new ChoiceViewHolder(view);
    }

    public void setChoiceModulesInfo(ChoiceModulesInfo choiceModulesInfo) {
        // Only stores the value; no refresh is posted, so rows already bound are not redrawn.
        this.choiceModulesInfo = choiceModulesInfo;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Adds no views or binding of its own; it only gives the inflated row a concrete holder type.
     */
    protected class ChoiceViewHolder extends BaseViewHolder {
        public ChoiceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
