/*
 * Shows a membership purchase screen: the user's name, avatar and membership status, a list of
 * monthly packages, a payment-method dialog and a horizontal row of ten ranked books. A login
 * check leads to getData, which asks NewRechargePresenter for the user info and the payment page.
 * Its callbacks, showUserInfo and showMoneyInfo, fill the views and keep the payment page for
 * later. Picking a package opens a shared dialog, and confirming it hands the chosen package and
 * payment method to RechargeDialogActivity in a Bundle. configViews must run before initData, and
 * both before bindEvent, because each step uses adapters or presenters the earlier one creates; a
 * "RechargeSuccess" event closes the screen.
 */
package com.dorvezo.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookRankGroupData;
import com.dorvezo.reader.bean.NormalPayPage;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.bean.ReadPayMonthlys;
import com.dorvezo.reader.bean.ReadPayTypes;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.RechargePayTypeAdapter;
import com.dorvezo.reader.ui.adapter.VipItemAdapter;
import com.dorvezo.reader.ui.adapter.VipItemMoreBookAdapter;
import com.dorvezo.reader.ui.contract.NewRechargeContract;
import com.dorvezo.reader.ui.contract.RanklistContract;
import com.dorvezo.reader.ui.presenter.NewRechargePresenter;
import com.dorvezo.reader.ui.presenter.RankListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPRechargeActivity extends BaseActivity<NewRechargePresenter> implements NewRechargeContract.View {

    @BindView(R.id.vip_recharge_top_name)
    TextView userNameText;
    @BindView(R.id.vip_recharge_top_photo)
    ImageView userPhoto;
    @BindView(R.id.vip_recharge_top_vip_des)
    TextView vipDesText;
    @BindView(R.id.vip_recycler_view)
    RecyclerView vipRecyclerView;
    @BindView(R.id.more_tv)
    TextView moreText;
    @BindView(R.id.more_recycler_view)
    RecyclerView moreRecyclerView;
    @BindView(R.id.activity_vip_recharge_tips)
    TextView tipTextView;

    private VipItemAdapter vipItemAdapter;
    VipItemMoreBookAdapter vipItemMoreBookAdapter;
    private RechargePayTypeAdapter rechargePayTypeAdapter;
    /**
     * Payment page from the last showMoneyInfo; the dialog's payment-method list and pay's auth_id
     * both read it, so it stays null until that callback arrives.
     */
    private NormalPayPage normalPayPage = null;
    /**
     * Package chosen by the latest item tap; pay returns early while this or payType is null.
     */
    private ReadPayMonthlys readPayMonthly = null;
    /**
     * Payment method marked checked in the dialog; it stays null until the user taps a row, so
     * confirming without a choice does nothing.
     */
    public ReadPayTypes payType = null;
    /**
     * Built on the first showPayDialog and then reused, so its pay-type list and listeners are set
     * up only once.
     */
    private DialogPlus dialogPlus;
    TextView priceText;
    /**
     * Price of the chosen package, written into the dialog's price text each time it opens.
     */
    private int payMoney = 0;
    private RankListPresenter rankListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_recharge);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 19: request code of the login screen started from initData
        if (requestCode == 19) {
            // A successful login loads the page; any other result closes this screen instead.
            if (resultCode == Activity.RESULT_OK) {
                getData();
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configViews() {
        initPresenter(new NewRechargePresenter(this, this));
        // mView is a field initializer, so it already exists when this presenter is built.
        rankListPresenter = new RankListPresenter(mView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        vipItemAdapter = new VipItemAdapter(this);
        vipRecyclerView.setLayoutManager(manager);
        vipRecyclerView.setAdapter(vipItemAdapter);
    }

    @Override
    public void initData() {
        // The "guide_activity" flag decides whether data loads now or only after the login screen
        // returns through onActivityResult.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            getData();
        } else {
            Intent mIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(mIntent, 19);
        }
        vipItemMoreBookAdapter = new VipItemMoreBookAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        moreRecyclerView.setLayoutManager(manager);
        moreRecyclerView.setAdapter(vipItemMoreBookAdapter);
        // Requests the first page of ten entries for the book row; the result arrives in
        // mView.getTopList.
        Map<String, String> params = AbsHashParams.getMap();
        params.put("pageSize", "10");
        params.put("pageIndex", "1");
        params.put("type", "81");
        params.put("oid", "0");
        params.put("channelId", "2");
        rankListPresenter.getTopList(params);
    }

    /**
     * Receives only the ranked-book result for the horizontal row; the other callbacks ignore
     * their input.
     */
    private final RanklistContract.View mView = new RanklistContract.View() {
        @Override
        public void getTopList(RankListInfoEntity entity) {
            List<RankListInfoEntity.DataBean> dataBeans = entity.getData();
            vipItemMoreBookAdapter.addAll(dataBeans);
        }

        @Override
        public void getGroupRankList(BookRankGroupData data) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    public void bindEvent() {
        EventBus.getDefault().register(this);
        // Records the tapped package and its price before opening the dialog, because the dialog's
        // price text and pay both read these fields.
        vipItemAdapter.setOnItemClickListener(pos -> {
            readPayMonthly = vipItemAdapter.getItem(pos);
            payMoney = vipItemAdapter.getItem(pos).getPrice();
            showPayDialog();
        });
        vipItemMoreBookAdapter.setOnItemClickListener(pos -> {
            Bundle bundle = new Bundle();
            // The numeric book id is passed as a string under "BookId" to the detail screen.
            bundle.putString("BookId", vipItemMoreBookAdapter.getItem(pos).getId() + "");
            baseStartActivity(BookDetailActivity.class, bundle, false);
        });
        // Closes this screen, then after 300 ms switches the main screen to its category tab,
        // posted on a Handler bound to the current thread's looper.
        moreText.setOnClickListener(v -> {
            finish();
            new Handler().postDelayed(() -> MainActivity.getInstance().setCurrentItem(MainActivity.TAB_CLASSIFY), 300);
        });

    }

    private void showPayDialog() {
        // The content view, adapter and click handling are created only on the first call; later
        // calls reuse them and refresh just the price.
        if (dialogPlus == null) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_layout, null);
            priceText = rootView.findViewById(R.id.tv_price);
            RecyclerView recyclerView = rootView.findViewById(R.id.activity_vip_recharge);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(OrientationHelper.VERTICAL);
            rechargePayTypeAdapter = new RechargePayTypeAdapter(this, this);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(rechargePayTypeAdapter);
            // Keeps exactly one method checked: the tapped position is marked and stored in
            // payType, every other one is cleared, then the list is redrawn. With three methods
            // and a tap on position 1, items 0 and 2 end unchecked and item 1 checked.
            rechargePayTypeAdapter.setOnItemClickListener((position) -> {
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
            rechargePayTypeAdapter.addAll(normalPayPage.getPayTypes());
            // close_iv only dismisses; the pay button dismisses and runs pay 500 ms later.
            dialogPlus = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(rootView))
                    .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                    .setOnClickListener(((dialog, view1) -> {
                        switch (view1.getId()) {
                            case R.id.close_iv:
                                dialog.dismiss();
                                break;
                            case R.id.activity_payment_pay_btn:
                                dialog.dismiss();
                                new Handler().postDelayed(this::pay, 500);
                                break;
                            default:
                                break;
                        }
                    }))
                    .setGravity(Gravity.CENTER)
                    .create();
        }
        // Set on every show because the dialog is reused; a price of 30 is shown as "¥30".
        priceText.setText(String.format(Locale.CHINESE, "¥%d", payMoney));
        dialogPlus.show();
    }

    private void pay() {
        if (readPayMonthly == null || payType == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // A non-empty action selects the method's m_mid; a null or empty action selects its mid.
        if (readPayMonthly.getAction() != null && !readPayMonthly.getAction().equals("")) {
            bundle.putInt("payType", payType.getM_mid());
        } else {
            bundle.putInt("payType", payType.getMid());
        }
        bundle.putInt("totalMoney", readPayMonthly.getPrice());
        bundle.putString("action", readPayMonthly.getAction());
        bundle.putBoolean("isMonthly", readPayMonthly.isMonthly());
        bundle.putInt("auth_id", normalPayPage.getAuth_id());
        Intent intent = new Intent();
        intent.setClass(this, RechargeDialogActivity.class);
        intent.putExtras(bundle);
        // If a RechargeDialogActivity is already in the task, it is brought to the front rather
        // than started again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void getData() {
        // The progress dialog opened here is closed by dismissDialog in showMoneyInfo.
        showDialog(false);
        updateUserInfo();
        Map<String, String> params = AbsHashParams.getMap();
        params.put("type", "1");
        mPresenter.getMoneyInfo(params);
    }

    public void updateView(UserInfo userInfo) {
        // Nothing changes unless both the user info and its data are present.
        if (userInfo != null && userInfo.getData() != null) {
            userNameText.setText(userInfo.getNickName());
            GlideUtils.load(userInfo.getAvatar(), R.mipmap.yk_default_head_avatar, R.mipmap.yk_default_head_avatar, new CircleCrop(), userPhoto);
            UserInfo.OrderInfo orderInfo = userInfo.getOrderInfo();
            if (orderInfo != null) {
                String orderType = orderInfo.getOrderType();
                Drawable drawable;
                // Member status needs an order type other than "0" and an order that has not
                // expired. Type "1" and unexpired shows vip_yes with the expiry time; type "0"
                // shows vip_no with the prompt to join.
                if (!"0".equals(orderType) && !orderInfo.isHasExpired()) {
                    drawable = getResources().getDrawable(R.drawable.vip_yes);
                    vipDesText.setText("VIP有效期：" + orderInfo.getExpiredTime());
                } else {
                    drawable = getResources().getDrawable(R.drawable.vip_no);
                    vipDesText.setText("您还不是会员，快去开通吧！");
                }
                // setCompoundDrawables draws only drawables whose bounds are already set, so they
                // are sized to their minimum dimensions here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                userNameText.setCompoundDrawables(null, null, drawable, null);
                // The order type is saved to preferences whether or not the member icon is shown.
                SharedPreferencesUtil.getInstance().putString("orderType", orderType);
            }
        }
    }

    public void updateUserInfo() {
        Map<String, String> params = AbsHashParams.getMap();
        mPresenter.getUserInfo(params);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        updateView(userInfo);
    }

    @Override
    public void showMoneyInfo(NormalPayPage normalPayInfos) {
        // Stored because the pay dialog's method list and pay's auth_id are read from it later.
        normalPayPage = normalPayInfos;
        ArrayList<ReadPayMonthlys> monthlyArrayList = normalPayInfos.getMonthlyModule().getItems();
        // Package rows are appended to whatever the adapter already holds.
        vipItemAdapter.addAll(monthlyArrayList);
        tipTextView.setText(normalPayInfos.getTip_bottom().getSubTxt());
        dismissDialog();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in bindEvent, so this screen stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the posting thread; only a "RechargeSuccess" message closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("RechargeSuccess")) {
            finish();
        }
    }
}
