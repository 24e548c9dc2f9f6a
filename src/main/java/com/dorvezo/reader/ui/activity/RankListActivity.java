/*
 * Shows one ranking list for a channel, loaded page by page through RankListPresenter. configViews
 * reads the channel, ranking type and member flag from the Intent. initData sends the first
 * request, and onLoadMore repeats it with the next page index. getTopList receives each page: the
 * first page resets the adapter and splits off up to three entries as a top list, and later pages
 * are appended. Clicks from the adapter's callback and from the item listener both open
 * BookDetailActivity with the chosen book's id.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookRankGroupData;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.RankingListRightAdapter;
import com.dorvezo.reader.ui.contract.RanklistContract;
import com.dorvezo.reader.ui.presenter.RankListPresenter;

import java.util.List;
import java.util.Map;

/**
 * 排行榜
 */
public class RankListActivity extends BaseActivity<RankListPresenter> implements RanklistContract.View, OnLoadMoreListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Kept here and also passed to initPresenter in configViews; every request in this class goes
     * through this reference.
     */
    private RankListPresenter mPresenter;

    private RankingListRightAdapter mRankingListRightAdapter;

    private List<RankListInfoEntity.DataBean> mTopList;
    private final int pageSize = 20;
    /**
     * Page number starting at 1. onLoadMore raises it before sending, and getTopList treats 1 or
     * less as a fresh list.
     */
    private int pageIndex = 1;
    private final int pos = 0;

    /**
     * Ranking type sent as the type parameter; -1 leaves that parameter out.
     */
    private int possType = 1;

    private int channelId = 1;
    private boolean isMemberRanking;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rankinglist);
    }


    @Override
    public void configViews() {

        Intent intent = getIntent();
        channelId = intent.getIntExtra("ChannelId", 1);
        isMemberRanking = intent.getBooleanExtra("isMemberRanking", false);
        possType = intent.getIntExtra("RankingType", 1);
        // A type above 10 keeps only its integer division by 10: 23 becomes 2, while 5 stays 5.
        if (possType > 10) {
            possType = possType / 10;
        }
        titleLayout.getTitleTv().setText(intent.getStringExtra("title"));
        mPresenter = new RankListPresenter(this);
        initPresenter(mPresenter);

    }

    @Override
    public void initData() {
        // This callback indexes mTopList by position plus viewType, so it relies on the top list
        // taken from the first page.
        mRankingListRightAdapter = new RankingListRightAdapter(this, (position, viewType) -> {
            Bundle bundle = new Bundle();
            bundle.putString("BookId", mTopList.get(position + viewType).getId() + "");
            baseStartActivity(BookDetailActivity.class, bundle, false);
        });

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mRankingListRightAdapter);
        mRecycleView.setHasFixedSize(true);

        final Map<String, String> map = AbsHashParams.getMap();
        map.put("pageSize", pageSize + "");
        pageIndex = 1;
        map.put("pageIndex", pageIndex + "");
        if (possType != -1) {
            // The member flag appends a 1: type 2 is sent as 2, or as 21 for the member ranking.
            map.put("type", possType + (isMemberRanking ? "1" : ""));
        }
        map.put("oid", String.valueOf(pos));
        map.put("channelId", String.valueOf(channelId));
        mPresenter.getTopList(map);
    }


    @Override
    public void bindEvent() {

        mRankingListRightAdapter.setOnItemClickListener((position) -> {
            // Position 0 is skipped, so that row opens nothing through this listener.
            if (position > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("BookId", mRankingListRightAdapter.getItem(position).getId() + "");
                baseStartActivity(BookDetailActivity.class, bundle, false);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }


    @Override
    public void getGroupRankList(BookRankGroupData bookRankGroupData) {

    }

    @Override
    public void getTopList(RankListInfoEntity topcache) {
        List<RankListInfoEntity.DataBean> data = topcache.getData();
        if (data != null) {
            if (pageIndex <= 1) {
                mRankingListRightAdapter.clear();
                RankListInfoEntity.DataBean topData1 = data.isEmpty() ? null : data.get(0);
                // Up to the first three entries become the top list, kept as a view of this page's
                // data. The first entry is also added as a row, then the entries after the top
                // list follow.
                mTopList = data.subList(0, Math.min(3, data.size()));
                mRankingListRightAdapter.setTopList(mTopList);
                // Example: with five entries A to E, the top list holds A, B and C, and the rows
                // become A, D and E.
                if (topData1 != null) mRankingListRightAdapter.add(topData1);
                mRankingListRightAdapter.addAll(data.subList(mTopList.size(), data.size()));
            } else {
                mRankingListRightAdapter.addAll(data);
            }
            mSwipeToLoadLayout.setLoadingMore(false);
            // A full page of 20 keeps load-more on. A shorter page, say 12, means the last page
            // was reached and turns it off.
            mSwipeToLoadLayout.setLoadMoreEnabled(data.size() >= pageSize);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onLoadMore() {
        final Map<String, String> map = AbsHashParams.getMap();
        map.put("pageSize", pageSize + "");
        // Pre-increment, so the first load-more asks for page 2.
        map.put("pageIndex", ++pageIndex + "");
        if (possType != -1) {
            map.put("type", possType + (isMemberRanking ? "1" : ""));
        }
        map.put("oid", String.valueOf(pos));
        map.put("channelId", String.valueOf(channelId));
        mPresenter.getTopList(map);
    }
}
