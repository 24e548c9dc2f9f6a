/*
 * Binds a phone number to the current account using an SMS verification code. configViews reads
 * the stored "account" value, and when it contains "OAuth" a password section is shown, a password
 * of at least six characters is required, and it is sent as "pwd". textWatcher rechecks all three
 * inputs on each edit to color the get-code button and enable confirm, so the confirm click sends
 * bindPhone without checks of its own. A successful code request (type 1) starts a 60-second
 * countdown that blocks new requests. A successful bind (type 8) stores the number and returns it
 * to the caller as the "phone" extra with RESULT_OK.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.IdnoUtil;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.Map;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.set_password_ll)
    LinearLayout setPasswordLl;
    /**
     * Last values read from the inputs; the watcher and the click handler both overwrite them, and
     * onSuccess uses phoneNum as last read.
     */
    private String phoneNum;
    private String veriftyCode;
    private String passWord;
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void configViews() {
        initPresenter(new UserInfoPresenter(this));
        String action = getIntent().getAction();
        // When opened with action "login_bindPhone", the back icon is hidden and the right text
        // shows a skip label; clicking it finishes the screen in onClick.
        if ("login_bindPhone".equals(action)) {
            titleLayout.getTitleTv().setText(R.string.text_bind_phone);
            titleLayout.getLeftImageIv().setVisibility(View.GONE);
            titleLayout.getRightTextTv().setVisibility(View.VISIBLE);
            titleLayout.getRightTextTv().setText(R.string.pass);
        }
        // This "OAuth" test decides whether the password section shows, and the same test is
        // repeated in onClick and textWatcher.
        account = SharedPreferencesUtil.getInstance().getString("account");
        if (account.contains("OAuth")) {
            //第三方登录
            setPasswordLl.setVisibility(View.VISIBLE);
        } else {
            setPasswordLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFailStatus(int fail, int requestType) {

    }

    @Override
    public void bindEvent() {
        titleLayout.getRightTextTv().setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        getVerifyCodeTv.setOnClickListener(this);
        phoneEt.addTextChangedListener(textWatcher);
        verifyCodeEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text_tv:
                //跳过
                finish();
                break;
            case R.id.confirm_tv:
                //确定
                phoneNum = phoneEt.getText().toString();
                veriftyCode = verifyCodeEt.getText().toString();
                passWord = passwordEt.getText().toString();
                // confirm is enabled only by textWatcher, so these values passed its checks as of
                // the last edit.
                Map<String, String> map = AbsHashParams.getMap();
                map.put("mob", phoneNum);
                map.put("mobKey", veriftyCode);
                if (account.contains("OAuth")) {
                    map.put("pwd", passWord);
                }
                mPresenter.bindPhone(map);
                break;
            case R.id.get_verify_code_tv:
                //获取验证码
                phoneNum = phoneEt.getText().toString();
                Map<String, String> verifyCodeParam = AbsHashParams.getMap();
                // pType=2：账号绑定
                verifyCodeParam.put("mob", phoneNum);
                verifyCodeParam.put("pType", "2");
                // The code request goes out only for a number IdnoUtil accepts; otherwise a toast
                // asks for a valid phone number.
                if (IdnoUtil.isMobilePhone(phoneNum)) {
                    mPresenter.getVerifyCode(verifyCodeParam);
                } else {
                    ToastUtils.showToast(R.string.text_input_true_phone);
                }

                break;
            default:
                break;


        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All three fields are reread because the same watcher serves every input, so s alone
            // doesn't tell which field changed.
            phoneNum = phoneEt.getText().toString();
            veriftyCode = verifyCodeEt.getText().toString();
            passWord = passwordEt.getText().toString();
            if (IdnoUtil.isMobilePhone(phoneNum)) {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_f25449));
            } else {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            }
            if (!account.contains("OAuth")) {
                //不是第三方登录
                if (IdnoUtil.isMobilePhone(phoneNum) && veriftyCode.length() >= 4) {
                    confirmTv.setEnabled(true);
                } else {
                    confirmTv.setEnabled(false);
                }
            } else {
                //第三方登录
                if (IdnoUtil.isMobilePhone(phoneNum) && veriftyCode.length() >= 4 && passWord.length() >= 6) {
                    confirmTv.setEnabled(true);
                } else {
                    confirmTv.setEnabled(false);
                }

            }


        }

        @Override
        public void afterTextChanged(Editable s) {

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
    public <T> void onSuccess(T data, int requestType) {
        switch (requestType) {
            case 8:
                // The saved and returned number is the one last read into phoneNum;
                // BindAccountActivity shows it masked.
                SharedPreferencesUtil.getInstance().putString("phone", phoneNum);
                ToastUtils.showToast(R.string.text_bind_success);
                Intent intent=new Intent();
                intent.putExtra("phone",phoneNum);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case 1:
                ToastUtils.showToast(R.string.text_verify_success);
                // Get-code stays unclickable until the countdown's onFinish makes it clickable
                // again.
                getVerifyCodeTv.setClickable(false);
                timer.start();
                break;
            default:
                break;


        }
    }

    /**
     * Counts 60000 ms down in 1000 ms ticks, and each tick shows the whole seconds left, e.g.
     * 42700 ms shows "42s". The grey color is reset on every tick because the watcher may have
     * recolored the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            getVerifyCodeTv.setText(millisUntilFinished / 1000 + "s");

        }

        @Override

        public void onFinish() {

            getVerifyCodeTv.setClickable(true);
            getVerifyCodeTv.setText(getString(R.string.text_get_verify_code));

            // 获取输入的phonenum
            phoneNum = phoneEt.getText().toString();

            // After the countdown, the button color again depends on whether the current number is
            // valid.
            if (IdnoUtil.isMobilePhone(phoneNum)) {

                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_f25449));

            } else

            {

                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));

            }

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop changing views once the activity is
        // destroyed.
        if (null != timer) {
            timer.cancel();
        }
    }
}
