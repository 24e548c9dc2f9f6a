/*
 * Shows the user's coupons in three swipeable tabs, each a CouponsAvailableFragment told by its
 * arguments which kind to list, with a MagicIndicator title strip kept in step with the ViewPager.
 * configViews reads the launching intent, builds fragments and titles in matching order, and then
 * calls initViewPager to wire the strip to the pager. Only the first tab's fragment gets a
 * listener: picking a coupon there can return it to the caller as the activity result and close
 * the screen, while its recharge action opens RechargeActivity.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.CouponsInfo;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.fragment.CouponsAvailableFragment;
import com.dorvezo.reader.ui.listener.CouponsListener;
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

import org.greenrobot.eventbus.EventBus;

public class MyCouponsActivity extends BaseActivity {
    /**
     * Built in configViews in the same order as mDataList, so tab index i shows fragment i.
     */
    private List<Fragment> fragments;
    private  List<String> mDataList;
    /**
     * Both flags are replaced by intent extras in configViews; absent extras give false and true.
     */
    private boolean fromRead = false;
    private boolean fromPay = true;

    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupons);
    }

    @Override
    public void configViews() {
        fragments = new ArrayList<>(3);
        mDataList = new ArrayList<>(3);
        mDataList.add("可使用");
        mDataList.add("已使用");
        mDataList.add("已过期");
        fromRead = getIntent().getBooleanExtra("fromRead", false);
        fromPay = getIntent().getBooleanExtra("fromPay", true);

        Bundle canUse = new Bundle();
        canUse.putString("text","可使用");
        canUse.putInt("type",1);
        // Only this fragment gets a pay amount; without the extra it receives Integer.MAX_VALUE.
        canUse.putInt("payAmount",getIntent().getIntExtra("payAmount",Integer.MAX_VALUE));
        CouponsAvailableFragment availableFragment = new CouponsAvailableFragment();
        availableFragment.setArguments(canUse);
        fragments.add(availableFragment);

        // Set on the first tab only, so clicks in the other two tabs reach no listener here.
        availableFragment.couponsListener = new CouponsListener() {
            @Override
            public void onCouponClick(CouponsInfo coupons) {
                // With fromPay false a click does nothing; otherwise the coupon goes back as
                // RESULT_OK data, is also posted as "selectCoupon" when fromRead is set, and the
                // screen closes.
                if (fromPay) {
                    Intent data = new Intent();
                    data.putExtra("couponsInfo", coupons);
                    setResult(RESULT_OK, data);
                    if (fromRead) {
                        MessageEvent event = new MessageEvent("selectCoupon");
                        event.setObject(coupons);
                        EventBus.getDefault().post(event);
                    }
                    finish();
                }
            }

            @Override
            public void goRecharge(CouponsInfo coupons) {
                // Unlike a coupon pick, this leaves the coupons screen in the back stack beneath
                // the recharge screen.
                Intent intent = new Intent(mContext, RechargeActivity.class);
                intent.putExtra("couponsInfo", coupons);
                startActivity(intent);
            }
        };

        Bundle used = new Bundle();
        used.putString("text","已使用");
        // The type codes run 1, 3, 2 across the three tabs, so they do not follow tab order.
        used.putInt("type",3);
        CouponsAvailableFragment usedFragment = new CouponsAvailableFragment();
        usedFragment.setArguments(used);
        fragments.add(usedFragment);
        Bundle overdue = new Bundle();
        overdue.putString("text","已过期");
        overdue.putInt("type",2);
        CouponsAvailableFragment overdueFragment = new CouponsAvailableFragment();
        overdueFragment.setArguments(overdue);
        fragments.add(overdueFragment);

        initViewPager();
    }

    private void initViewPager() {
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per mDataList entry; 0 while the list has not been built.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#979A9D"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF7CA1"));
                // Taps move the pager, and ViewPagerHelper.bind below carries pager scrolling back
                // to the strip.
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
        });

        navigator.setAdjustMode(true);
        tabLayout.setNavigator(navigator);
        tabLayout.setVisibility(View.VISIBLE);

        ViewPagerHelper.bind(tabLayout, viewPager);
        // Gets the fragments in the order built in configViews, matching the titles.
        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void initData() {
    }
}
