/*
 * Shows a paged, pull-to-refresh list of discounted books, or, when the launching intent carries a
 * non-zero "type", of short-piece albums at the intent's price, and lets the user buy an item
 * through a confirmation dialog. configViews reads the extras and builds the list, initData
 * creates the presenter and starts the first load, and bindEvent wires the clicks. onRefresh and
 * onLoadMore send page requests to the presenter. Its callbacks fill the adapter, cache the
 * account info and disable a bought item. A reload is started by setting the layout refreshing,
 * both on first display and when EventBus reports a login, logout, purchase or subscription
 * change.
 */
package com.dorvezo.reader.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.SpecialOfferBookData;
import com.dorvezo.reader.bean.SpecialOfferBookEntity;
import com.dorvezo.reader.bean.SpecialOfferBookInfo;
import com.dorvezo.reader.bean.SpecialOfferBookListEntity;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.SpecialOfferBookListAdapter;
import com.dorvezo.reader.ui.contract.SpecialOfferBookListContract;
import com.dorvezo.reader.ui.presenter.SpecialOfferBookListPresenter;
import com.dorvezo.reader.ui.view.LimitedCountDownView;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerGridDecoration;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialOfferBookListActivity extends BaseActivity<SpecialOfferBookListPresenter> implements SpecialOfferBookListContract.View,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Container of the list; its refreshing and loading-more flags are set by this class and reset
     * in onPause, onCompleted, the list callback and a 5-second timeout.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView mRecyclerView;
    /**
     * Countdown shown only when the list response carries a non-empty totalSec; cancelled in
     * onDestroy.
     */
    @BindView(R.id.limited_count_down)
    LimitedCountDownView limitedCountDownView;
    @BindView(R.id.btn_search)
    View btnSearch;
    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.text_title)
    TextView tvTitle;
    @BindView(R.id.text_special_title)
    TextView textSpecialTitle;
    /**
     * Shown when no network is available; tapping its text re-checks the network and reloads.
     */
    @BindView(R.id.error_view)
    View errorView;
    private SpecialOfferBookListAdapter listAdapter;
    private int type; //0 表示加载特价书列表，其他值表示加载短篇专辑列表
    private String price; //type 不为 0 时请求短篇专辑列表所用的价格
    /**
     * Page last requested, starting at 1; onRefresh resets it to 1, onLoadMore increments it
     * before sending, and showSpecialOfferBookList clears the adapter only when it is 1.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size sent with every list request, in both the book and the album branch.
     */
    private final int pageSize = 20;
    /**
     * Latest account info from showUserInfo; subscribedTips reads it to show the balance and pick
     * the button label, and while it is null the dialog offers login.
     */
    private UserInfo userInfo;
    /**
     * Assigned in the dialog's purchase branch just before the buy request, then read by
     * showBuySpecialOfferBook to find the item to disable.
     */
    private String selectBid; // 当前购买的的专辑
    private String titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer_book_list);
    }

    @Override
    public void configViews() {
        setStatusBarHeight();
        // A missing "type" extra yields 0, so the special-offer book list is the default mode.
        Intent intentType = getIntent();
        if (intentType != null){
            type = intentType.getIntExtra("type", 0);
            titleText = intentType.getStringExtra("common_title_layout");
            price = intentType.getStringExtra("price");
        }
        // An empty or missing title falls back to the default string, and the same text fills both
        // title views.
        titleText = TextUtils.isEmpty(titleText) ? getString(R.string.text_book_all_special) : titleText;
        tvTitle.setText(titleText);
        textSpecialTitle.setText(titleText);
        // Checked once here; afterwards only the retry tap updates this view.
        errorView.setVisibility(NetworkUtils.isAvailable(mContext) ? View.GONE : View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerGridDecoration itemDecoration = new DividerGridDecoration(ContextCompat.getColor(mContext, R.color.color_E8E8E8),
                UIHelper.dip2px(mContext, 0.5f), UIHelper.dip2px(mContext, 5.0f), UIHelper.dip2px(mContext, 5.0f));
        mRecyclerView.addItemDecoration(itemDecoration);
        listAdapter = new SpecialOfferBookListAdapter(SpecialOfferBookListActivity.this);
        mRecyclerView.setAdapter(listAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        // The presenter must exist before any request, and the first one is posted below.
        initPresenter(new SpecialOfferBookListPresenter(this));
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Posted so it runs after layout. When offline nothing loads, leaving the error view from
        // configViews on screen.
        swipeToLoadLayout.post(() -> {
            if (NetworkUtils.isAvailable(mContext)) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        TextView tvErrorView = errorView.findViewById(R.id.errorView_tv);
        // Calls onRefresh directly rather than through the layout, so the request is sent even if
        // the network is still down.
        tvErrorView.setOnClickListener(v -> {
            errorView.setVisibility(NetworkUtils.isAvailable(mContext) ? View.GONE : View.VISIBLE);
            onRefresh();
        });
        btnSearch.setOnClickListener(v -> baseStartActivity(SelectSearchActivity.class, new Bundle()));
        ivBack.setOnClickListener(v -> finish());
        // Items without a book id are ignored; otherwise the id goes to the detail screen as
        // "BookId".
        listAdapter.setOnItemClickListener(position -> {
            SpecialOfferBookInfo bookInfo = listAdapter.getItem(position);
            if (!TextUtils.isEmpty(bookInfo.getBid())) {
                Intent intentDetail = new Intent(mContext, BookDetailActivity.class);
                intentDetail.putExtra("BookId", bookInfo.getBid());
                mContext.startActivity(intentDetail);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Runs on the posting thread. Any of the four messages restarts loading from page 1 through
     * the refresh listener, and all other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("RefreshLoginIn")
                || event.getMessage().equals("RefreshLoginOut")
                || event.getMessage().equals("RefreshBuySpecialOfferBook")
                || event.getMessage().equals("RefreshSubscribe")) {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        Map<String, String> specialOfferBookListParams = AbsHashParams.getMap();
        pageIndex = 1;
        if (type == 0) {
            specialOfferBookListParams.put("pageIndex", String.valueOf(1));
            specialOfferBookListParams.put("pageSize", String.valueOf(pageSize));
            mPresenter.getSpecialOfferBookList(specialOfferBookListParams);
        } else {
            specialOfferBookListParams.put("price", price);
            specialOfferBookListParams.put("pageIndex", String.valueOf(pageIndex));
            specialOfferBookListParams.put("pageSize", String.valueOf(pageSize));
            mPresenter.getSpecialOfferShortArticleList(specialOfferBookListParams);
        }
        // 获取用户账户信息
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            mPresenter.getUserInfo(AbsHashParams.getMap());
        }
        // Fallback that stops the spinner if no response has ended it within 5000 ms. The null
        // check covers a view that is gone by then.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeToLoadLayout != null){
                    if (swipeToLoadLayout.isRefreshing()){
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }
            }
        }, 5000);
    }

    @Override
    public void onLoadMore() {
        Map<String, String> specialOfferBookListParams = AbsHashParams.getMap();
        pageIndex ++;
        if (type == 0) {
            specialOfferBookListParams.put("pageIndex", String.valueOf(pageIndex));
            specialOfferBookListParams.put("pageSize", String.valueOf(pageSize));
            mPresenter.getSpecialOfferBookList(specialOfferBookListParams);
        } else {
            specialOfferBookListParams.put("price", price);
            specialOfferBookListParams.put("pageIndex", String.valueOf(pageIndex));
            specialOfferBookListParams.put("pageSize", String.valueOf(pageSize));
            mPresenter.getSpecialOfferShortArticleList(specialOfferBookListParams);
        }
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
    public void showSpecialOfferBookList(SpecialOfferBookEntity specialOfferBookEntity) {
        SpecialOfferBookData specialOfferBookData = specialOfferBookEntity.getData();
        swipeToLoadLayout.setRefreshing(false);
        if (specialOfferBookData != null && specialOfferBookData.getList().size() > 0){
            if (limitedCountDownView != null){
                limitedCountDownView.setVisibility(!TextUtils.isEmpty(specialOfferBookData.getTotalSec()) ? View.VISIBLE : View.GONE);
                // totalSec arrives as a string and is parsed to an int; when empty the countdown
                // is set to 0 and the view hidden.
                limitedCountDownView.setCountDown(!TextUtils.isEmpty(specialOfferBookData.getTotalSec()) ? Integer.parseInt(specialOfferBookData.getTotalSec()) : 0);
                limitedCountDownView.start();
            }
            // Page 1 means a refresh, so old rows are dropped before the new ones are added.
            if (pageIndex == 1){
                listAdapter.clear();
            }
            listAdapter.addAll(specialOfferBookData.getList());
        }else {
            ToastUtils.showToast("数据已加载完!");
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showUserInfo(UserInfo userInfo){
        // A null result is ignored, so the previously cached account info stays in use.
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
    }

    @Override
    public void showBuySpecialOfferBook() {
        // 获取用户账户信息
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            mPresenter.getUserInfo(AbsHashParams.getMap());
        }
        if (!TextUtils.isEmpty(selectBid)){
            for (int i = 0; i < listAdapter.getCount(); i++) {
                SpecialOfferBookInfo bookInfo = listAdapter.getItem(i);
                if (selectBid.equals(bookInfo.getBid())) {
                    bookInfo.setEnabled(false);
                    break;
                }
            }
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSpecialOfferBookListByDuanPian(SpecialOfferBookListEntity specialOfferBookEntity) {

    }

    @Override
    public void onCompleted() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 弹出订阅提示
     */
    public void subscribedTips(final int bid, final int bookPrice){
        // Page tracking for the dialog starts here and ends in the button handler.
        TCAgentUtils.onPageStart(mContext, "订购弹窗");
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.book_subscirbe_dialog_view, null);
        final Dialog dialog = DialogManager.getInstance().initDialog(mContext, dialogView, null);
        dialog.show();
        TextView textPrice = dialogView.findViewById(R.id.text_price);
        textPrice.setText(String.valueOf(bookPrice));
        TextView textCharge = dialogView.findViewById(R.id.text_money);
        final TextView subscribeText = dialogView.findViewById(R.id.text_btn);
        subscribeText.setText(getResources().getString(R.string.text_book_subscribe_btn));
        // The label decides the action. Without account data it asks for login; a balance parsed
        // from vipMoney below the price asks for recharge, e.g. "3.5" against 5; otherwise it
        // keeps the subscribe text.
        if (userInfo != null && userInfo.getData() != null ) {
            textCharge.setText(userInfo.getData().getVipMoney());
            if (Float.parseFloat(userInfo.getData().getVipMoney()) < bookPrice){
                subscribeText.setText(getResources().getString(R.string.text_subscribe_book_recharge));
            }
        } else {
            subscribeText.setText(getResources().getString(R.string.text_subscribe_login));
        }

        subscribeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TCAgentUtils.onPageEnd(mContext, "订购弹窗");
                // Dispatches on the button's current label, so the label chosen above and the
                // action taken always match.
                String blnSubscribeText = subscribeText.getText().toString().trim();
                if (blnSubscribeText.equals(getResources().getString(R.string.text_subscribe_login))){
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(mContext, LoginActivity.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(loginIntent);
                }else if (blnSubscribeText.equals(getResources().getString(R.string.text_subscribe_book_recharge))) {
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(intent);
                } else {
                    Map<String, String> specialChapterParams = AbsHashParams.getMap();
                    // Stores the id in selectBid before the request, so showBuySpecialOfferBook
                    // can find the bought row when the presenter reports success.
                    specialChapterParams.put("bid", selectBid = String.valueOf(bid));
                    mPresenter.buySpecialOfferBook(specialChapterParams);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (limitedCountDownView != null) {
            limitedCountDownView.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
