/*
 * Category screen with two tabs, female then male, each showing a CategoryFragment grid. initData
 * checks the network. If it is up, initData builds the tab bar and asks the presenter for the
 * categories, which arrive in onSuccess and become the two pages. If it is down, the error stub is
 * inflated and offers a retry on tap. The presenter's subscriptions are dropped in onDestroyView.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.bean.ClassifyList;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.SelectSearchActivity;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.contract.BookClassContract;
import com.dorvezo.reader.ui.presenter.BookClassPresenter;
import com.dorvezo.reader.utils.PhoneInfoUtils;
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

/**
 * 分类界面
 *
 */
public class ClassifyFragment extends BaseFragment<BookClassPresenter>
        implements BookClassContract.View {

    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.error_view)
    ViewStub errorViewSub;
    /**
     * Null until the stub is first inflated; a ViewStub can be inflated only once, so the result
     * is kept and only its visibility is toggled afterwards.
     */
    View errorView;

    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void configViews() {
        initPresenter(new BookClassPresenter(this));
    }

    @Override
    public void initData() {
        // Without a network connection no request is made and the error view is shown instead.
        if (NetworkUtils.isAvailable(mContext)){
            initTabBar();
            mPresenter.getBookClass(AbsHashParams.getMap());
        }else {
            showErrorView();
        }
    }

    private void showErrorView() {
        // Inflates and wires the retry handler only on the first call; later calls just swap
        // visibility.
        if (errorView == null){
            errorView = errorViewSub.inflate();
            ((TextView)errorView.findViewById(R.id.errorView_tv)).setOnClickListener(v -> {
                // A retry runs the same steps as initData, or shows a toast while the device is
                // still offline.
                if (NetworkUtils.isAvailable(mContext)){
                    initTabBar();
                    mPresenter.getBookClass(AbsHashParams.getMap());
                }else {
                    ToastUtils.showToast("请连接网络后重试!");
                }
            });
        }
        viewPager.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindEvent() {
        btnSearch.setOnClickListener(v -> mContext.baseStartActivity(SelectSearchActivity.class));
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public <T> void onSuccess(T data, int type) {
        // A null result hides the pager. The error view is shown only if it has already been
        // inflated; otherwise the screen is left blank.
        ClassifyList list = (ClassifyList) data;
        if (list != null) {
            List<ClassifyBean> femaleList = list.getFemaleClassList();
            List<ClassifyBean> maleList = list.getMaleClassList();
            viewPager.setVisibility(View.VISIBLE);
            if (errorView != null)  errorView.setVisibility(View.GONE);

            // Page order, female then male, matches the tab title order in initTabBar.
            List<Fragment> fragments = new ArrayList<>(2);
            fragments.add(CategoryFragment.newInstance(femaleList, true));
            fragments.add(CategoryFragment.newInstance(maleList, false));
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            viewPager.setAdapter(new BookCaseFragmentAdapter(getChildFragmentManager(), fragments));
        }else {
            viewPager.setVisibility(View.GONE);
            if (errorView != null)  errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {}

    @Override
    public void onDestroyView() {
        // Unsubscribes before the view is torn down, so a late response does not touch released
        // views.
        if (mPresenter != null) mPresenter.unSubscribe();
        super.onDestroyView();
    }

    private void initTabBar(){
        final List mDataList =  new ArrayList<>();
        mDataList.clear();
        mDataList.add("女生");
        mDataList.add("男生");
        // Horizontal padding for each title. Example: a 1080 px screen at 3x density gives 40 dp =
        // 120 px, so (1080 - 360) / 3 / 5 = 48 px per side, using integer division.
        final int tabWidth = (PhoneInfoUtils.getInstance().getScreenWidth() - (UIUtil.dip2px(mContext, 40) * 3)) / 3 / 5;
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText((CharSequence) mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setPadding(tabWidth,0, tabWidth, 0);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // Tapping a title switches the pager to that page.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // With adjust mode off, titles keep their padded width instead of being stretched to fill
        // the bar.
        commonNavigator.setAdjustMode(false);
        tabLayout.setNavigator(commonNavigator);
        tabLayout.setVisibility(View.VISIBLE);
        // Links the indicator to the pager so page scrolls move the indicator and title colours.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }
}
