/*
 * Lists push messages, binding each PushInfo's title, time and content to item_push_msg_list.
 */
package com.dorvezo.reader.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.PushInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * 类描述：消息推送Adapter
 */
public class PushMsgAdapter extends RecyclerArrayAdapter<PushInfo> {
    private Activity context;

    public PushMsgAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<PushInfo>(parent, R.layout.item_push_msg_list) {

            @Override
            public void setData(PushInfo pushInfo, int position) {
                super.setData(pushInfo, position);
                // Each null field is replaced by an empty string, so every text view is
                // overwritten on each bind and a recycled row never keeps the previous message's
                // text.
                holder.setText(R.id.title_tv, pushInfo.getTitle() == null ? "" : pushInfo.getTitle());
                holder.setText(R.id.time_tv, pushInfo.getTime() == null ? "" : pushInfo.getTime());
                holder.setText(R.id.content_tv, pushInfo.getContent() == null ? "" : pushInfo.getContent());
            }
        };
    }
}
