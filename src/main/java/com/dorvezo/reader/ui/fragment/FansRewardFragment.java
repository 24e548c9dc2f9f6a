/*
 * Reuses FansListFragment's intent handling, refresh wiring, result handling and empty-state
 * logic, and changes only the list setup and the request.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.FansListAdapter;
import com.dorvezo.reader.ui.presenter.FansListPresenter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Map;

public class FansRewardFragment extends FansListFragment {
    @Override
    public void configViews() {
        initPresenter(new FansListPresenter(mContext, this));
        // Uses FANS_TYPE_1 where the parent uses FANS_TYPE_2; the rest of the view setup matches
        // the parent's.
        fansListAdapter = new FansListAdapter(mContext, new ArrayList<>(), FansListAdapter.FANS_TYPE_1);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        myRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.color_e5e5e5),
                1, UIHelper.dip2px(mContext, 15), UIHelper.dip2px(mContext, 15)));
        myRecyclerView.setAdapter(fansListAdapter);
        myRecyclerView.setHasFixedSize(true);
        tvRewardEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setLoadMoreEnabled(false);
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        // Sends the same request as the parent's onRefresh except that iType is "0" instead of
        // "1", so both screens share showMoreProp and onCompleted.
        map.put("iType", "0");
        mPresenter.getMoreProp(map);
    }
}
