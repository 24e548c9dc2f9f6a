/*
 * Shows a login screen with two modes, password and phone verification code, and switches between
 * them in place. The mode comes from the "login_way" argument set by newInstance and is applied in
 * configViews. The switch link flips it, and one shared TextWatcher reads the fields of the
 * current mode to enable or disable the login button. Clicks build a parameter map and call
 * UserInfoPresenter, whose results return through userInfoView: a code-request success starts a
 * 60-second countdown on the get-code link, and a login success stores the user, uploads the push
 * registration id and finishes the activity with RESULT_OK. onDestroyView unsubscribes the
 * presenter and cancels the countdown.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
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

import cn.jpush.android.api.JPushInterface;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.IdnoUtil;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ReceiveBookListBean;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.ui.activity.BindPhoneActivity;
import com.dorvezo.reader.ui.activity.ForgetPassWordActivity;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.Map;

public class NormalLoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.verify_phone_et)
    EditText verifyPhoneEt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.switch_login_tv)
    TextView switchLoginTv;
    @BindView(R.id.verify_login_ll)
    LinearLayout verifyLoginLl;
    @BindView(R.id.password_login_ll)
    LinearLayout passwordLoginLl;

    //17 密码， 18 手机
    private int loginWay = Constant.PASSWORD_LOGIN;
    /**
     * Request parameters, reassigned from AbsHashParams.getMap() before each request and then
     * filled with that call's keys.
     */
    private Map<String, String> map;

    /**
     * Snapshots of the input fields, re-read from the EditTexts in the watcher, click handler and
     * timer rather than kept continuously in sync.
     */
    private String phoneNum,passWord,verifyPhoneNum,verifyCode;
    /**
     * Created in configViews with userInfoView as its callback and unsubscribed in onDestroyView.
     */
    private UserInfoPresenter userInfoPresenter;

    /**
     * The mode is stored under "login_way", the same key configViews reads back.
     */
    public static NormalLoginFragment newInstance(int loginWay){
        NormalLoginFragment normalLoginFragment = new NormalLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("login_way",loginWay);
        normalLoginFragment.setArguments(bundle);
        return normalLoginFragment;
    }

    @Override
    public void configViews() {
        // userInfoView is an instance field initialised when the fragment is constructed, so it is
        // already set when this runs.
        userInfoPresenter = new UserInfoPresenter(userInfoView);

        Bundle arguments = getArguments();
        if (arguments != null){
            // A missing key falls back to password mode, as does having no arguments at all.
            loginWay = arguments.getInt("login_way",Constant.PASSWORD_LOGIN);
        }
        // Any value other than VERIFY_LOGIN shows the password layout and offers the phone link.
        if (loginWay == Constant.VERIFY_LOGIN){
            passwordLoginLl.setVisibility(View.GONE);
            verifyLoginLl.setVisibility(View.VISIBLE);
            switchLoginTv.setText(R.string.text_password_login);
        }else {
            passwordLoginLl.setVisibility(View.VISIBLE);
            verifyLoginLl.setVisibility(View.GONE);
            switchLoginTv.setText(R.string.text_pbone_login);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        // All four fields share one watcher, which picks the pair to check by loginWay, so typing
        // in either layout triggers a recheck of the visible one.
        phoneEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);
        verifyPhoneEt.addTextChangedListener(textWatcher);
        verifyCodeEt.addTextChangedListener(textWatcher);
        switchLoginTv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        getVerifyCodeTv.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
    }

    /**
     * Only onTextChanged does work, and it ignores its arguments and reads the EditTexts directly,
     * which lets onClick call it with dummy values.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (loginWay == Constant.PASSWORD_LOGIN){
                phoneNum = phoneEt.getText().toString();
                passWord = passwordEt.getText().toString();
                // Example: phone "abc" and password "12345" (3 and 5 characters) enable the
                // button, while a 4-character password keeps it disabled.
                if (phoneNum.length() >= 3 && passWord.length() >= 5){
                    loginTv.setEnabled(true);
                }else {
                    loginTv.setEnabled(false);
                }
            }else if (loginWay == Constant.VERIFY_LOGIN){
                verifyPhoneNum = verifyPhoneEt.getText().toString();
                verifyCode = verifyCodeEt.getText().toString();
                // The get-code link is coloured as active only while the number passes
                // IdnoUtil.isMobilePhone, but it stays clickable either way; onClick does the real
                // check.
                if (IdnoUtil.isMobilePhone(verifyPhoneNum)){
                    getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_f25449));
                }else {
                    getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
                }
                // Verify login needs a number accepted by isMobilePhone and a code of at least 4
                // characters.
                if (IdnoUtil.isMobilePhone(verifyPhoneNum) && verifyCode.length() >= 4){
                    loginTv.setEnabled(true);
                }else {
                    loginTv.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.switch_login_tv:
                if (loginWay == Constant.VERIFY_LOGIN){
                    passwordLoginLl.setVisibility(View.VISIBLE);
                    verifyLoginLl.setVisibility(View.GONE);
                    loginWay = Constant.PASSWORD_LOGIN;
                    switchLoginTv.setText(R.string.text_pbone_login);
                    loginWay = Constant.PASSWORD_LOGIN;
                } else {
                    passwordLoginLl.setVisibility(View.GONE);
                    verifyLoginLl.setVisibility(View.VISIBLE);
                    loginWay = Constant.VERIFY_LOGIN;
                    switchLoginTv.setText(R.string.text_password_login);
                    loginWay = Constant.VERIFY_LOGIN;
                }
                // The button state was computed for the previous mode, so the watcher is run once
                // by hand to re-evaluate it against the newly visible fields.
                textWatcher.onTextChanged("", 0, 0, 0);
                break;
            case R.id.login_tv:
                if (loginWay == Constant.PASSWORD_LOGIN){
                    //密码登录
                    phoneNum = phoneEt.getText().toString();
                    passWord = passwordEt.getText().toString();
                    // Password login sends the typed account and password under "account" and
                    // "pwd".
                    map = AbsHashParams.getMap();
                    map.put("account",phoneNum);
                    map.put("pwd",  passWord);
                    userInfoPresenter.login(map);
                } else if (loginWay == Constant.VERIFY_LOGIN){
                    //验证码登录
                    verifyPhoneNum = verifyPhoneEt.getText().toString();
                    verifyCode = verifyCodeEt.getText().toString();
                    map = AbsHashParams.getMap();
                    // Verify login sends the phone under "mob" and the typed code under "mobKey".
                    map.put("mob",verifyPhoneNum);
                    map.put("mobKey",verifyCode);
                    userInfoPresenter.verigyLogin(map);
                }
                break;
            case R.id.get_verify_code_tv:
                verifyPhoneNum = verifyPhoneEt.getText().toString();
                // The map is built before the phone check, but the request is sent only when
                // isMobilePhone accepts the number; otherwise a toast asks for a valid phone.
                map = AbsHashParams.getMap();
                map.put("mob",verifyPhoneNum);
                map.put("pType","4");
                if (IdnoUtil.isMobilePhone(verifyPhoneNum)){
                    userInfoPresenter.getVerifyCode(map);
                }else {
                    ToastUtils.showToast(R.string.text_input_true_phone);
                }
                break;
            case R.id.forget_password_tv:
                // Opened with request code 24.
                startActivityForResult(new Intent(getActivity(), ForgetPassWordActivity.class), 24);
                break;
        }
    }

    /**
     * Runs 60000 ms with a tick every 1000 ms; started only by a type 1 success and cancelled by a
     * type 4 success or onDestroyView.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            // Integer division truncates, so 42500 ms left shows "42s".
            getVerifyCodeTv.setText(millisUntilFinished/1000+"s");

        }

        @Override
        public void onFinish() {
            // Restores the link's click handling, which a type 1 success turned off, and recolours
            // it for whatever number is typed now.
            getVerifyCodeTv.setClickable(true);
            getVerifyCodeTv.setText(getString(R.string.text_get_verify_code));
            verifyPhoneNum = verifyPhoneEt.getText().toString();
            if (IdnoUtil.isMobilePhone(verifyPhoneNum)){
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_f25449));
            }else {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            }
        }
    };
    /**
     * Receives presenter results; onSuccess switches on the type code, and only types 1, 2 and 4
     * are handled.
     */
    private UserInfoContract.View userInfoView = new UserInfoContract.View(){

        @Override
        public <T> void onSuccess(T result, int type) {
            switch (type){
                case 1:
                    ToastUtils.showToast(R.string.text_verify_success);
                    // Blocking clicks for the countdown prevents another code request until
                    // onFinish makes the link clickable again.
                    getVerifyCodeTv.setClickable(false);
                    timer.start();
                    break;
                case 2:
                    UserInfoEntity uEntity1 = (UserInfoEntity) result;
                    // "0" is the fallback when no uid is stored.
                    String uid = SharedPreferencesUtil.getInstance().getString("uid", "0");
                    // The check runs before saveUserInfo, so it compares the returned uid with
                    // whatever was stored earlier; a different account clears the list kept under
                    // "Receive_Book_Sp_Muti" and writes it back empty.
                    if (uEntity1.getData() != null && !uEntity1.getData().getUid().equals(uid)) {
                        ReceiveBookListBean receiveBookListBean = SharedPreferencesUtil.getInstance().getObject("Receive_Book_Sp_Muti", ReceiveBookListBean.class);
                        if (receiveBookListBean != null && receiveBookListBean.getList()!= null && receiveBookListBean.getList().size()>0) {
                            receiveBookListBean.getList().clear();
                            SharedPreferencesUtil.getInstance().putObject("Receive_Book_Sp_Muti", receiveBookListBean);
                        }
                    }
                    if (uEntity1.getData() != null){
                        UserInfoManager.getInstance().saveUserInfo(uEntity1);
                        // An account whose isBindMob() is false gets BindPhoneActivity started
                        // with action "login_bindPhone" before this activity finishes.
                        if (!uEntity1.getData().isBindMob()){
                            Intent intent = new Intent(getActivity(),BindPhoneActivity.class);
                            intent.setAction("login_bindPhone");
                            startActivity(intent);
                        }
                    }
                    ToastUtils.showToast(R.string.text_login_success);
                    map = AbsHashParams.getMap();
                    // The JPush registration id is read from the application context and uploaded
                    // after login.
                    map.put("registerid", JPushInterface.getRegistrationID(AppUtils.getAppContext()));
                    userInfoPresenter.uploadRegisterId(map);
                    // getActivity() can be null once the fragment is detached, so result and
                    // finish are skipped then.
                    if (getActivity() != null){
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    return;
                case 4:
                    // Type 4 first stops the countdown, then stores the user like type 2, but
                    // never opens BindPhoneActivity.
                    if (timer != null){
                        timer.cancel();
                    }
                    UserInfoEntity uEntity = (UserInfoEntity) result;
                    String uid1 = SharedPreferencesUtil.getInstance().getString("uid", "0");
                    if (uEntity.getData() != null && !uEntity.getData().getUid().equals(uid1)) {
                        ReceiveBookListBean receiveBookListBean = SharedPreferencesUtil.getInstance().getObject("Receive_Book_Sp_Muti", ReceiveBookListBean.class);
                        if (receiveBookListBean != null && receiveBookListBean.getList()!= null && receiveBookListBean.getList().size()>0) {
                            receiveBookListBean.getList().clear();
                            SharedPreferencesUtil.getInstance().putObject("Receive_Book_Sp_Muti", receiveBookListBean);
                        }
                    }
                    if (uEntity.getData() != null){
                       UserInfoManager.getInstance().saveUserInfo(uEntity);
                    }
                    ToastUtils.showToast(R.string.text_login_success);
                    map = AbsHashParams.getMap();
                    map.put("registerid", JPushInterface.getRegistrationID(AppUtils.getAppContext()));
                    userInfoPresenter.uploadRegisterId(map);
                    if (getActivity() != null){
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
            }
        }

        @Override
        public void onFailStatus(int errorCode, int result) {
        }

        @Override
        public void showLoading() {
            // showDialog and dismissDialog come from BaseFragment and bracket presenter requests.
            showDialog();
        }

        @Override
        public void hideLoading() {
            dismissDialog();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // userInfoPresenter is set only in configViews, hence the null check.
        if (userInfoPresenter != null){
            userInfoPresenter.unSubscribe();
        }
        // Cancelling stops onTick and onFinish from writing into getVerifyCodeTv after the view is
        // gone.
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_normal_login;
    }
}
