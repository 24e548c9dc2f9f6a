/*
 * Runs the recharge screen: it loads the user's balances and a pay page from NewRechargePresenter,
 * lets the user pick an amount in a grid and a payment method in a list, applies a discount
 * coupon, and passes the chosen values to RechargeDialogActivity. initData either fetches at once
 * or first starts LoginActivity and fetches only when that returns RESULT_OK. showMoneyInfo stores
 * the NormalPayPage that the click handlers, the coupon logic and the payment bundle all read
 * afterwards. The selected amount and method are held in readPayMoneys and payType, kept in step
 * with the checked flags of the page's lists.
 */
package com.dorvezo.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.views.MyGridView;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.CouponsInfo;
import com.dorvezo.reader.bean.NormalPayPage;
import com.dorvezo.reader.bean.ReadPayMoneys;
import com.dorvezo.reader.bean.ReadPayTypes;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.RechargePayTypeAdapter;
import com.dorvezo.reader.ui.contract.NewRechargeContract;
import com.dorvezo.reader.ui.listener.OnItemClickListener;
import com.dorvezo.reader.ui.presenter.NewRechargePresenter;
import com.dorvezo.reader.view.TranslucentScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: loaded data reaches the screen only through the showUserInfo and
 * showMoneyInfo callbacks.
 */
public class RechargeActivity extends BaseActivity<NewRechargePresenter> implements NewRechargeContract.View {

    @BindView(R.id.tool_bar_ll)
    LinearLayout toolBarLl;
    @BindView(R.id.top_shadow)
    View shadowView;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.swipe_target)
    TranslucentScrollView translucentScrollView;
    @BindView(R.id.activity_recharge_gridView)
    MyGridView payAmountView;
    @BindView(R.id.activity_recharge_swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.payment_activity_account_coin)
    TextView coinText;
    @BindView(R.id.payment_activity_account_read)
    TextView readText;
    @BindView(R.id.activity_recharge_coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.activity_recharge_coupon_text)
    TextView couponText;
    @BindView(R.id.activity_recharge_pay_btn)
    TextView payBtn;
    @BindView(R.id.activity_recharge_tips)
    TextView tipTextView;


    /**
     * Set only in showMoneyInfo; the two item click handlers read it directly, since their lists
     * are filled from this same page.
     */
    private NormalPayPage normalPayPage;
    private RechargePayTypeAdapter rechargePayTypeAdapter;


    /**
     * Current payment method; showMoneyInfo does not preselect one, so it stays null until the
     * user taps a row, and the pay button does nothing while it is null.
     */
    public ReadPayTypes payType = null;
    /**
     * Current amount; showMoneyInfo sets it from the checked flags, and later a grid tap or the
     * coupon-driven selection replaces it.
     */
    public ReadPayMoneys readPayMoneys = null;
    private PaymentAmountAdapter paymentAmountAdapter;
    /**
     * Coupon applied to the payment; it can come from the launching intent, from
     * MyCouponsActivity, or be chosen automatically from the page's discount coupons.
     */
    private CouponsInfo couponsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 19 is the login started by initData: success loads the data, and any other
        // result closes the screen.
        if (requestCode == 19) {
            if (resultCode == Activity.RESULT_OK) {
                getData();
            } else {
                finish();
            }
        } else if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                couponsInfo = data.getParcelableExtra("couponsInfo");
                couponText.setText("(" + couponsInfo.getAmount() + "元充值抵用券) -￥" + couponsInfo.getAmount());
                payBtn.setText("劵后" + (readPayMoneys.getValue() - couponsInfo.getAmount()) + "元，立即支付");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configViews() {
        Intent intent = getIntent();
        // Read before any data loads so that showMoneyInfo can honour a coupon handed in by the
        // caller.
        couponsInfo=intent.getParcelableExtra("couponsInfo");
        initPresenter(new NewRechargePresenter(this, this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rechargePayTypeAdapter = new RechargePayTypeAdapter(this, this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(rechargePayTypeAdapter);

        // Single choice: only the tapped row is checked and recorded in payType, every other row
        // is cleared, then the list redraws.
        rechargePayTypeAdapter.setOnItemClickListener(position -> {
            for (int i = 0; i < normalPayPage.getPayTypes().size(); i++) {
                ReadPayTypes type = normalPayPage.getPayTypes().get(i);
                if (i == position) {
                    type.setChecked(true);
                    payType = type;
                } else {
                    type.setChecked(false);
                }
            }
            rechargePayTypeAdapter.notifyDataSetChanged();
        });

    }


    @Override
    public void initData() {
        // When the stored flag is true the data loads at once; otherwise the login screen is
        // started and loading waits for its result.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            getData();
            // Hides the grid's own press highlight; the selected amount is shown by the item
            // backgrounds set in PaymentAmountAdapter.
            payAmountView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        } else {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, 19);
        }
    }


    /**
     * Mirrors the back-icon branch of onViewClicked, so both exits return RESULT_OK with the
     * page's pay limit modal when there is one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (normalPayPage != null && normalPayPage.getPayLimitModal() != null) {
            intent.putExtra("payLimitModal", normalPayPage.getPayLimitModal());
        }

        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }


    @Override
    public void bindEvent() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        translucentScrollView.setTransView(toolBarLl, R.color.color_bg);
        // From 100 px of scroll onward the title turns dark with a shadow and a dark back icon; at
        // the top it returns to white. Between 1 and 99 neither branch runs, so the previous look
        // stays.
        translucentScrollView.setTranslucentChangedListener(scrollY -> {
            if (scrollY >= 100) {
                shadowView.setVisibility(View.VISIBLE);
                titleLayout.getTitleTv().setTextColor(mContext.getResources().getColor(R.color.color_626264));
                titleLayout.getLeftImageIv().setImageResource(R.drawable.icon_back);
            } else if (scrollY <= 0) {
                shadowView.setVisibility(View.GONE);
                titleLayout.getTitleTv().setTextColor(mContext.getResources().getColor(R.color.white));
                titleLayout.getLeftImageIv().setImageResource(R.drawable.icon_back_white);
            }
        });
    }


    @OnClick({R.id.left_image_iv, R.id.activity_recharge_coupon_layout, R.id.activity_recharge_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_image_iv:
                Intent intent = new Intent();
                if (normalPayPage != null && normalPayPage.getPayLimitModal() != null) {
                    intent.putExtra("payLimitModal", normalPayPage.getPayLimitModal());
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.activity_recharge_coupon_layout:
                Intent couponIntent = new Intent(mContext, MyCouponsActivity.class);
                // Sends the current amount to the coupon picker; this reads readPayMoneys, which
                // is only set once the pay page has loaded.
                couponIntent.putExtra("payAmount", readPayMoneys.getValue());
                startActivityForResult(couponIntent, 10086);
                break;
            case R.id.activity_recharge_pay_btn:
                // The tap is ignored unless both an amount and a method have been chosen.
                if (readPayMoneys != null && payType != null) {
                    Bundle bundle = new Bundle();
                    // A non-empty action on the amount selects the method's m_mid instead of its
                    // mid.
                    if (readPayMoneys.getAction() != null && !readPayMoneys.getAction().equals("")) {
                        bundle.putInt("payType", payType.getM_mid());
                    } else {
                        bundle.putInt("payType", payType.getMid());
                    }
                    bundle.putInt("totalMoney", readPayMoneys.getValue());
                    bundle.putString("action", readPayMoneys.getAction());
                    bundle.putBoolean("isMonthly", readPayMoneys.isMonthly());
                    bundle.putInt("auth_id", normalPayPage.getAuth_id());
                    // With a coupon, dcid is added and totalMoney is overwritten with the reduced
                    // price, e.g. 30 less a 5 coupon gives 25.
                    if (couponsInfo != null) {
                        bundle.putInt("dcid", couponsInfo.getDcid());
                        bundle.putInt("totalMoney", readPayMoneys.getValue() - couponsInfo.getAmount());
                    }
                    Intent i = new Intent();
                    i.setClass(this, RechargeDialogActivity.class);
                    i.putExtras(bundle);
                    // Brings an existing RechargeDialogActivity to the front instead of stacking a
                    // new one.
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(i);
                }
                break;
        }
    }

    //更新优惠券
    private void updateCouponView() {
        // Runs after each amount tap: the coupon is cleared, then the page's coupons are scanned
        // in their current order and the last one whose minimum is at most the amount is kept.
        // E.g. minimums 10, 30, 50 in that order and amount 30 pick the 30 coupon.
        couponsInfo = null;
        if (normalPayPage.getDiscountCoupons() != null) {
            for (CouponsInfo couponsInfo1 : normalPayPage.getDiscountCoupons()) {
                if (couponsInfo1.getMin_use_amount() <= readPayMoneys.getValue()) {
                    couponsInfo = couponsInfo1;
                }
            }
        }
        if (couponsInfo != null) {
            couponText.setTextColor(Color.parseColor("#E05F51"));
            couponText.setText("(" + couponsInfo.getAmount() + "元充值抵用券) -￥" + couponsInfo.getAmount());
            payBtn.setText("劵后" + (readPayMoneys.getValue() - couponsInfo.getAmount()) + "元，立即支付");
        } else {
            couponText.setText("暂无优惠券可用");
            couponText.setTextColor(Color.parseColor("#999999"));
            payBtn.setText("立即支付");
        }
    }

    /**
     * Shows the progress dialog, then requests both the user info and the pay page; showMoneyInfo
     * closes the dialog when it finishes.
     */
    private void getData() {
        showDialog(false);
        updateUserInfo();
        Map<String, String> params = AbsHashParams.getMap();
        params.put("type", "0");
        mPresenter.getMoneyInfo(params);
    }

    public void updateView(UserInfo userInfo) {
        if (userInfo == null || userInfo.getData() == null) return;
        // Balances arrive as strings, are parsed as float and truncated to int, e.g. "12.8" shows
        // 12; a non-numeric string throws NumberFormatException.
        coinText.setText(String.valueOf((int) Float.parseFloat(userInfo.getData().getVipMoney())));
        readText.setText(String.valueOf((int) Float.parseFloat(userInfo.getData().getExtcredits2())));
    }

    /**
     * 跟新用户信息
     */
    public void updateUserInfo() {
        // Uses a fresh parameter map; the result comes back through showUserInfo.
        Map<String, String> params = AbsHashParams.getMap();
        mPresenter.getUserInfo(params);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        updateView(userInfo);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMoneyInfo(com.dorvezo.reader.bean.NormalPayPage normalPayPage) {
        this.normalPayPage = normalPayPage;
        // The adapter holds the page's own amount list, so setChecked calls made here and in the
        // listener show after a redraw.
        paymentAmountAdapter = new PaymentAmountAdapter(mContext, normalPayPage.getPayModule().getMoneys());
        payAmountView.setAdapter(paymentAmountAdapter);
        paymentAmountAdapter.setOnItemClickListener(onItemClickListener);
        tipTextView.setText(normalPayPage.getTip_bottom().getSubTxt());
        rechargePayTypeAdapter.addAll(normalPayPage.getPayTypes());
        // Keeps the last amount flagged checked; if none is flagged, readPayMoneys keeps its
        // previous value.
        for (int i = 0; i < normalPayPage.getPayModule().getMoneys().size(); i++) {
            ReadPayMoneys readPayMoneys1 = normalPayPage.getPayModule().getMoneys().get(i);
            if (readPayMoneys1.isChecked()) {
                readPayMoneys = readPayMoneys1;
            }
        }
        // A coupon passed in forces an amount that meets its minimum: if the current amount is too
        // small, the first qualifying amount in list order is checked and all others cleared. E.g.
        // minimum 50 with amounts 30, 50, 100 selects 50; if none qualifies, every amount is
        // cleared and readPayMoneys is left as it was.
        if (couponsInfo != null) {
            couponLayout.setVisibility(View.VISIBLE);
            if (readPayMoneys.getValue() < couponsInfo.getMin_use_amount()) {
                boolean hasSelect = false;
                for (int i = 0; i < normalPayPage.getPayModule().getMoneys().size(); i++) {
                    ReadPayMoneys payMoneys = normalPayPage.getPayModule().getMoneys().get(i);
                    if (payMoneys.getValue() >= couponsInfo.getMin_use_amount()) {
                        if (!hasSelect) {
                            normalPayPage.getPayModule().getMoneys().get(i).setChecked(true);
                            readPayMoneys = payMoneys;
                            hasSelect = true;
                        } else {
                            normalPayPage.getPayModule().getMoneys().get(i).setChecked(false);
                        }
                    } else {
                        normalPayPage.getPayModule().getMoneys().get(i).setChecked(false);
                    }
                }
            }
            rechargePayTypeAdapter.notifyDataSetChanged();
            couponText.setText("(" + couponsInfo.getAmount() + "元充值抵用券) -￥" + couponsInfo.getAmount());
            payBtn.setText("劵后" + (readPayMoneys.getValue() - couponsInfo.getAmount()) + "元，立即支付");
        } else if (normalPayPage.getDiscountCoupons() != null && normalPayPage.getDiscountCoupons().size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            Collections.sort(normalPayPage.getDiscountCoupons());
            for (CouponsInfo couponsInfo1 : normalPayPage.getDiscountCoupons()) {
                if (couponsInfo1.getMin_use_amount() <= readPayMoneys.getValue()) {
                    couponsInfo = couponsInfo1;
                }
            }
            if (couponsInfo != null) {
                couponText.setText("(" + couponsInfo.getAmount() + "元充值抵用券) -￥" + couponsInfo.getAmount());
                payBtn.setText("劵后" + (readPayMoneys.getValue() - couponsInfo.getAmount()) + "元，立即支付");
            } else {
                couponText.setText("暂无优惠券可用");
                couponText.setTextColor(Color.parseColor("#999999"));
                payBtn.setText("立即支付");
            }
        } else {
            // With no passed coupon and no page coupons, the whole coupon row is hidden.
            couponLayout.setVisibility(View.GONE);
        }
        // Closes the dialog opened in getData.
        dismissDialog();

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * POSTING delivers on the poster's thread; a RechargeSuccess message ends the screen with
     * RESULT_OK for the caller.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("RechargeSuccess")) {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Single choice over the page's amount list: the tapped amount becomes readPayMoneys, the grid
     * redraws, and the coupon is chosen again for the new amount.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (paymentAmountAdapter != null) {
                for (int i = 0; i < normalPayPage.getPayModule().getMoneys().size(); i++) {
                    ReadPayMoneys readPayMoneys1 = normalPayPage.getPayModule().getMoneys().get(i);
                    if (i == position) {
                        readPayMoneys1.setChecked(true);
                        readPayMoneys = readPayMoneys1;
                    } else {
                        readPayMoneys1.setChecked(false);
                    }
                }
                paymentAmountAdapter.notifyDataSetChanged();
                //更新优惠券相关
                updateCouponView();
            }
        }
    };


    /**
     * @description 金额列表适配器
     */
    public static class PaymentAmountAdapter extends BaseAdapter {

        /**
         * The same list object the page holds, not a copy, so checked flags changed elsewhere show
         * here.
         */
        private final ArrayList<ReadPayMoneys> amountList;
        private final Context adapterContext;
        /**
         * Receives the position of a tapped item; with no listener set, taps do nothing.
         */
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public PaymentAmountAdapter(Context adapterContext, ArrayList<ReadPayMoneys> amountList) {
            this.adapterContext = adapterContext;
            this.amountList = amountList;
        }

        @Override
        public int getCount() {
            return amountList.size();
        }

        @Override
        public Object getItem(int position) {
            return amountList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Items are identified by their position only.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReadPayMoneys paymentAmountInfo = amountList.get(position);
            // Inflates a new row on every call instead of reusing convertView, so each row is
            // rebuilt from the item's current state.
            convertView = LayoutInflater.from(adapterContext).inflate(R.layout.item_recharge_gift_view, parent, false);
            TextView giftText = convertView.findViewById(R.id.payment_amount_item_gift);
            LinearLayout allLayout = convertView.findViewById(R.id.payment_amount_item_all);
            TextView priceText = convertView.findViewById(R.id.payment_amount_item_price);
            TextView coinText = convertView.findViewById(R.id.payment_amount_item_coin);
            TextView readerCoinText = convertView.findViewById(R.id.payment_amount_item_reader_coin);
            // The gift label shows only when giveTxt2 is neither null nor empty.
            if (paymentAmountInfo.getGiveTxt2() != null && !paymentAmountInfo.getGiveTxt2().equals("")) {
                giftText.setVisibility(View.VISIBLE);
                giftText.setText(paymentAmountInfo.getGiveTxt2());
            } else {
                giftText.setVisibility(View.GONE);
            }
            // The price is shown as a plain integer.
            priceText.setText(String.format(Locale.CHINESE, "%d", paymentAmountInfo.getValue()));
            coinText.setText(paymentAmountInfo.getCionsTxt());
            // The reader-coin line shows only when giveTxt is neither null nor empty.
            if (paymentAmountInfo.getGiveTxt() != null && !paymentAmountInfo.getGiveTxt().equals("")) {
                readerCoinText.setVisibility(View.VISIBLE);
                readerCoinText.setText(paymentAmountInfo.getGiveTxt());
            } else {
                readerCoinText.setVisibility(View.GONE);
            }
            // The checked flag picks the highlighted or the normal background.
            if (paymentAmountInfo.isChecked()) {
                allLayout.setBackgroundResource(R.drawable.payment_drawable_item_pre_bg);
            } else {
                allLayout.setBackgroundResource(R.drawable.payment_drawable_item_bg);
            }
            // The captured position is passed out, so the listener looks the item up in the same
            // list.
            allLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            return convertView;
        }
    }
}
