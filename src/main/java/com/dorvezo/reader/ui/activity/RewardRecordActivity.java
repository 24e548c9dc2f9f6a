/*
 * Shows a paged list of award log entries with pull-up loading of further pages. configViews sets
 * up the presenter, adapter and list. initData, and a tap on the error text, request page 1 with a
 * page size of 40. onSuccess records the server's total, commits the requested page and fills the
 * adapter. onLoadMore derives the page count from that total and either asks for the next page or
 * reports that there is no more. Both request paths go through mPresenter, which configViews
 * creates.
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
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.AwardLogEntity;
import com.dorvezo.reader.bean.AwardLogInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.AwardLogRecordAdapter;
import com.dorvezo.reader.ui.contract.UserRecordContract;
import com.dorvezo.reader.ui.presenter.UserRecordPresenter;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

/**
 * 奖励记录
 */
public class RewardRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordContract.View,
        OnLoadMoreListener {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;

    /**
     * Request parameters, rebuilt from AbsHashParams.getMap() before every request and then given
     * pageSize and pageIndex.
     */
    private Map<String, String> map;
    /**
     * Last page shown in the list; apart from the resets to 1, only onSuccess assigns it.
     */
    private int pageIndex;
    /**
     * Page of the request in flight, copied into pageIndex once its response arrives.
     */
    private int requestedPage;
    /**
     * Record count reported by the latest response; it stays 0 until the first one arrives, so
     * onLoadMore sees zero pages until then.
     */
    private double total;

    private AwardLogRecordAdapter payRecordAdapter;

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
        TCAgentUtils.onPageStart(mContext, "奖励记录");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears a pending load-more state so the footer is not left active while the page is in
        // the background.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        TCAgentUtils.onPageEnd(mContext, "奖励记录");
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_award_record);
        initPresenter(new UserRecordPresenter(this));
        payRecordAdapter = new AwardLogRecordAdapter(this);
        swipeTarget.setAdapter(payRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this,
                R.color.common_divider_narrow),
                1, UIHelper.dip2px(this, 15), UIHelper.dip2px(this, 15)));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);

        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        TextView errorTv = errorView.findViewById(R.id.errorView_tv);

        emptyTv.setText(R.string.none_customer_record);

        errorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map = AbsHashParams.getMap();
                // Resetting both counters to 1 makes onSuccess clear the adapter before adding the
                // reloaded rows.
                pageIndex = requestedPage = 1;
                map.put("pageSize", "40");
                map.put("pageIndex", String.valueOf(pageIndex));
                mPresenter.getAwardLog(map);
            }
        });
    }

    @Override
    public void initData() {
        map = AbsHashParams.getMap();
        pageIndex = requestedPage = 1;
        map.put("pageSize", "40");
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getAwardLog(map);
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

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccess(T response, int taskID) {
        AwardLogEntity awardLogEntity = (AwardLogEntity) response;
        total = awardLogEntity.getTotal();
        List<AwardLogInfo> awardLogInfoList = awardLogEntity.getData();

        // Clearing only for page 1 lets a reload replace the list while later pages append; the
        // empty view is attached only after the first response.
        pageIndex = requestedPage;
        if (pageIndex == 1) {
            payRecordAdapter.clear();
        }
        payRecordAdapter.addAll(awardLogInfoList);
        swipeTarget.setEmptyView(emptyView);
        // Ends the load-more gesture that onLoadMore started.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // total is a double, so the division is not truncated: a total of 95 gives ceil(2.375) = 3
        // pages, and once pageIndex reaches 3 the else branch runs.
        double maxPages = Math.ceil((total / 40));
        if (pageIndex < maxPages) {
            map = AbsHashParams.getMap();
            map.put("pageSize", "40");
            // pageIndex advances only in onSuccess, so a failed page is requested again on the
            // next pull. The page size of 40 here must match the divisor used above.
            requestedPage = pageIndex + 1;
            map.put("pageIndex", String.valueOf(requestedPage));
            mPresenter.getAwardLog(map);
        } else {
            // No request is sent on this path and onSuccess will not run, so the loading state has
            // to be ended here.
            ToastUtils.showToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
