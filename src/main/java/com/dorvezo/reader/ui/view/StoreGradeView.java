/*
 * Store-rating prompt shown as DialogPlus content. Its click listener sends the user to the app
 * market to rate, to the feedback screen to complain, or just closes the dialog. Page-start
 * analytics are logged when the view is built, and page-end when it is detached. When the
 * guide_activity preference is set, it asks UserInfoPresenter for activity status and shows the
 * coin badge only if the user has not rated yet. The host must pass the dialog through setData, or
 * no button can close it.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zaldavia.dev.libs.base.view.BaseFrameLayout;
import com.zaldavia.dev.libs.manager.ApkManager;
import com.zaldavia.dev.libs.utils.MarketUtil;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.FeedBackActivity;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.StoreGradePresenter;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;
import com.dorvezo.reader.utils.TCAgentUtils;

/**
 * @description: 商店评分的View
 */
public class StoreGradeView extends BaseFrameLayout<StoreGradePresenter> {

    protected Context mContext;
    protected View parentView;
    private DialogPlus dialogPlus;

    /**
     * Coin badge, shown or hidden by the activity-status reply.
     */
    private ImageView giveCoins;

    private UserInfoPresenter userInfoPresenter;

    public StoreGradeView(Context context) {
        super(context);
        configViews(context);

    }

    /**
     * Inflating into this view with it as root makes parentView this layout itself; the presenter
     * is created before the optional status request.
     */
    public void configViews(Context context) {

        TCAgentUtils.onPageStart(context, "好评引导");

        this.mContext = context;

        parentView = LayoutInflater.from(context).inflate(R.layout.view_grade_dialog, this);
        giveCoins = parentView.findViewById(R.id.give_coins);
        initPresenter(new StoreGradePresenter());

        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            userInfoPresenter = new UserInfoPresenter(userInfoView);
            userInfoPresenter.getActivityStatus(AbsHashParams.getMap());
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TCAgentUtils.onPageEnd(mContext, "好评引导");

    }

    public void setData(DialogPlus dialogPlus) {
        this.dialogPlus = dialogPlus;
    }

    /**
     * Must be set as the dialog's click listener; any id other than the three buttons is ignored.
     */
    public com.orhanobut.dialogplus.OnClickListener onClickListener = new com.orhanobut.dialogplus.OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.btn_sure:
                    TCAgentUtils.onEvent(mContext, "好评引导", "去好评");

                    //去留好评
                    MarketUtil.toMarket(mContext, ApkManager.getInstance().getPackageName(mContext), null);

                    // The praise report and dismissal wait 3000 ms after the market opens; if the
                    // presenter is gone by then, only the dismissal happens.
                    parentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPresenter != null) {
                                mPresenter.getUserPraise(AbsHashParams.getMap());
                            }
                            //3秒后上报好评并关闭dialog
                            if (dialogPlus != null) {
                                dialogPlus.dismiss();
                            }
                        }
                    }, 3000);
                    break;
                case R.id.btn_close:
                    if (dialogPlus != null) {
                        dialogPlus.dismiss();
                    }
                    break;

                case R.id.btn_cancel:
                    TCAgentUtils.onEvent(mContext, "好评引导", "去吐槽");

                    //去意见反馈
                    Intent intent = new Intent(mContext, FeedBackActivity.class);
                    mContext.startActivity(intent);

                    if (dialogPlus != null) {
                        dialogPlus.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Only replies of type 12 are handled: the payload is cast to UserInfo, and hasPraise decides
     * whether the badge shows. Failure and loading callbacks do nothing, so the badge keeps its
     * layout state.
     */
    private UserInfoContract.View userInfoView = new UserInfoContract.View() {
        @Override
        public <T> void onSuccess(T t, int type) {
            if (type == 12) {
                if (((UserInfo) t).isHasPraise()) {
                    giveCoins.setVisibility(GONE);
                } else {
                    giveCoins.setVisibility(VISIBLE);
                }
            }
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onFailStatus(int status, int type) {

        }
    };
}
