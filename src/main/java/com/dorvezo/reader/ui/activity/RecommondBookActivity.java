/*
 * Shows a paged list of recommended books for one tag id, or for a default set of ids when no tag
 * id is passed. configViews picks the ids and the title from the intent, and initData builds a
 * shared parameter map and asks the presenter for page 1. Each getMoreRecommondInfo reply appends
 * to the list held by the adapter. Pulling to load more bumps pageIndex in the same map and
 * requests again, until a short page turns load-more off. Tapping a row opens BookDetailActivity
 * for that book.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.MoreRecommondInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.MoreRecommondAdapter;
import com.dorvezo.reader.ui.contract.MoreRecommondContract;
import com.dorvezo.reader.ui.presenter.MoreRecommondPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommondBookActivity extends BaseActivity<MoreRecommondPresenter> implements MoreRecommondContract.View, OnLoadMoreListener {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.swipe_target)
    MyRecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.empty_view3)
    LinearLayout mRlNodataView;
    @BindView(R.id.nonet_view)
    LinearLayout mRlNonetView;
    /**
     * Also passed to initPresenter; the same presenter serves every page request.
     */
    private MoreRecommondPresenter mPresenter;
    /**
     * Request parameters reused for every page; after initData only pageIndex changes.
     */
    private Map<String, String> maps;
    private final int pageSize = 20;
    private int pageIndex = 1;
    private MoreRecommondAdapter moreRecommondAdapter;
    /**
     * Owned here and handed to the adapter, so rows appear by appending to this list and notifying
     * the adapter.
     */
    private final List<MoreRecommondInfoEntity.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Intent extra keys: INTENT_BEAN carries the title text and INTENT_BEAN_ID carries the int tag
     * id.
     */
    public static String INTENT_BEAN = "RecommondBookActivity";
    public static String INTENT_BEAN_ID = "RecommondBookActivity_ID";
    private String mids;

    @Override
    public void bindEvent() {
        mSwipeTarget.setNestedScrollingEnabled(false);

        moreRecommondAdapter = new MoreRecommondAdapter(mContext, mDataBeanList);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeTarget.setAdapter(moreRecommondAdapter);
        mSwipeTarget.setHasFixedSize(true);

        moreRecommondAdapter.setOnItemClickListener((v, position) -> {
            Bundle mbundle = new Bundle();
            // BookId is passed as a string built from the row's id.
            mbundle.putString("BookId", "" + mDataBeanList.get(position).getId());
            baseStartActivity(BookDetailActivity.class, mbundle, true);
        });
    }

    @Override
    public void configViews() {
        Intent mintent = getIntent();
        if (mintent != null) {
            int tTagId = mintent.getIntExtra(INTENT_BEAN_ID, 0);
            // A missing or zero tag id falls back to the fixed id list, which is sent as one
            // comma-separated value.
            if (tTagId != 0) mids = "" + tTagId;
            else mids = "150,151,152,153,154,155,156,157";
            mTextView.setText(mintent.getStringExtra(INTENT_BEAN));

        }
    }

    @Override
    public void initData() {
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mPresenter = new MoreRecommondPresenter(this);
        initPresenter(mPresenter);
        // Relies on configViews having set mids; pageIndex is reset to 1 inside the put, so a
        // fresh initData starts again from the first page.
        maps = AbsHashParams.getMap();

        maps.put("pageSize", "" + pageSize);
        maps.put("pageIndex", "" + (pageIndex = 1) + "");
        maps.put("mids", "" + mids);
        mPresenter.getMoreRecommondInfo(maps);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommondbookactivity);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending load-more animation so it is not left spinning when the screen returns.
        if (mSwipeToLoadLayout.isLoadingMore()) mSwipeToLoadLayout.setLoadingMore(false);

    }

    @OnClick({R.id.ivBack, R.id.recommondbook_iv})
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) finish();
        else if (v.getId() == R.id.recommondbook_iv)
            baseStartActivity(SelectSearchActivity.class, new Bundle());
    }

    @Override
    public <T> void onSuccess(T data, int tag) {

    }

    @Override
    public void getMoreRecommondInfo(MoreRecommondInfoEntity entity) {
        mSwipeToLoadLayout.setLoadingMore(false);
        mRlNonetView.setVisibility(View.GONE);
        // The empty view shows only when nothing has been loaded yet and this page is empty as
        // well; a later empty page leaves the earlier rows visible.
        mRlNodataView.setVisibility(mDataBeanList.isEmpty() && entity.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // Load-more stays on only after a full page: 20 items keep it on, while 13 turn it off
        // because no further page is expected.
        mSwipeToLoadLayout.setLoadMoreEnabled(entity.getData().size() < pageSize ? false : true);
        mDataBeanList.addAll(entity.getData());
        moreRecommondAdapter.notifyDataSetChanged();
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
    public void onLoadMore() {
        // Pre-increment, so the first load-more requests page 2.
        maps.put("pageIndex", "" + ++pageIndex);
        mPresenter.getMoreRecommondInfo(maps);
    }
}
