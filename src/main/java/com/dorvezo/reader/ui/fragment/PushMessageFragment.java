/*
 * Lists stored push messages and opens the book or web page that a tapped item points to.
 * configViews builds the adapter from CollectionsManager's "pushList" entries and sets up an empty
 * view. initData registers this fragment as the item click listener, so configViews must already
 * have created the adapter. onItemClick chooses the target screen from the item's type.
 */
package com.dorvezo.reader.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.dorvezo.reader.R;
import com.dorvezo.reader.manager.CollectionsManager;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.PushMsgAdapter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

public class PushMessageFragment extends BaseFragment implements RecyclerArrayAdapter.OnItemClickListener {

    @BindView(R.id.push_msg_rv)
    MyRecyclerView pushMsgRv;
    @BindView(R.id.empty_view)
    View emptyView;
    private PushMsgAdapter pushMsgAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_push_message;
    }

    @Override
    public void configViews() {
        pushMsgAdapter = new PushMsgAdapter(getActivity());
        pushMsgRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pushMsgRv.setAdapter(pushMsgAdapter);
        pushMsgRv.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(activity, R.color.common_divider_narrow), 1, 0, 0));
        pushMsgRv.setHasFixedSize(true);
        // The list is filled once here from stored data under the "pushList" key, after the
        // adapter is attached to the recycler view.
        pushMsgAdapter.setAll(CollectionsManager.getInstance().getPushList(getActivity(), "pushList"));
        pushMsgRv.setEmptyView(emptyView);
        // The icon and text are set on the empty view's own children, so the empty state names the
        // missing push messages.
        ImageView imageView = emptyView.findViewById(R.id.empty_iv);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        imageView.setBackgroundResource(R.mipmap.wxtxx_icon);
        emptyTv.setText(R.string.text_none_push_message);
    }

    @Override
    public void initData() {
        pushMsgAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        String url;
        // Type "0" opens ReadActivity with getBid and getCid under BookId and BookCid. Type "1"
        // opens WebH5Activity with the item's value as url. Any other type does nothing.
        String type = pushMsgAdapter.getItem(position).getType();
        if ("0".equals(type))
        {
            bundle.putString("BookId", pushMsgAdapter.getItem(position).getBid());
            bundle.putString("BookCid", pushMsgAdapter.getItem(position).getCid());
            mContext.baseStartActivity(ReadActivity.class, bundle);
        }
        else if ("1".equals(type))
        {
            url = pushMsgAdapter.getItem(position).getValue();
            bundle.putString("url", url);
            // Uses the three-argument overload with false, unlike the reading branch above.
            mContext.baseStartActivity(WebH5Activity.class, bundle, false);
        }
    }

    @Override
    public void bindEvent() {

    }
}
