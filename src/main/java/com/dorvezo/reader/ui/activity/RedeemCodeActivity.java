/*
 * Screen where the user types a redeem code and submits it through UserInfoPresenter. The redeem
 * button stays disabled until the field holds at least ten characters. On click, the code is put
 * under "Code" in the map from AbsHashParams.getMap and sent to the presenter. initData sends a
 * user whose guide_activity flag is false to LoginActivity, and the screen closes if that login
 * does not return RESULT_OK. On success, the screen closes, shows a toast, switches MainActivity
 * to the store tab and posts a RefreshByCode event.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RedeemCodeActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    /**
     * Holds the field's text, refreshed on every edit and read again on click.
     */
    private String redeemCode;
    @BindView(R.id.redeem_code_et)
    EditText redeemCodeEt;
    @BindView(R.id.redeem_tv)
    TextView redeemTv;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            redeemCode = redeemCodeEt.getText().toString();
            // Example: nine characters keep redeemTv disabled and ten enable it; spaces count,
            // because the text is not trimmed.
            if (redeemCode.length() >= 10) {
                redeemTv.setEnabled(true);
            } else {
                redeemTv.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leave if the login screen was not completed
        if (requestCode == 19 && resultCode != -1) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_code);
    }

    @Override
    public void configViews() {
        initPresenter(new UserInfoPresenter(this));
    }

    @Override
    public void initData() {
        // Login is requested only while this stored flag is false.
        if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, 19);
        }
    }

    @Override
    public void bindEvent() {
        redeemTv.setOnClickListener(this);
        redeemCodeEt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redeem_tv:
                redeemCode = redeemCodeEt.getText().toString();
                Map<String, String> stringMap = AbsHashParams.getMap();
                stringMap.put("Code",redeemCode);
                mPresenter.redeem(stringMap);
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

    /**
     * Failures leave the screen open and show no message.
     */
    @Override
    public void onFailStatus(int ystatus, int tstatus) {

    }

    @Override
    public <T> void onSuccess(T data, int status) {
        // Needs a live MainActivity instance, because getInstance() is dereferenced directly.
        finish();
        ToastUtils.showToast(R.string.text_receive_success);
        MainActivity.getInstance().setCurrentItem(MainActivity.TAB_STORE);
        EventBus.getDefault().post(new MessageEvent("RefreshByCode"));
    }
}
