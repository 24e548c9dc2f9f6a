/*
 * Lets the user spend recommendation tickets on one book, showing the balance, a two-column grid
 * of amounts and a button whose action depends on the ticket state. Ticket data arrives as part of
 * a "UserConsumeData" EventBus event. Picking a grid item re-evaluates the state, and the button
 * then posts a login request, sends bid and count to the presenter, or shows a not-enough toast.
 * On success it posts three refresh events and shows a dialog 800 ms later, which needs
 * baseContext to have been set.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RecommendTicket;
import com.dorvezo.reader.bean.UserConsumeInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.RecommendTicketAdapter;
import com.dorvezo.reader.ui.contract.RecommendTicketContract;
import com.dorvezo.reader.ui.presenter.RecommendTicketPresenter;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendTicketFragment extends BaseFragment<RecommendTicketPresenter> implements RecommendTicketContract.View {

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
    /**
     * Button states, set by setTicketState: 1 means a login is needed, 2 means tickets can be
     * spent, 3 means the balance is too low.
     */
    private final int TICKET_TYPE_1 = 1;
    private final int TICKET_TYPE_2 = 2;
    private final int TICKET_TYPE_3 = 3;
    private int ticketType = TICKET_TYPE_2;
    private Context baseContext;
    private String bookId;
    private RecommendTicket recommendTicket = null;
    /**
     * Number of tickets to spend, equal to the selected grid position plus one.
     */
    private int ticketCount = 0;
    private DialogPlus dialogPlus;
    /**
     * Runs the delayed success dialog; onDestroy removes its pending callbacks.
     */
    private final Handler successHandler = new Handler();

    public RecommendTicketFragment() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recomm_ticket;
    }

    @Override
    public void configViews() {
        initPresenter(new RecommendTicketPresenter(mContext, this));
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
        } else {
            bookId = "";
        }
        // While recommendTicket is still null this shows 0 and puts the button in the login state.
        setTicketState(recommendTicket, 2);
    }

    @Override
    public void bindEvent() {
        btnTicket.setOnClickListener(onClickListener);
        tvHelp.setOnClickListener(onClickListener);
    }

    /**
     * Used only by showSuccessDialog to build the dialog, so it must be set before a
     * recommendation succeeds.
     */
    public void setBaseContext(Context baseContext) {
        this.baseContext = baseContext;
    }

    private final View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.btnTicket:
                if (ticketType == TICKET_TYPE_1) {
                    EventBus.getDefault().post(new MessageEvent("UserConsumeDataLogin"));
                } else if (ticketType == TICKET_TYPE_2) {
                    recommend();
                } else if (ticketType == TICKET_TYPE_3) {
                    ToastUtils.showToast(R.string.text_recomm_ticket_not_enough);
                }
                break;
            case R.id.tvHelp:
                // Opens the notice URL in the web screen; does nothing until ticket data has
                // arrived.
                if (recommendTicket != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", recommendTicket.getNotice());
                    mContext.baseStartActivity(WebH5Activity.class, bundle, false);
                }
                break;
        }
    };

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("UserConsumeData")) {
            // The event object is taken as UserConsumeInfo, and its recommendation part fills the
            // grid.
            UserConsumeInfo userConsumeInfo = (UserConsumeInfo) event.getObject();
            if (userConsumeInfo != null) {
                setRecommendTicketData(userConsumeInfo.getRecomm());
            }
        }
    }

    public void setRecommendTicketData(RecommendTicket recommendTicket) {
        // A null argument keeps the previous data, but the grid is rebuilt regardless.
        if (recommendTicket != null) {
            this.recommendTicket = recommendTicket;
        }
        // A new adapter and layout manager are made on every call, replacing the grid's previous
        // ones.
        RecommendTicketAdapter adapter = new RecommendTicketAdapter(mContext);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(position -> {
            // Positions are 0-based while counts are 1-based, so tapping the third item asks for 3
            // tickets.
            setTicketState(this.recommendTicket, position + 1);

            adapter.setIndex(position + 1);
            adapter.notifyDataSetChanged();
        });

        // The first item is preselected, so the count is reset to 1 to match.
        adapter.setIndex(1);
        if (this.recommendTicket != null) {
            adapter.addAll(this.recommendTicket.getItems());
        }
        ticketCount = 1;
        setTicketState(this.recommendTicket, 1);

    }

    public void setTicketState(RecommendTicket recommendTicket, int ticketCount) {
        // Reset first so the login state shows 0; tvMonth is not reset and keeps its last value.
        tvTicket.setText("0");
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && recommendTicket != null) {
            // The amount is cast to int, dropping any fraction.
            int ticket = (int) recommendTicket.getAmount();
            tvTicket.setText(ticket + "");
            tvMonth.setText(ticket + "");
            btnTicket.setText(R.string.text_recomm_ticket);
            this.ticketCount = ticketCount;
            // For example, a balance of 3 with a count of 3 allows spending, while a count of 4
            // switches to the not-enough state.
            if (ticket >= ticketCount) {
                ticketType = TICKET_TYPE_2;//可以进行推荐票操作
            } else {
                ticketType = TICKET_TYPE_3;//推荐票不够
            }
        } else {
            ticketType = TICKET_TYPE_1;
            btnTicket.setText(R.string.text_ticket_login);
        }
    }

    public void recommend() {
        // Nothing is sent while no amount has been chosen.
        if (ticketCount > 0) {
            Map<String, String> ops = AbsHashParams.getMap();
            ops.put("bid", bookId);
            ops.put("num", ticketCount + "");
            mPresenter.recommend(ops);
        }
    }

    @Override
    public void showLoading() {

        showDialog();
    }

    @Override
    public void hideLoading() {

        dismissDialog();
    }

    @Override
    public void showRecommend() {
        // Posts refresh events so other screens reload consumption data, book details and the
        // recharge dialog.
        EventBus.getDefault().post(new MessageEvent("UserConsumeDataSuccess"));
        EventBus.getDefault().post(new MessageEvent("BookDetail"));
        EventBus.getDefault().post(new MessageEvent("RechargeUserConsumeDialog"));
        // Delayed by 800 ms; onDestroy removes the callback so it cannot fire after the fragment
        // is destroyed.
        successHandler.postDelayed(() -> showSuccessDialog(), 800);

    }

    private void showSuccessDialog() {
        final View success_view = inflater.inflate(R.layout.dialog_recommend_success_layout, null);

        // Both the close icon and the confirm button dismiss the dialog.
        dialogPlus = DialogPlus.newDialog(baseContext)
                .setContentHolder(new ViewHolder(success_view))
                .setContentBackgroundResource(baseContext.getResources().getColor(R.color.transparent))
                .setOnClickListener((mDialog, view) -> {
                    switch (view.getId()) {
                        case R.id.close_iv:
                        case R.id.tv_confirm:
                            dialogPlus.dismiss();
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
    public void onDestroy() {
        // Matches the registration in configViews and drops any pending success dialog before the
        // base teardown.
        EventBus.getDefault().unregister(this);
        successHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
