/*
 * Lets the user give a book a score from 1 to 5 stars, showing a tip for each star value and a
 * button whose action depends on login state and remaining votes. Grade data reaches the fragment
 * through EventBus "UserConsumeData" messages and through setGradeData, which sets the first star
 * mark, the tips and the ticket state. A submit sends the star mark doubled to the presenter. On
 * success the fragment posts three refresh events and shows a success dialog after 800 ms.
 * EventBus registration starts in configViews and ends in onDestroy, where any pending dialog
 * callback is also removed.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.views.StarRatingBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.GradeInfo;
import com.dorvezo.reader.bean.GradeItem;
import com.dorvezo.reader.bean.UserConsumeInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.contract.StarRatingContract;
import com.dorvezo.reader.ui.presenter.StarRatingPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StarRatingFragment extends BaseFragment<StarRatingPresenter> implements StarRatingContract.View {

    @BindView(R.id.tvRatingCount)
    TextView tvRatingCount;
    @BindView(R.id.btnRating)
    TextView btnRating;
    @BindView(R.id.starRatingBar)
    StarRatingBar starRatingBar;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvStarTips)
    TextView tvStarTips;
    private String bookId;
    private Context baseContext;
    private final int RATING_TYPE_1 = 1; //type1 立即登录
    private final int RATING_TYPE_2 = 2; //type2 打分
    private final int RATING_TYPE_3 = 3; //type3 扣除
    /**
     * The initial 2 never takes effect: configViews calls setGradeData(null), which sets the type
     * to the login action.
     */
    private int ratingType = 2;
    private GradeInfo gradeInfo = null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_star_rating;
    }

    @Override
    public void configViews() {
        initPresenter(new StarRatingPresenter(mContext, this));
        EventBus.getDefault().register(this);
        // With no grade data yet, this sets 5 stars, shows the fifth star's default tip and
        // switches the button to login.
        setGradeData(null);
    }

    /**
     * baseContext is used only to build the success dialog, so this must be called before a rating
     * can succeed.
     */
    public void setBaseContext(Context context) {
        baseContext = context;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // bookId is "" when the fragment has no arguments.
        bookId = bundle != null ? bundle.getString("bookId") : "";
    }

    @Override
    public void bindEvent() {
        btnRating.setOnClickListener(onClickListener);
        tvHelp.setOnClickListener(onClickListener);
        starRatingBar.setOnStarChangeListener(onStarChangeListener);
    }

    public View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.tvHelp:
                // Help does nothing until grade data has arrived, because the URL comes from the
                // grade info's notice.
                if (gradeInfo == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("url", gradeInfo.getNotice());
                mContext.baseStartActivity(WebH5Activity.class, bundle, false);
                break;
            case R.id.btnRating:
                if (ratingType == RATING_TYPE_1) {
                    EventBus.getDefault().post(new MessageEvent("UserConsumeDataLogin"));
                } else if (ratingType == RATING_TYPE_2) {
                    bookIntegral();
                } else if (ratingType == RATING_TYPE_3) {
                    // A paid vote needs confirmation first: only the confirm button calls
                    // bookIntegral, and cancel does nothing.
                    DialogManager.getInstance().initDialog(mContext,
                            String.format("当前剩余评分票不足，继续投票将花费100%s", mContext.getString(R.string.text_zaldavia_money)),
                            new OnDialogButtonClickListener() {
                                @Override
                                public void onDialogConfirmClick() {
                                    bookIntegral();
                                }

                                @Override
                                public void onDialogCancelClick() {
                                }
                            }).show();
                }
                break;
        }
    };

    /**
     * Any fractional rating is truncated to an int before the tip is looked up.
     */
    private final StarRatingBar.OnStarChangeListener onStarChangeListener = rating -> setStarTips((int) rating);

    /**
     * For stars 1 to 5, the local string is used unless the server's item list has an entry at
     * index star - 1. For example, star 3 with only two items keeps the local text. Any other
     * value, including 0, leaves the tip unchanged.
     */
    private void setStarTips(int star) {
        String tips = "";
        switch (star) {
            case 1:
                tips = mContext.getResources().getString(R.string.text_star_rating_1);
                if (gradeInfo != null && gradeInfo.getItems().size() >= 1)
                    tips = gradeInfo.getItems().get(0).getDescription();
                break;
            case 2:
                tips = mContext.getResources().getString(R.string.text_star_rating_2);
                if (gradeInfo != null && gradeInfo.getItems().size() >= 2)
                    tips = gradeInfo.getItems().get(1).getDescription();
                break;
            case 3:
                tips = mContext.getResources().getString(R.string.text_star_rating_3);
                if (gradeInfo != null && gradeInfo.getItems().size() >= 3)
                    tips = gradeInfo.getItems().get(2).getDescription();
                break;
            case 4:
                tips = mContext.getResources().getString(R.string.text_star_rating_4);
                if (gradeInfo != null && gradeInfo.getItems().size() >= 4)
                    tips = gradeInfo.getItems().get(3).getDescription();
                break;
            case 5:
                tips = mContext.getResources().getString(R.string.text_star_rating_5);
                if (gradeInfo != null && gradeInfo.getItems().size() >= 5)
                    tips = gradeInfo.getItems().get(4).getDescription();
                break;
            default:
                return;
        }
        tvStarTips.setText(tips);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        // Runs on the thread that posted the event (POSTING), and only "UserConsumeData" messages
        // with a non-null info are handled.
        if (event.getMessage().equals("UserConsumeData")) {
            UserConsumeInfo info = (UserConsumeInfo) event.getObject();
            if (info != null) setGradeData(info.getGrade());
        }
    }

    public void setGradeData(GradeInfo info) {
        // Checked before the assignment below, so the star mark is reset only until the first
        // non-null grade data has been stored.
        boolean isStar = gradeInfo == null;
        // A null argument keeps any grade data already stored.
        if (info != null) this.gradeInfo = info;
        if (isStar) {
            int mark = 5;
            if (info != null && info.getIntegrals() > 0) {
                // The int cast applies before the division: integrals 7.0 give 7 / 2 = 3 stars,
                // 8.0 give 4, and 1.0 gives 0, for which setStarTips leaves the tip text
                // unchanged. Halving matches the doubling done in bookIntegral.
                mark = (int) info.getIntegrals() / 2;
            }
            starRatingBar.setIntegerMark(true);
            starRatingBar.setStarMark(mark);
            setStarTips(mark);
        }
        setTicketState(info);
    }

    //获取当前的登录状态
    public void setTicketState(GradeInfo info) {
        // Reset first so the count reads 0 in the login branch.
        tvRatingCount.setText("0");
        // Scoring is offered only when the "guide_activity" preference is true and info is
        // non-null; in every other case the button becomes the login action.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && info != null) {
            tvRatingCount.setText("" + (int) info.getAmount());
            btnRating.setText(R.string.book_pf);
            if (info.getAmount() > 0) {
                ratingType = RATING_TYPE_2; //打分
            } else {
                ratingType = RATING_TYPE_3; //扣除
            }
        } else {
            ratingType = RATING_TYPE_1; //立即登录
            btnRating.setText(R.string.text_rating_login);
        }
    }

    public void bookIntegral() {
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", bookId);
        map.put("num", "1");
        // With integer marks on, 4 stars sends "8".
        map.put("score", "" + (int) (starRatingBar.getStarMark() * 2.0F));//星星当初是5颗星，评分当初转成10分，5颗星需要*2 转换成10分制
        mPresenter.bookIntegral(map);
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
    public void showBookIntegral() {
        // These three events let other screens refresh their consumption and book data before the
        // success dialog opens.
        EventBus.getDefault().post(new MessageEvent("UserConsumeDataSuccess"));
        EventBus.getDefault().post(new MessageEvent("BookDetail"));
        EventBus.getDefault().post(new MessageEvent("RechargeUserConsumeDialog"));
        // The 800 ms delay goes through successHandler so that onDestroy can cancel it.
        successHandler.postDelayed(() -> showSuccessDialog(), 800);
    }

    /**
     * 展示成功Dialog
     */
    private void showSuccessDialog() {
        // inflater and baseContext must both be available when the delayed callback runs.
        View headerView = inflater.inflate(R.layout.dialog_score_success_layout, null);
        dialogPlus = DialogPlus.newDialog(baseContext)
                .setContentHolder(new ViewHolder(headerView))
                .setContentBackgroundResource(baseContext.getResources().getColor(R.color.transparent))
                .setOnClickListener((dialog, view) -> {
                    // The close icon and the confirm text both just dismiss the dialog.
                    switch (view.getId()) {
                        case R.id.close_iv:
                        case R.id.tv_confirm:
                            dialogPlus.dismiss();
                            break;
                    }
                })
                .setOnDismissListener(dialog -> {

                }).setGravity(Gravity.CENTER)
                .create();
        dialogPlus.show();
    }

    private DialogPlus dialogPlus;
    private final Handler successHandler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes a success dialog callback that is still pending so it cannot run after the
        // fragment is destroyed.
        successHandler.removeCallbacksAndMessages(null);
    }
}
