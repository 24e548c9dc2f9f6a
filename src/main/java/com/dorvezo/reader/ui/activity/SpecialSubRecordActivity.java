/*
 * Lists the user's album subscription records page by page, with load-more but no pull-to-refresh.
 * getData records the requested page and asks the presenter, and onSuccess adopts that page as
 * pageIndex, clearing the adapter on page 1 and appending otherwise. onLoadMore compares pageIndex
 * with a page count derived from the server's total and the fixed page size of 40. Tapping a
 * record opens its book detail and sets RESULT_OK for the caller.
 */
package com.dorvezo.reader.ui.activity;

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
import com.dorvezo.reader.bean.UserRecord;
import com.dorvezo.reader.bean.UserRecordEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.SubscribeRecordAdapter;
import com.dorvezo.reader.ui.contract.UserRecordContract;
import com.dorvezo.reader.ui.presenter.UserRecordPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

/**
 * @类名：专辑订阅记录
 */
public class SpecialSubRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordContract.View, OnLoadMoreListener {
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
     * Last page successfully shown; advances only in onSuccess.
     */
    private int pageIndex;
    /**
     * Page of the request most recently sent; onSuccess copies it into pageIndex.
     */
    private int requestedPage;
    /**
     * Record count from the latest response, kept as a double so total/40 in onLoadMore is not
     * truncated before rounding up.
     */
    private double total;
    /**
     * Parameters of the latest request, rebuilt on every call to getData.
     */
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_record_detail);
    }

    @Override
    public void configViews() {
        initPresenter(new UserRecordPresenter(this));
        subscribeRecordAdapter = new SubscribeRecordAdapter(SpecialSubRecordActivity.this,R.layout.item_special_sub_record_list);
        // Passes the type string "chapterMoney" to the adapter.
        subscribeRecordAdapter.setType("chapterMoney");
        swipeTarget.setAdapter(subscribeRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow), 1, UIHelper.dip2px(this, 15.0f), UIHelper.dip2px(this, 15.0f)));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);

        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        TextView tvErrorView = errorView.findViewById(R.id.errorView_tv);
        tvEmpty.setText(R.string.none_sub_record);
        // A retry always restarts from page 1, which replaces the list in onSuccess.
        tvErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                getData(pageIndex);
            }
        });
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
                bundle.putString("BookId", ((UserRecord) subscribeRecordAdapter.getItem(position)).getBid());
                baseStartActivity(BookDetailActivity.class, bundle);
                // Reports RESULT_OK to the caller once any record has been opened.
                setResult(RESULT_OK);
            }
        });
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
    public <T> void onSuccess(T response, int requestId) {
        UserRecordEntity entity = (UserRecordEntity) response;
        total = entity.getTotal();
        List<UserRecord> userRecordList = entity.getData();
        pageIndex = requestedPage;
        if (pageIndex == 1) {
            subscribeRecordAdapter.clear();
        }
        subscribeRecordAdapter.addAll(userRecordList);
        swipeTarget.setEmptyView(emptyView);
        swipeToLoadLayout.setLoadingMore(false);
    }



    @Override
    public void onLoadMore() {
        // Page count is total/40 rounded up. For a total of 95 that is ceil(2.375) = 3, so pages 2
        // and 3 load and a pull at page 3 shows the "no more" toast. A total of 0 always shows the
        // toast.
        if (pageIndex < Math.ceil(total/40)) {
            // pageIndex advances only in onSuccess, so a failed page is requested again on the
            // next pull.
            getData(pageIndex + 1);
        } else {
            ToastUtils.showToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * The parameter hides the field. requestedPage is stored before the request so onSuccess knows
     * which page arrived.
     */
    private void getData(int pageIndex){
        requestedPage = pageIndex;
        map = AbsHashParams.getMap();
        map.put("pageSize", String.valueOf(40));
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getSpecialSubRecord(map);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
