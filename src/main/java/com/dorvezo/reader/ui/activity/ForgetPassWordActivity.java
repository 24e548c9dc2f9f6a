/*
 * Resets a password by phone. The user requests a verification code for a phone number, then
 * submits phone, code and new password through UserInfoPresenter. One TextWatcher on all three
 * inputs enables the confirm button only while the inputs look complete. The presenter reports
 * back through onSuccess with a type code: one starts a 60-second cooldown on the code button, the
 * other returns RESULT_OK and closes the screen. phoneNum, verifyCode and passWord are rewritten
 * from the inputs by both the watcher and onClick.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.IdnoUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.Map;

public class ForgetPassWordActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View,View.OnClickListener{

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
  private String phoneNum;
  private String verifyCode;
  private String passWord;

  @Override
  public void configViews() {
    initPresenter(new UserInfoPresenter(this));
  }

  @Override
  public void initData() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forget_password);
  }


  @Override
  public void bindEvent() {
    confirmTv.setOnClickListener(this);
    getVerifyCodeTv.setOnClickListener(this);
    phoneEt.addTextChangedListener(textWatcher);
    verifyCodeEt.addTextChangedListener(textWatcher);
    passwordEt.addTextChangedListener(textWatcher);

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
        case R.id.confirm_tv:
          // Values are read untrimmed and sent as mob, mobKey and pwd, with no further checks in
          // this method.
          phoneNum = phoneEt.getText().toString();
          verifyCode = verifyCodeEt.getText().toString();
          passWord = passwordEt.getText().toString();
          Map<String,String> findPasswordMap = AbsHashParams.getMap();
          findPasswordMap.put("mob",phoneNum);
          findPasswordMap.put("mobKey",verifyCode);
          findPasswordMap.put("pwd",passWord);
          mPresenter.findPassWord(findPasswordMap);
          break;
        case R.id.get_verify_code_tv:
            phoneNum = phoneEt.getText().toString();
            Map<String, String> verifyCodeMap = AbsHashParams.getMap();
            verifyCodeMap.put("mob", phoneNum);
            verifyCodeMap.put("pType", "3");
            // A code is requested only for a number that IdnoUtil.isMobilePhone accepts. Otherwise
            // a toast asks for a valid phone and nothing is sent.
            if (IdnoUtil.isMobilePhone(phoneNum)){
              mPresenter.getVerifyCode(verifyCodeMap);
            }else {
              ToastUtils.showToast(R.string.text_input_true_phone);
            }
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

  @Override public <T> void onSuccess(T t, int type) {
    switch (type) {
      // Type 6 is the password reset result; the calling screen receives RESULT_OK before this one
      // closes.
      case 6:
        ToastUtils.showToast(R.string.text_find_password_success);
        setResult(RESULT_OK);
        finish();
        break;
      case 1://获取验证码
        ToastUtils.showToast(R.string.text_verify_success);
        // Disabling the button before starting the timer blocks repeat requests until onFinish
        // enables it again.
        getVerifyCodeTv.setEnabled(false);
        timer.start();
        break;

    }
  }

  @Override
  public void onFailStatus(int status, int type) {

  }

  @Override protected void onDestroy() {
    // Cancelling stops pending ticks from writing to the button after the activity is destroyed.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Counts down 60 seconds in one-second steps. Each tick shows whole seconds left, so 59400 ms
   * remaining displays as 59秒.
   */
  private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      getVerifyCodeTv.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
      getVerifyCodeTv.setEnabled(true);
      getVerifyCodeTv.setText(getString(R.string.text_get_verify_code));
    }
  };

  private final TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      phoneNum = phoneEt.getText().toString();
      verifyCode = verifyCodeEt.getText().toString();
      passWord = passwordEt.getText().toString();
      // Example: an accepted phone, a 4-character code and a 6-character password enable confirm,
      // and deleting one password character disables it again. The field is set at construction,
      // so it already exists when bindEvent attaches it.
      confirmTv.setEnabled(IdnoUtil.isMobilePhone(phoneNum) && (verifyCode.length() >= 4)&&(passWord.length() >= 6));
    }
  };
}
