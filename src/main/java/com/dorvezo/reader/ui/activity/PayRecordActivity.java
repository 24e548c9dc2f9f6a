/*
 * Shows the user's pay records in a paged list, with an optional balance line built from two
 * intent extras. The first page, with type "1" and page size "40", is requested in initData and
 * again from the error view's retry. onSuccess stores the total count, replaces the list for page
 * 1 and appends for later pages. onLoadMore asks for the next page until ceil(total / 40) pages
 * are loaded. pageIndex and requestedPage together track which page is loaded and which one is
 * being fetched.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserRecord;
import com.dorvezo.reader.bean.UserRecordEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.PayRecordAdapter;
import com.dorvezo.reader.ui.contract.UserRecordContract;
import com.dorvezo.reader.ui.presenter.UserRecordPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

public class PayRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordContract.View, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    MyRecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.account_money_tv)
    TextView accountMoneyTv;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;
    private PayRecordAdapter payRecordAdapter;
    /**
     * Total record count from the latest response, used only to work out how many pages exist.
     */
    private double total;
    /**
     * Last page that loaded successfully.
     */
    private int pageIndex;
    /**
     * Page of the latest request; onSuccess copies it into pageIndex.
     */
    private int requestedPage;
    private Map<String, String> map;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
    }

    @Override
    public void configViews() {
        initPresenter(new UserRecordPresenter(this));
        payRecordAdapter = new PayRecordAdapter(this);
        swipeTarget.setAdapter(payRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow), 1, UIHelper.dip2px(this,15), UIHelper.dip2px(this,15)));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);
        TextView emptytv = emptyView.findViewById(R.id.empty_tv);
        TextView errortv = errorView.findViewById(R.id.errorView_tv);
        emptytv.setText(R.string.none_pay_record);
        // Retry starts again from page 1, so the next success clears the adapter before adding
        // rows.
        errortv.setOnClickListener(v -> {
            map = AbsHashParams.getMap();
            pageIndex = requestedPage = 1;
            map.put("type", "1");
            map.put("pageSize", "40");
            map.put("pageIndex", String.valueOf(pageIndex));
            mPresenter.getPayRecord(map);
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String vipMoney = intent.getStringExtra("vipMoney");
            String extcredits2 = intent.getStringExtra("extcredits2");
            // Both extras are needed. PersonAccountActivity only adds them once its user info has
            // loaded, and otherwise accountMoneyTv keeps its layout text.
            if (!TextUtils.isEmpty(vipMoney) && !TextUtils.isEmpty(extcredits2)) {
                String one = vipMoney + " " + getString(R.string.text_zaldavia_money) + " + ";
                String two = extcredits2 + " " + getString(R.string.text_read_money1);
                String money = one + two;
                //设置textView中的字体颜色
                SpannableString spannableString = new SpannableString(money);
                // With vipMoney "12", one is "12 " plus the label plus " + ". This span colours
                // characters 0 to 2 (the number), and the next span colours from 2 to the end of
                // one (the label and the plus sign).
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F4534B")), 0, vipMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), vipMoney.length(), one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second amount starts right after one, at offset one.length(). That offset is
                // also where the last span starts, since (one + extcredits2).length() is
                // one.length() + extcredits2.length().
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F4534B")), one.length(), one.length() + extcredits2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), (one + extcredits2).length(), money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                accountMoneyTv.setText(spannableString);
            }
        }
        map = AbsHashParams.getMap();
        pageIndex = requestedPage = 1;
        map.put("type", "1");
        map.put("pageSize", "40");
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getPayRecord(map);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);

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
    public <T> void onSuccess(T resultValue, int tag) {
        // The tag is ignored, so every success is taken to be a pay-record page of type
        // UserRecordEntity.
        UserRecordEntity tUserRecordEntity = (UserRecordEntity) resultValue;
        total = tUserRecordEntity.getTotal();
        List<UserRecord> datas = tUserRecordEntity.getData();
        pageIndex = requestedPage;
        // A page-1 response replaces the list; any later page is appended to it.
        if (pageIndex == 1) payRecordAdapter.clear();
        payRecordAdapter.addAll(datas);
        // The empty view is attached only after the first successful response.
        swipeTarget.setEmptyView(emptyView);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // Example: total 95 gives ceil(95 / 40.0) = 3 pages. With pageIndex 2 the next call
        // requests page 3. With pageIndex 3 it shows the "none more" toast and stops the spinner
        // instead.
        if (pageIndex < Math.ceil(total / 40.0)) {
            map = AbsHashParams.getMap();
            map.put("type", "1");
            map.put("pageSize", "40");
            // pageIndex advances only in onSuccess, so a failed page is requested again on the
            // next swipe.
            requestedPage = pageIndex + 1;
            map.put("pageIndex", String.valueOf(requestedPage));
            mPresenter.getPayRecord(map);
        } else {
            ToastUtils.showToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a load-more spinner that is still running when the screen is paused.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
