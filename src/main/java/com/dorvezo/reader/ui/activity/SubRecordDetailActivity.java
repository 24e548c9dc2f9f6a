/*
 * Lists the records for one book, page by page, 40 at a time, using the book id, type and title
 * from the launching intent. getData stores the page it asks for in requestedPage, and
 * UserRecordPresenter calls onSuccess. onSuccess only then commits that page to pageIndex, so a
 * failed request leaves the position unchanged. Page 1 replaces the list, and later pages append
 * to it. Pulling up loads the next page until the total from the last response is reached. Tapping
 * the error view reloads page 1. Tapping a record opens ReadActivity at that record's book and
 * chapter.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class SubRecordDetailActivity extends BaseActivity<UserRecordPresenter> implements UserRecordContract.View, OnLoadMoreListener {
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

    private SubscribeRecordAdapter subscribeRecordAdapter;
    /**
     * Last page that loaded successfully; onLoadMore asks for the page after it.
     */
    private int pageIndex;
    /**
     * Page of the most recent request, copied into pageIndex when its response arrives.
     */
    private int requestedPage;
    /**
     * Kept as a double so total / 40 in onLoadMore is not integer division. For example, 85
     * records give 2.125, which rounds up to 3 pages, not 2.
     */
    private double total;
    private Map<String, String> map;
    private String type;
    private String bid;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_record_detail);
    }

    @Override
    public void configViews() {
        initPresenter(new UserRecordPresenter(this));
        subscribeRecordAdapter = new SubscribeRecordAdapter(this, R.layout.item_sub_record_detail_list);
        subscribeRecordAdapter.setType("chapterMoney");
        swipeTarget.setAdapter(subscribeRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow),
                1, UIHelper.dip2px(this, 15), UIHelper.dip2px(this, 15)));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        TextView errorTv = errorView.findViewById(R.id.errorView_tv);
        emptyTv.setText(R.string.none_sub_record);
        errorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting at page 1 makes onSuccess clear the list before adding the new
                // records.
                pageIndex = 1;
                getData(pageIndex);
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            bid = intent.getStringExtra("BookId");
            type = intent.getStringExtra("type");
            String title = intent.getStringExtra("common_title_layout");
            titleLayout.getTitleTv().setText(title);
        }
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
                bundle.putString("BookCid", subscribeRecordAdapter.getItem(position).getCid());
                baseStartActivity(ReadActivity.class, bundle);
                // Sets RESULT_OK for this activity's caller; it is delivered when this activity
                // finishes.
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
    public <T> void onSuccess(T response, int method) {
        UserRecordEntity recordEntity = (UserRecordEntity) response;
        total = recordEntity.getTotal();
        List<UserRecord> list = recordEntity.getData();
        // If page 3 fails after page 2 loaded, pageIndex stays 2.
        pageIndex = requestedPage;
        if (pageIndex == 1) {
            subscribeRecordAdapter.clear();
        }
        subscribeRecordAdapter.addAll(list);
        swipeTarget.setEmptyView(emptyView);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // With a total of 85, pages 1 and 2 allow one more load and page 3 shows the no-more
        // toast. A total of 0 gives 0 pages, so nothing more loads.
        if (pageIndex < Math.ceil(total / 40)) {
            // pageIndex advances only in onSuccess, so a failed page is requested again on the
            // next pull.
            getData(pageIndex + 1);
        } else {
            ToastUtils.showToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void getData(int index) {
        // Recorded before the request so onSuccess knows which page the response belongs to.
        requestedPage = index;
        map = AbsHashParams.getMap();
        map.put("type", type);
        // Must stay equal to the 40 divisor in onLoadMore, or the page count will be wrong.
        map.put("pageSize", "40");
        map.put("bid", bid);
        map.put("pageIndex", String.valueOf(index));
        mPresenter.getSubRecordDetail(map);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a load-more spinner that is still running when the screen is left.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
