/*
 * Lets the user spend monthly tickets on a book. Ticket data arrives in a 'UserConsumeData'
 * EventBus message, and setTicketData turns it into a two-column grid of choices with the first
 * one selected. setTicketState sets the shown amount and ticketType. A button click then acts on
 * ticketType to ask for login, submit the purchase or report too few tickets. After
 * MonthTicketPresenter reports success, showTicket posts three events and shows a dialog 800 ms
 * later, using the Context the host passed to setBaseContext.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.TicketInfo;
import com.dorvezo.reader.bean.UserConsumeInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.MonthTicketAdapter;
import com.dorvezo.reader.ui.contract.MonthTicketContract;
import com.dorvezo.reader.ui.presenter.MonthTicketPresenter;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月票购买
 */

public class MonthTicketFragment extends BaseFragment<MonthTicketPresenter> implements MonthTicketContract.View {

    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tvTicket)
    TextView tvTicket;
    @BindView(R.id.btnTicket)
    TextView btnTicket;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.recycler_view)
    MeasureRecyclerView recyclerView;

    private final int TICKET_TYPE_1 = 1;//未登陆
    private final int TICKET_TYPE_2 = 2;//可点击
    private final int TICKET_TYPE_3 = 3;//不足点击

    /**
     * Starts in the purchase state, but ticket() sends nothing until setTicketData has set
     * ticketCount above 0.
     */
    private int ticketType = TICKET_TYPE_2;
    private TicketInfo ticketInfo = null;
    private int ticketCount = 0;//当前选中购买数量
    /**
     * Read from the 'bookId' argument in initData; empty when the fragment has no arguments.
     */
    private String bookId;
    /**
     * showSuccessDialog builds the dialog and reads its color from this Context, so the host must
     * call setBaseContext before a purchase can succeed.
     */
    private Context baseContext;
    private DialogPlus dialogPlus;
    /**
     * Its pending posts are removed in onDestroy, so the success dialog never appears after the
     * fragment is destroyed.
     */
    private final Handler successHandler = new Handler();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_month_ticket;
    }

    @Override
    public void configViews() {
        initPresenter(new MonthTicketPresenter(mContext, this));
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        bookId = bundle != null ? bundle.getString("bookId") : "";
    }

    @Override
    public void bindEvent() {
        btnTicket.setOnClickListener(onClickListener);
        tvHelp.setOnClickListener(onClickListener);


    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("UserConsumeData")) {
            // The event's object must be a UserConsumeInfo; a null object or a null ticket leaves
            // the current state unchanged.
            UserConsumeInfo userConsumeInfo = (UserConsumeInfo) messageEvent.getObject();
            if (userConsumeInfo != null) {
                setTicketData(userConsumeInfo.getTicket());
            }
        }

    }


    public void setBaseContext(Context context) {
        this.baseContext = context;
    }

    /**
     * Each call builds a new adapter and grid layout manager, replaces any earlier ones and resets
     * the selection to the first item.
     */
    public void setTicketData(final TicketInfo ticketInfo) {

        if (ticketInfo != null) {
            this.ticketInfo = ticketInfo;

            MonthTicketAdapter monthTicketAdapter = new MonthTicketAdapter(mContext);
            recyclerView.setAdapter(monthTicketAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);

            monthTicketAdapter.setOnItemClickListener((position -> {
                // Adapter positions start at 0 while counts start at 1: tapping position 2 selects
                // 3 tickets and highlights index 3.
                int position1 = position + 1;
                setTicketState(ticketInfo, position1);
                monthTicketAdapter.setIndex(position1);
                monthTicketAdapter.notifyDataSetChanged();
            }));

            monthTicketAdapter.setIndex(1);
            monthTicketAdapter.addAll(ticketInfo.getItems());

            ticketCount = 1;//默认选中第1项
            setTicketState(ticketInfo, 1);
        }
    }


    public void setTicketState(final TicketInfo ticketInfo, int ticketCount) {
        boolean isLogin = SharedPreferencesUtil.getInstance().getBoolean("guide_activity");
        // Without the flag only the button text and the type change; ticketCount and the amount
        // texts keep their previous values.
        if (!isLogin) {
            ticketType = TICKET_TYPE_1;
            btnTicket.setText(R.string.text_ticket_login);
            return;
        }

        if (ticketInfo != null) {
            // The amount is truncated to an int before it is shown and compared.
            int amount = (int) ticketInfo.getAmount();
            tvTicket.setText(amount + "");
            tvMonth.setText(amount + "");
            btnTicket.setText(R.string.text_month_ticket);

            this.ticketCount = ticketCount;
            // Example: with 3 tickets owned, choosing 3 allows the purchase, while choosing 5 sets
            // the not-enough state.
            if (amount >= ticketCount) {
                ticketType = TICKET_TYPE_2;
            } else {
                ticketType = TICKET_TYPE_3;
            }
        } else {
            ticketType = TICKET_TYPE_1;
            btnTicket.setText(R.string.text_ticket_login);

        }
    }


    public void ticket() {

        // ticketCount stays 0 until ticket data has been set, so clicks before that send nothing.
        if (ticketCount > 0) {
            Map<String, String> map = AbsHashParams.getMap();
            map.put("bid", bookId);
            map.put("num", ticketCount + "");
            mPresenter.ticket(map);
        }
    }

    private final View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.btnTicket:
                if (ticketType == TICKET_TYPE_1) {//去登录
                    // No login happens in this fragment; it only posts a message for subscribers
                    // to act on.
                    EventBus.getDefault().post(new MessageEvent("UserConsumeDataLogin"));
                } else if (ticketType == TICKET_TYPE_2) {//购买月票
                    ticket();
                } else if (ticketType == TICKET_TYPE_3) {//月票不足
                    ToastUtils.showToast(R.string.text_month_ticket_not_enough);
                }
                break;
            case R.id.tvHelp:
                // The help page opens only once ticket data has supplied a notice URL.
                if (ticketInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ticketInfo.getNotice());
                    mContext.baseStartActivity(WebH5Activity.class, bundle, false);
                }
                break;

        }
    };


    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }


    @Override
    public void showTicket() {
        // All three messages are posted at once, before the delayed dialog.
        EventBus.getDefault().post(new MessageEvent("UserConsumeDataSuccess"));
        EventBus.getDefault().post(new MessageEvent("BookDetail"));
        EventBus.getDefault().post(new MessageEvent("RechargeUserConsumeDialog"));

        // The dialog appears 800 ms later, on the looper the fragment was created on.
        successHandler.postDelayed(() -> {
            showSuccessDialog();
        }, 800);
    }


    private void showSuccessDialog() {
        View myDialogView = inflater.inflate(R.layout.dialog_month_ticket_success_layout, null);
        dialogPlus = DialogPlus.newDialog(baseContext)
                .setContentHolder(new ViewHolder(myDialogView))
                .setContentBackgroundResource(baseContext.getResources().getColor(R.color.transparent))
                .setOnClickListener((dialog, view) -> {
                    // Confirm and close both dismiss the dialog; taps elsewhere in its content do
                    // nothing.
                    switch (view.getId()) {
                        case R.id.tv_confirm:
                        case R.id.close_iv:
                            dialogPlus.dismiss();
                            break;
                        default:
                            break;
                    }
                })
                .setOnDismissListener(dialog1 -> {

                })
                .setGravity(Gravity.CENTER).create();
        dialogPlus.show();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        successHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
