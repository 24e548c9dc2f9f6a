/*
 * Shows the rank categories for one channel in a vertical list and opens the rank detail screen
 * for a tapped entry. newInstance stores the channel in the arguments bundle, and configViews
 * reads it back while building the adapter. setData keeps the last non-null list it receives, so
 * initData can fill the adapter with data that came in before the adapter existed.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookRankGroupItem;
import com.dorvezo.reader.ui.activity.RankListActivity;
import com.dorvezo.reader.ui.adapter.RankTypeAdapter;

import java.util.List;

public class RankListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerview;
    private int mSex;
    RankTypeAdapter rankTypeAdapter;

    /**
     * position is stored under the key "sex" and is later sent on as the ChannelId extra.
     */
    public static RankListFragment newInstance(int position) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sex", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    public void configViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default of 1 applies only when the key is missing. With no arguments bundle at
            // all, mSex stays 0.
            mSex = bundle.getInt("sex", 1);
        }
        rankTypeAdapter = new RankTypeAdapter(mContext);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(rankTypeAdapter);
        //设置item不会变化
        mRecyclerview.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        if (pending != null) setData(pending);
    }

    /** Data that arrived before the page's views were made; shown once they are. */
    private List<BookRankGroupItem> pending;

    public void setData(List<BookRankGroupItem> books) {
        if (books == null) return;
        pending = books;
        // Before configViews has built the adapter, the list is only remembered in pending. The
        // later call from initData then shows it.
        if (rankTypeAdapter == null) return;
        rankTypeAdapter.clear();
        rankTypeAdapter.addAll(books);
    }


    @Override
    public void bindEvent() {
        // The tapped item's type and title go to the detail screen together with the channel from
        // the arguments.
        rankTypeAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(mContext, RankListActivity.class);
            intent.putExtra("RankingType", rankTypeAdapter.getItem(position).getType());
            intent.putExtra("title", rankTypeAdapter.getItem(position).getTitle());
            intent.putExtra("ChannelId", mSex);
            mContext.startActivity(intent);
        });
    }

}
