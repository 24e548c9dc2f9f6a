/*
 * Lists one category of book coupons in a paged, pull-to-refresh list, taking the category from
 * the "type" argument. onResume and onRefresh both request page 1, and onLoadMore requests the
 * next page while pages remain. showTicketsList receives each response, stops the spinners,
 * updates totalSize and fills the adapter. pageIndex is shared between the request side and
 * showTicketsList, which uses it to decide whether to replace or append rows. When the adapter
 * ends up empty, the list is hidden and a category-specific message is shown.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.TicketDataItem;
import com.dorvezo.reader.bean.TicketFragmentEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.TicketListAdapter;
import com.dorvezo.reader.ui.contract.TicketsFragmentListContract;
import com.dorvezo.reader.ui.presenter.TicketsFragmentListPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

import java.util.List;
import java.util.Map;

public class TicketFragment extends BaseFragment<TicketsFragmentListPresenter> implements TicketsFragmentListContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tvCouponsEmpty)
    TextView tvCouponsEmpty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView myRecyclerView;
    /**
     * Sent as the "type" request parameter, passed to the adapter, and used to choose the empty
     * message.
     */
    private int type = 1;//(1=可用，3=已使用，其他=过期)
    private TicketListAdapter ticketListAdapter;
    /**
     * Item count reported by the last response; onLoadMore derives the page count from it.
     */
    private int totalSize = 0;
    private final int pageSize = 20;
    private int pageIndex = 1;

    @Override
    public void initData() {
    }

    @Override
    public void configViews() {
        initPresenter(new TicketsFragmentListPresenter(this));
        // Read once here so the adapter and every request use the same category; without the key
        // it falls back to 1.
        type = getArguments().getInt("type", 1);
        ticketListAdapter = new TicketListAdapter(mContext, type);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myRecyclerView.setAdapter(ticketListAdapter);
        myRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 and re-enables load-more, so returning to the screen
        // resets paging.
        pageIndex = 1;
        Map<String, String> params = AbsHashParams.getMap();
        params.put("type", String.valueOf(type));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getTicketsList(params);
        swipeToLoadLayout.setLoadMoreEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseLoading();
    }

    @Override
    public void onRefresh() {
        // Returns early when the swipe layout field is null, before any paging state changes.
        if (swipeToLoadLayout == null) {
            return;
        }
        pageIndex = 1;
        Map<String, String> params = AbsHashParams.getMap();
        params.put("type", String.valueOf(type));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getTicketsList(params);
        swipeToLoadLayout.setLoadMoreEnabled(true);
    }

    @Override
    public void onLoadMore() {
        // This is ceiling division: a totalSize of 45 with a pageSize of 20 gives 3 pages, 40
        // gives 2, and 0 gives 0, so load-more is turned off at once.
        int page = totalSize % pageSize == 0 ? totalSize / pageSize : totalSize / pageSize + 1;
        if (pageIndex < page) {
            swipeToLoadLayout.setLoadMoreEnabled(true);
            // pageIndex is advanced before the request, so showTicketsList sees a value above 1
            // and appends instead of clearing.
            pageIndex += 1;
            Map<String, String> params = AbsHashParams.getMap();
            params.put("type", String.valueOf(type));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageIndex", String.valueOf(pageIndex));
            mPresenter.getTicketsList(params);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    /**
     * Stops whichever spinner is active; it runs on pause and on every response, including empty
     * ones.
     */
    private void pauseLoading() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tickets_list;
    }

    @Override
    public void showTicketsList(TicketFragmentEntity dataList) {
        pauseLoading();
        if (dataList != null) {
            List<TicketDataItem> items = dataList.getData();
            totalSize = dataList.getTotal();
            if (items != null && items.size() > 0) {
                // Only a non-empty first page clears old rows; a first page with no items leaves
                // the current rows showing.
                if (pageIndex == 1) {
                    ticketListAdapter.clear();
                }
                ticketListAdapter.addAll(items);
            }
        }

        // Emptiness is judged on the adapter rather than the response, so the message appears only
        // when no rows remain.
        if (ticketListAdapter.getCount() <= 0) {
            tvCouponsEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            if (type == 1) {
                tvCouponsEmpty.setText("暂无可用书券~");
            } else if (type == 3) {
                tvCouponsEmpty.setText("暂无已使用书券~");
            } else {
                tvCouponsEmpty.setText("暂无过期书券~");
            }
        } else {
            tvCouponsEmpty.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
