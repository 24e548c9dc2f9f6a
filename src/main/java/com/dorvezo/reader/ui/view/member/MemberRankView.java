/*
 * Shows a ranking module: a four-column grid of ranking tabs above a short list of top books for
 * the selected tab. The selected tab index lives in mSelRankType. Fetched lists are cached per tab
 * in mCache, so switching back to a tab already loaded needs no request. Requests go through
 * MemberPresenter and return in updateRankingView. mCalling marks a request in flight, and
 * mRequestRankType ties each result to the tab it was asked for. The "more" button opens the full
 * ranking screen for the selected tab.
 */
package com.dorvezo.reader.ui.view.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.MemberListBean;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.RankListActivity;
import com.dorvezo.reader.ui.adapter.MemberRankAdapter;
import com.dorvezo.reader.ui.adapter.MemberRankDataAdapter;
import com.dorvezo.reader.ui.contract.MemberContract;
import com.dorvezo.reader.ui.presenter.MemberPresenter;
import com.dorvezo.reader.ui.view.homepage.HomePageBaseView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;
import java.util.Map;

/** @noinspection ALL*/
public final class MemberRankView extends HomePageBaseView {

    /**
     * Holds the ranking tabs, while memberRankDataAdapter holds the book rows of the selected tab.
     */
    private MemberRankAdapter memberRankAdapter;
    private MemberRankDataAdapter memberRankDataAdapter;

    private MemberPresenter memberPresenter;
    /**
     * Keyed by tab position; only non-empty results are stored, and entries are never evicted.
     */
    private SparseArray<List<RankListInfoEntity.DataBean>> mCache;

    /**
     * The index of the selected tab in choiceModulesInfo's item list, starting at 0 when the tabs
     * are first built.
     */
    private int mSelRankType;
    /**
     * Tab position of the most recent ranking request.
     */
    private int mRequestRankType;
    /**
     * Ensures the tabs are built and the first request is sent only once, however often
     * setChoiceData is called.
     */
    private boolean mHasInit;
    /**
     * Set true just before each ranking request and back to false when a non-empty result arrives.
     */
    private boolean mCalling;

    public MemberRankView(Context context) {
        super(context);
        init();
    }

    public void init() {
        super.init(R.layout.member_rank_layout);

        RecyclerView rankRecyclerView = findViewById(R.id.rank_recycler_view);
        memberRankAdapter = new MemberRankAdapter(mContext);
        memberRankAdapter.setOnItemClickListener(onRankItemClickListener);
        // Four tabs per row.
        rankRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
        rankRecyclerView.setHasFixedSize(true);
        rankRecyclerView.setAdapter(memberRankAdapter);


        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        memberRankDataAdapter = new MemberRankDataAdapter(mContext);
        memberRankDataAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(memberRankDataAdapter);

        TextView moreView = findViewById(R.id.view_member_head_ranking_more_btn);

        moreView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // getSex is sent as an integer channel id, so it must be a numeric string. The ranking
            // type and title come from the selected tab.
            bundle.putInt("ChannelId", Integer.parseInt(choiceModulesInfo.getSex()));
            bundle.putInt("RankingType", choiceModulesInfo.getItems().get(mSelRankType).getRankType());
            bundle.putBoolean("isMemberRanking", true);
            bundle.putString("title", choiceModulesInfo.getItems().get(mSelRankType).getTitle());

            Intent intent = new Intent();
            intent.setClass(mContext, RankListActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        mCache = new SparseArray<>(4);
    }

    public void setChoiceData(final ChoiceModulesInfo choiceData) {
        if (null == choiceData) {
            return;
        }
        super.setChoiceData(choiceData);

        // Shows the VIP icon and hides the base view's "more" text, because this view has its own
        // more button.
        vipImage.setVisibility(VISIBLE);
        moreText.setVisibility(GONE);

        // Later calls still refresh the base view above, but leave the tabs and the loaded lists
        // as they are.
        if (mHasInit) {
            return;
        }
        mHasInit = true;

        List<ChoiceInfo> choiceList = choiceData.getItems();
        if (null != choiceList && choiceList.size() > 0) {
            int size = choiceList.size();
            int showCount = choiceData.getShowCount();
            memberRankAdapter.clear();
            // Enabling item 0 before the items are added makes the first tab appear selected from
            // the start, matching mSelRankType 0.
            choiceList.get(0).setEnabled(true);

            mSelRankType = 0;
            memberRankAdapter.addAll(choiceList.subList(0, Math.min(size, showCount)));

            // Fetches the first tab's list. A cache lookup is not needed because the cache is
            // empty at this point.
            getDataByRankType();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is kept while a request is in flight, so a late response can still fill
        // the cache. It is unsubscribed only when nothing is pending.
        if (null != memberPresenter && !mCalling) {
            memberPresenter.unSubscribe();
            memberPresenter = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Moves the selection: it disables the old tab and enables the tapped one, notifying only
     * those two positions. Switching from tab 0 to tab 2, for example, refreshes items 0 and 2 and
     * then looks up mCache at 2.
     */
    private final RecyclerArrayAdapter.OnItemClickListener onRankItemClickListener = position -> {
        List<ChoiceInfo> list = choiceModulesInfo.getItems();
        ChoiceInfo choiceInfo = list.get(mSelRankType);
        choiceInfo.setEnabled(false);
        memberRankAdapter.notifyItemChanged(mSelRankType);

        choiceInfo = list.get(position);
        choiceInfo.setEnabled(true);
        memberRankAdapter.notifyItemChanged(position);
        mSelRankType = position;

        List<RankListInfoEntity.DataBean> dataList = mCache.get(position);
        // A cache hit fills the list without a request; a miss sends one for the new tab.
        if (null != dataList && dataList.size() > 0) {
            memberRankDataAdapter.clear();
            memberRankDataAdapter.addAll(dataList);
        } else {
            getDataByRankType();
        }
    };

    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = position -> {
        RankListInfoEntity.DataBean dataBean = memberRankDataAdapter.getItem(position);
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        // The numeric book id is sent as a string under "BookId".
        intent.putExtra("BookId", String.valueOf(dataBean.getId()));
        mContext.startActivity(intent);
    };

    final MemberContract.View mView = new MemberContract.View() {
        @Override
        public void showLoading() {
            // do nothing
        }

        @Override
        public void hideLoading() {
            // do nothing
        }

        @Override
        public void showError(final String errorMsg) {
            // do nothing
        }

        @Override
        public void showMemberInfo(MemberListBean data) {
            // do nothing
        }

        @Override
        public void showMemberList(List<ChoiceInfo> data) {
            // do nothing
        }

        @Override
        public void updateRankingView(List<RankListInfoEntity.DataBean> data) {
            // A null or empty result is ignored: nothing is cached and the list keeps its rows.
            if (null != data && data.size() > 0) {
                mCalling = false;
                // The result is stored under the tab selected when the request was sent, and shown
                // only if that tab is still selected.
                mCache.put(mRequestRankType, data);
                if (mRequestRankType == mSelRankType) {
                    memberRankDataAdapter.clear();
                    memberRankDataAdapter.addAll(data);
                }
            }
        }

        @Override
        public void showUserInfo(UserInfo userInfo) {
            // do nothing
        }
    };

    private void initPresenter() {
        if (null == memberPresenter) {
            memberPresenter = new MemberPresenter(mView);
        }
    }

    private void getDataByRankType() {
        // A request still in flight has its presenter unsubscribed and replaced before the new
        // request is sent.
        if (null != memberPresenter && mCalling) {
            memberPresenter.unSubscribe();
            memberPresenter = null;
        }
        initPresenter();

        Map<String, String> params = AbsHashParams.getMap();
        // Asks for the first page of 5 entries, for the selected tab's rank type and the module's
        // channel.
        params.put("pageSize", "5");
        params.put("pageIndex", "1");
        params.put("type", String.valueOf(choiceModulesInfo.getItems().get(mSelRankType).getRankType()));
        params.put("channelid", choiceModulesInfo.getSex());
        params.put("oid", "0");

        // Both fields are set before the call, so a response, even an immediate one, is matched to
        // this request's tab.
        mCalling = true;
        mRequestRankType = mSelRankType;
        memberPresenter.getRankingList(params);
    }

}
