/*
 * Shows the props a reader can give a book's author in a four-column grid, the VIP coin balance
 * and one action button whose behavior follows rewardType. Data arrives as a "UserConsumeData"
 * EventBus message; setRewardData rebuilds the grid and setRewardView chooses login, recharge or
 * reward for the button. A reward goes through the presenter's saveProp, and showSaveProp posts
 * three events and, 800 ms later, opens a success dialog built on the context from setBaseContext.
 * EventBus registration starts in configViews and ends in onDestroy.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.PropInfo;
import com.dorvezo.reader.bean.RewardPropInfo;
import com.dorvezo.reader.bean.UserConsumeInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.RewardPropAdapter;
import com.dorvezo.reader.ui.contract.RewardAuthorContract;
import com.dorvezo.reader.ui.presenter.RewardAuthorPresenter;
import com.dorvezo.reader.view.recyclerview.decoration.GridSpaceItemDecoration;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打赏作者
 */
public class RewardAuthorFragment extends BaseFragment<RewardAuthorPresenter> implements RewardAuthorContract.View {
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.btnRewardAuthor)
    TextView tvRewardAuthor;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Book the reward is for; taken from the "bookId" argument, or empty when there are no
     * arguments.
     */
    private String bookId;
    /**
     * Context for the success dialog; setBaseContext must supply it before a reward succeeds.
     */
    private Context baseContext;
    private DialogPlus dialogPlus;
    private final Handler successHandler = new Handler();

    /**
     * Button modes: 1 starts a login, 2 asks for a recharge, 3 sends the reward.
     */
    private final int REWARD_TYPE_1 = 1;
    private final int REWARD_TYPE_2 = 2;
    private final int REWARD_TYPE_3 = 3;

    private RewardPropAdapter adapter;
    private RewardPropInfo rewardPropInfo;
    /**
     * Starts in reward mode, so a click before any data arrives calls rewardAuthor, which only
     * shows a toast because nothing is selected.
     */
    private int rewardType = REWARD_TYPE_3;
    private PropInfo selectPropInfo = null;

    /**
     * Position of the selected prop, kept so a later data refresh can select it again.
     */
    private int index = 0;
    /**
     * Set when the button starts a login, so the next consumption data completes the reward
     * without another click.
     */
    private boolean isLoginReward = false;

    @Override
    public void configViews() {
        initPresenter(new RewardAuthorPresenter(this));
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Bundle.getString returns null when the key is absent, so bookId can be null even with
        // arguments present.
        bookId = null != bundle ? bundle.getString("bookId") : "";
    }

    @Override
    public void bindEvent() {
        tvRewardAuthor.setOnClickListener(onClickListener);
        tvHelp.setOnClickListener(onClickListener);
    }

    public void setBaseContext(Context context) {
        baseContext = context;
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnRewardAuthor:
                    if (rewardType == REWARD_TYPE_1) {
                        isLoginReward = true;
                        // The reward then continues once a "UserConsumeData" message arrives while
                        // isLoginReward is set.
                        EventBus.getDefault().post(new MessageEvent("UserConsumeDataLogin"));
                    } else if (rewardType == REWARD_TYPE_2) {//跳转充值
                        // Sends the selected prop's price with the recharge request, or 0 with no
                        // selection.
                        EventBus.getDefault().post(new MessageEvent("Recharge", null != selectPropInfo ? selectPropInfo.getPrice() : 0));
                    } else if (rewardType == REWARD_TYPE_3) {//确定打赏
                        rewardAuthor();
                    }

                    break;
                case R.id.tvHelp:
                    // The help page URL comes from the reward data, so the help link does nothing
                    // until data has arrived.
                    if (rewardPropInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", rewardPropInfo.getNotice());
                        mContext.baseStartActivity(WebH5Activity.class, bundle, false);
                    }

                    break;
            }
        }
    };

    /**
     * POSTING runs this on the posting thread, and it updates views, so these messages must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("UserConsumeData")) {
            UserConsumeInfo userConsumeInfo = (UserConsumeInfo) event.getObject();
            if (null != userConsumeInfo) {
                setRewardData(userConsumeInfo.getReward());

                // The flag is cleared before rewarding so a later data message cannot send a
                // second reward.
                if (isLoginReward) {
                    isLoginReward = false;
                    rewardAuthor();
                }
            }
        }
    }

    /**
     * Null data is ignored. Every other call rebuilds the adapter and ends with the remembered
     * position selected and shown, or the first prop when that position is past the list.
     */
    public void setRewardData(RewardPropInfo rewardPropInfo) {
        if (rewardPropInfo == null) {
            return;
        }

        this.rewardPropInfo = rewardPropInfo;

        List<PropInfo> newPropList = rewardPropInfo.getNewProps();
        if (newPropList != null && newPropList.size() > 0) {
            if (selectPropInfo == null) {
                if (newPropList.size() >= 2) {//默认选择第一个道具
                    setRewardView(newPropList.get(0), 0, rewardPropInfo.getVipMoney());
                }
            } else {
                if (index < newPropList.size()) {
                    setRewardView(newPropList.get(index), index, rewardPropInfo.getVipMoney());
                } else {
                    setRewardView(selectPropInfo, index, rewardPropInfo.getVipMoney());
                }
            }

            // The remembered item is marked selected and shown; the first one when it is gone.
            if (newPropList.size() > 0) {
                int selected = index < newPropList.size() ? index : 0;
                newPropList.get(selected).setSelected(true);
                setRewardView(newPropList.get(selected), selected, rewardPropInfo.getVipMoney());

                // A new adapter is made on each call, so the grid shows exactly this list.
                adapter = new RewardPropAdapter(mContext);
                recyclerView.setAdapter(adapter);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                // setRewardData can run many times; adding the spacing decoration only once keeps
                // the gaps from stacking.
                if (recyclerView.getItemDecorationCount() == 0)
                    recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, ScreenUtils.dpToPxInt(15), ScreenUtils.dpToPxInt(15)));


                // A tap clears every selection flag, marks the tapped prop, redraws and reruns
                // setRewardView, so the balance check and button mode follow the new choice.
                adapter.setOnItemClickListener(position -> {
                    for (int j = 0; j < newPropList.size(); j++) {
                        PropInfo propInfo = newPropList.get(j);
                        propInfo.setSelected(false);
                    }
                    PropInfo propInfo = newPropList.get(position);
                    propInfo.setSelected(true);
                    adapter.notifyDataSetChanged();

                    setRewardView(propInfo, position, rewardPropInfo.getVipMoney());
                });

                adapter.addAll(newPropList);

            }
        }
    }

    /**
     * Also records the prop and position as the current selection, which rewardAuthor and the
     * recharge click read.
     */
    public void setRewardView(PropInfo propInfo, int position, float vipMoney) {
        selectPropInfo = propInfo;
        this.index = position;
        tvMoney.setText("0");//默认显示0

        int playMoney;
        // With the "guide_activity" preference false the button offers login and the balance stays
        // at 0.
        if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            rewardType = REWARD_TYPE_1;
            tvRewardAuthor.setText(R.string.text_reward_login);
        } else {
            //更新vip币
            playMoney = (int) vipMoney;
            tvMoney.setText(playMoney + "");
            if (propInfo == null) {
                // With no prop selected the button falls back to recharge.
                rewardType = REWARD_TYPE_2;
            } else {
                // The check uses the untruncated balance: 12.9 coins against a price of 13 gives
                // recharge mode, while "12" is shown.
                if (vipMoney >= propInfo.getPrice()) {
                    rewardType = REWARD_TYPE_3;
                    tvRewardAuthor.setText(R.string.text_reward_author);
                } else {
                    rewardType = REWARD_TYPE_2;
                }
            }
        }

        // The final text and enabled state come from the mode and override the texts set above;
        // recharge mode leaves the enabled state as it was.
        if (rewardType == REWARD_TYPE_1) {
            tvRewardAuthor.setText(R.string.text_reward_login);
            tvRewardAuthor.setEnabled(true);
        } else if (rewardType == REWARD_TYPE_2) {
            tvRewardAuthor.setText(R.string.text_recharge_tips);
        } else if (rewardType == REWARD_TYPE_3) {
            tvRewardAuthor.setText(R.string.text_reward_author);
            tvRewardAuthor.setEnabled(true);
        }

    }

    @Override
    public void showProp(List<PropInfo> list) {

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
    public void showUserInfo(UserInfo userInfo) {

    }

    /**
     * Sends one unit of the selected prop for this book; without a selection it only shows a
     * toast.
     */
    public void rewardAuthor() {
        if (selectPropInfo != null) {
            Map map = AbsHashParams.getMap();
            map.put("bid", bookId);//书id
            map.put("num", "1");//数量
            map.put("iType", selectPropInfo.getId() + "");//道具id
            mPresenter.saveProp(map, null);
        } else {
            ToastUtils.showToast(R.string.text_reward_prop_select);
        }
    }

    @Override
    public void showSaveProp(DialogPlus dialog) {
        // Notifies other EventBus subscribers; this fragment itself only reacts to
        // "UserConsumeData".
        EventBus.getDefault().post(new MessageEvent("UserConsumeDataSuccess"));
        EventBus.getDefault().post(new MessageEvent("BookDetail"));
        EventBus.getDefault().post(new MessageEvent("RechargeUserConsumeDialog"));

        // The success dialog appears 800 ms after the notifications, on the looper the fragment was
        // created on.
        successHandler.postDelayed(() -> showSuccessDialog(), 800);
    }

    private void showSuccessDialog() {
        View view = inflater.inflate(R.layout.dialog_reward_success_layout, null);
        // Falls back to "书友" when no nickname is stored, and the message quotes the name.
        String nickName = SharedPreferencesUtil.getInstance().getString("nickName", "书友");
        String text = String.format("'%s'打赏成功", nickName);
        ((TextView) view.findViewById(R.id.tv_name)).setText(text);

        // Built on baseContext, so setBaseContext must have been called; the close icon and the
        // confirm button both dismiss it.
        dialogPlus = DialogPlus.newDialog(baseContext)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(baseContext.getResources().getColor(R.color.transparent))
                .setOnClickListener((dialog, v) -> {
                    switch (v.getId()) {
                        case R.id.close_iv:
                        case R.id.tv_confirm:
                            dialogPlus.dismiss();
                            break;
                        default:
                            break;
                    }
                })
                .setOnDismissListener(dialog -> {

                })
                .setGravity(Gravity.CENTER)
                .create();
        dialogPlus.show();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_reward_author;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping pending callbacks keeps the delayed success dialog from opening after the
        // fragment is destroyed.
        successHandler.removeCallbacksAndMessages(null);
    }
}
