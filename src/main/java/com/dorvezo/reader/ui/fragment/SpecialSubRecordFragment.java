/*
 * Shows the user's special subscription records as a paged list that loads more when the user
 * pulls up, with an empty view and a tap-to-retry error view. onResume and the retry text both
 * reset pageIndex to 1 and call getData, which asks the presenter for one page of 40 records.
 * onSuccess clears the adapter for page 1 and appends later pages. onLoadMore compares pageIndex
 * with a page count worked out from the total in the last response. A tap on a record opens the
 * book detail screen for that record's book id.
 */
package com.dorvezo.reader.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserRecord;
import com.dorvezo.reader.bean.UserRecordEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.SubscribeRecordAdapter;
import com.dorvezo.reader.ui.contract.UserRecordContract;
import com.dorvezo.reader.ui.presenter.UserRecordPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

public class SpecialSubRecordFragment extends BaseFragment<UserRecordPresenter> implements UserRecordContract.View, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    MyRecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private Map<String, String> map;
    private SubscribeRecordAdapter subscribeRecordAdapter;
    /**
     * 1-based index of the last page requested; onLoadMore increments it before the request is
     * sent, so onSuccess sees the index of the page that is arriving.
     */
    private int pageIndex;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;
    /**
     * Record count from the last response; it is a double, so total / 40 in onLoadMore is not
     * truncated before Math.ceil.
     */
    private double total;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sub_record_detail;
    }

    @Override
    public void configViews() {
        initPresenter(new UserRecordPresenter(this));
        subscribeRecordAdapter = new SubscribeRecordAdapter(mContext, R.layout.item_special_sub_record_list);
        subscribeRecordAdapter.setType("chapterMoney");
        swipeTarget.setAdapter(subscribeRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
        int color = ContextCompat.getColor(mContext, R.color.common_divider_narrow);
        DividerDecoration itemDecoration = new DividerDecoration(color, 1, UIHelper.dip2px(mContext, 15.0F), UIHelper.dip2px(mContext, 15.0F));
        swipeTarget.addItemDecoration(itemDecoration);
        swipeTarget.setHasFixedSize(true);
        // Only the error view is attached here; the empty view is attached in onSuccess, so no
        // empty state can appear before the first response.
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        TextView tvErrorText = errorView.findViewById(R.id.errorView_tv);
        tvEmpty.setText(R.string.none_sub_record);
        tvErrorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying starts again from page 1, so onSuccess clears the list instead of
                // appending to it.
                pageIndex = 1;
                getData(pageIndex);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page, so the list is replaced each time the fragment
        // comes back, not appended to.
        pageIndex = 1;
        getData(pageIndex);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        subscribeRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The item's book id goes under the "BookId" key for BookDetailActivity.
                bundle.putString("BookId", subscribeRecordAdapter.getItem(position).getBid());
                mContext.baseStartActivity(BookDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public <T> void onSuccess(T result, int flg) {
        // The cast assumes the presenter always delivers a UserRecordEntity; flg is not read.
        UserRecordEntity userRecordEntity = (UserRecordEntity) result;
        total = userRecordEntity.getTotal();
        List<UserRecord> userRecords = userRecordEntity.getData();
        // Only the first page clears old rows; later pages append to what is shown.
        if (pageIndex == 1) {
            subscribeRecordAdapter.clear();
        }
        subscribeRecordAdapter.addAll(userRecords);
        swipeTarget.setEmptyView(emptyView);
        // Stops the load-more spinner started by the pull-up gesture.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // For example, a total of 85 gives ceil(2.125) = 3 pages, so pages 2 and 3 are fetched and
        // a third pull shows the no-more toast; a total of 0 gives 0 pages, so no request is made.
        double page = Math.ceil(total / 40);
        if (pageIndex < page) {
            getData(++pageIndex);
        } else {
            ToastUtils.showToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void getData(int index) {
        // Each request starts from a new map returned by AbsHashParams.getMap().
        map = AbsHashParams.getMap();
        // The page size of 40 must match the divisor in onLoadMore, or the page count will be
        // wrong.
        map.put("pageSize", String.valueOf(40));
        map.put("pageIndex", String.valueOf(index));
        mPresenter.getSpecialSubRecord(map);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears a spinner that is still running so it does not stay visible after the fragment is
        // paused.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
