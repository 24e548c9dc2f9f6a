/*
 * Lists system notices saved locally under the "systemList" key and opens the reader or a web page
 * when one is tapped. The notices are read from CollectionsManager straight into PushMsgAdapter
 * when the view is configured, and the list gets an empty view whose icon and text are set here.
 * Clicks go through onItemClick, which chooses the target by the notice's type.
 */
package com.dorvezo.reader.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.PushInfo;
import com.dorvezo.reader.manager.CollectionsManager;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.PushMsgAdapter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

/**
 * 系统消息：列出本地保存的系统通知（与推送消息同一缓存目录，键 "systemList"）。
 * 点击时 type "0" 打开书籍阅读，"1" 打开网页。
 */
public class SystemMessageFragment extends BaseFragment implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * 系统消息在推送缓存中的键
     */
    public static final String KEY_SYSTEM_LIST = "systemList";

    /**
     * Set in configViews and used by initData and onItemClick, so configViews has to run before
     * either of them.
     */
    private PushMsgAdapter msgAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_push_message;
    }

    @Override
    public void configViews() {
        MyRecyclerView msgRv = parentView.findViewById(R.id.push_msg_rv);
        View emptyView = parentView.findViewById(R.id.empty_view);
        msgAdapter = new PushMsgAdapter(getActivity());
        msgRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        msgRv.setAdapter(msgAdapter);
        msgRv.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(activity, R.color.common_divider_narrow), 1, 0, 0));
        msgRv.setHasFixedSize(true);
        // Notices are read once here. Ones saved later appear only when the view is configured
        // again.
        msgAdapter.setAll(CollectionsManager.getInstance().getPushList(getActivity(), KEY_SYSTEM_LIST));
        msgRv.setEmptyView(emptyView);
        ImageView imageView = emptyView.findViewById(R.id.empty_iv);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        imageView.setBackgroundResource(R.mipmap.wxtxx_icon);
        emptyTv.setText(R.string.text_none_system_message);
    }

    @Override
    public void initData() {
        msgAdapter.setOnItemClickListener(this);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onItemClick(int position) {
        PushInfo info = msgAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // Putting the constant first keeps a null type from throwing. Any type other than "0" or
        // "1" does nothing.
        if ("0".equals(info.getType())) {
            // The reader receives the book id and the chapter id under "BookId" and "BookCid".
            bundle.putString("BookId", info.getBid());
            bundle.putString("BookCid", info.getCid());
            mContext.baseStartActivity(ReadActivity.class, bundle);
        } else if ("1".equals(info.getType())) {
            // For web notices, the notice's value is passed on as the page address.
            bundle.putString("url", info.getValue());
            mContext.baseStartActivity(WebH5Activity.class, bundle, false);
        }
    }
}
