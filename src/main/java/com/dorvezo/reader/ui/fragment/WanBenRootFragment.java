/*
 * Shows a swipeable set of short-story category pages under a custom tab strip whose colors blend
 * while the user swipes. The WanBeanInfo list given to getInstance travels in the arguments
 * bundle. onCreateView inflates the layout, and initData builds one WanBenFragment and one title
 * per item, binds them through AdapterFragment to the ViewPager and TabLayout, then swaps each tab
 * for a custom TextView. initColor precomputes the RGB channel ends and differences. The listener
 * from initEvent uses them to blend the colors of the two tabs on either side of the scroll.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.WanBeanInfo;
import com.dorvezo.reader.utils.TCAgentUtils;

import java.util.ArrayList;
import java.util.List;

public class WanBenRootFragment extends Fragment {


    /**
     * 短篇分类数据
     */
    private List<WanBeanInfo> mData;

    /**
     * 加载短篇分类数据的fragment
     */
    private List<Fragment> mFragments;

    /**
     * 短篇分类数据的title
     */
    private List<String> mTitles;

    /**
     * 分类标签的标题控件
     */
    private TextView[] mTextViews;

    private View mView;

    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Set in onAttach, which runs before onCreateView. Used for inflation and for the analytics
     * call in onPageSelected.
     */
    private Context mContext;

    /**
     * 用于拼接颜色字符串
     */
    private StringBuilder stringBuilder;

    /**
     * 设置选中的颜色
     */
    private int textColorSelRed;
    /**
     * Colors are held as separate 0–255 channel values, and the *Yellow fields fill the middle
     * pair of the #RRGGBB strings built in onPageScrolled.
     */
    private int textColorSelYellow;
    private int textColorSelBlue;

    /**
     * 设置未选中的颜色
     */
    private int textColorRed;
    private int textColorYellow;
    private int textColorBlue;

    /**
     * 设置字体选中和未选中颜色的间距
     */
    private int textRangeColorRed;
    private int textRangeColorYellow;
    private int textRangeColorBlue;

    /**
     * 设置选中的背景颜色的值
     */
    private int bgColorSelRed;
    private int bgColorSelYellow;
    private int bgColorSelBlue;

    /**
     * 设置未选中的背景颜色的值
     */
    private int bgColorRed;
    private int bgColorYellow;
    private int bgColorBlue;

    /**
     * 设置选中和未选中背景间的距离
     */
    private int bgRangeColorRed;
    /**
     * Each difference is selected minus unselected, so it can be negative. The background's middle
     * and last ones are 0x54−0xE1 = −141 and 0x49−0xE1 = −152, and the same blend formulas handle
     * them.
     */
    private int bgRangeColorYellow;
    private int bgRangeColorBlue;


    /**
     * Stores the categories under the "data" key. The list is cast to ArrayList, so the caller
     * must pass an ArrayList.
     */
    public static WanBenRootFragment getInstance(List<WanBeanInfo> datas) {
        WanBenRootFragment mFragment = new WanBenRootFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", (ArrayList) datas);
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_wanben_layout, null);
        // The order matters: initData needs the views found by initView, and initEvent's listener
        // reads the tab TextViews that initData creates.
        initView();
        initData();
        initEvent();
        return mView;
    }

    public void initView() {
        mViewPager = mView.findViewById(R.id.view_pager);
        mTabLayout = mView.findViewById(R.id.tabLayout);
        initColor();
    }

    /**
     * 初始化颜色
     */
    private void initColor() {
        stringBuilder = new StringBuilder();

        //设置选中的颜色
        textColorSelRed = Integer.parseInt("FF", 16);
        textColorSelYellow = Integer.parseInt("FF", 16);
        textColorSelBlue = Integer.parseInt("FF", 16);

        //设置未选中的颜色
        textColorRed = Integer.parseInt("99", 16);
        textColorYellow = Integer.parseInt("99", 16);
        textColorBlue = Integer.parseInt("99", 16);

        //计算字体选中和未选中的颜色差值
        textRangeColorRed = textColorSelRed - textColorRed;
        textRangeColorYellow = textColorSelYellow - textColorYellow;
        textRangeColorBlue = textColorSelBlue - textColorBlue;


        //设置选中的背景颜色
        bgColorSelRed = Integer.parseInt("F2", 16);
        bgColorSelYellow = Integer.parseInt("54", 16);
        bgColorSelBlue = Integer.parseInt("49", 16);

        //设置未选中的背景颜色
        bgColorRed = Integer.parseInt("E1", 16);
        bgColorYellow = Integer.parseInt("E1", 16);
        bgColorBlue = Integer.parseInt("E1", 16);

        //计算背景选中和未选中的颜色差值
        bgRangeColorRed = bgColorSelRed - bgColorRed;
        bgRangeColorYellow = bgColorSelYellow - bgColorYellow;
        bgRangeColorBlue = bgColorSelBlue - bgColorBlue;

    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mData = bundle.getParcelableArrayList("data");
            // If the key is missing or the list is empty, nothing is set up: the pager gets no
            // adapter and mTextViews stays null.
            if (mData != null && mData.size() > 0) {
                mFragments = new ArrayList<>();
                mTitles = new ArrayList<>();

                for (int i = 0; i < mData.size(); i++) {
                    // Each page gets its index, its title and the category's getDuanpian list cast
                    // to ArrayList. mTitles is filled in the same order, so index i matches tab i.
                    WanBenFragment mWanBenFragment = WanBenFragment.getInstance(i, mData.get(i).getTitle(), (ArrayList) mData.get(i).getDuanpian());
                    mFragments.add(mWanBenFragment);
                    mTitles.add(mData.get(i).getTitle());
                }

                mViewPager.setAdapter(new AdapterFragment(getChildFragmentManager(), mFragments, mTitles));
                // setupWithViewPager creates one tab per page from getPageTitle, so setUpTabTitles
                // must run after it to find those tabs.
                mTabLayout.setupWithViewPager(mViewPager);
                // A limit of size − 1 keeps every category page alive; with three categories the
                // pager keeps two pages besides the current one.
                mViewPager.setOffscreenPageLimit(mData.size() - 1);

                setUpTabTitles();
            }
        }
    }

    private void initEvent() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position is the left page, and positionOffset runs from 0 to 1 toward position +
                // 1. The last index has no right neighbor to blend into.
                if (position >= mTextViews.length - 1)
                    return;

                //选中的字体颜色
                stringBuilder.append("#");
                // The left tab moves from selected to unselected while the right tab moves the
                // other way. At offset 0.25 the left text channel is 255 − (int)25.5 = 230, hex
                // e6, and the right one is 153 + 25 = 178, hex b2; at 0.5 both reach 204.
                stringBuilder.append(Integer.toHexString(textColorSelRed - (int) (textRangeColorRed * positionOffset * 1.0f)));
                stringBuilder.append(Integer.toHexString(textColorSelYellow - (int) (textRangeColorYellow * positionOffset * 1.0f)));
                stringBuilder.append(Integer.toHexString(textColorSelBlue - (int) (textRangeColorBlue * positionOffset * 1.0f)));
                mTextViews[position].setTextColor(Color.parseColor(stringBuilder.toString()));
                stringBuilder.delete(0, stringBuilder.length());

                //未选中的字体颜色
                stringBuilder.append("#");
                stringBuilder.append(Integer.toHexString(textColorRed + (int) (textRangeColorRed * positionOffset * 1.0f)));
                stringBuilder.append(Integer.toHexString(textColorYellow + (int) (textRangeColorYellow * positionOffset * 1.0f)));
                stringBuilder.append(Integer.toHexString(textColorBlue + (int) (textRangeColorBlue * positionOffset * 1.0f)));
                mTextViews[position + 1].setTextColor(Color.parseColor(stringBuilder.toString()));
                stringBuilder.delete(0, stringBuilder.length());

                //选中的背景
                stringBuilder.append("#");
                stringBuilder.append(Integer.toHexString(bgColorSelRed - (int) (bgRangeColorRed * positionOffset * 1.0f)));
                stringBuilder.append(Integer.toHexString(bgColorSelYellow - (int) (bgRangeColorYellow * positionOffset * 1.0f)));
                stringBuilder.append(Integer.toHexString(bgColorSelBlue - (int) (bgRangeColorBlue * positionOffset * 1.0f)));
                // mutate() gives this tab its own drawable state, so recoloring it leaves other
                // views that use the same background resource unchanged. The cast requires the tab
                // backgrounds to be GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) mTextViews[position].getBackground().mutate();
                drawable.setColor(Color.parseColor(stringBuilder.toString()));
                stringBuilder.delete(0, stringBuilder.length());

                //未选中的背景
                stringBuilder.append("#");
                stringBuilder.append(Integer.toHexString(bgColorRed + (int) (bgRangeColorRed * positionOffset * 1.0f)));
                stringBuilder.append(Integer.toHexString(bgColorYellow + (int) (bgRangeColorYellow * positionOffset * 1.0f)));
                stringBuilder.append(Integer.toHexString(bgColorBlue + (int) (bgRangeColorBlue * positionOffset * 1.0f)));
                GradientDrawable drawable1 = (GradientDrawable) mTextViews[position + 1].getBackground().mutate();
                drawable1.setColor(Color.parseColor(stringBuilder.toString()));
                stringBuilder.delete(0, stringBuilder.length());
            }

            @Override
            public void onPageSelected(int position) {
                // Reports the page as a 1-based category number, so the first page is logged as
                // 分类1.
                TCAgentUtils.onEvent(mContext, "短篇", "分类" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the fragments and titles built in initData by index; both lists have the same length.
     */
    public class AdapterFragment extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        private List<String> mTitle;

        public AdapterFragment(FragmentManager fm, List<Fragment> mFragments, List<String> mTitle) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitle = mTitle;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }

    private void setUpTabTitles() {
        if (mTitles != null && mTitles.size() > 0) {
            // The array indexes match tab and page positions, and onPageScrolled recolors by them.
            mTextViews = new TextView[mTitles.size()];
            for (int i = 0; i < mTitles.size(); i++) {
                TabLayout.Tab titleTab = mTabLayout.getTabAt(i);
                if (titleTab != null) {
                    titleTab.setCustomView(R.layout.view_tab_menu);
                    if (titleTab.getCustomView() != null) {
                        mTextViews[i] = titleTab.getCustomView().findViewById(R.id.title);
                        mTextViews[i].setText(mTitles.get(i));
                        mTextViews[i].setTextColor(Color.parseColor("#999999"));
                        mTextViews[i].setBackgroundResource(R.drawable.shape_tab_menu_normal); //normal drawable
                        mTextViews[i].setBackgroundResource(R.drawable.shape_tab_menu_normal); //normal drawable

                    }
                    // Page 0 shows first, so its tab starts white on the selected background,
                    // matching offset 0 of the blend. Tab 0's content is pushed right and tab 2's
                    // left; the other tabs keep the layout's gravity.
                    if (i == 0) {
                        mTextViews[i].setTextColor(Color.parseColor("#ffffff"));
                        mTextViews[i].setBackgroundResource(R.drawable.shape_tab_menu_selected); //selected drawable

                        ((LinearLayout) titleTab.getCustomView().findViewById(R.id.parentView)).setGravity(Gravity.RIGHT);
                    } else if (i == 2) {
                        ((LinearLayout) titleTab.getCustomView().findViewById(R.id.parentView)).setGravity(Gravity.LEFT);

                    }
                }
            }
        }
    }
}
