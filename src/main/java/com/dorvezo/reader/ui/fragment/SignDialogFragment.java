/*
 * Runs a daily sign-in dialog. It loads the sign list and the user's balance through SignPresenter
 * and shows the days in a four-column grid backed by SignListAdapter. From there the user can sign
 * today, re-sign a missed day, or claim a gift. Each action calls a presenter method, and the
 * answers come back through the SignContract.View callbacks, which update the adapter's shared
 * SignData and redraw. Sign and re-sign results trigger a full reload. The reward, re-sign and
 * gift panels are views inside the same layout, animated in and out rather than opened as separate
 * dialogs.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseDialogFragment;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.GiftEntity;
import com.dorvezo.reader.bean.GiftInfo;
import com.dorvezo.reader.bean.SignData;
import com.dorvezo.reader.bean.SignInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.activity.VIPRechargeActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.SignGiftAdapter;
import com.dorvezo.reader.ui.adapter.SignListAdapter;
import com.dorvezo.reader.ui.contract.SignContract;
import com.dorvezo.reader.ui.listener.OnItemClickListener;
import com.dorvezo.reader.ui.presenter.SignPresenter;
import com.dorvezo.reader.utils.AnimationUtils;
import com.dorvezo.reader.utils.SignUtils;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignDialogFragment extends BaseDialogFragment<SignPresenter> implements SignContract.View {


    @BindView(R.id.view_container)
    View viewContainer;
    @BindView(R.id.recycler_view)
    MeasureRecyclerView mRecyclerView;
    @BindView(R.id.text_singed)
    TextView textSinged;
    @BindView(R.id.text_resign_count)
    TextView textResignCount;
    @BindView(R.id.text_reward_tips)
    TextView textRewardTips;
    @BindView(R.id.btn_sign)
    TextView btnSign;
    @BindView(R.id.view_resign_dialog)
    View viewResignDialog;

    @BindView(R.id.view_sign_reward)
    View viewSignReward;

    @BindView(R.id.view_sign_gift)
    View viewSignGift;

    @BindView(R.id.sign_gift)
    View signGift;

    @BindView(R.id.sign_gift_item)
    View signGiftItem;

    /**
     * Created in configViews and holds the current SignData that most methods read. The presenter
     * callbacks use it without a null check.
     */
    SignListAdapter signListAdapter;

    /**
     * Latest balance from showUserInfo. While it is still null, the re-sign coin check treats the
     * balance as enough.
     */
    private UserInfo userInfo;

    @Override
    public void unBindEvent() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, and that
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        win.setGravity(Gravity.CENTER);
        // Inflated against the window's content view with attachToRoot false, so the root's layout
        // params are resolved while the dialog attaches the view itself.
        parentView = inflater.inflate(getLayoutResId(), (ViewGroup) win.findViewById(android.R.id.content), false);
        // A transparent window background lets only the layout's own drawables show around the
        // panel.
        win.setBackgroundDrawable(new ColorDrawable(0));
        // full screen width, height wraps the content
        win.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        win.getAttributes().windowAnimations = R.style.dialogAnim;

        activity = getActivity();
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        mContext = (BaseActivity) activity;
        // Paired with onPageEnd in onDestroyView under the same page name.
        TCAgentUtils.onPageStart(mContext, "签到领币");
        return parentView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_sign_dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TCAgentUtils.onPageEnd(mContext, "签到领币");
    }

    @Override
    public void configViews() {
        signListAdapter = new SignListAdapter(mContext, onItemClickListener);
        // Four vertical columns. The decoration below adds transparent spacing of 10dp and 5dp,
        // converted to pixels.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        DividerDecoration headerDecoration = new DividerDecoration(ContextCompat.getColor(mContext, R.color.transparent), UIHelper.dip2px(mContext, 10), UIHelper.dip2px(mContext, 5), 0, 0);
        mRecyclerView.addItemDecoration(headerDecoration);
        mRecyclerView.setAdapter(signListAdapter);
        mRecyclerView.setHasFixedSize(true);
        // Stays hidden until showSignList receives non-null data, so an empty grid is never shown.
        viewContainer.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The presenter must exist before getSignData runs, because getSignData calls mPresenter
        // directly.
        initPresenter(new SignPresenter(this));
        getSignData();
    }

    @Override
    public void bindEvent() {
        // btn_close is looked up through parentView because no bound field covers it.
        parentView.findViewById(R.id.btn_close).setOnClickListener(onClickListener);
        btnSign.setOnClickListener(onClickListener);
        signGiftItem.setOnClickListener(onClickListener);
    }

    /**
     * Tapping a day re-signs it at once with type "0" if the user holds at least one re-sign
     * ticket. Otherwise it opens the re-sign panel, whose coin button sends type "1". For example,
     * ticketTotal "2" re-signs directly, while "0" opens the panel.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (signListAdapter == null) {
                return;
            }

            SignData signData = signListAdapter.getSignData();
            SignInfo signInfo = signListAdapter.getItem(position);
            // Taps before the list has loaded, or on a position with no entry, are ignored.
            if (signData == null || signInfo == null) {
                return;
            }
            if (Integer.valueOf(signData.getTicketTotal()) > 0) {
                resign(signInfo, "0");
            } else {
                showResignDialog(signInfo);
            }
        }
    };

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The button doubles as a prize link. Once today's entry from isSigned() is signed
                // or re-signed, it opens WebH5Activity with the navigation bar shown and closes
                // the dialog. It uses the server's prizeUrl when that is non-empty and the
                // built-in default otherwise. Until then, the button signs today.
                case R.id.btn_sign:
                    SignInfo signInfo = null;
                    if (signListAdapter != null) {
                        signInfo = signListAdapter.isSigned();
                    }
                    if (signInfo != null && (signInfo.isSign() || signInfo.isReSign())) {
                        String prizeUrl = "https://promote.reader.example/prize/index";
                        if (signListAdapter.getSignData() != null) {
                            SignData signData = signListAdapter.getSignData();
                            if (signData != null) {
                                if (!TextUtils.isEmpty(signData.getPrizeUrl())) {
                                    prizeUrl = signData.getPrizeUrl();
                                }
                            }
                        }
                        Intent intent = new Intent(mContext, WebH5Activity.class);
                        intent.putExtra("url", prizeUrl);
                        intent.putExtra("showNavigationBar", true);
                        startActivity(intent);
                        dismiss();
                    } else {
                        sign();
                    }
                    break;
                // getGift is set before the request, so a second tap is ignored. With the seventh
                // entry signed, updateWeekend then takes its else branch, which hides the gift
                // item and shows the claimed icon.
                case R.id.sign_gift_item:
                    if (signListAdapter != null) {
                        SignData signData = signListAdapter.getSignData();
                        if (signData != null && !signData.isGetGift()) {
                            signData.setGetGift(true);
                            updateWeekend(signData);
                            gift();
                        }
                    }
                    break;
                case R.id.btn_close:
                    dismiss();
                    break;

            }
        }
    };




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 48 is the request code used when the re-sign panel opens RechargeActivity. A successful
        // recharge reloads both the list and the balance.
        if (requestCode == 48) {
            if (resultCode == Activity.RESULT_OK) {
                getSignData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes the signed total, ticket count, tip and button label from signData. It does
     * nothing while the adapter is absent.
     */
    public void updateView(SignData signData) {
        if (signListAdapter != null) {
            textSinged.setText(signData.getSignTotal());
            textResignCount.setText(String.format(mContext.getResources().getString(R.string.text_resign_count), signData.getTicketTotal()));
            // The re-sign count is hidden only when ticketTotal is exactly "0".
            textResignCount.setVisibility(signData.getTicketTotal().equals("0") ? View.GONE : View.VISIBLE);
            if (signListAdapter.getSignData() != null) {
                textRewardTips.setText(signListAdapter.getSignData().getTip());
            }
            SignInfo signInfo = signListAdapter.isSigned();
            // The label uses the same signed test as the btn_sign click, so the text matches what
            // a tap will do.
            btnSign.setText(mContext.getResources().getString(signInfo != null && (signInfo.isSign() || signInfo.isReSign()) ? R.string.text_sign_gift_2 : R.string.text_sign));
            updateWeekend(signData);
        }
    }

    /**
     * Draws the seventh entry (index 6) in the separate signGift view; lists of six or fewer
     * entries leave it untouched. An unsigned entry shows its day and amount under a shade, which
     * is clear when the entry is today and tinted otherwise. A signed entry shows the animated
     * gift item only when checkAll() is true and the gift is unclaimed. Any other signed case
     * shows a lighter shade with the signed icon.
     */
    public void updateWeekend(SignData signData) {
        if (signData == null || signListAdapter == null) {
            return;
        }
        if (signData.getList() != null && signData.getList().size() > 6) {
            SignInfo signFirstItem = signData.getList().get(6);
            if (signFirstItem != null) {
                View signGiftItem = signGift.findViewById(R.id.sign_gift_item);
                if (!signFirstItem.isReSign() && !signFirstItem.isSign()) {
                    signGiftItem.setVisibility(View.GONE);
                    View view_shade = signGift.findViewById(R.id.view_shade);
                    TextView text_day = signGift.findViewById(R.id.text_day);
                    text_day.setText(signListAdapter.getWeekDay(signFirstItem.getDay()));
                    TextView text_money = signGift.findViewById(R.id.text_money);
                    text_money.setText("+" + signFirstItem.getExt().getAmount());
                    view_shade.setVisibility(View.VISIBLE);
                    ImageView sign_state = signGift.findViewById(R.id.sign_state);
                    sign_state.setVisibility(View.GONE);
                    // getToday() matching this entry's day removes both tints, so today's reward
                    // stands out from future days.
                    if (signData.getToday().equals(signFirstItem.getDay())) {
                        text_money.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                        view_shade.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    } else {
                        text_money.setBackgroundResource(R.drawable.shape_sign_item_coin_bg);
                        view_shade.setBackgroundColor(mContext.getResources().getColor(R.color.color_44ffffff));
                    }
                } else {
                    View view_shade = signGift.findViewById(R.id.view_shade);
                    ImageView sign_state = signGift.findViewById(R.id.sign_state);
                    if (signListAdapter.checkAll() && !signData.isGetGift()) {
                        view_shade.setVisibility(View.GONE);
                        sign_state.setVisibility(View.GONE);
                        signGiftItem.setVisibility(View.VISIBLE);
                        GlideUtils.loadGif(R.mipmap.sign_gift, (ImageView) signGift.findViewById(R.id.iv_sign_gift));
                    } else {
                        signGiftItem.setVisibility(View.GONE);
                        TextView text_day = signGift.findViewById(R.id.text_day);
                        text_day.setText(signListAdapter.getWeekDay(signFirstItem.getDay()));
                        TextView text_money = signGift.findViewById(R.id.text_money);
                        text_money.setText("+" + signFirstItem.getExt().getAmount());
                        view_shade.setBackgroundColor(mContext.getResources().getColor(R.color.color_aaffffff));
                        text_money.setBackgroundResource(R.drawable.shape_sign_item_coin_bg);
                        view_shade.setVisibility(View.VISIBLE);
                        sign_state.setImageResource(R.mipmap.tc_qd_yq_icon);
                        sign_state.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Shown after a sign or re-sign result. The visibility guard keeps a second call from
     * restarting the animation and rebinding listeners while the panel is open. Tapping the panel
     * or its close button scales it back from 1.0 to 0.
     */
    public void showSignRewardDialog(SignInfo signInfo) {
        if (viewSignReward.getVisibility() != View.VISIBLE) {
            AnimationUtils.scaleAnimation(viewSignReward, 400, 0.2f, 1.0f, true);
            viewSignReward.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtils.scaleAnimation(viewSignReward, 300, 1.0f, 0, false);
                }
            });
            TextView textReward = viewSignReward.findViewById(R.id.text_reward);
            // The amount falls back to 0 when the result carries no ext data.
            textReward.setText(String.format(mContext.getResources().getString(R.string.text_sign_reward_coin), signInfo.getExt() != null ? signInfo.getExt().getAmount() : 0));
            TextView textRewardTips = viewSignReward.findViewById(R.id.text_reward_tips);
            if (signListAdapter != null && signListAdapter.getSignData() != null) {
                textRewardTips.setText(signListAdapter.getSignData().getTip());
            }
            viewSignReward.findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtils.scaleAnimation(viewSignReward, 300, 1.0f, 0, false);
                }
            });
        }
    }

    /**
     * Re-sign panel for a tapped day when no tickets remain. Its page-start event is ended on
     * every close path: panel tap, coin button, VIP button and close button.
     */
    public void showResignDialog(SignInfo signInfo) {
        if (viewResignDialog.getVisibility() != View.VISIBLE) {
            TCAgentUtils.onPageStart(mContext, "补签");
            AnimationUtils.scaleAnimation(viewResignDialog, 400, 0.2f, 1.0f, true);
            viewResignDialog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtils.scaleAnimation(viewResignDialog, 300, 1.0f, 0, false);
                    TCAgentUtils.onPageEnd(mContext, "补签");
                }
            });
            // The cost comes from the server's vipMoney string and defaults to 100 when SignData
            // or that string is missing. It is copied into a final so the click listener can
            // capture it.
            int vipCoin;
            if (signListAdapter.getSignData() != null && !TextUtils.isEmpty(signListAdapter.getSignData().getVipMoney())) {
                vipCoin = Integer.parseInt(signListAdapter.getSignData().getVipMoney());
            } else {
                vipCoin = 100;
            }

            final int vipMoney = vipCoin;

            TextView textRewardTips = viewResignDialog.findViewById(R.id.text_reward_tips);
            textRewardTips.setText(signListAdapter.getSignData().getTip());

            TextView btnResign = viewResignDialog.findViewById(R.id.btn_resign);
            btnResign.setText(String.format(mContext.getResources().getString(R.string.text_resign_coin), String.valueOf(vipMoney)));
            btnResign.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check sums the user's vipMoney and extcredits2. For example, 60.5 + 30 =
                    // 90.5 < 100 is not enough, so a toast shows and RechargeActivity opens with
                    // request code 48. With no user info yet, the re-sign is sent directly. Either
                    // way the panel closes.
                    boolean isEnough = true;
                    if (userInfo != null) {
                        UserInfo.UserMoney userMoney = userInfo.getData();
                        if (userMoney != null && Float.parseFloat(userMoney.getVipMoney()) + Float.parseFloat(userMoney.getExtcredits2()) < vipMoney) {
                            isEnough = false;
                        }
                    }
                    if (!isEnough) {
                        ToastUtils.showToast(R.string.text_sign_recharge);
                        Intent intent = new Intent(mContext, RechargeActivity.class);
                        startActivityForResult(intent, 48);
                    } else {
                        resign(signInfo, "1");
                    }
                    AnimationUtils.scaleAnimation(viewResignDialog, 300, 1.0f, 0, false);
                    TCAgentUtils.onPageEnd(mContext, "补签");
                }
            });

            TextView btnVip = viewResignDialog.findViewById(R.id.btn_vip);
            btnVip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, VIPRechargeActivity.class);
                    startActivity(intent);
                    AnimationUtils.scaleAnimation(viewResignDialog, 300, 1.0f, 0, false);
                    TCAgentUtils.onPageEnd(mContext, "补签");
                }
            });
            // The VIP button is hidden when the stored isHasExpired flag is true, and shown when
            // it is false or unset.
            btnVip.setVisibility(SharedPreferencesUtil.getInstance().getBoolean("isHasExpired", false) ? View.GONE : View.VISIBLE);

            viewResignDialog.findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtils.scaleAnimation(viewResignDialog, 300, 1.0f, 0, false);
                    TCAgentUtils.onPageEnd(mContext, "补签");
                }
            });
        }
    }

    /**
     * Built afresh on each opening: a horizontal list of the gifts returned by the gift request,
     * with its own adapter and the same spacing as the day grid.
     */
    public void showSignGiftDialog(GiftEntity giftEntity) {
        if (viewSignGift.getVisibility() != View.VISIBLE) {
            AnimationUtils.scaleAnimation(viewSignGift, 400, 0.2f, 1.0f, true);
            viewSignGift.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtils.scaleAnimation(viewSignGift, 300, 1.0f, 0, false);
                }
            });
            TextView textRewardTips = viewSignGift.findViewById(R.id.text_reward_tips);
            textRewardTips.setText(signListAdapter.getSignData().getTip());
            MeasureRecyclerView recyclerView = viewSignGift.findViewById(R.id.recycler_view);
            SignGiftAdapter signGiftAdapter = new SignGiftAdapter(mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            DividerDecoration headerDecoration = new DividerDecoration(ContextCompat.getColor(mContext, R.color.transparent), UIHelper.dip2px(mContext, 10), UIHelper.dip2px(mContext, 5), 0, 0);
            recyclerView.addItemDecoration(headerDecoration);
            recyclerView.setAdapter(signGiftAdapter);
            recyclerView.setHasFixedSize(true);
            signGiftAdapter.setListItem(giftEntity.getData());
            viewSignGift.findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtils.scaleAnimation(viewSignGift, 300, 1.0f, 0, false);
                }
            });
            // Only the first gift of type "2" counts: it sets the stored Show_Vip_Expire_Dialog
            // flag and the scan stops. A null gift list skips the scan.
            if (giftEntity.getData() != null) {
                for (int i = 0; i < giftEntity.getData().size(); i++) {
                    GiftInfo giftInfo = giftEntity.getData().get(i);
                    if (!TextUtils.isEmpty(giftInfo.getType()) && giftInfo.getType().equals("2")) {
                        SharedPreferencesUtil.getInstance().putBoolean("Show_Vip_Expire_Dialog", true);
                        break;
                    }
                }
            }
            //刷新书架
            EventBus.getDefault().post(new MessageEvent("BookShelf"));
        }
    }

    /**
     * Requests the sign list and the user's balance. The two answers arrive separately through
     * showSignList and showUserInfo.
     */
    public void getSignData() {
        mPresenter.signList(AbsHashParams.getMap());
        getUserInfo();
    }

    public void sign() {
        mPresenter.sign(AbsHashParams.getMap());
    }

    /**
     * Starts from the common parameter map, adds the day and re-sign type, and hands signInfo to
     * the presenter along with the request.
     */
    public void resign(SignInfo signInfo, String type) {
        Map<String, String> map = AbsHashParams.getMap();
        map.put("day", signInfo.getDay());
        map.put("type", type);
        mPresenter.resign(map, signInfo);
    }

    public void gift() {
        mPresenter.gift(AbsHashParams.getMap());
    }

    public void getUserInfo() {
        mPresenter.getUserInfo(AbsHashParams.getMap());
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
    public void showSignList(SignData signData) {
        // Null responses are ignored, which leaves the container hidden if the first load fails.
        // The data goes to SignUtils and to the adapter before the views are redrawn. The signGift
        // view is hidden when the list is null or empty.
        if (signData != null) {
            viewContainer.setVisibility(View.VISIBLE);
            SignUtils.setSignData(signData);
            signListAdapter.setSignData(signData);
            signGift.setVisibility(signData.getList() == null || signData.getList().size() <= 0 ? View.GONE : View.VISIBLE);
            updateView(signData);
        }
    }

    @Override
    public void showSign(SignInfo signInfo) {
        if (signInfo != null) {
            // Marks today signed in the adapter and redraws at once, then asks the server for the
            // list and balance again.
            signListAdapter.sign();
            updateView(signListAdapter.getSignData());
            showSignRewardDialog(signInfo);

            getSignData();
        }
    }

    @Override
    public void showResign(SignInfo signInfo) {
        if (signInfo != null) {
            // Applies the re-sign to the adapter's data for an immediate redraw before the reload.
            signListAdapter.resign(signInfo);
            updateView(signListAdapter.getSignData());
            showSignRewardDialog(signInfo);

            getSignData();
        }
    }

    @Override
    public void showGift(GiftEntity giftEntity) {
        if (giftEntity != null) {
            showSignGiftDialog(giftEntity);
            // Flags the gift as claimed in the adapter and stores the updated SignData through
            // SignUtils, as showSignList does.
            signListAdapter.setSignDataGift();
            SignUtils.setSignData(signListAdapter.getSignData());
        }
    }

    @Override
    public void showSignVideo(String codeExistDataBean) {
        // 弹窗里没有看视频翻倍，不会收到
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null response keeps the previous balance.
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
    }
}
