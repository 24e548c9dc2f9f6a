/*
 * Phone-number registration screen: one text watcher on all three inputs colors the code button
 * and enables registration, and clicks send requests through a UserInfoPresenter whose replies
 * reach userInfoView tagged by flag. A code request (flag 1) locks the code button and starts a
 * 60-second countdown. A successful registration (flag 0) cancels the countdown and logs in with
 * the same phone and password. The login reply (flag 2) stores the user, uploads the push
 * registration ID and finishes the host activity. The fields phoneNum, passWord and map are shared
 * by the clicks, the watcher and these callbacks.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.IdnoUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.Map;

/**
 * description:    手机号注册
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.eye_iv)
    ImageView eyeIv;
    @BindView(R.id.switch_eye_ll)
    LinearLayout switchEyeLl;
    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @BindView(R.id.user_agreement_ll)
    LinearLayout userAgreementLl;

    /**
     * Built in configViews around userInfoView; every network call of this screen and its reply
     * goes through it.
     */
    private UserInfoPresenter userInfoPresenter;
    /**
     * Request parameters, taken fresh from AbsHashParams.getMap() before each request rather than
     * reused between requests.
     */
    private Map<String, String> map;
    /**
     * Last phone text read by the watcher or a click; the automatic login after registration sends
     * this value, as it does passWord.
     */
    private String phoneNum;
    private String veriftyCode;
    private String passWord;//密码
    /**
     * True while the password is shown as plain text; toggled by the eye row.
     */
    private boolean isEye = false;

    @Override
    public void configViews() {
        // userInfoView is a field initializer, so it already exists when the presenter is built
        // here.
        userInfoPresenter = new UserInfoPresenter(userInfoView);
        userAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        userAgreementTv.getPaint().setAntiAlias(true);//抗锯齿
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void bindEvent() {
        // All four clickable views share onClick, which branches on the view id.
        registerTv.setOnClickListener(this);
        switchEyeLl.setOnClickListener(this);
        getVerifyCodeTv.setOnClickListener(this);
        userAgreementLl.setOnClickListener(this);
        // The same watcher on all three inputs re-reads every field on any change, so the button
        // states never depend on which field was edited.
        phoneEt.addTextChangedListener(textWatcher);
        verifyCodeEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneNum = phoneEt.getText().toString();
            veriftyCode = verifyCodeEt.getText().toString();
            passWord = passwordEt.getText().toString();
            if (IdnoUtil.isMobilePhone(phoneNum)) {
                // Red when the number passes IdnoUtil.isMobilePhone, grey otherwise.
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_f25449));
            } else {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            }
            // Register needs a valid phone, a code of at least 4 characters and a password of at
            // least 6; a code of "123" keeps it disabled, while "1234" with "abcdef" enables it.
            if (IdnoUtil.isMobilePhone(phoneNum) && veriftyCode.length() >= 4 && passWord.length() >= 6) {
                registerTv.setEnabled(true);
            } else {
                registerTv.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void initData() {


    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_tv:
                // Fields are read again here, and these same values are what the later login
                // sends.
                phoneNum = phoneEt.getText().toString();
                veriftyCode = verifyCodeEt.getText().toString();
                passWord = passwordEt.getText().toString();
                map = AbsHashParams.getMap();
                map.put("mob", phoneNum);//手机号
                map.put("mobKey", veriftyCode);//验证码
                map.put("pwd", passWord);//密码
                // No checks here; the button is only enabled once the watcher's conditions hold.
                userInfoPresenter.register(map);
                break;
            case R.id.switch_eye_ll:
                if (isEye) {
                    eyeIv.setBackgroundResource(R.mipmap.by_icon);
                    // Plain password input hides the characters; the other branch switches to the
                    // visible-password variation.
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isEye = false;
                } else {
                    eyeIv.setBackgroundResource(R.mipmap.zy_icon);
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isEye = true;

                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character; an empty field is left alone.
                passWord = passwordEt.getText().toString();
                //密码的光标位置不变
                if (passWord.length() != 0) {
                    passwordEt.setSelection(passWord.length());
                }

                break;
            case R.id.get_verify_code_tv:
                phoneNum = phoneEt.getText().toString();
                map = AbsHashParams.getMap();
                map.put("mob", phoneNum);//手机号
                map.put("pType", "1");//获取验证码的类型
                // An invalid number never reaches the presenter; the user only sees a toast.
                if (IdnoUtil.isMobilePhone(phoneNum)) {
                    userInfoPresenter.getVerifyCode(map);
                } else {
                    ToastUtils.showToast(R.string.text_input_true_phone);
                }

                break;
            case R.id.user_agreement_ll:
                // Opens the user agreement page in WebH5Activity with a navigation bar and a
                // localized title.
                Intent intent = new Intent(getActivity(), WebH5Activity.class);
                intent.putExtra("showNavigationBar", true);
                intent.putExtra("navTitle", getResources().getString(R.string.text_zaldavia_agreement));
                intent.putExtra("url", "https://clients.reader.example/h5/UserAgreement.html");
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Receives presenter results; onSuccess dispatches on flag 0 for register, 1 for verification
     * code and 2 for login, and failure statuses get no handling.
     */
    private UserInfoContract.View userInfoView = new UserInfoContract.View() {

        @Override
        public void showLoading() {
            showDialog();
        }

        @Override
        public void hideLoading() {
            dismissDialog();
        }

        @Override
        public <T> void onSuccess(T t, int flag) {
            switch (flag) {
                case 0://注册
                    ToastUtils.showToast(R.string.text_register_success);
                    // Stops the countdown so the code button does not keep counting after
                    // registration.
                    if (timer != null) {
                        timer.cancel();
                    }
                    //注册成功登录
                    map = AbsHashParams.getMap();
                    map.put("account", phoneNum);//手机号
                    map.put("pwd", passWord);//密码
                    // The login reply comes back to this same callback as flag 2.
                    userInfoPresenter.login(map);
                    break;
                case 1://获取验证码
                    ToastUtils.showToast(R.string.text_verify_success);
                    // The button stays unclickable until the timer's onFinish makes it clickable
                    // again.
                    getVerifyCodeTv.setClickable(false);
                    timer.start();

                    break;
                case 2://登录
                    UserInfoEntity userInfoEntity = (UserInfoEntity) t;
                    // User info is saved only when the reply carries data, but the registration ID
                    // upload and finishing happen either way.
                    if (userInfoEntity.getData() != null) {
                        UserInfoManager.getInstance().saveUserInfo(userInfoEntity);
                    }
                    map = AbsHashParams.getMap();
                    map.put("registerid", JPushInterface.getRegistrationID(AppUtils.getAppContext()));//Registration Id
                    userInfoPresenter.uploadRegisterId(map);
                    // RESULT_OK tells the calling activity that registration and login went
                    // through.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;

                default:
                    break;
            }


        }

        @Override
        public void onFailStatus(int flag, int status) {

        }

    };

    /**
     * 60-second countdown ticking once a second; only a successful code request starts it.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            // Integer division truncates: 42,700 ms left shows "42s".
            getVerifyCodeTv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the button, then colors it from the current phone text by the same rule the
            // watcher uses.
            getVerifyCodeTv.setClickable(true);
            getVerifyCodeTv.setText(getString(R.string.text_get_verify_code));
            phoneNum = phoneEt.getText().toString();
            if (IdnoUtil.isMobilePhone(phoneNum)) {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_f25449));
            } else {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends presenter work via unSubscribe and cancels the countdown so no tick or finish
        // callback updates views that are gone.
        if (userInfoPresenter != null) {
            userInfoPresenter.unSubscribe();
        }
        if (timer != null) {
            timer.cancel();
        }
    }


}
