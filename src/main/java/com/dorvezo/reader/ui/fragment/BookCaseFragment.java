/*
 * Shows a bookshelf tab and a reading-record tab in a ViewPager under a MagicIndicator title
 * strip, but builds them only when the network is available; otherwise it inflates an error view
 * whose tap retries. Once built, the two child fragments are driven by EventBus string messages
 * that reload them, clear local data on logout, or update the shelf's sign view. A SignPresenter
 * fetches the sign list, and its listener passes the result to the bookshelf tab. The fragments
 * list stays null until the tabs exist, and each event and click handler checks the tab references
 * first.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.SignData;
import com.dorvezo.reader.bean.SignInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.ui.activity.SelectSearchActivity;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.contract.SignContract;
import com.dorvezo.reader.ui.presenter.SignPresenter;
import com.dorvezo.reader.utils.SignUtils;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.HXLinePagerIndicator;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookCaseFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.action_model_iv)
    ImageView actionModelIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.error_view)
    ViewStub errorViewSub;
    /**
     * Null until the first showErrorView; it caches the inflated stub, because a ViewStub can be
     * inflated only once.
     */
    View errorView;
    // data
    private List<String> mDataList;
    /**
     * Doubles as the "tabs already built" flag: addFragments returns at once while this is
     * non-null.
     */
    private ArrayList<Fragment> fragments;
    private BookShelfFragment bookShelfFragment;
    private ReadRecordFragment readRecordFragment;

    public static BookCaseFragment newInstance() {
        return new BookCaseFragment();
    }

    @Override
    public void configViews() {
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // With no network the tabs are not built at all, which leaves fragments and both tab
        // references null.
        if (NetworkUtils.isAvailable(mContext)) {
            addFragments();
            signList();
        } else {
            showErrorView();
        }
    }

    private void showErrorView() {
        // The first call inflates the stub and wires the retry tap; later calls only toggle
        // visibility.
        if (errorView == null) {
            errorView = errorViewSub.inflate();
            TextView errorTv = errorView.findViewById(R.id.errorView_tv);
            errorTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats initData's check; a second successful tap does not rebuild the
                    // tabs, but it does request the sign list again.
                    if (NetworkUtils.isAvailable(mContext)) {
                        addFragments();
                        signList();
                    } else {
                        ToastUtils.showToast("请连接网络后重试!");
                    }
                }
            });
        }
        // The pager is hidden even if tabs already exist, so only the error view shows.
        viewPager.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private void addFragments() {
        if (fragments != null)
            return;

        // Title order must match fragment order below: index 0 is the shelf and index 1 the
        // reading record, which onClick relies on.
        mDataList = new ArrayList<>(2);
        mDataList.add(getResources().getString(R.string.text_bookshelf));
        mDataList.add(getResources().getString(R.string.text_reading_record));

        fragments = new ArrayList<>(2);
        Bundle bookShelfBundle = new Bundle();
        // Each child receives its tab title under the "text" key.
        bookShelfBundle.putString("text", getResources().getString(R.string.text_bookshelf));
        bookShelfFragment = BookShelfFragment.newInstance();
        bookShelfFragment.setArguments(bookShelfBundle);
        fragments.add(bookShelfFragment);

        Bundle readRecordBundle = new Bundle();
        readRecordBundle.putString("text", getResources().getString(R.string.text_reading_record));
        readRecordFragment = ReadRecordFragment.newInstance();
        readRecordFragment.setArguments(readRecordBundle);
        fragments.add(readRecordFragment);

        // Must run after both lists are filled, since the navigator adapter and the pager adapter
        // read them.
        initViewPager();

        // Only when the error view was shown earlier does the pager need making visible again.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero titles while the list is unbuilt keeps the strip empty instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title type blends between the normal and selected colours as the pages
                // scroll.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F25449"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index makes a title tap switch the pager to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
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
        // Adjust mode spreads the two titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(commonNavigator);
        tabLayout.setVisibility(View.VISIBLE);
        // Binding forwards pager scroll and selection to the strip, so the indicator follows
        // swipes.
        ViewPagerHelper.bind(tabLayout, viewPager);
        // The child fragment manager nests both tabs in this fragment's lifecycle.
        viewPager.setAdapter(new BookCaseFragmentAdapter(getChildFragmentManager(), fragments));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookcase;
    }

    @Override
    public void bindEvent() {
        actionModelIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
    }

    /**
     * MAIN, because the tabs' views are touched here and RefreshLoginOut is posted from a pool
     * thread. Every fragment reference is null-checked because the tabs may not exist yet while
     * offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPostThread(MessageEvent event) {
        // The message must be non-null, because a switch on a String calls its hashCode; unknown
        // messages fall to the empty default.
        String message = event.getMessage();
        switch (message) {
            case "BookShelf":
                if (bookShelfFragment != null) {
                    bookShelfFragment.initData();
                }
                if (readRecordFragment != null) {
                    readRecordFragment.initData();
                }
                break;
            // Same reload as "BookShelf", and the sign list is requested again for the logged-in
            // user.
            case "RefreshLoginIn":
                if (bookShelfFragment != null) {
                    bookShelfFragment.initData();
                }
                if (readRecordFragment != null) {
                    readRecordFragment.initData();
                }
                signList();
                break;
            case "RefreshLoginOut":
                if (bookShelfFragment != null) {
                    // Local shelf records are deleted before the reload, so the reload finds an
                    // empty shelf.
                    BookCaseDBManager.getInstance().deleteAll();
                    bookShelfFragment.initData();
                }
                if (readRecordFragment != null) {
                    // Records are cleared first for the same reason, so initData shows nothing
                    // left over.
                    readRecordFragment.deleteAllData();
                    readRecordFragment.initData();
                }
                if (bookShelfFragment != null) {
                    // Passing null clears the sign view on logout.
                    bookShelfFragment.setSignView(null);
                }
                break;
            case "Sign_Refresh":
                if (bookShelfFragment != null) {
                    bookShelfFragment.setSignView(SignUtils.getSignData());
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        // mPresenter comes from the base class and may be null when this fragment never set one.
        if (mPresenter != null) mPresenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_model_iv:
                // Before the tabs exist, for example while offline, the menu icon does nothing.
                if (bookShelfFragment == null || readRecordFragment == null)
                    return;

                // Only the shelf page has a popup menu; the reading-record page ignores the tap.
                if (viewPager.getCurrentItem() == 0) {
                    bookShelfFragment.initPopup(v, mContext);
                } else if (viewPager.getCurrentItem() == 1) {
                    // 阅读记录页没有菜单，每条记录自带删除
                }
                break;
            case R.id.search_iv:
                // Search opens whether or not the tabs were built.
                mContext.baseStartActivity(SelectSearchActivity.class);
                TCAgentUtils.onEvent(mContext, "书架", "书架搜索");
                break;
        }
    }

    private void signList() {
        // No request is made unless the "guide_activity" preference is true.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            // Created lazily on the first call and reused afterwards with the same listener.
            if (signPresenter == null) {
                signPresenter = new SignPresenter(signContract);
            }
            // The request is skipped while the fragment is detached, since a message can arrive
            // when it is not added.
            if (isAdded()) {
                // The base parameter map is extended with page=bookshelf to identify where the
                // list is requested.
                Map<String, String> map = AbsHashParams.getMap();
                map.put("page", "bookshelf");
                signPresenter.signList(map);
            }
        }
    }

    private SignPresenter signPresenter;
    /**
     * Of all the callbacks, only showSignList acts; the rest are left empty.
     */
    private SignContract.View signContract = new SignContract.View() {
        @Override
        public void showSignVideo(String data) {

        }

        @Override
        public void showSign(SignInfo info) {

        }

        @Override
        public void showResign(SignInfo info) {

        }

        @Override
        public void showUserInfo(UserInfo info) {

        }

        @Override
        public void showSignList(SignData info) {
            // A null result, or tabs not yet built, leaves the sign view unchanged.
            if (info != null && bookShelfFragment != null) {
                bookShelfFragment.setSignView(info);
            }
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }
    };
}
