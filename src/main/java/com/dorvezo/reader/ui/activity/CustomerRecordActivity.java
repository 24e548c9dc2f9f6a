/*
 * Shows the user's consumption log as a paged list with 40 records per page. initData and the
 * error view's retry both request page 1. onLoadMore requests pageIndex + 1, recorded in
 * requestedPage, while the server total says more pages exist. onSuccess commits requestedPage to
 * pageIndex, clears the adapter for page 1 and appends the rows. onResume and onPause report the
 * page start and end to TCAgentUtils under the same label.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.CustomerLogEntity;
import com.dorvezo.reader.bean.CustomerLogInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.PayLogRecordAdapter;
import com.dorvezo.reader.ui.contract.UserRecordContract;
import com.dorvezo.reader.ui.presenter.UserRecordPresenter;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

public class CustomerRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordContract.View,
        OnLoadMoreListener {
    private PayLogRecordAdapter payRecordAdapter;

    @BindView(R.id.swipe_target)
    MyRecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;

    /**
     * Total record count from the last response; with 40 per page it bounds onLoadMore.
     */
    private double total;
    /**
     * Last page actually received.
     */
    private int pageIndex;
    /**
     * Page most recently asked for; onSuccess copies it into pageIndex.
     */
    private int requestedPage;
    /**
     * Request parameters, rebuilt from AbsHashParams.getMap before each request.
     */
    private Map<String, String> map;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_record);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgentUtils.onPageStart(mContext, "消费记录");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any load-more animation still running when the screen is paused.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        TCAgentUtils.onPageEnd(mContext, "消费记录");
    }

    @Override
    public void configViews() {
        initPresenter(new UserRecordPresenter(this));
        payRecordAdapter = new PayLogRecordAdapter(this);
        swipeTarget.setAdapter(payRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow),
                1, UIHelper.dip2px(this, 15), UIHelper.dip2px(this, 15)));
        swipeTarget.setHasFixedSize(true);
        // The list is given the swipe layout and error view here. The empty view is attached only
        // in onSuccess, after the first result arrives.
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        TextView errorTv = errorView.findViewById(R.id.errorView_tv);
        emptyTv.setText(R.string.none_customer_record);
        // Retry from the error view restarts at page 1 with the same parameters as initData.
        errorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map = AbsHashParams.getMap();
                pageIndex = requestedPage = 1;
                map.put("pageSize", "40");
                map.put("pageIndex", String.valueOf(pageIndex));
                mPresenter.getPayLog(map);
            }
        });
    }

    @Override
    public void initData() {
        map = AbsHashParams.getMap();
        pageIndex = requestedPage = 1;
        map.put("pageSize", "40");
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getPayLog(map);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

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
    public <T> void onSuccess(T result, int flag) {
        CustomerLogEntity payLogEntity = (CustomerLogEntity) result;
        total = payLogEntity.getTotal();
        List<CustomerLogInfo> payRecordList = payLogEntity.getData();
        // Only a successful response moves pageIndex to the page that was requested.
        pageIndex = requestedPage;
        if (pageIndex == 1) {
            payRecordAdapter.clear();
        }
        payRecordAdapter.addAll(payRecordList);
        swipeTarget.setEmptyView(emptyView);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // total is a double, so the division is not truncated. For example, total 85 gives
        // ceil(2.125) = 3 pages: pageIndex 1 or 2 requests the next page, and pageIndex 3 shows
        // the no-more toast and stops the spinner.
        if (pageIndex < Math.ceil(total / 40)) {
            map = AbsHashParams.getMap();
            map.put("pageSize", "40");
            // pageIndex advances only in onSuccess, so a failed page is requested again on the
            // next pull.
            requestedPage = pageIndex + 1;
            map.put("pageIndex", String.valueOf(requestedPage));
            mPresenter.getPayLog(map);
        } else {
            ToastUtils.showToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
