/*
 * Builds the member page: a vertical list filled by NewMemberAdapter with modules fetched through
 * MemberPresenter, under a top bar that fades in as the list scrolls. configViews must run first,
 * because it creates the presenter, the adapter and the scroll thresholds that initData, bindEvent
 * and the EventBus handler all use. initData requests member info. showMemberInfo pads and loads
 * the module list, then asks for user info. showUserInfo and the logout event both redraw adapter
 * item 1.
 */
package com.dorvezo.reader.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.MemberListBean;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.SelectSearchActivity;
import com.dorvezo.reader.ui.adapter.NewMemberAdapter;
import com.dorvezo.reader.ui.contract.MemberContract;
import com.dorvezo.reader.ui.presenter.MemberPresenter;
import com.dorvezo.reader.utils.PhoneInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberFragment extends BaseFragment<MemberPresenter> implements MemberContract.View {

    @BindView(R.id.top_ll)
    LinearLayout topLl;
    @BindView(R.id.recycler_view)
    RecyclerView myRecyclerView;
    private NewMemberAdapter newMemberAdapter;
    /**
     * Running sum of every dy passed to onScrolled since configViews set it to 0; the fade
     * thresholds compare against this sum, not against a position read back from the list.
     */
    private int mScrollY; //滑动的距离
    private int SCROLL_MAX; //最大滑动距离
    private int SCROLL_TOP; //上限
    private int SCROLL_BOTTOM; //下限

    public static MemberFragment newInstance() {
        return new MemberFragment();
    }

    /**
     * Runs on the posting thread. A recharge or login message fetches user info again, and a
     * logout message clears it and redraws item 1, the same row showUserInfo updates; any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("RechargeSuccess")
                || messageEvent.getMessage().equals("RefreshLoginIn")) {
            mPresenter.getUserInfo(AbsHashParams.getMap());
        } else if (messageEvent.getMessage().equals("RefreshLoginOut")) {
            newMemberAdapter.setUserInfo(null);
            newMemberAdapter.notifyItemChanged(1);

        }
    }

    @Override
    public void configViews() {
        initPresenter(new MemberPresenter(this));
        // Paired with the unregister in onDestroyView; EventBus throws if the same instance
        // registers twice.
        EventBus.getDefault().register(this);
        //初始化RecyclerView
        newMemberAdapter = new NewMemberAdapter(mContext);
        LinearLayoutManager skeletonLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        skeletonLayoutManager.setInitialPrefetchItemCount(4);
        myRecyclerView.setLayoutManager(skeletonLayoutManager);
        myRecyclerView.setAdapter(newMemberAdapter);
        mScrollY = 0;
        // Worked example on a 1080 px wide screen with a scaled touch slop of 24 px: SCROLL_MAX =
        // 648, SCROLL_TOP = 192 and SCROLL_BOTTOM = 648 - 24 = 624, since SCROLL_TOP / 8 is the
        // slop again.
        SCROLL_MAX = (int) (PhoneInfoUtils.getInstance().getScreenWidth() * 0.6f);
        SCROLL_TOP = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 8;
        SCROLL_BOTTOM = SCROLL_MAX - SCROLL_TOP / 8;
    }

    @Override
    public void initData() {
        showDialog();
        Map<String, String> map = AbsHashParams.getMap();
        map.put("page_channel", "1");
        mPresenter.getMemberInfo(map);


    }

    @Override
    public void bindEvent() {

        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                mScrollY += dy;
                // Inside the band the bar is shown and its alpha grows with the offset: with the
                // numbers above, mScrollY = 324 gives 324 / 648 * 255 = 127, and just under 624 it
                // is about 245 before the next branch makes it fully opaque.
                if (mScrollY > SCROLL_TOP && mScrollY < SCROLL_BOTTOM) {
                    if (topLl.getVisibility() == View.GONE) {
                        topLl.setVisibility(View.VISIBLE);
                    }
                    int alpha = (int) ((mScrollY * 1.f / SCROLL_MAX) * 255);
                    topLl.setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.color_bg), alpha));
                } else if (mScrollY >= SCROLL_BOTTOM) {
                    topLl.setBackgroundColor(getResources().getColor(R.color.color_bg));
                } else {
                    // At or below SCROLL_TOP the bar is made transparent and hidden again.
                    topLl.setBackgroundColor(getResources().getColor(R.color.transparent));
                    topLl.setVisibility(View.GONE);
                }
            }
        });


    }

    @OnClick({R.id.right_image_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_image_iv:
                mContext.baseStartActivity(SelectSearchActivity.class, new Bundle(), false);
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo mUserInfo) {
        newMemberAdapter.setUserInfo(mUserInfo);
        // Only item 1 is redrawn, so only the row bound to the user info changes.
        newMemberAdapter.notifyItemChanged(1);
    }

    @Override
    public void showMemberInfo(MemberListBean bean) {
        // A null response leaves the current list in place.
        if (bean == null) {
            return;
        }
        if (newMemberAdapter != null) {
            newMemberAdapter.clearItems();
        }

        List newItemList = new ArrayList<>();
        List memberList = bean.getModules() != null ? bean.getModules() : new ArrayList<>();
        // Index 0 and index 1 get empty placeholder modules, with the banner list set between
        // them, shifting the server modules down. The titled module then lands at index 3, after
        // an empty module when getModules() holds none.
        memberList.add(0, new ChoiceModulesInfo());
        newMemberAdapter.setBannerList(bean.getBannerList());
        memberList.add(1, new ChoiceModulesInfo());
        //添加
        ChoiceModulesInfo member = new ChoiceModulesInfo();
        member.setTitle("会员推荐");
        // With no server modules the list is only [empty, empty] here, so one more empty module
        // makes index 3 a valid insert point; with two server modules m1 and m2 the result is
        // [empty, empty, m1, titled, m2].
        if (memberList.size() < 3) {
            memberList.add(new ChoiceModulesInfo());
        }
        memberList.add(3, member);
        if (memberList.size() > 0) {
            newItemList.clear();
            newItemList.addAll(memberList);
            newMemberAdapter.addAllAndClear(newItemList);
        }
        dismissDialog();
        // User info is requested only when the 'guide_activity' preference is true, the flag
        // MonthTicketFragment reads as its login state; the reply arrives in showUserInfo.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity"))
            mPresenter.getUserInfo(AbsHashParams.getMap());
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_member;
    }

    @Override
    public void showMemberList(List<ChoiceInfo> mList) {

    }

    @Override
    public void updateRankingView(List<RankListInfoEntity.DataBean> list) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    /**
     * Both subscriptions are released before super.onDestroyView, matching the registration in
     * configViews.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroyView();
    }
}
