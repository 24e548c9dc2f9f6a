/*
 * Hosts two record tabs in a swipeable pager: WeekRecordFragment titled chapter_one and
 * SpecialSubRecordFragment titled all_book. Each fragment also receives its title as a "text"
 * argument. configViews builds the title list and the fragment list in the same order, then
 * initViewPager links a MagicIndicator tab strip to the pager, so tab i always shows fragment i.
 * bindEvent and initData do nothing.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.fragment.SpecialSubRecordFragment;
import com.dorvezo.reader.ui.fragment.WeekRecordFragment;
import com.dorvezo.reader.view.HXLinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SubscribeRecordActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Same order as mDataList; index i here is the page for title i.
     */
    ArrayList<Fragment> fragments;
    /**
     * 标签列表
     */
    private List<String> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_record);
    }

    @Override
    public void configViews() {
        // Sized for exactly the two tabs added below.
        fragments = new ArrayList<>(2);
        mDataList = new ArrayList<>(2);
        mDataList.add(getResources().getString(R.string.chapter_one));
        mDataList.add(getResources().getString(R.string.all_book));

        Bundle textOneBundle = new Bundle();
        textOneBundle.putString("text", getResources().getString(R.string.chapter_one));
        WeekRecordFragment firstFragment = new WeekRecordFragment();
        firstFragment.setArguments(textOneBundle);
        fragments.add(firstFragment);

        Bundle textTwoBundle = new Bundle();
        textTwoBundle.putString("text", getResources().getString(R.string.all_book));
        SpecialSubRecordFragment secondFragment = new SpecialSubRecordFragment();
        secondFragment.setArguments(textTwoBundle);
        fragments.add(secondFragment);

        initViewPager();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {

    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports no tabs while the title list is still null.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title blends between the normal and selected colors as the pager scrolls,
                // not only on selection.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#353538"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF7CA1"));
                // index is captured per title, so each tab jumps to its own page.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(commonNavigator);
        tabLayout.setVisibility(View.VISIBLE);
        // Feeds the pager's scroll and selection events to the tab strip so the indicator follows
        // swipes.
        ViewPagerHelper.bind(tabLayout, viewPager);
        //设置Fragment数据适配器
        BookCaseFragmentAdapter fragmentAdapter = new BookCaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
    }
}
