/*
 * Drives the featured-content home screen. A pull-to-refresh request through ChoicePresenter
 * returns ChoiceData, which showChoice stores and posts to mHandler; handling that message fills
 * the banner carousel and rebuilds one ChoiceListView per module. EventBus login, purchase and
 * subscription messages set a one-second delay and start the refresh again. Timers set in initData
 * ask CheckLimitBookPresenter for a VIP-expiry check and a limited-free-book check; the results
 * open dialog fragments, and expired book ids are sent for update, then cleared in the local
 * bookcase database and announced over EventBus. The presenters are created in initData and must
 * exist before these timers fire.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.BannerInfo;
import com.dorvezo.reader.bean.CheckExpireData;
import com.dorvezo.reader.bean.ChoiceData;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.ExpireData;
import com.dorvezo.reader.bean.ExpireDataEntity;
import com.dorvezo.reader.bean.GrayBabyEntity;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.ui.activity.AllCompletedBookActivity;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.FreePageActivity;
import com.dorvezo.reader.ui.activity.RankListActivity;
import com.dorvezo.reader.ui.activity.SelectSearchActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.contract.ChoiceContract;
import com.dorvezo.reader.ui.contract.GrayBabyContract;
import com.dorvezo.reader.ui.contract.LimitBookContract;
import com.dorvezo.reader.ui.presenter.CheckLimitBookPresenter;
import com.dorvezo.reader.ui.presenter.ChoicePresenter;
import com.dorvezo.reader.ui.presenter.GrayBabyPresenter;
import com.dorvezo.reader.ui.view.ChoiceListView;
import com.dorvezo.reader.view.TranslucentScrollView;
import com.dorvezo.reader.view.imagecycle.ImageCycleView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 精品 ChoiceFragment
 */

public class ChoiceFragment extends BaseFragment<ChoicePresenter> implements
        ChoiceContract.View, OnRefreshListener, GrayBabyContract.View {

    /**
     * Not used; newInstance returns a new fragment on every call.
     */
    private static ChoiceFragment instance;
    /**
     * ChoiceFragment_ViewBinding sets these bound fields from the layout and sets them back to
     * null in unbind, so they are usable only between those two points.
     */
    @BindView(R.id.category_layout)
    View categoryLayout;
    @BindView(R.id.choice_list_layout)
    LinearLayout mChoiceListLayout;
    @BindView(R.id.image_cycle_view)
    ImageCycleView mImageCycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    TranslucentScrollView bookDetailScroll;
    @BindView(R.id.tool_bar_ll)
    LinearLayout toolBarLl;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.btn_search)
    View btnSearch;
    @BindView(R.id.error_view)
    View errorView;
    /**
     * Latest non-null data from showChoice; mHandler reads it when message 1 arrives, so that
     * message must only be sent after this field is set.
     */
    private ChoiceData choiceData;
    private GrayBabyPresenter grayBabyPresenter;
    private String expireBids;
    /**
     * Delay in milliseconds for the next render message in showChoice; refresh events set it to
     * 1000 and the handler resets it to 0, so only the render after such an event waits.
     */
    private int delayedTime = 0;
    private CheckLimitBookPresenter checkLimitBookPresenter;
    /**
     * showChoice posts message 1 here, and handling it renders choiceData into the views; other
     * message codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                delayedTime = 0;
                if (choiceData.getBannerList() != null) {
                    mImageCycleView.setImageResources("", choiceData.getBannerList(), mAdCycleViewListener);//设置图片轮播
                    mImageCycleView.startImageCycle();
                    mImageCycleView.setVisibility(View.VISIBLE);
                }
                // 解析布局框架
                if (choiceData.getModules() != null) {
                    //清除列表
                    for (int index = 0; index < mChoiceListLayout.getChildCount(); index++) {
                        View view = mChoiceListLayout.getChildAt(index);
                        if (view instanceof ChoiceListView) {
                            mChoiceListLayout.removeView(view);
                            --index;
                        }
                    }
                    List<ChoiceModulesInfo> modulesList = choiceData.getModules();
                    // One ChoiceListView per module, appended in module order after the children
                    // that were kept.
                    for (int i = 0; i < modulesList.size(); i++) {
                        ChoiceListView choiceListView = new ChoiceListView(mContext);
                        choiceListView.setChoiceModulesInfo(modulesList.get(i));
                        mChoiceListLayout.addView(choiceListView);
                    }
                }
                // The toolbar and content stay hidden from configViews until the first render; a
                // successful render also hides the error view.
                toolBarLl.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.VISIBLE);
                bookDetailScroll.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Banner clicks route on the string type. Type "0" opens book detail with extendData as the
     * book id. Any other type opens WebH5Activity with extendData as the url; "1" adds the
     * navigation-bar flag and "2" sets the isPay action.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(BannerInfo info, int postion, View imageView) {
            if (info != null) {
                if ("0".equals(info.getType())) {
                    jumpToBookDetail(info.getExtendData());
                } else {
                    Intent intent = new Intent(getActivity(), WebH5Activity.class);
                    if ("1".equals(info.getType())) {
                        intent.putExtra("showNavigationBar", true);
                    } else if ("2".equals(info.getType())) {
                        intent.setAction("isPay");
                    } else if ("3".equals(info.getType())) {
                    }
                    intent.putExtra("url", info.getExtendData());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // A URL without "http" anywhere in it is treated as a relative path and gets the
            // resource base prepended; full http or https URLs pass through unchanged.
            if (!imageURL.contains("http")) {
                imageURL = "https://res.reader.example/" + imageURL;
            }
            GlideUtils.load(imageURL, R.mipmap.yk_default_banner, R.mipmap.yk_default_banner, null, imageView);
        }
    };
    /**
     * Shared click handler for the search button and the four category buttons wired in bindEvent;
     * it routes by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_search:
                    mContext.baseStartActivity(SelectSearchActivity.class, new Bundle());
                    break;
                case R.id.btn_book_all:
                    mContext.baseStartActivity(AllCompletedBookActivity.class, true);
                    break;
                case R.id.btn_ranking:
                    mContext.baseStartActivity(RankListActivity.class, false);
                    break;
                case R.id.btn_free:
                    mContext.baseStartActivity(FreePageActivity.class, true);
                    break;
                case R.id.btn_grab_baby:
                    Intent intent = new Intent(getContext(), WebH5Activity.class);
                    intent.putExtra("url", "https://client.reader.example/h5/login.aspx");
                    intent.putExtra("showNavigationBar", true);
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Receives CheckLimitBookPresenter results for the VIP-expiry check, the limited-free check
     * and the follow-up limit update; the loading callbacks do nothing.
     */
    private LimitBookContract.View limitBookContract = new LimitBookContract.View() {
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onSuccess(ExpireDataEntity entity) {
            // Only the first expired book is shown in the dialog, but every returned bid goes into
            // the update request.
            if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                List<ExpireData> data = entity.getData();
                ExpireData expireData = data.get(0);
                if (activity != null && activity.getSupportFragmentManager() != null) {
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ReceiveBookDialogFragment receiveBook = ReceiveBookDialogFragment.newInstance(expireData.getBid(), expireData.getCover(), expireData.getTitle(), expireData.getDays(), false);
                    ft.add(receiveBook, receiveBook.getClass().getSimpleName());
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, at the cost of the dialog not being restored.
                    ft.commitAllowingStateLoss();
                }

                //后台去更新
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    Map<String, String> params = AbsHashParams.getMap();
                    // Joins the bids with commas and no trailing comma, so bids 12, 34, 56 become
                    // "12,34,56". The joined string is kept in expireBids so the BaseEntity
                    // callback knows which books to clear.
                    StringBuilder bids = new StringBuilder(32);
                    for (int i = 0; i < data.size(); i++) {
                        bids.append(data.get(i).getBid());
                        if (i < data.size() - 1) {
                            bids.append(",");
                        }
                    }
                    expireBids = bids.toString();
                    params.put("bids", expireBids);
                    checkLimitBookPresenter.updateBookLimit(params);
                }
            }
        }

        @Override
        public void onSuccess(BaseEntity entity) {
            // Splits expireBids back into single bids, and a value without a comma is treated as
            // one bid. Each matching bookcase record loses its free status, then the
            // Update_Book_Category event lets other screens reload.
            if (expireBids.contains(",")) {
                String[] strs = expireBids.split(",");
                if (strs.length > 0) {
                    for (String bid : strs) {
                        updateBook(bid);
                    }
                }
            } else {
                updateBook(expireBids);
            }
            EventBus.getDefault().post(new MessageEvent("Update_Book_Category"));
        }

        @Override
        public void showCheckResult(CheckExpireData result) {
            // The VIP-expiry dialog appears only when the result is marked to show and a host
            // activity with a fragment manager exists; days is passed as a string.
            if (!result.isShow() || mContext == null || mContext.getSupportFragmentManager() == null) {
                return;
            }
            FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
            VipExpireDialogFragment vipExpire = VipExpireDialogFragment.newInstance(String.valueOf(result.getDays()));
            ft.add(vipExpire, vipExpire.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }
    };

    public static ChoiceFragment newInstance() {
        return new ChoiceFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_choice;
    }

    /**
     * Sets the state before any data arrives: the toolbar and carousel are hidden, and the error
     * view shows only when there is no network.
     */
    @Override
    public void configViews() {
        setStatusBarHeight();
        toolBarLl.setVisibility(View.GONE);
        mImageCycleView.setFocusable(true);
        mImageCycleView.requestFocus();
        mImageCycleView.setFocusableInTouchMode(true);
        mImageCycleView.setVisibility(View.GONE);
        // The scroll view fades the toolbar in with the given color as content scrolls. At full
        // opacity (alpha 255) the divider line appears, and any alpha change also ends a running
        // refresh indicator.
        bookDetailScroll.setTransView(toolBarLl, R.color.color_f25449);
        bookDetailScroll.setTranslucentChangedListener(new TranslucentScrollView.TranslucentChangedListener() {
            @Override
            public void onTranslucentChanged(int alpha) {
                if (alpha >= 255) {
                    topLine.setVisibility(View.VISIBLE);
                } else {
                    topLine.setVisibility(View.GONE);
                }
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
            }
        });
        errorView.setVisibility(NetworkUtils.isAvailable(mContext) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        // The presenters must exist before the delayed checks below run and before the first
        // refresh calls onRefresh.
        initPresenter(new ChoicePresenter(this));
        BookApi.setInstanceUrl();
        grayBabyPresenter = new GrayBabyPresenter(this);
        checkLimitBookPresenter = new CheckLimitBookPresenter(limitBookContract);
        // Guarded because registering the same subscriber twice makes EventBus throw. The same
        // fragment can pass through initData again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        swipeToLoadLayout.setOnRefreshListener(this);
        // Posted so it runs after the layout is attached; the refresh indicator starts only when
        // the network is available.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isAvailable(mContext) && swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }
        });
        // The timers are staggered. The VIP-expiry check at 1 s needs the dialog preference
        // (default true) and guide_activity, and the limited-free check at 2 s needs
        // guide_activity inside checkLimitBook.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean showVipExpire = SharedPreferencesUtil.getInstance().getBoolean("Show_Vip_Expire_Dialog", true);
                if (showVipExpire && SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    check();
                }
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLimitBook();
            }
        }, 2000);
    }

    @Override
    public void bindEvent() {
        // Retry re-checks connectivity to decide whether the error view shows, then requests data
        // again whether or not the network is up.
        TextView tvRetry = errorView.findViewById(R.id.errorView_tv);
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(NetworkUtils.isAvailable(mContext) ? View.GONE : View.VISIBLE);
                onRefresh();
            }
        });

        parentView.findViewById(R.id.btn_ranking).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.btn_free).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.btn_grab_baby).setOnClickListener(onClickListener);
        parentView.findViewById(R.id.btn_book_all).setOnClickListener(onClickListener);
        btnSearch.setOnClickListener(onClickListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh indicator on pause so it is not still spinning when the screen
        // returns.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the guarded register in initData, so events stop reaching a fragment whose views
        // are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (grayBabyPresenter != null) {
            grayBabyPresenter.unSubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING,
            sticky = false,
            priority = 0)
    public void onMessageEventPostThread(MessageEvent event) {
        // Any of these five account or purchase messages starts a refresh; a delayedTime of 1000
        // makes the next render wait one second.
        if (event.getMessage().equals("RefreshLoginIn")
                || event.getMessage().equals("RefreshLoginOut")
                || event.getMessage().equals("RefreshBuySpecialOfferBook")
                || event.getMessage().equals("RefreshByCode")
                || event.getMessage().equals("RefreshSubscribe")) {
            if (swipeToLoadLayout != null) {
                delayedTime = 1000;
                swipeToLoadLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The refresh indicator is forced off after 5 seconds if nothing else has ended it by
        // then.
        mPresenter.getChoice(AbsHashParams.getMap());
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
            }
        }, 5000);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showChoice(ChoiceData choiceData) {
        if (choiceData != null) {
            this.choiceData = choiceData;
            // Rendering is posted rather than done inline; delayedTime is 0 except after a refresh
            // event.
            mHandler.sendEmptyMessageDelayed(1, delayedTime);
        }
    }

    @Override
    public void onCompleted() {
        // Ends the pull-to-refresh indicator once the presenter reports completion.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    public void jumpToBookDetail(String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookId);
        mContext.baseStartActivity(BookDetailActivity.class, bundle, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Handles GrayBabyPresenter results: the bean is cast to GrayBabyEntity, and when it has data
     * its url opens in WebH5Activity with the navigation bar shown.
     */
    @Override
    public <T> void onSuccess(T resultBean, int flag) {
        GrayBabyEntity entity = (GrayBabyEntity) resultBean;
        if (entity.getData() != null) {
            Intent intent = new Intent(getContext(), WebH5Activity.class);
            intent.putExtra("url", entity.getData().getUrl());
            intent.putExtra("showNavigationBar", true);
            startActivity(intent);
        }
    }

    /**
     * 检查VIP到期
     */
    private void check() {
        Map<String, String> params = AbsHashParams.getMap();
        checkLimitBookPresenter.check(params);
    }

    //检查收藏书籍中是否有限时免费到期的
    private void checkLimitBook() {
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            Map<String, String> params = AbsHashParams.getMap();
            checkLimitBookPresenter.checkLimitBook(params);
        }
    }

    /**
     * Clears free status only for books already stored in the local bookcase; bids with no stored
     * record are skipped.
     */
    private void updateBook(String bid) {
        RecommendBook recBook = BookCaseDBManager.getInstance().isExist(bid);
        if (recBook != null) {
            recBook.setFreeDays(0);
            recBook.setFree(false);
            BookCaseDBManager.getInstance().update(recBook);
        }
    }
}
