/*
 * A custom frame layout that shows a grid of recharge amounts, lets the user pick one, asks for a
 * payment method, then starts RechargeDialogActivity with that method and amount.
 * RechargePresenter loads the amount list and the user's balance, and they come back through
 * showMoneyList and showUserInfo. The adapter reads the shared rechargeInfo, and an item click
 * sets payMoney, which pay() and the list filter both read. The view registers with EventBus in
 * init and unregisters on detach. When a "RechargeSuccess" event arrives, it closes the DialogPlus
 * given through setDialog and posts "RechargeSuccessAndSubscribe".
 */
package com.dorvezo.reader.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.view.BaseFrameLayout;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RechargeInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.RechargeDialogActivity;
import com.dorvezo.reader.ui.contract.RechargeContract;
import com.dorvezo.reader.ui.fragment.UserConsumeDialogFragment;
import com.dorvezo.reader.ui.listener.OnItemClickListener;
import com.dorvezo.reader.ui.presenter.RechargePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeView extends BaseFrameLayout<RechargePresenter> implements RechargeContract.View {
    private TextView txSubscribe;
    private TextView tvMoney;
    private TextView tvGiveMoney;

    /**
     * Shared with the inner adapter and null until showMoneyList runs; while it is null the grid
     * reports zero items.
     */
    private RechargeInfo rechargeInfo = null;
    private UserInfo userInfo = null;
    private Context context;
    private String bookId = "0";
    /**
     * Selected amount as a decimal string, where "0" means nothing is chosen; pay() and
     * showMoneyList parse it as an int.
     */
    private String payMoney = "0";
    /**
     * The DialogPlus that hosts this view; it is dismissed only by the success event handler.
     */
    private DialogPlus dialog = null;
    private RechargeGridViewAdapter adapter;

    public RechargeView(Context context) {
        super(context);
        init(context);
    }

    public RechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RechargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the register call in init, which every constructor runs, so a detached view
        // gets no further events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the poster's thread, so postDelayed moves the dismiss onto this view's
     * UI thread after 10 ms. The follow-up event is posted only when a dialog has been set.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        final String message = messageEvent.getMessage();
        if (message.equals("RechargeSuccess")) {
            postDelayed(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                    EventBus.getDefault().post(new MessageEvent("RechargeSuccessAndSubscribe"));
                }
            }, 10);
        }
    }

    /**
     * The layout must be inflated before the findViewById calls. The adapter is built before the
     * presenter because showMoneyList calls adapter.notifyDataSetChanged.
     */
    private void init(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        LayoutInflater.from(context).inflate(R.layout.view_recharge_money, this);
        txSubscribe = findViewById(R.id.txSubscribe);
        tvMoney = findViewById(R.id.tvZaldaviaMoney);
        tvGiveMoney = findViewById(R.id.tvGiveMoney);

        GridView mRechargeGridView = findViewById(R.id.gridViewRecharge);
        adapter = new RechargeGridViewAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        mRechargeGridView.setAdapter(adapter);

        RechargePresenter mRechargePresenter = new RechargePresenter(context, this);
        initPresenter(mRechargePresenter);
        updateUserInfo();
    }

    public void setDialog(DialogPlus dialog) {
        this.dialog = dialog;
    }

    public void setTxSubscribeVisibility(int visibility) {
        if (txSubscribe != null) txSubscribe.setVisibility(visibility);
    }


    public void updateView() {

        if (userInfo != null && userInfo.getData() != null) {
            // The balance string is parsed as a float and truncated for display, so "12.9" shows
            // as 12; a non-numeric value throws NumberFormatException.
            float vipMoney = Float.valueOf(userInfo.getData().getVipMoney()).floatValue();
            tvMoney.setText(String.valueOf((int) vipMoney));
            tvGiveMoney.setText(userInfo.getData().getExtcredits2());
        }
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * A null info asks the presenter for the list with pType "202". Otherwise the list is shown at
     * once, and user replaces the stored userInfo only when it is non-null.
     */
    public void setRechargeInfo(RechargeInfo info, UserInfo user) {
        if (info == null) {
            Map<String, String> map = AbsHashParams.getMap();
            map.put("pType", "202");
            mPresenter.getMoneyList(map);
        } else {
            if (user != null) this.userInfo = user;
            showMoneyList(info);
        }
    }

    /**
     * init always sets the adapter, but an adapter created here would have no item click listener.
     */
    public BaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RechargeGridViewAdapter();
        }
        return adapter;
    }

    public void userConsumeDialog(String bookId, int position) {
        UserConsumeDialogFragment fragment = new UserConsumeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookId);
        bundle.putInt("UserConsumeDialogIndex", position);
        fragment.setArguments(bundle);
        // The context must be a BaseActivity, or the cast throws ClassCastException.
        fragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Rows exist only while rechargeInfo is non-null, so it is not null here. The select state and
     * money lists share indexes: with moneys [10,30,50], tapping 1 gives selectState [0,1,0] and
     * payMoney "30", then opens the payment method chooser.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (rechargeInfo.getSelectState() != null && rechargeInfo.getSelectState().size() > position) {
                for (int i = 0; i < rechargeInfo.getSelectState().size(); i++) {
                    rechargeInfo.getSelectState().set(i, 0);
                }
                payMoney = String.valueOf(rechargeInfo.getMoneysList().get(position));
                rechargeInfo.getSelectState().set(position, 1);
                adapter.notifyDataSetChanged();
                showRechargeDialog();
            }
        }
    };

    /**
     * 默认DialogPlus点击事件处理
     */
    public com.orhanobut.dialogplus.OnClickListener onClickListener = new com.orhanobut.dialogplus.OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            int i = view.getId();
            // Only the close icon and rvLayout dismiss the dialog; taps on other views are
            // ignored.
            if (i == R.id.ivClose || i == R.id.rvLayout) {
                dialog.dismiss();
            }
        }
    };

    /**
     * 默认DialogPlus dismiss事件处理 弹出消费界面
     */
    public OnDismissListener onUserConsumeDismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogPlus dialog) {
            // Every dismiss opens the consume dialog at index 0 for the current bookId.
            userConsumeDialog(bookId, 0);
        }
    };

    /**
     * 显示充值方式
     */
    public void showRechargeDialog() {
        // Inflated with no parent because the view is placed in a dialog. Each option closes this
        // chooser before calling pay with its own type code.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_view, null);
        final Dialog dialog = DialogManager.getInstance().initDialog(this.context, contentView, null);
        dialog.show();
        contentView.findViewById(R.id.tvAlipay).setOnClickListener(v -> {
            dialog.dismiss();
            pay(1107);

        });
        contentView.findViewById(R.id.tvWeiXinPay).setOnClickListener(v -> {
            dialog.dismiss();
            pay(1102);

        });
        contentView.findViewById(R.id.tvBank).setOnClickListener(v -> {
            dialog.dismiss();
            pay(240);

        });
    }

    public void pay(int payType) {
        // Shows the selection tip and starts nothing when no method or no amount is set.
        if (payType == 0 || payMoney.equals("0")) {
            ToastUtils.showToast(R.string.text_recharge_select_tips);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("payType", payType);
            // payMoney always comes from an Integer list entry or the "0" default, so this parse
            // succeeds.
            bundle.putInt("totalMoney", Integer.valueOf(payMoney));
            Intent intent = new Intent();
            intent.setClass(context, RechargeDialogActivity.class);
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing RechargeDialogActivity to the front instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    public void updateUserInfo() {
        // User info is requested only when the "guide_activity" preference is true.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            Map<String, String> map = AbsHashParams.getMap();
            mPresenter.getUserInfo(map);
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // A null info keeps the previous userInfo, but the labels are still refreshed.
        if (info != null) this.userInfo = info;
        updateView();
    }

    @Override
    public void showMoneyList(RechargeInfo info) {
        // Assigned before the null check. A null info empties the adapter's source, but
        // notifyDataSetChanged is skipped in that case.
        this.rechargeInfo = info;
        if (info != null) {
            List<Integer> moneyList = new ArrayList<>();
            List<Integer> selectState = new ArrayList<>();
            // The moneys string is comma separated: "10,30,50" gives [10,30,50] with selectState
            // [0,0,0]. A blank or spaced entry throws NumberFormatException.
            String[] str_array = rechargeInfo.getMoneys().split(",");
            for (String s : str_array) {
                moneyList.add(Integer.valueOf(s));
                selectState.add(Integer.valueOf(0));
            }
            rechargeInfo.setMoneysList(moneyList);
            rechargeInfo.setSelectState(selectState);

            // Pads receiveMoney to seven entries by inserting zeros at the front, so [5,10]
            // becomes [0,0,0,0,0,5,10] and the existing values move to the last positions.
            if (rechargeInfo.getReceiveMoney().size() < 7) {
                int size = 7 - rechargeInfo.getReceiveMoney().size();
                for (int i = 0; i < size; i++) {
                    rechargeInfo.getReceiveMoney().add(0, 0);
                }
            }
            // Drops options below the current payMoney, removing the same index from all three
            // lists. i-- re-checks the entry that shifted into that slot. With payMoney "30",
            // [10,30,50] becomes [30,50]; with the default "0" nothing is removed.
            if (rechargeInfo.getMoneysList() != null && rechargeInfo.getReceiveMoney() != null && rechargeInfo.getSelectState() != null) {
                for (int i = 0; i < rechargeInfo.getMoneysList().size(); i++) {
                    int mon = Integer.valueOf(rechargeInfo.getMoneysList().get(i).intValue()).intValue();
                    if (Integer.valueOf(payMoney).intValue() > mon) {
                        if (rechargeInfo.getReceiveMoney().size() > i)
                            rechargeInfo.getReceiveMoney().remove(i);
                        if (rechargeInfo.getSelectState().size() > i)
                            rechargeInfo.getSelectState().remove(i);
                        if (rechargeInfo.getMoneysList().size() > i) {
                            rechargeInfo.getMoneysList().remove(i);
                            i--;
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        updateView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Reads the outer view's rechargeInfo and context directly, so it only works inside a
     * RechargeView.
     */
    public class RechargeGridViewAdapter extends BaseAdapter {
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        class ViewHolder {
            RelativeLayout rlItemLayout;

            TextView tvRechargeMoney;
            TextView tvSendMoney;
            TextView tvZaldaviaMoney;
        }

        @Override
        public int getCount() {
            return rechargeInfo == null ? 0 : rechargeInfo.getMoneysList().size();
        }

        @Override
        public Object getItem(int position) {
            return rechargeInfo == null ? null : rechargeInfo.getMoneysList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled rows through the ViewHolder stored in the tag and inflates only when
            // no row is given.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_grid_view_recharge, parent, false);
                holder = new ViewHolder();
                holder.rlItemLayout = view.findViewById(R.id.rlItemLayout);
                holder.tvRechargeMoney = view.findViewById(R.id.tvRechargeMoney);
                holder.tvSendMoney = view.findViewById(R.id.tvSendMoney);
                holder.tvZaldaviaMoney = view.findViewById(R.id.tvZaldaviaMoney);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A nonzero select state marks the chosen amount with the pressed background; all
            // other rows get the normal one.
            if (rechargeInfo.getSelectState() != null && rechargeInfo.getSelectState().size() > position) {
                if (rechargeInfo.getSelectState().get(position).intValue() != 0) {
                    holder.rlItemLayout.setBackgroundResource(R.drawable.shape_rect_corners_pre);
                } else {
                    holder.rlItemLayout.setBackgroundResource(R.drawable.btn_prop);
                }
            }
            // The listener is reset on every bind, so a recycled row reports its current position,
            // not the one it was built for.
            holder.rlItemLayout.setOnClickListener(view1 -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });

            holder.tvRechargeMoney.setText(context.getString(R.string.text_recharge_money, String.valueOf((Object) rechargeInfo.getMoneysList().get(position))));

            // Falls back to 0 when receiveMoney is null or shorter than the money list.
            int receiveMoney = rechargeInfo.getReceiveMoney() != null && rechargeInfo.getReceiveMoney().size() > position ? rechargeInfo.getReceiveMoney().get(position) : 0;

            holder.tvSendMoney.setVisibility(View.VISIBLE);
            holder.tvSendMoney.setText(context.getString(R.string.text_recharge_send, String.valueOf(receiveMoney)));

            // The coin label is the bonus times the level; a bonus of 5 at level 2 shows 10.
            holder.tvZaldaviaMoney.setText(context.getString(R.string.text_recharge_v_read_coin, String.valueOf(receiveMoney * rechargeInfo.getLevel())));
            holder.tvZaldaviaMoney.setPadding(0, 0, 0, 0);
            return view;
        }
    }
}
