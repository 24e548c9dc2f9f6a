/*
 * Shows a page built from one network load: initData asks the presenter for data using the url
 * from the arguments, and the presenter calls back showWanBenData to fill the page and onCompleted
 * to end loading. showWanBenData puts two child fragments into their containers and rebuilds a
 * ChoiceListView inside mChoiceListLayout. It then crossfades the background view out and the
 * swipe layout in. A pull-to-refresh repeats the same request, and EventBus messages about login,
 * code and subscription changes make the list view reload its own data. EventBus registration
 * happens in bindEvent and is undone in onDestroyView.
 */
package com.dorvezo.reader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceData;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.WanBeanData;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.SpecialOfferBookListActivity;
import com.dorvezo.reader.ui.contract.WellChosenContract;
import com.dorvezo.reader.ui.listener.OnItemMoreClickListener;
import com.dorvezo.reader.ui.presenter.WellChosenPresenter;
import com.dorvezo.reader.ui.view.ChoiceListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's View so the presenter can call back, and OnRefreshListener for the
 * swipe gesture. showWellChosen, showLoading and hideLoading are left empty, so only
 * showWanBenData and onCompleted change the screen.
 */
public class ShortArticleFragment extends BaseFragment<WellChosenPresenter>
        implements WellChosenContract.View, OnRefreshListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.choice_list_layout)
    LinearLayout mChoiceListLayout;
    @BindView(R.id.recommend_frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.bg_view)
    View bgView;
    /**
     * Holds the list view built by the latest showWanBenData; it is null until the first load
     * completes, and both the delayed attach and the event handler read it.
     */
    private ChoiceListView choiceListView;
    private WanBeanData mData;
    private FragmentManager mFragmentManager;
    /**
     * Both values come from the arguments in initData and stay null if no arguments were given.
     * url is reused for every refresh, and title is handed to each new ChoiceListView.
     */
    private String url;
    private String title;

    @Override
    public void initData() {
        initPresenter(new WellChosenPresenter(this));
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
            title = arguments.getString("common_title_layout");
        }
        bgView.setBackgroundResource(R.mipmap.short_bg);
        // Without a network the request is never sent, so the background view stays shown and no
        // dialog opens; a later pull-to-refresh still calls the presenter.
        if (NetworkUtils.isAvailable(mContext)) {
            mPresenter.getWanBenData(url, AbsHashParams.getMap());
            // The dialog opened here is closed when the request completes or when the fade
            // animation in showWanBenData ends.
            showDialog();
        }
    }

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_short_article_layout;
    }

    @Override
    public void bindEvent() {
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated bindEvent from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops the refresh spinner so it is not still spinning when the user
        // returns.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in bindEvent, so no events reach this fragment once its
        // views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * POSTING runs the handler on whatever thread posted the event. Only the four listed messages
     * trigger a reload, and before the first load choiceListView is null, so the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("RefreshLoginIn")
                || event.getMessage().equals("RefreshLoginOut")
                || event.getMessage().equals("RefreshByCode")
                || event.getMessage().equals("RefreshSubscribe")) {
            if (choiceListView != null) {
                choiceListView.getSpecialOfferBookList();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reuses the url read in initData; onCompleted then stops the spinner.
        mPresenter.getWanBenData(url, AbsHashParams.getMap());
    }

    @Override
    public void onCompleted() {
        dismissDialog();
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showWellChosen(ChoiceData data) {

    }

    @Override
    public void showWanBenData(WanBeanData data) {
        mData = data;
        // The child manager is fetched once and cached for later loads.
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        if (mFragmentManager != null) {
            WanBenRootFragment wanBenFragment = WanBenRootFragment.getInstance(mData.getWanben());
            // Fragments are tagged with their class's simple name, so on a reload the one added by
            // the previous load is found and removed before the new one is added; without this
            // each refresh would stack another fragment in the container.
            Fragment oldFragment = mFragmentManager.findFragmentByTag(wanBenFragment.getClass().getSimpleName());
            if (oldFragment != null) {
                mFragmentManager.beginTransaction()
                        .remove(oldFragment)
                        .commit();
            }
            mFragmentManager.beginTransaction()
                    .add(R.id.frame_layout, wanBenFragment, wanBenFragment.getClass().getSimpleName())
                    .commit();
        }

        // Detaches the previous load's list view so that reloads do not stack lists.
        if (choiceListView != null) {
            mChoiceListLayout.removeView(choiceListView);
        }
        // Describes the hot-book module using the response's getRemendp items; the values "4", "0"
        // and "3" are passed to ChoiceListView as they stand.
        ChoiceModulesInfo choiceModulesInfo = new ChoiceModulesInfo();
        choiceModulesInfo.setType("4");
        choiceModulesInfo.setExtendType("0");
        choiceModulesInfo.setTitle(mContext.getString(R.string.text_hot_book));
        choiceModulesInfo.setShowCount("3");
        choiceModulesInfo.setItems(mData.getRemendp());
        choiceListView = new ChoiceListView(mContext, title);
        choiceListView.setChoiceModulesInfo(choiceModulesInfo);
        choiceListView.setOnItemMoreClickListener(onItemMoreClickListener);
        // The view is attached 200 ms later rather than at once, and only if no later load has
        // replaced the field by then.
        final ChoiceListView newListView = choiceListView;
        mChoiceListLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (newListView == choiceListView) {
                    mChoiceListLayout.addView(newListView);
                }
            }
        }, 200);

        if (mFragmentManager != null) {
            RecommendBookRootFragment recommendBook = RecommendBookRootFragment.getInstance(mData.getChangxiaozd());
            Fragment oldBookFragment = mFragmentManager.findFragmentByTag(recommendBook.getClass().getSimpleName());
            if (oldBookFragment != null) {
                mFragmentManager.beginTransaction()
                        .remove(oldBookFragment)
                        .commit();
            }
            mFragmentManager.beginTransaction()
                    .add(R.id.recommend_frame_layout, recommendBook, recommendBook.getClass().getSimpleName())
                    .commit();
        }
        // Crossfades over 500 ms: bgView goes from opaque to transparent while the swipe layout
        // goes from transparent to opaque, and both start together.
        ObjectAnimator hidAnimator = ObjectAnimator.ofFloat(bgView, "alpha", 1f, 0f);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(swipeToLoadLayout, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(hidAnimator, showAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bgView != null) {
                    bgView.setVisibility(View.GONE);
                }
                // This also closes the dialog shown in initData.
                dismissDialog();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Handles a module's more button by opening the offer list screen, passing the clicked
     * module's title under the same key this fragment reads its own title from.
     */
    private OnItemMoreClickListener onItemMoreClickListener = new OnItemMoreClickListener() {
        @Override
        public void onItemMoreClick(String title) {
            Intent intent = new Intent(getContext(), SpecialOfferBookListActivity.class);
            intent.putExtra("common_title_layout", title);
            mContext.startActivity(intent);
        }
    };

}
