/*
 * Shows a paged list of subscription records fetched through UserRecordPresenter, forty per page,
 * with pull-up loading for further pages. getData builds each request from pageIndex. onSuccess
 * replaces the list for page 1 and appends for later pages. onLoadMore uses the reported total to
 * decide whether another page exists. Tapping a record opens its detail screen, and tapping the
 * error text restarts from page 1.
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

public class MonthRecordFragment extends BaseFragment<UserRecordPresenter>
        implements UserRecordContract.View, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    MyRecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;
    private SubscribeRecordAdapter subscribeRecordAdapter;
    /**
     * The 1-based page last requested; only onLoadMore advances it, and only initData and the
     * retry reset it.
     */
    private int pageIndex;
    private Map<String, String> map;
    /**
     * Record count from the last response; it is a double, so the page division in onLoadMore is
     * not integer division.
     */
    private double total;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_week_record;
    }

    @Override
    public void configViews() {
        initPresenter(new UserRecordPresenter(this));
        subscribeRecordAdapter = new SubscribeRecordAdapter(getActivity(), R.layout.item_sub_record_list);
        swipeTarget.setAdapter(subscribeRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.addItemDecoration(
                new DividerDecoration(ContextCompat.getColor(getActivity(), R.color.common_divider_narrow), 1, UIHelper.dip2px(getActivity(), 15), UIHelper.dip2px(getActivity(), 15)));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);
        TextView emptyTextView = emptyView.findViewById(R.id.empty_tv);
        TextView errorTextView = errorView.findViewById(R.id.errorView_tv);
        emptyTextView.setText(R.string.none_sub_record);
        errorTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to 1 makes onSuccess clear the adapter before adding the fresh page.
                pageIndex = 1;
                getData(pageIndex);
            }
        });
    }

    private void getData(int page) {
        map = AbsHashParams.getMap();
        map.put("type", "1");
        // This page size must stay equal to the divisor of 40 in onLoadMore, or the last-page
        // check goes wrong.
        map.put("pageSize", "40");
        map.put("pageIndex", String.valueOf(page));
        mPresenter.getSubRecord(map);

    }

    @Override
    public void initData() {
        pageIndex = 1;
        getData(pageIndex);

    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        subscribeRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("BookId", subscribeRecordAdapter.getItem(position).getBid());
                bundle.putString("common_title_layout", subscribeRecordAdapter.getItem(position).getBookTitle());
                bundle.putString("type", "1");
                mContext.baseStartActivity(SubRecordDetailActivity.class, bundle);
                // Sets the hosting activity's result to RESULT_OK each time a record is opened.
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
    public <T> void onSuccess(T response, int requestCode) {
        UserRecordEntity userRecordEntity = (UserRecordEntity) response;
        total = userRecordEntity.getTotal();
        List<UserRecord> dataBeans = userRecordEntity.getData();
        // onLoadMore has already advanced pageIndex by the time this runs, so every page after the
        // first is appended.
        if (pageIndex == 1) {
            subscribeRecordAdapter.clear();
        }
        subscribeRecordAdapter.addAll(dataBeans);
        swipeTarget.setEmptyView(emptyView);
        // Ends the load-more indicator that the swipe layout started.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        // Example: total = 85 gives ceil(2.125) = 3 pages, so requests go out while pageIndex is 1
        // or 2, fetching pages 2 and 3; at 3 the toast shows instead. total = 80 stops after page
        // 2, and a total of 0 always shows the toast.
        if (pageIndex < Math.ceil(total / 40)) {
            // The pre-increment sends the next page number and stores it before the reply arrives.
            getData(++pageIndex);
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
