/*
 * Shows a paged subscription record list and opens a record's detail screen on tap. configViews
 * creates the presenter, adapter and views. initData and the error view's retry reset to page 1
 * and call getData, which asks UserRecordPresenter for one page of 40 records. onSuccess replaces
 * or appends rows depending on pageIndex. onLoadMore derives the page count from the total in the
 * last response, so paging depends on at least one successful load.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorvezo.reader.ui.activity.SubRecordDetailActivity;
import com.dorvezo.reader.ui.adapter.SubscribeRecordAdapter;
import com.dorvezo.reader.ui.contract.UserRecordContract;
import com.dorvezo.reader.ui.presenter.UserRecordPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

public class YearRecordFragment extends BaseFragment<UserRecordPresenter> implements UserRecordContract.View, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    MyRecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private SubscribeRecordAdapter subscribeRecordAdapter;

    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;
    /**
     * Parameters of the most recent request, rebuilt from AbsHashParams.getMap() on every getData
     * call.
     */
    private Map<String, String> map;
    /**
     * Page last requested, starting at 1; onSuccess treats page 1 as a refresh and clears the
     * adapter first.
     */
    private int pageIndex;
    /**
     * Record count from the latest response, held as a double so total / 40 in onLoadMore divides
     * without truncation.
     */
    private double total;

    @Override
    public void initData() {
        // Loads once when data is initialised; unlike a resume hook, returning to this screen
        // doesn't reload.
        pageIndex = 1;
        getData(pageIndex);
    }

    @Override
    public void configViews() {
        initPresenter(new UserRecordPresenter(this));
        subscribeRecordAdapter = new SubscribeRecordAdapter(getActivity(), R.layout.item_sub_record_list);
        swipeTarget.setAdapter(subscribeRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(getActivity(), R.color.common_divider_narrow), 1, UIHelper.dip2px(getActivity(), 15), UIHelper.dip2px(getActivity(), 15)));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        TextView errorTv = errorView.findViewById(R.id.errorView_tv);
        emptyTv.setText(R.string.none_sub_record);
        errorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to page 1 makes the next onSuccess clear the list instead of
                // appending.
                pageIndex = 1;
                getData(pageIndex);
            }
        });
    }

    private void getData(int pageIndex) {
        map = AbsHashParams.getMap();
        map.put("type", "2");
        // This page size must match the divisor 40 in onLoadMore, or the computed page count is
        // wrong.
        map.put("pageSize", "40");
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getSubRecord(map);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_week_record;
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        subscribeRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped record's bid and book title, with type "2", go to
                // SubRecordDetailActivity, and the host activity's result is set to RESULT_OK.
                Bundle bundle = new Bundle();
                bundle.putString("BookId", subscribeRecordAdapter.getItem(position).getBid());
                bundle.putString("common_title_layout", subscribeRecordAdapter.getItem(position).getBookTitle());
                bundle.putString("type", "2");
                mContext.baseStartActivity(SubRecordDetailActivity.class, bundle);
                getActivity().setResult(Activity.RESULT_OK);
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
    public <T> void onSuccess(T result, int tag) {
        UserRecordEntity entity = (UserRecordEntity) result;
        total = entity.getTotal();
        List<UserRecord> resultData = entity.getData();
        // Page 1 replaces the list and later pages append.
        if (pageIndex == 1) {
            subscribeRecordAdapter.clear();
        }
        subscribeRecordAdapter.addAll(resultData);
        swipeTarget.setEmptyView(emptyView);
        // Ends the load-more indicator that the swipe layout started.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        // The page count is ceil(total / 40). With total 41 it is 2, so one more page loads and
        // the next attempt shows the toast. With total 0 the toast shows at once.
        if (pageIndex < Math.ceil(total / 40)) {
            ++pageIndex;
            getData(pageIndex);
        } else {
            ToastUtils.showToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a load-more indicator left running when the fragment leaves the foreground.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
