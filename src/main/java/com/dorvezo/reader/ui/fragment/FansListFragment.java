/*
 * Shows a refreshable list of fan entries for the book whose id comes from the host activity's
 * intent. initData reads the book id, and configViews builds the adapter and the list. bindEvent
 * registers the refresh and load-more callbacks and sets the layout refreshing, while onRefresh
 * asks the presenter for data using the book id and an iType. The presenter answers through
 * showMoreProp, which replaces the adapter contents, and onCompleted, which stops the indicators
 * and toggles the empty text by adapter count. Subclasses change the list by overriding
 * configViews and onRefresh and keep the rest.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.FansInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.FansListAdapter;
import com.dorvezo.reader.ui.contract.FansListContract;
import com.dorvezo.reader.ui.presenter.FansListPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Map;

public class FansListFragment extends BaseFragment<FansListPresenter> implements FansListContract.View,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.tvRewardEmpty)
    TextView tvRewardEmpty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    FansListAdapter fansListAdapter;
    /**
     * Stays empty when the activity's intent has no BookId extra, and is then sent as an empty
     * bid.
     */
    String bookId = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void initData() {
        if (getActivity().getIntent().hasExtra("BookId")) {
            this.bookId = getActivity().getIntent().getStringExtra("BookId");
        }
    }

    @Override
    public void configViews() {
        initPresenter(new FansListPresenter(mContext, this));
        fansListAdapter = new FansListAdapter(mContext, new ArrayList<>(), FansListAdapter.FANS_TYPE_2);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        myRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.color_e5e5e5),
                1, UIHelper.dip2px(getActivity(), 15), UIHelper.dip2px(getActivity(), 15)));
        myRecyclerView.setAdapter(fansListAdapter);
        myRecyclerView.setHasFixedSize(true);
        // Hidden until onCompleted knows whether the list is empty.
        tvRewardEmpty.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // All rows come from one request: paging is switched off here, nothing in this class turns
        // it back on, and onLoadMore does no work.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        map.put("iType", "1");
        mPresenter.getMoreProp(map);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showMoreProp(FansInfoEntity rewardInfoEntity) {
        // Only a non-empty reply replaces the rows; a null or empty reply keeps whatever was shown
        // before, so onCompleted may still find items.
        if (rewardInfoEntity != null && rewardInfoEntity.getData() != null && rewardInfoEntity.getData().size() > 0) {
            fansListAdapter.clear();
            fansListAdapter.addAll(rewardInfoEntity.getData());
        }
    }

    @Override
    public void onCompleted() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        // Sets the empty text's visibility on every completion, so it always follows the latest
        // adapter count.
        if (fansListAdapter.getCount() <= 0) {
            tvRewardEmpty.setVisibility(View.VISIBLE);
        } else {
            tvRewardEmpty.setVisibility(View.GONE);
        }
    }
}
