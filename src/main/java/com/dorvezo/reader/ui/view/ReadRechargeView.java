/*
 * Shows an in-reader recharge prompt for a chapter that must be paid for. updateViewData fills the
 * labels, the amount grid and the coupon line from a NormalPayPage. The view then tracks the
 * chosen amount in payMoneys and the applied coupon in couponsInfo. Taps come in through the
 * public DialogPlus onClickListener, which sends the user to LoginActivity, opens the full
 * recharge or coupon screens, or shows a payment-type picker whose choice goes to pay(). The view
 * registers with the default EventBus when built and unregisters on detach, and in between it
 * receives coupon selections and recharge-success messages.
 */
package com.dorvezo.reader.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.view.BaseFrameLayout;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.views.MyGridView;
import com.orhanobut.dialogplus.DialogPlus;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.CouponsInfo;
import com.dorvezo.reader.bean.NormalPayPage;
import com.dorvezo.reader.bean.ReadPayMoneys;
import com.dorvezo.reader.bean.ReadPayTypes;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.MyCouponsActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.activity.RechargeDialogActivity;
import com.dorvezo.reader.ui.listener.OnItemClickListener;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadRechargeView extends BaseFrameLayout {

    /**
     * Context from the constructor, used to inflate layouts, build intents and start the coupon
     * screen.
     */
    private Context context;

    private TextView readTextView;
    private TextView coinTextView;
    private TextView tipTextView;
    private TextView payValue;
    private TextView toPayBtn;
    private TextView payBtn;
    private TextView couponText;
    private RelativeLayout couponLayout;
    private MyGridView payAmountView;
    /**
     * Adapter for the amount grid, created on the first logged-in updateViewData call and kept for
     * later calls; its item clicks go to onItemClickListener.
     */
    private RechargeActivity.PaymentAmountAdapter paymentAmountAdapter;

    /**
     * The currently selected amount entry. It is set from the checked entry in updateViewData or
     * from a grid tap, and read by pay(), the coupon logic and the payment-type buttons.
     */
    private ReadPayMoneys payMoneys = null;
    /**
     * Coupon applied to the current amount, or null when none qualifies; when set, pay() sends its
     * dcid and subtracts its amount from totalMoney.
     */
    private CouponsInfo couponsInfo;
    /**
     * Page data from the last updateViewData call; the other methods read amounts, pay types and
     * coupons from it.
     */
    private NormalPayPage normalPayPage = null;

    public ReadRechargeView(Context context) {
        super(context);
        initView(context);
    }

    public ReadRechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadRechargeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors. It registers on the default EventBus so
     * onMessageEventPostThread gets events, inflates the layout into this frame and looks up the
     * child views.
     */
    private void initView(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        LayoutInflater.from(context).inflate(R.layout.view_recharge_read_pop, this);
        readTextView = findViewById(R.id.view_recharge_read_pop_read_text);
        coinTextView = findViewById(R.id.view_recharge_read_pop_cion_text);
        tipTextView = findViewById(R.id.view_recharge_read_pop_tips_text);
        payValue = findViewById(R.id.pay_value);
        toPayBtn = findViewById(R.id.view_recharge_read_pop_pay_btn);
        payBtn = findViewById(R.id.view_recharge_read_pop_pay);
        couponLayout = findViewById(R.id.view_recharge_read_pop_coupon_layout);
        couponText = findViewById(R.id.view_recharge_read_pop_coupon_text);
        payAmountView = findViewById(R.id.activity_recharge_gridView);
        // A ColorDrawable with colour 0 is fully transparent, so the grid draws no pressed
        // highlight of its own behind an item.
        payAmountView.setSelector(new ColorDrawable(0));
    }

    /**
     * DialogPlus hosting this view, supplied through setDialog; the RechargeSuccess handler
     * dismisses it only if it has been set.
     */
    private DialogPlus dialog = null;

    public DialogPlus getDialog() {
        return dialog;
    }

    /**
     * Grid tap handler. It marks only the tapped entry as checked and stores it in payMoneys,
     * clears every other entry, then redraws the grid and recomputes the coupon. For a tap at
     * position 2, entry 2 becomes payMoneys and entries 0, 1 and the rest are unchecked.
     */
    OnItemClickListener onItemClickListener=position->{
        if (paymentAmountAdapter != null) {
            for (int i = 0; i < normalPayPage.getPayModule().getMoneys().size(); i++) {
                ReadPayMoneys readPayMoneys = normalPayPage.getPayModule().getMoneys().get(i);
                if (i == position) {
                    readPayMoneys.setChecked(true);
                    payMoneys = readPayMoneys;
                } else {
                    readPayMoneys.setChecked(false);
                }
            }
            paymentAmountAdapter.notifyDataSetChanged();
            updateCouponView();
        }
    };

    /**
     * Shows the picker only when the page has at least one pay type. The first type labels
     * tvAlipay, and the second labels tvWeiXinPay, which is hidden when only one type exists.
     */
    public void showRechargeDialog() {
        if (normalPayPage != null && normalPayPage.getPayTypes().size() > 0) {
            View rechargeView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_view, null);
            TextView tvAlipay = rechargeView.findViewById(R.id.tvAlipay);
            TextView tvWeiXinPay = rechargeView.findViewById(R.id.tvWeiXinPay);
            if (normalPayPage.getPayTypes().size() == 1) {
                tvAlipay.setText(normalPayPage.getPayTypes().get(0).getTxt());
                tvWeiXinPay.setVisibility(View.GONE);
            } else {
                tvAlipay.setText(normalPayPage.getPayTypes().get(0).getTxt());
                tvWeiXinPay.setText(normalPayPage.getPayTypes().get(1).getTxt());
            }

            Dialog dialog = DialogManager.getInstance().initDialog(context, rechargeView, null);
            dialog.show();
            // Each button dismisses the picker and passes its pay type's m_mid when the selected
            // amount's action is exactly "monthly", otherwise its mid. A view set to GONE receives
            // no taps, so the second listener only fires when two types exist.
            rechargeView.findViewById(R.id.tvAlipay).setOnClickListener((v) -> {
                dialog.dismiss();
                if (payMoneys.getAction() != null && payMoneys.getAction().equals("monthly")) {
                    pay(normalPayPage.getPayTypes().get(0).getM_mid());
                } else {
                    pay(normalPayPage.getPayTypes().get(0).getMid());
                }
            });
            rechargeView.findViewById(R.id.tvWeiXinPay).setOnClickListener((v) -> {
                dialog.dismiss();
                if (payMoneys.getAction() != null && payMoneys.getAction().equals("monthly")) {
                    pay(normalPayPage.getPayTypes().get(1).getM_mid());
                } else {
                    pay(normalPayPage.getPayTypes().get(1).getMid());
                }
            });
        }
    }

    /**
     * Starts RechargeDialogActivity through ReadActivity's instance with request code 57. When
     * payMoneys is null it shows a toast asking the user to pick an amount instead. payType is the
     * mid or m_mid chosen in showRechargeDialog.
     */
    public void pay(int payType) {
        if (payMoneys != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("payType", payType);
            bundle.putInt("totalMoney", payMoneys.getValue());
            bundle.putString("action", payMoneys.getAction());
            bundle.putBoolean("monthly", payMoneys.isMonthly());
            bundle.putInt("auth_id", normalPayPage.getAuth_id());
            bundle.putBoolean("fromRead", true);
            // With a coupon, totalMoney is overwritten with the discounted figure and the coupon's
            // dcid is added; a value of 30 with a coupon amount of 5 sends 25.
            if (couponsInfo != null) {
                bundle.putInt("dcid", couponsInfo.getDcid());
                bundle.putInt("totalMoney", payMoneys.getValue() - couponsInfo.getAmount());
            }

            Intent intent = new Intent();
            intent.setClass(context, RechargeDialogActivity.class);
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing instance of the activity forward instead of
            // stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ReadActivity.getInstance().startActivityForResult(intent, 57);
        } else {
            ToastUtils.showToast(R.string.text_recharge_money_select);
        }
    }

    /**
     * Balances the register call in initView, so the bus stops calling this view once it leaves
     * the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs on the poster's thread. For RechargeSuccess, the dismissal is queued on this
     * view with a 10 ms delay, and RechargeSuccessAndSubscribe is posted only when a dialog was
     * set.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("RechargeSuccess")) {
            postDelayed(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                    EventBus.getDefault().post(new MessageEvent("RechargeSuccessAndSubscribe"));
                }
            }, 10);
        } else if (event.getMessage().equals("selectCoupon")) {
            // A selectCoupon event carries the chosen CouponsInfo as its object. The coupon line
            // shows its amount and the pay button shows value minus amount, so 30 and 5 give 25.
            couponsInfo = (CouponsInfo) event.getObject();
            couponText.setText("(" + couponsInfo.getAmount() + "元充值抵用券) -￥" + couponsInfo.getAmount());
            payBtn.setText("券后" + (payMoneys.getValue() - couponsInfo.getAmount()) + "元，立即支付");
        }
    }


    public void setDialog(DialogPlus dialog) {
        this.dialog = dialog;
    }

    /**
     * Recomputes the coupon for the current payMoneys. It clears couponsInfo, walks the page's
     * coupons in list order and keeps the last one whose minimum use amount is at or below the
     * selected value. With minimums 10, 20 and 50 in that order and a value of 30, the coupon with
     * minimum 20 is chosen.
     */
    private void updateCouponView() {
        couponsInfo = null;
        if (normalPayPage.getDiscountCoupons() != null) {
            for (CouponsInfo info : normalPayPage.getDiscountCoupons()) {
                if (info.getMin_use_amount() <= payMoneys.getValue()) {
                    couponsInfo = info;
                }
            }
        }
        // Both branches set the text colour, since an earlier call may have greyed the coupon
        // line.
        if (couponsInfo != null) {
            couponText.setTextColor(Color.parseColor("#E05F51"));
            couponText.setText("(" + couponsInfo.getAmount() + "元充值抵用券) -￥" + couponsInfo.getAmount());
            payValue.setText("劵后" + (payMoneys.getValue() - couponsInfo.getAmount()) + "元");
        } else {
            couponText.setText("暂无优惠券可用");
            couponText.setTextColor(Color.parseColor("#999999"));
            payValue.setText(payMoneys.getValue() + "元");
        }
        // Resets the pay button text, replacing any discounted label left by a selectCoupon event.
        payBtn.setText("立即支付");
    }

    /**
     * Fills the view from a new page, and the extra pay button shows only when moreTxt is
     * non-empty. The amount grid, coupon and pay button are filled only when the guide_activity
     * preference is true. Otherwise the pay button text asks the user to log in.
     */
    public void updateViewData(String coinCount, String chapterName, NormalPayPage normalPayPage) {
        this.normalPayPage = normalPayPage;

        if (normalPayPage.getMoreTxt() == null || normalPayPage.getMoreTxt().equals("")) {
            // INVISIBLE hides the button but keeps its space in the layout.
            toPayBtn.setVisibility(View.INVISIBLE);
        } else {
            toPayBtn.setVisibility(View.VISIBLE);
        }
        readTextView.setText(chapterName);
        coinTextView.setText(coinCount);
        tipTextView.setText(normalPayPage.getTip_bottom().getTitle());
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            if (paymentAmountAdapter == null) {
                paymentAmountAdapter = new RechargeActivity.PaymentAmountAdapter(context, normalPayPage.getPayModule().getMoneys());
                paymentAmountAdapter.setOnItemClickListener(onItemClickListener);
            }

            // payMoneys takes the first entry already flagged checked; if none is flagged, it
            // keeps its previous value.
            for (int i = 0; i < normalPayPage.getPayModule().getMoneys().size(); i++) {
                ReadPayMoneys readPayMoneys = normalPayPage.getPayModule().getMoneys().get(i);
                if (readPayMoneys.isChecked()) {
                    payMoneys = readPayMoneys;
                    break;
                }
            }

            payAmountView.setAdapter(paymentAmountAdapter);

            if (normalPayPage.getDiscountCoupons() != null && normalPayPage.getDiscountCoupons().size() > 0) {
                couponLayout.setVisibility(View.VISIBLE);

                // Collections.sort orders the list in place by CouponsInfo's own ordering, and the
                // loop then keeps the last qualifying coupon in that order.
                Collections.sort(normalPayPage.getDiscountCoupons());
                for (CouponsInfo info : normalPayPage.getDiscountCoupons()) {
                    if (info.getMin_use_amount() <= payMoneys.getValue()) {
                        couponsInfo = info;
                    }
                }

                // Only the no-coupon branch sets a colour here; the coupon branch keeps whatever
                // colour the text already has.
                if (couponsInfo != null) {
                    couponText.setText("(" + couponsInfo.getAmount() + "元充值抵用券) -￥" + couponsInfo.getAmount());
                    payValue.setText("劵后" + (payMoneys.getValue() - couponsInfo.getAmount()) + "元");
                } else {
                    couponText.setText("暂无优惠券可用");
                    couponText.setTextColor(Color.parseColor("#999999"));
                    payValue.setText(payMoneys.getValue() + "元");
                }
            } else {
                couponLayout.setVisibility(View.GONE);
                payValue.setText(payMoneys.getValue() + "元");
            }

            payBtn.setText("立即支付");

            // Hands the page's payLimitModal to ReadActivity only when its instance exists.
            if(ReadActivity.getInstance() != null){
                ReadActivity.getInstance().setPayLimitModal(normalPayPage.getPayLimitModal());
            }
        } else {
            payBtn.setText("您尚未登录，请先登录");
        }
    }

    /**
     * Public so the hosting DialogPlus can route clicks here by view id. When guide_activity is
     * false, the pay button, coupon line and pay action each start LoginActivity with request code
     * 19 and dismiss the dialog. When it is true, they open RechargeActivity with request 48,
     * MyCouponsActivity with the current amount, or the payment-type picker.
     */
    public com.orhanobut.dialogplus.OnClickListener onClickListener = new com.orhanobut.dialogplus.OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.view_recharge_read_pop_close_icon:
                    // dialog here is the parameter passed by DialogPlus, which shadows the field
                    // of the same name.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;

                case R.id.view_recharge_read_pop_pay_btn:
                    if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        if (ReadActivity.getInstance() != null) {
                            ReadActivity.getInstance().baseStartActivityForResult(LoginActivity.class, 19);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        Intent intent = new Intent(context, RechargeActivity.class);
                        ReadActivity.getInstance().startActivityForResult(intent, 48);
                    }
                    break;
                case R.id.view_recharge_read_pop_coupon_layout:
                case R.id.view_recharge_read_pop_coupon_text:
                    if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        if (ReadActivity.getInstance() != null) {
                            ReadActivity.getInstance().baseStartActivityForResult(LoginActivity.class, 19);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        Intent intent = new Intent(context, MyCouponsActivity.class);
                        intent.putExtra("fromRead", true);
                        intent.putExtra("payAmount", payMoneys.getValue());
                        // Started with plain startActivity and no request code; within this view,
                        // a coupon choice is applied through the selectCoupon EventBus event.
                        context.startActivity(intent);
                    }
                    break;
                case R.id.view_recharge_read_pop_pay:
                    if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        if (ReadActivity.getInstance() != null) {
                            ReadActivity.getInstance().baseStartActivityForResult(LoginActivity.class, 19);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        showRechargeDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
