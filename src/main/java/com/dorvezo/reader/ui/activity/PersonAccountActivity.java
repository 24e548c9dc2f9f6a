/*
 * Account overview. It loads the user's info on open and shows three whole-number balances. Each
 * row opens a record screen, and the pay-record row passes the two loaded balances along as
 * extras. When recharge (request 48) or the subscribe record screen (request 50) comes back with
 * RESULT_OK, the info is fetched again and this screen also sets RESULT_OK, passing the change on
 * to its own caller.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.Map;

public class PersonAccountActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    @BindView(R.id.zaldavia_money_tv)
    TextView zaldaviaMoneyTv;//VIP币数量
    @BindView(R.id.read_money_tv)
    TextView readMoneyTv;//阅读币数量
    @BindView(R.id.pay_record_rl)
    RelativeLayout payRecordRl;//充值记录
    @BindView(R.id.sub_record_rl)
    LinearLayout subRecordRl;//订阅记录
    @BindView(R.id.auto_sub_rl)
    RelativeLayout autoSubRl;//自动订阅
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.integral_money_tv)
    TextView integralMoneyTv;//积分数量
    @BindView(R.id.consume_record_rl)
    LinearLayout consumeRecordLL;//消费记录
    @BindView(R.id.reward_sub_rl)
    RelativeLayout rewardSubRl;//打赏记录
    /**
     * Latest loaded user info; null until the first success, and read by the pay-record click.
     */
    private UserInfo userInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 48 and 50 are handled the same way, and any other result code leaves the shown
        // balances as they are.
        if (requestCode == 48) {
            if (resultCode == RESULT_OK) {
                Map<String, String> map = AbsHashParams.getMap();
                mPresenter.getUserInfo(map);
                // Marks this screen's result so its caller knows the balances may have changed.
                setResult(RESULT_OK);
            }
        } else if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                Map<String, String> map = AbsHashParams.getMap();
                mPresenter.getUserInfo(map);
                setResult(RESULT_OK);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_account);
    }

    @Override
    public void configViews() {
        initPresenter(new UserInfoPresenter(this));
    }

    @Override
    public void initData() {
        Map<String, String> map = AbsHashParams.getMap();
        mPresenter.getUserInfo(map);
    }

    @Override
    public void bindEvent() {
        payRecordRl.setOnClickListener(this);
        subRecordRl.setOnClickListener(this);
        autoSubRl.setOnClickListener(this);
        payTv.setOnClickListener(this);
        consumeRecordLL.setOnClickListener(this);
        rewardSubRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_sub_rl:
                baseStartActivity(AutoSubRecordActivity.class);
                break;
            case R.id.consume_record_rl:
                baseStartActivity(CustomerRecordActivity.class);
                break;
            case R.id.pay_record_rl:
                Bundle bundle = new Bundle();
                // If the info has not loaded yet, the bundle goes out empty and PayRecordActivity
                // skips the balance line.
                if (userInfo != null && userInfo.getData() != null) {
                    bundle.putString("vipMoney", userInfo.getData().getVipMoney());
                    bundle.putString("extcredits2", userInfo.getData().getExtcredits2());
                }
                baseStartActivity(PayRecordActivity.class, bundle);
                break;
            case R.id.pay_tv:
                // Request code 48 is the one matched in onActivityResult.
                startActivityForResult(new Intent(mContext, RechargeActivity.class), 48);
                break;
            case R.id.reward_sub_rl:
                baseStartActivity(RewardRecordActivity.class);
                break;
            case R.id.sub_record_rl:
                // Request code 50 is the one matched in onActivityResult.
                baseStartActivityForResult(SubscribeRecordActivity.class, 50);
                break;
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

    @Override
    public <T> void onSuccess(T resultValue, int tag) {
        UserInfoEntity userInfoEntity = (UserInfoEntity) resultValue;
        userInfo = userInfoEntity.getData();
        if (userInfo != null && userInfo.getData() != null) {
            // Parsing as float and casting to int truncates toward zero, so "12.9" shows as "12";
            // a non-numeric string throws NumberFormatException.
            zaldaviaMoneyTv.setText(String.valueOf((int) Float.parseFloat(userInfo.getData().getVipMoney())));
            readMoneyTv.setText(String.valueOf((int) Float.parseFloat(userInfo.getData().getExtcredits2())));
            integralMoneyTv.setText(String.valueOf((int) Float.parseFloat(userInfo.getIntegration())));
        }

    }

    /**
     * A failed request leaves the last values shown.
     */
    @Override
    public void onFailStatus(int statusCode, int tag) {

    }
}
