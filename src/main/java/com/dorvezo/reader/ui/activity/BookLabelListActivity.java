/*
 * Shows the books that carry one label as a paged list that grows when the user pulls to load
 * more. The label comes from the "tag" extra. initData sets the title and fires the first request,
 * and later requests come from the SwipeToLoadLayout calling onLoadMore. Both go through
 * SearchPresenter, which reports back through getSearchInfo and onComplete. Results pile up in
 * mSearch, and the adapter is refilled from it after every page. With an empty or missing tag,
 * initData makes no request and the title is left as the layout sets it.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.SearchDetail;
import com.dorvezo.reader.bean.SearchEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.SearchAdapter;
import com.dorvezo.reader.ui.contract.SearchContract;
import com.dorvezo.reader.ui.presenter.SearchPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookLabelListActivity extends BaseActivity<SearchPresenter> implements SearchContract.View, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView mRecyclerview;
    private SearchAdapter mSearchAdapter;
    /**
     * This is the last page received. It starts at 0 and onLoadMore asks for the page after it, so
     * the first request asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * Every row received so far, in page order. The adapter is rebuilt from it after each page.
     */
    private final List<SearchDetail> mSearch = new ArrayList<>();
    @BindView(R.id.searchTitle)
    TextView searchTitle;
    /**
     * Sent as the labels parameter. It stays empty until initData reads a non-empty tag.
     */
    private String tags="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_label_list);
        // Registers this screen with the reading screen through addActivity when one exists. With
        // no reading screen the step is skipped.
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().addActivity(BookLabelListActivity.this);
        }
    }
    @Override
    public void configViews() {
        // The presenter must exist before onLoadMore runs, as that method calls mPresenter
        // directly.
        initPresenter(new SearchPresenter(this));
        mSearchAdapter = new SearchAdapter(mContext);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.color_e5e5e5),
                1, UIHelper.dip2px(this, 15), UIHelper.dip2px(this, 15)));
        mRecyclerview.setAdapter(mSearchAdapter);
        mRecyclerview.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String tag = intent.getStringExtra("tag");
        if(!TextUtils.isEmpty(tag)){
            // Stores the tag in tags and shows it as the title in one step.
            searchTitle.setText(tags=tag);
            onLoadMore();
        }
    }

    @Override
    public void bindEvent() {
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        findViewById(R.id.back_iv).setOnClickListener(onClickListener);
        findViewById(R.id.search_iv).setOnClickListener(onClickListener);
    }

    /**
     * Shared by the back and search icons, which bindEvent wires by id. Any other id falls through
     * the switch and does nothing.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_iv:
                    BookLabelListActivity.this.finish();
                    break;
                case R.id.search_iv:
                    baseStartActivity(SelectSearchActivity.class);
                    break;
            }
        }
    };

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void noData() {

    }

    /**
     * Called when a request ends. It stops the load-more spinner only if one is showing.
     */
    @Override
    public void onComplete() {
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        Map<String, String> map = AbsHashParams.getMap();
        // Each request asks for 20 rows. type is always "0" and content is empty, so labels is the
        // only varying filter.
        map.put("pageSize",20+"");
        // pageIndex advances only when a page arrives, so a failed or empty page is asked again.
        map.put("pageIndex", (pageIndex + 1) + "");
        map.put("type","0");
        map.put("labels",tags);
        map.put("content","");
        mPresenter.getSearchInfo(map);
    }

    @Override
    public void getSearchInfo(SearchEntity entity) {
        if (entity != null && entity.getData() != null) {
            // Counts the page as received before choosing how to merge it. The first page
            // (pageIndex becomes 1) replaces the list, and later pages append. For example, after
            // two pages pageIndex is 2, so the next onLoadMore asks for page 3.
            if (++pageIndex <= 1) {
                mSearch.clear();
                mSearch.addAll(entity.getData());
            } else {
                mSearch.addAll(entity.getData());
            }
            // The adapter keeps its own rows, so they are replaced with the collected list.
            mSearchAdapter.clear();
            mSearchAdapter.addAll(mSearch);
        }
    }

}
