/*
 * Builds the bookstore's channel pager. It asks the presenter for the navigation list, and
 * showNavList turns each entry into a WellChosenFragment whose arguments carry the title, url,
 * index, sex and whether it is the first page. The channels list mirrors those pages and is what
 * findWanBenIndex and preferredIndex search, so both only give results after a successful
 * response. A failed or empty response leaves channels empty. hideLoading then shows the retry
 * view, and showing the fragment again or asking for the completed-books page sends a new request.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.NavListEntity;
import com.dorvezo.reader.bean.NavListInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.AllCompletedBookActivity;
import com.dorvezo.reader.ui.activity.SelectSearchActivity;
import com.dorvezo.reader.ui.adapter.HomePageFragmentAdapter;
import com.dorvezo.reader.ui.contract.HomePageContract;
import com.dorvezo.reader.ui.presenter.HomePagePresenter;

import java.util.ArrayList;
import java.util.List;

import notchtools.geek.com.notchtools.NotchTools;

/**
 * 书城：顶部是频道标签与搜索，下面每个频道一页 WellChosenFragment。
 * 频道列表来自 NavList（标题、频道页地址、性别），第 0 个频道是精选页。
 */
public class HomePageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View errorView;
    private HomePageFragmentAdapter adapter;
    /**
     * The adapter receives this same list, which is cleared and refilled in place.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Channel data in page order, so index i matches page i.
     */
    private final List<NavListInfo> channels = new ArrayList<>();
    /**
     * 频道到达后是否切到完本频道
     */
    private boolean pendingWanBen;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void configViews() {
        initPresenter(new HomePagePresenter(this));
        viewPager = parentView.findViewById(R.id.view_pager);
        tabLayout = parentView.findViewById(R.id.tab_layout);
        errorView = parentView.findViewById(R.id.error_tv);

        // 状态栏占位：与 WellChosenFragment 给列表留的顶部距离一致（刘海高度或状态栏高度，另加 50dp 标题栏）
        View statusView = parentView.findViewById(R.id.status_bar_view);
        // On notch screens the notch height replaces the status bar height.
        boolean isNotchScreen = NotchTools.getFullScreenTools().isNotchScreen(mContext.getWindow());
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = isNotchScreen
                ? NotchTools.getFullScreenTools().getNotchHeight(mContext.getWindow())
                : NotchTools.getFullScreenTools().getStatusHeight(mContext.getWindow());
        statusView.setLayoutParams(lp);
        View titleBar = parentView.findViewById(R.id.title_bar_ll);
        ViewGroup.LayoutParams titleLp = titleBar.getLayoutParams();
        titleLp.height = ScreenUtils.dpToPxInt(50);
        titleBar.setLayoutParams(titleLp);

        adapter = new HomePageFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs whenever the adapter reports a change, so the tabs
        // follow each new channel list.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        loadNavList();
    }

    @Override
    public void bindEvent() {
        parentView.findViewById(R.id.search_iv).setOnClickListener(v ->
                startActivity(new Intent(mContext, SelectSearchActivity.class)));
        errorView.setOnClickListener(v -> loadNavList());
    }

    private void loadNavList() {
        // The presenter is created in configViews. Before that the request is skipped.
        if (mPresenter != null) {
            mPresenter.getNavList(AbsHashParams.getMap());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 回到书城时频道仍为空（上次请求失败），再取一次
        if (!hidden && channels.isEmpty() && mPresenter != null) {
            loadNavList();
        }
    }

    /**
     * 阅读偏好改变后重新取频道并切到对应性别的频道
     */
    public void refreshData() {
        // The stored preference takes effect when showNavList picks the page through
        // preferredIndex.
        loadNavList();
    }

    /**
     * 切到完本频道；没有该频道时打开全部完本书页
     */
    public void toWanBenPage() {
        // Before any channels exist, the request is remembered in pendingWanBen and resolved by
        // showNavList.
        if (channels.isEmpty()) {
            pendingWanBen = true;
            loadNavList();
            return;
        }
        int index = findWanBenIndex();
        if (index >= 0) {
            viewPager.setCurrentItem(index);
        } else {
            startActivity(new Intent(mContext, AllCompletedBookActivity.class));
        }
    }

    private int findWanBenIndex() {
        for (int i = 0; i < channels.size(); i++) {
            String title = channels.get(i).getTitle();
            // Matches on a substring of the localized completed-books label and takes the first
            // channel that contains it.
            if (title != null && title.contains(getString(R.string.text_wanben))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showNavList(NavListEntity data) {
        List<NavListInfo> list = data.getData();
        // An empty response or a missing pager keeps the old pages and leaves pendingWanBen set.
        if (list == null || list.isEmpty() || viewPager == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
        channels.clear();
        channels.addAll(list);

        List<Fragment> pages = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            NavListInfo info = list.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("text", info.getTitle());
            bundle.putString("url", info.getUrl());
            bundle.putInt("index", i);
            bundle.putString("common_title_layout", info.getTitle());
            // A missing sex defaults to "0" only in the page arguments. channels keeps the raw
            // value, which is what preferredIndex compares.
            bundle.putString("sex", TextUtils.isEmpty(info.getSex()) ? "0" : info.getSex());
            // 第一个频道是精选页
            bundle.putBoolean("isChoicePage", i == 0);
            WellChosenFragment fragment = WellChosenFragment.getInstance();
            fragment.setArguments(bundle);
            pages.add(fragment);
        }
        fragments.clear();
        fragments.addAll(pages);
        adapter.refreshData(fragments);

        int target;
        // A pending completed-books request wins over the preferred channel. If no channel
        // matches, the completed-books activity opens and the pager falls back to the first page.
        if (pendingWanBen) {
            pendingWanBen = false;
            target = findWanBenIndex();
            if (target < 0) {
                startActivity(new Intent(mContext, AllCompletedBookActivity.class));
                target = 0;
            }
        } else {
            target = preferredIndex();
        }
        // false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(target, false);
    }

    /**
     * 阅读偏好 "male" 选男生频道（sex "1"），"female" 选女生频道（sex "2"），都没有时选精选
     */
    private int preferredIndex() {
        String preference = SharedPreferencesUtil.getInstance().getString("preference", "");
        // Example: the preference "female" gives sex "2". Any other stored value, including the
        // empty default, gives null and therefore the first page.
        String sex = "male".equals(preference) ? "1" : "female".equals(preference) ? "2" : null;
        if (sex != null) {
            // The search starts at 1, so the first page is never picked by sex. It is already the
            // fallback.
            for (int i = 1; i < channels.size(); i++) {
                if (sex.equals(channels.get(i).getSex())) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // 请求结束仍无频道时显示重试提示
        if (channels.isEmpty() && errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
