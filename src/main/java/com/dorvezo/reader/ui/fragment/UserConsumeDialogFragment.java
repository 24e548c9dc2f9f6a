/*
 * Shows a bottom sheet with four child pages for rewarding, month tickets, recommend tickets and
 * rating a book. Each page is given the book id and a tab title. One presenter request fetches
 * everything, and the result is broadcast over EventBus as "UserConsumeData" so each page picks
 * out its own part. The fragment also listens on the bus for page requests to log in or recharge,
 * and for login, recharge or spending events, after which it requests the data again. It registers
 * with EventBus in configViews and unregisters in unBindEvent.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseDialogFragment;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserConsumeInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.contract.UserConsumeDialogContract;
import com.dorvezo.reader.ui.presenter.UserConsumeDialogPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 书籍互动底部弹框：打赏(0)、月票(1)、推荐票(2)、评分(3) 四页。
 * 参数 "BookId" 与 "UserConsumeDialogIndex"（初始页）。数据由 OperInit 一次取回，
 * 以 "UserConsumeData" 事件分发给各页；各页登录、充值、成功后的请求也由这里处理。
 */
public class UserConsumeDialogFragment extends BaseDialogFragment<UserConsumeDialogPresenter>
        implements UserConsumeDialogContract.View {

    /**
     * Request codes for starting login and recharge. Only the recharge result is checked in
     * onActivityResult.
     */
    private static final int REQUEST_LOGIN = 19;
    private static final int REQUEST_RECHARGE = 48;

    private ViewPager viewPager;
    private String bookId;
    private int index;
    /**
     * 成功提示框所用的上下文；未设置时用宿主 Activity
     */
    private Context baseContext;
    private RewardAuthorFragment rewardAuthorFragment;
    private MonthTicketFragment monthTicketFragment;
    private RecommendTicketFragment recommendTicketFragment;
    private StarRatingFragment starRatingFragment;

    public void setBaseContext(Context context) {
        this.baseContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_user_consume;
    }

    @Override
    public void configViews() {
        // window comes from the base dialog fragment. When it is null, the default size and
        // position stay.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initPresenter(new UserConsumeDialogPresenter(mContext, this));
        // The check means running configViews again does not register twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, bookId stays null and index stays 0. With arguments, a missing
            // book id becomes an empty string.
            bookId = arguments.getString("BookId", "");
            index = arguments.getInt("UserConsumeDialogIndex", 0);
        }
        // 越界的序号回到第一页
        if (index < 0 || index > 3) {
            // Example: an index of 5 or -1 opens page 0, the reward page.
            index = 0;
        }
        // Every page receives the same context for its success prompt.
        Context dialogContext = baseContext != null ? baseContext : activity;

        rewardAuthorFragment = new RewardAuthorFragment();
        rewardAuthorFragment.setArguments(pageArgs(R.string.text_consume_reward));
        rewardAuthorFragment.setBaseContext(dialogContext);
        monthTicketFragment = new MonthTicketFragment();
        monthTicketFragment.setArguments(pageArgs(R.string.text_consume_month_ticket));
        monthTicketFragment.setBaseContext(dialogContext);
        recommendTicketFragment = new RecommendTicketFragment();
        recommendTicketFragment.setArguments(pageArgs(R.string.text_consume_recommend_ticket));
        recommendTicketFragment.setBaseContext(dialogContext);
        starRatingFragment = new StarRatingFragment();
        starRatingFragment.setArguments(pageArgs(R.string.text_consume_star_rating));
        starRatingFragment.setBaseContext(dialogContext);

        List<Fragment> fragments = new ArrayList<>(4);
        fragments.add(rewardAuthorFragment);
        fragments.add(monthTicketFragment);
        fragments.add(recommendTicketFragment);
        fragments.add(starRatingFragment);

        viewPager = parentView.findViewById(R.id.view_pager);
        // 四页同时建好，数据到达时每页都已订阅事件
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new BookCaseFragmentAdapter(getChildFragmentManager(), fragments));
        TabLayout tabLayout = parentView.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // false switches without animation, so the dialog opens directly on the requested page.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Pages get the key "bookId", unlike this fragment's own "BookId" argument. "text" is the tab
     * title that BookCaseFragmentAdapter reads.
     */
    private Bundle pageArgs(int titleRes) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("text", getString(titleRes));
        return bundle;
    }

    @Override
    public void initData() {
        loadConsumeData();
    }

    @Override
    public void bindEvent() {
        parentView.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
    }

    @Override
    public void unBindEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadConsumeData() {
        // Until initPresenter has run, nothing is requested.
        if (mPresenter == null) {
            return;
        }
        Map<String, String> map = AbsHashParams.getMap();
        // The server receives the book id under "bid".
        map.put("bid", bookId);
        mPresenter.getUserConsumeData(map);
    }

    @Override
    public void showUserConsumeInfo(UserConsumeInfo userConsumeInfo) {
        // 各页自己取出对应的部分
        EventBus.getDefault().post(new MessageEvent("UserConsumeData", userConsumeInfo));
    }

    /**
     * MAIN thread mode delivers on the UI thread, so this can start activities and reload directly
     * even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "UserConsumeDataLogin":
                // 登录成功后 UserInfoManager 发出 "RefreshLoginIn"，届时重新取数据
                startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_LOGIN);
                break;
            case "Recharge":
                // The recharge result comes back to onActivityResult, where RESULT_OK reloads the
                // data.
                startActivityForResult(new Intent(activity, RechargeActivity.class), REQUEST_RECHARGE);
                break;
            case "RefreshLoginIn":
            case "RechargeUserConsumeDialog":
            case "RechargeSuccess":
                // 登录、充值或一次消费之后余额与票数已变，重新取
                loadConsumeData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recharge or a login result does not reload here. Reloading after login
        // relies on the "RefreshLoginIn" event.
        if (requestCode == REQUEST_RECHARGE && resultCode == Activity.RESULT_OK) {
            loadConsumeData();
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }
}
