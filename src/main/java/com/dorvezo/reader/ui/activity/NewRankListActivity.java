/*
 * Shows two ranking pages behind a tab bar, one female and one male. initData builds the tab bar,
 * creates both RankListFragments and asks the presenter for grouped ranking data. The pager gets
 * its adapter, the indicator is bound and each page gets its list only when getGroupRankList
 * receives non-null data. Tabs, fragments and data must share one index order, female first.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookRankGroupData;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.contract.RanklistContract;
import com.dorvezo.reader.ui.fragment.RankListFragment;
import com.dorvezo.reader.ui.presenter.RankListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class NewRankListActivity extends BaseActivity<RankListPresenter> implements RanklistContract.View {

    @BindView(R.id.btn_back)
    ImageView backImage;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages in tab order, filled in initData and read by getGroupRankList.
     */
    private List<Fragment> fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_rankinglist);
    }

    @Override
    public void configViews() {
        initPresenter(new RankListPresenter(this));
    }

    @Override
    public void initData() {
        initTabBar();
        // Index order must match the title order in initTabBar and the setData calls: index 0 is
        // the female page, created with 2, index 1 the male page, created with 1.
        fragments = new ArrayList<>(2);
        RankListFragment maleFragment = RankListFragment.newInstance(1);
        RankListFragment femaleFragment = RankListFragment.newInstance(2);
        fragments.add(femaleFragment);
        fragments.add(maleFragment);

        // The ranking request is sent once, from initData, and its reply fills both pages.
        Map<String, String> map = AbsHashParams.getMap();
        mPresenter.getGroupRankList(map);
    }

    @Override
    public void bindEvent() {
        backImage.setOnClickListener(v -> finish());
    }

    /**
     * Builds the two-title navigator. The pager is bound later, in getGroupRankList, so until data
     * arrives the tabs show but the pager has no adapter for them to switch.
     */
    private void initTabBar() {
        //数据源
        List<String> mDataList = new ArrayList<>();
        mDataList.clear();
        mDataList.add("女神榜单");
        mDataList.add("男神榜单");

//创建CommonNavigator对象
        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
        //设置适配器
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount(){
                return mDataList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index){
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                //设置标题textview内容
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(17);
                //设置选中和平常标题颜色
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#353538"));
                //绑定点击事件切换viewPager要加载的内容
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context){
                //指示器
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the set 15dp width rather than at the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                //设置指示器颜色
                indicator.setColors(Color.parseColor("#FF7CA1"));
                return indicator;
            }
        });
//设置导航栏的样式
        mCommonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(mCommonNavigator);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getTopList(RankListInfoEntity rankListInfoEntity) {

    }

    /**
     * Null data returns early and leaves the pager without pages.
     */
    @Override
    public void getGroupRankList(BookRankGroupData rankGroupData) {
        if(rankGroupData == null){
            return;
        }
        // Setting the adapter and binding the indicator here, rather than in initData, keeps the
        // pages hidden until the first reply; each reply sets a new adapter over the same fragment
        // list.
        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragments));
        // After binding, index 0 gets the female list and index 1 the male list, matching the
        // order in which initData added the fragments.
        ViewPagerHelper.bind(tabLayout, viewPager);
        ((RankListFragment)fragments.get(0)).setData(rankGroupData.getFemale());
        ((RankListFragment)fragments.get(1)).setData(rankGroupData.getMale());
    }

    /**
     * The loading and completion callbacks are empty, so the screen shows no progress state.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onComplete() {

    }
}
