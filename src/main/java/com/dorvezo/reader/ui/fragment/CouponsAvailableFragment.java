/*
 * Shows a pull-to-refresh, paged list of coupons for one type taken from the fragment arguments.
 * configViews builds the adapter from those arguments, and bindEvent registers the refresh and
 * load-more callbacks and sets the layout refreshing. onRefresh and onLoadMore send type, pageSize
 * and pageIndex to the presenter. The presenter answers through showCouponsList, which fills the
 * adapter, and onCompleted, which stops the indicators and shows the empty message when nothing
 * was loaded. pageIndex and totalSize hold the shared paging state: pageIndex resets on refresh
 * and grows on load-more, and totalSize comes from the last response.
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
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.CouponsInfo;
import com.dorvezo.reader.bean.CouponsListEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.CouponsListAdapter;
import com.dorvezo.reader.ui.contract.CouponsListContract;
import com.dorvezo.reader.ui.listener.CouponsListener;
import com.dorvezo.reader.ui.presenter.CouponsListPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Map;

public class CouponsAvailableFragment extends BaseFragment<CouponsListPresenter> implements CouponsListContract.View,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    MyRecyclerView myRecyclerView;

    private CouponsListAdapter couponsListAdapter;
    @BindView(R.id.tvCouponsEmpty)
    TextView tvCouponsEmpty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Passed to the adapter in configViews, so it must be assigned before that runs; assigning it
     * later does not change what the adapter already received.
     */
    public CouponsListener couponsListener;
    /**
     * Integer.MAX_VALUE means no amount was given, which also turns off the reordering in
     * showCouponsList.
     */
    private int payAmount;
    private int type = 0;
    /**
     * Total reported by the last response; onLoadMore divides it by 40 to find the last page.
     */
    private int totalSize = 0;

    private int pageIndex = 1;
    private int pageSize = 40;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coupons_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void configViews() {
        initPresenter(new CouponsListPresenter(mContext, this));
        // getArguments() must not be null here; missing keys fall back to type 1 and payAmount
        // Integer.MAX_VALUE.
        type = getArguments().getInt("type", 1);
        payAmount = getArguments().getInt("payAmount", Integer.MAX_VALUE);

        // For type 1 the request asks for Integer.MAX_VALUE items, so a single page carries the
        // whole list.
        if (type == 1) {
            pageSize = Integer.MAX_VALUE;
        }
        couponsListAdapter = new CouponsListAdapter(mContext, new ArrayList<>(), type, payAmount, couponsListener);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        myRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.transparent), 0,
                0, 0));
        myRecyclerView.setAdapter(couponsListAdapter);
        myRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Deferred with post so the refreshing state is set only after the current UI pass
        // finishes.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any running indicator so it is not left spinning while the fragment is paused.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }

        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Paging stays off during a refresh, and onCompleted turns it back on.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Every refresh restarts at page 1, which showCouponsList and onCompleted both test to
        // tell a fresh list from an appended page.
        pageIndex = 1;
        Map<String, String> map = AbsHashParams.getMap();
        map.put("type", "" + type);
        map.put("pageSize", "" + pageSize);
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getCouponsList(map);
    }

    @Override
    public void onLoadMore() {
        // Stops paging once pageIndex reaches the page count from totalSize at 40 per page, and
        // always stops for type 2; e.g. totalSize 85 gives ceil(2.125) = 3, so load-more moves
        // from page 1 to 2 and from 2 to 3, then stops at 3.
        if (pageIndex >= Math.ceil(totalSize / 40.0) || type == 2) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            return;
        }
        swipeToLoadLayout.setLoadMoreEnabled(true);
        pageIndex++;

        Map<String, String> map = AbsHashParams.getMap();
        map.put("type", "" + type);
        map.put("pageSize", "" + pageSize);
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getCouponsList(map);
    }

    @Override
    public void showCouponsList(CouponsListEntity couponsListEntity) {
        // A null data list leaves both the adapter and totalSize untouched.
        if (couponsListEntity.getData() != null) {
            totalSize = couponsListEntity.getTotal();
            // Page 1 replaces the list; any later page is appended as returned, without the
            // reordering below.
            if (pageIndex == 1) {
                couponsListAdapter.clear();

                ArrayList<CouponsInfo> couponsInfoArrayList = new ArrayList<>();

                // Two passes keep the server order inside each group while putting first the
                // coupons whose minimum fits payAmount; e.g. payAmount 500 with minimums 800, 300,
                // 500 becomes 300, 500, 800.
                if (payAmount != Integer.MAX_VALUE) {
                    for (CouponsInfo couponsInfo : couponsListEntity.getData()) {
                        if (couponsInfo.getMin_use_amount() <= payAmount) {
                            couponsInfoArrayList.add(couponsInfo);
                        }
                    }
                    for (CouponsInfo couponsInfo : couponsListEntity.getData()) {
                        if (couponsInfo.getMin_use_amount() > payAmount) {
                            couponsInfoArrayList.add(couponsInfo);
                        }
                    }
                } else {
                    couponsInfoArrayList = couponsListEntity.getData();
                }
                couponsListAdapter.addAll(couponsInfoArrayList);
            } else {
                couponsListAdapter.addAll(couponsListEntity.getData());
            }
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
        // Re-enables the paging that onRefresh switched off; after a load-more pageIndex is above
        // 1, so the setting stays as onLoadMore left it.
        if (pageIndex == 1) {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }

        // An empty adapter hides the whole list layout and shows a message chosen by type: one
        // text for 1, another for 3, and a third for every other value.
        if (couponsListAdapter.getCount() <= 0) {
            tvCouponsEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            if (type == 1) {
                tvCouponsEmpty.setText("暂无可用优惠券~");
            } else if (type == 3) {
                tvCouponsEmpty.setText("暂无已使用优惠券~");
            } else {
                tvCouponsEmpty.setText("暂无过期优惠券~");
            }
        }
    }
}
