/*
 * Shows a purchase dialog for one book and turns its single action button into login, recharge or
 * buy, depending on a stored preference flag and on the user's balance compared with the book's
 * price. initData reads the BookDetail argument, draws the dialog once with no user data, and asks
 * the presenter for user info when the flag is set. showUserInfo then redraws with the balance.
 * Clicks go through one shared listener that reads rewardType, which only updateView sets. Results
 * come back through onActivityResult or showBuySpecialOfferBook, which close the dialog and post
 * refresh events on the default EventBus.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseDialogFragment;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.contract.SubscribeBookDialogContract;
import com.dorvezo.reader.ui.presenter.SubscribeBookDialogPresenter;
import com.dorvezo.reader.utils.TCAgentUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买书籍支付框
 */
public class SubscribeBookDialogFragment extends BaseDialogFragment<SubscribeBookDialogPresenter> implements SubscribeBookDialogContract.View {
    @BindView(R.id.touch_outside)
    View touchOutSide;
    @BindView(R.id.btn_close)
    View btnClose;
    @BindView(R.id.text_old_price)
    TextView textOldPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvGiveMoney)
    TextView tvGiveMoney;
    @BindView(R.id.tvSubscribe)
    TextView tvSubscribe;

    /**
     * Values for rewardType; the click listener compares against them to pick login (1), recharge
     * (2) or buy (3).
     */
    private int SUBSCRIBE_TYPE_1 = 1;//登录
    private int SUBSCRIBE_TYPE_2 = 2;//充值
    private int SUBSCRIBE_TYPE_3 = 3;//订购
    /**
     * updateView overwrites this on every call, so the button action always follows the most
     * recent draw.
     */
    private int rewardType = SUBSCRIBE_TYPE_3;
    private BookDetail bookDetail = null;

    public int getLayoutResId() {
        return R.layout.subscribe_book_view;
    }

    /**
     * Only "monthly" and "pay" change how onActivityResult handles a recharge result, and
     * onActivityResult resets it to empty after any result.
     */
    private String rechargeType = "";//pay:普通充值,monthly:月租卡充值
    private String loginType = "";//monthly:月租卡充值,subscribe:订购

    @Override
    public void configViews() {
        initPresenter(new SubscribeBookDialogPresenter(this));
        textOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces the paint's whole flag set, so ANTI_ALIAS_FLAG has to be included
        // again to keep smoothing alongside the strike-through on the old price.
        textOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void initData() {
        // Requires an arguments bundle; without one getArguments() is null and this throws. A
        // missing key only leaves bookDetail null, so the price section keeps its defaults.
        bookDetail = getArguments().getParcelable("BookDetail");
        getUserInfo();
        // The first draw has no user data, so the balance counts as 0 and any positive price shows
        // the recharge label until showUserInfo redraws.
        updateView(null);
    }

    @Override
    public void unBindEvent() {

    }

    @Override
    public void bindEvent() {
        touchOutSide.setOnClickListener(onClickListener);
        btnClose.setOnClickListener(onClickListener);
        tvSubscribe.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.touch_outside:
                case R.id.btn_close:
                    dismiss();
                    break;
                case R.id.tvSubscribe:
                    if (rewardType == SUBSCRIBE_TYPE_3) {
                        TCAgentUtils.onEvent(mContext, "订购弹窗", "订购");
                        buySpecialOfferBook();
                    } else if (rewardType == SUBSCRIBE_TYPE_2) {
                        TCAgentUtils.onEvent(mContext, "订购弹窗", "充值");
                        Intent intent = new Intent(getActivity(), RechargeActivity.class);
                        // Request code 48 is the code onActivityResult treats as a recharge
                        // result.
                        startActivityForResult(intent, 48);

                    } else {
                        // Recorded so onActivityResult can tell this subscribe login apart from a
                        // "monthly" one.
                        loginType = "subscribe";
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        // Request code 19 is the code onActivityResult matches as the login
                        // result.
                        startActivityForResult(intent, 19);
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling but still clear rechargeType below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 19) {
            	dismiss();
                if (loginType.equals("monthly")) {
                    // Only a "monthly" login passes the login type along with the refresh event;
                    // other logins send the bare event.
                    EventBus.getDefault().post(new MessageEvent("RefreshBookDetail", String.valueOf(loginType)));
                } else {
                    EventBus.getDefault().post(new MessageEvent("RefreshBookDetail"));
                }
            } else if (requestCode == 48) {
                if (rechargeType.equals("monthly")) {
                	dismiss();
                	EventBus.getDefault().post(new MessageEvent("BookDetail"));
                } else if (rechargeType.equals("pay")) {
                    // After a plain recharge the dialog stays open and reloads user info, so
                    // showUserInfo can switch the button to buy once the balance covers the price.
                    getUserInfo();
                }
                rechargeType = "";
            }
        }
        rechargeType = "";
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateView(UserInfo userInfo) {
        String oldPrice = "0";
        // The old price defaults to "0" and is replaced only when the book has special pricing
        // data.
        textOldPrice.setText(getString(R.string.text_book_price_old, String.valueOf(oldPrice)));
        float chapterPrice = 0 ;
        if (bookDetail != null && bookDetail.getSpecial() != null) {
            // The comparison price is the special price when isSpecial() is true and the regular
            // price otherwise. Float.parseFloat throws on a non-numeric string and on null.
            chapterPrice = Float.parseFloat(bookDetail.getSpecial().isSpecial() ? bookDetail.getSpecial().getSpecialPrice() : bookDetail.getSpecial().getPrice());
            textOldPrice.setText(getString(R.string.text_book_price_old, bookDetail.getSpecial().getPrice()));
            textOldPrice.setVisibility(bookDetail.getSpecial().isSpecial() ? View.VISIBLE : View.GONE);

            tvPrice.setText(bookDetail.getSpecial().getSpecialPrice());
        }

        // This is the same preference check as in getUserInfo. When it is false no user info is
        // ever requested, so the button stays on login.
        if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            rewardType = SUBSCRIBE_TYPE_1;
            tvSubscribe.setText(R.string.text_subscribe_login);
        } else {
            float vipMoney = 0;
            if (userInfo != null && userInfo.getData() != null) {
                vipMoney = Float.parseFloat(userInfo.getData().getVipMoney());

                tvMoney.setText(userInfo.getData().getVipMoney());

                tvGiveMoney.setText(userInfo.getData().getExtcredits2());
            }
            // An equal balance counts as enough: a balance of 5 against a price of 5 gives buy,
            // while 4.5 against 5 gives recharge.
            if (vipMoney >= chapterPrice) {
                rewardType = SUBSCRIBE_TYPE_3;
                tvSubscribe.setText(R.string.text_book_subscribe);
            } else {
                rewardType = SUBSCRIBE_TYPE_2;
                tvSubscribe.setText(R.string.text_book_no_money_recharge);
            }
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

    public void getUserInfo() {
        // When the flag is off the request is skipped, which leaves updateView's login state in
        // place.
        if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            return;
        }
        Map<String, String> params = AbsHashParams.getMap();
        mPresenter.getUserInfo(params);
    }

    /**
     * 购买特价书籍
     */
    public void buySpecialOfferBook() {
        // No request is sent without a book id, and the dialog simply stays open.
        if (bookDetail == null || bookDetail.getBook() == null) {
            return;
        }
        Map<String, String> params = AbsHashParams.getMap();
        params.put("bid", String.valueOf(bookDetail.getBook().getId()));
        mPresenter.buySpecialOfferBook(params);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        updateView(userInfo);
    }

    @Override
    public void showBuySpecialOfferBook() {
        // The dialog closes first, then three events are posted. The first carries the book id as
        // a string, or null when bookDetail has no book.
        dismiss();
        String data = null;
        if (bookDetail != null && bookDetail.getBook() != null) {
            data = String.valueOf(bookDetail.getBook().getId());
        }

        EventBus.getDefault().post(new MessageEvent("RefreshBuySpecialOfferBook", data));

        EventBus.getDefault().post(new MessageEvent("BookDetail"));

        EventBus.getDefault().post(new MessageEvent("RefreshSubscribe"));
    }
}
