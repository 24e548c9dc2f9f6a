/*
 * Lets the user cancel a monthly payment plan by choosing one of two rows. Each row shows a
 * confirmation dialog, and confirming calls UserInfoPresenter.cancelMonthlyPay with that row's
 * orderType. On start, if the "guide_activity" preference reads false, the login screen opens for
 * a result. onActivityResult closes this screen unless that request returns RESULT_OK. The
 * presenter callbacks in this class are all empty, so nothing here shows the outcome of a cancel
 * request.
 */
package com.dorvezo.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.Map;

public class CancelMonthlyActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {
    @BindView(R.id.cancel_wechat_rl)
    RelativeLayout cancelWechatRl;
    @BindView(R.id.cancel_alipay_rl)
    RelativeLayout cancelAlipayRl;
    /**
     * Parameters of the latest cancel request, rebuilt from AbsHashParams.getMap on each confirm.
     */
    private Map<String, String> map;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from request 19 keeps the screen open, and it passes RESULT_OK
        // on to this screen's caller. Any other result, including a cancelled login, closes the
        // screen.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_monthly);
    }

    @Override
    public void configViews() {
        initPresenter(new UserInfoPresenter(this));
    }

    @Override
    public void initData() {
        // Request code 19 here is the one onActivityResult checks.
        if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 19);
        }
    }

    @Override
    public void bindEvent() {
        cancelWechatRl.setOnClickListener(this);
        cancelAlipayRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_wechat_rl:
                // Nothing is sent until the user confirms. Cancelling the dialog does nothing.
                DialogManager.getInstance()
                        .initDialog(this, getString(R.string.text_cancel_monthly_info), new OnDialogButtonClickListener() {
                            @Override
                            public void onDialogCancelClick() {

                            }

                            @Override
                            public void onDialogConfirmClick() {
                                map = AbsHashParams.getMap();
                                // The two rows differ only in this orderType value: "101" here and
                                // "105" for the other row.
                                map.put("orderType", "101");
                                mPresenter.cancelMonthlyPay(map);
                            }
                        })
                        .show();
                break;
            case R.id.cancel_alipay_rl:
                DialogManager.getInstance()
                        .initDialog(this, getString(R.string.text_cancel_monthly_info), new OnDialogButtonClickListener() {
                            @Override
                            public void onDialogCancelClick() {

                            }

                            @Override
                            public void onDialogConfirmClick() {
                                map = AbsHashParams.getMap();
                                map.put("orderType", "105");
                                mPresenter.cancelMonthlyPay(map);
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> void onSuccess(T data, int type) {

    }

    @Override
    public void onFailStatus(int code, int type) {

    }
}
