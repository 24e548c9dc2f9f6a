/*
 * Shows the user's tickets in three tabbed pages, plus a collapsible list of tickets that will
 * soon expire. initData builds one TicketFragment per tab and wires the tab bar to the ViewPager.
 * onResume asks the presenter for ticket data each time the screen comes forward, and
 * showTicketsList fills the totals and the expiring list from the reply. showTicketsList and
 * willMissAnim share mShowStatus, mHasAnimating and mHeight: showTicketsList sets the full height
 * and the expanded flag before it calls willMissAnim. Tapping the expiring row toggles the list,
 * and the get button opens a web page.
 */
package com.dorvezo.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.TicketData;
import com.dorvezo.reader.bean.WillMissItem;
import com.dorvezo.reader.bean.WillMissTempData;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.adapter.WillMissListAdapter;
import com.dorvezo.reader.ui.contract.TicketsListContract;
import com.dorvezo.reader.ui.fragment.TicketFragment;
import com.dorvezo.reader.ui.presenter.TicketsListPresenter;
import com.dorvezo.reader.view.HXLinePagerIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyTicketActivity extends BaseActivity<TicketsListPresenter> implements TicketsListContract.View {


    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_tickets)
    TextView ticketsText;
    @BindView(R.id.btnGet)
    TextView getText;
    @BindView(R.id.limit_ll)
    LinearLayout limitLl;
    @BindView(R.id.tv_limit)
    TextView limitText;
    @BindView(R.id.will_ll)
    LinearLayout willLl;
    @BindView(R.id.will_recycler_view)
    RecyclerView willRecyclerView;
    @BindView(R.id.iv_status)
    ImageView statusImage;

    /**
     * Tab titles; index i titles fragments.get(i), and the navigator adapter reads its tab count
     * and title text from this list.
     */
    private List<String> mDataList;
    private List<Fragment> fragments;
    //即将过期状态
    private boolean mShowStatus;
    /**
     * True while willMissAnim's animation runs, so taps during it are ignored until the last frame
     * clears it; mShowStatus above is true while the expiring list is expanded.
     */
    private boolean mHasAnimating;
    /**
     * Full expanded height in pixels of the expiring list: 30dp per row, set by showTicketsList.
     */
    private int mHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets);

    }

    @Override
    public void configViews() {
        initPresenter(new TicketsListPresenter(this));
    }

    @Override
    public void initData() {
        // Each page gets a TicketFragment with its title and a type code in its arguments. The
        // codes run 1, 3, 2 across the tabs, so page order and type order differ, and a new tab
        // needs both a title in mDataList and a fragment at the same index.
        fragments = new ArrayList<>(3);
        mDataList = new ArrayList<>(3);
        mDataList.add("已获得");
        mDataList.add("已使用");
        mDataList.add("已过期");
        Bundle hasGet = new Bundle();
        hasGet.putString("text", mDataList.get(0));
        hasGet.putInt("type", 1);
        TicketFragment hasGetFragment = new TicketFragment();
        hasGetFragment.setArguments(hasGet);
        fragments.add(hasGetFragment);
        Bundle hasUse = new Bundle();
        hasUse.putString("text", mDataList.get(1));
        hasUse.putInt("type", 3);
        TicketFragment hasUseFragment = new TicketFragment();
        hasUseFragment.setArguments(hasUse);
        fragments.add(hasUseFragment);
        Bundle hasOutLimit = new Bundle();
        hasOutLimit.putString("text", mDataList.get(2));
        hasOutLimit.putInt("type", 2);
        TicketFragment hasOutLimitFragment = new TicketFragment();
        hasOutLimitFragment.setArguments(hasOutLimit);
        fragments.add(hasOutLimitFragment);

        // Called only after both lists are filled, because the navigator adapter and the pager
        // adapter read them.
        initViewPager();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counts reload after returning from the page started by the
        // get button; no request is sent while no presenter is set.
        if (mPresenter != null) {
            mPresenter.getTicketsList(AbsHashParams.getMap());
        }
    }

    private void initViewPager() {
//创建CommonNavigator对象
        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
        //设置适配器
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount(){
                // Zero tabs when the title list is absent.
                return mDataList == null ? 0 : mDataList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index){
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                //设置标题textview内容
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                //设置选中和平常标题颜色
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#979A9D"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF7CA1"));
                //绑定点击事件切换viewPager要加载的内容
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context){
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // 动画效果
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
//设置导航栏的样式
        mCommonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(mCommonNavigator);
        tabLayout.setVisibility(View.VISIBLE);
//将tabLayout和viewPager绑定一起
        ViewPagerHelper.bind(tabLayout, viewPager);
        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void bindEvent() {
        // Tapping the expiring row expands or collapses the list below it.
        willLl.setOnClickListener(v -> willMissAnim());
        getText.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebH5Activity.class);
            // The web page opens with its navigation bar hidden.
            intent.putExtra("showNavigationBar", false);
            intent.putExtra("url", "https://operate.example/signIn");
            startActivity(intent);
        });
    }

    /**
     * Animates the expiring list between 0 and mHeight while turning the status arrow through 180
     * degrees, both over 500 ms so they end together. The direction comes from mShowStatus: when
     * true the list shrinks and the arrow turns from 0 to 180; when false the list grows and the
     * arrow turns from 180 to 0.
     */
    private void willMissAnim() {
        if (mHasAnimating) {
            return;
        }
        mHasAnimating = true;
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) willRecyclerView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(statusImage, "rotation", mShowStatus ? 0f : 180f, mShowStatus ? 180f : 0f);
        animator.setDuration(500);
        // The animated values 1 to 10 are never read; only the animated fraction is used, to scale
        // mHeight.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 10);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> {
            // Example with two rows, so mHeight is 2 × 30dp in px: halfway through a collapse the
            // fraction is 0.5 and the height is 0.5 × mHeight, one row. The int cast truncates
            // toward zero.
            layoutParams.height = (int) (mShowStatus ? (1.0f - animation.getAnimatedFraction()) * mHeight : animation.getAnimatedFraction() * mHeight);
            willRecyclerView.setLayoutParams(layoutParams);
            // mShowStatus flips only on the final frame, so every earlier frame reads the same
            // direction; the final frame leaves the height at exactly 0 or mHeight.
            if (animation.getAnimatedFraction() == 1.0f) {
                mHasAnimating = false;
                mShowStatus = !mShowStatus;
            }
        });
        animator.start();
        valueAnimator.start();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showTicketsList(TicketData ticketData) {
        if (ticketData == null) {
            return;
        }
        ticketsText.setText(ticketData.getAmount());
        int willMissAmount = ticketData.getWill_miss_amount();
        // With no expiring tickets the whole expiring block is hidden.
        if (willMissAmount == 0) {
            limitLl.setVisibility(View.GONE);
        } else {
            // Locale.CHINESE fixes the number formatting of the count.
            limitText.setText(String.format(Locale.CHINESE, "%d书券即将过期", willMissAmount));
            WillMissItem item = ticketData.getWill_miss_list();
            List<WillMissTempData> dataList;
            // Without a per-day breakdown the method stops here, leaving the limit block's
            // visibility and its list unchanged.
            if (item == null) {
                return;
            }
           dataList  = new ArrayList<>();
            // Only days with a positive count become rows, each tagged with its day number 1 to 3;
            // for day1 = 0, day2 = 5, day3 = 2 the rows are (5, 2) and (2, 3).
            if (item.getDay1() > 0) {
                dataList.add(new WillMissTempData(item.getDay1(),1));
            }
            if (item.getDay2() > 0) {
                dataList.add(new WillMissTempData(item.getDay2(),2));
            }
            if (item.getDay3() > 0) {
                dataList.add(new WillMissTempData(item.getDay3(),3));
            }
            // When all three day counts are zero, nothing is shown or animated.
            if (dataList.size() > 0) {
                limitLl.setVisibility(View.VISIBLE);
                // A new adapter is built for each reply, so repeated loads replace the rows rather
                // than append to them.
                WillMissListAdapter listAdapter = new WillMissListAdapter(mContext);
                willRecyclerView.setAdapter(listAdapter);
                willRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                willRecyclerView.setHasFixedSize(true);
                listAdapter.addAll(dataList);
                // Marking the list as expanded makes the willMissAnim call below collapse it.
                // After each load the list therefore ends at height 0 with the arrow turned, and
                // the next tap expands it to mHeight; two rows give 60dp in pixels.
                mShowStatus = true;
                mHeight = ScreenUtils.dpToPxInt(30) * dataList.size();
                willMissAnim();
            }
        }
    }
}
