/*
 * RecyclerView adapter that shows each GiftInfo as an item_sign_gift row, with the ext text as its
 * label and an image loaded from its URL.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.GiftInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.dorvezo.reader.view.recyclerview.adapter.BaseRecyclerViewHolder;

public class SignGiftAdapter extends BaseRecyclerAdapter<GiftInfo> {

    private Context context;

    public SignGiftAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class inflates whatever layout id is set, so it is set just before every
        // inflation.
        setmLayoutId(R.layout.item_sign_gift);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        GiftInfo info = getItem(position);
        if(info != null){
            // Null items are skipped, but a non-null item must have a non-null ext or this line
            // throws.
            holder.setText(R.id.reward_tips, info.getExt().getText());

            // Loads the gift image with the application context rather than the adapter's context,
            // passing a mipmap resource as the last argument.
            holder.setImageUrl(ReaderApplication.getsInstance(),R.id.reward_bg, info.getUrl(), R.mipmap.meqd_jbtb_icon);
        }
    }
}
