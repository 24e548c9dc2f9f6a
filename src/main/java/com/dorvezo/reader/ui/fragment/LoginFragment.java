/*
 * Lets a user sign in with phone and password, with phone and SMS code, or through QQ, Sina Weibo
 * or WeChat authorization, then finishes the hosting activity with RESULT_OK once the server
 * accepts. loginWay picks which form is visible, and one shared TextWatcher enables the login
 * button whenever the visible form's inputs pass its length or phone checks. Clicks build a
 * request map from AbsHashParams.getMap() and pass it to UserInfoPresenter, whose results return
 * to userInfoView.onSuccess keyed by a type number. ShareSDK results arrive through the
 * PlatformActionListener methods, are re-posted through UIHandler to callback, and there turn into
 * a thirdLogin request. Every presenter call relies on configViews having created
 * userInfoPresenter first.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.Editable;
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
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.IdnoUtil;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.mob.tools.utils.UIHandler;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ReceiveBookListBean;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.ui.activity.BindPhoneActivity;
import com.dorvezo.reader.ui.activity.ForgetPassWordActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment implements View.OnClickListener, PlatformActionListener {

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
    @BindView(R.id.qq_login_iv)
    ImageView qqLoginIv;
    @BindView(R.id.wx_login_iv)
    ImageView wxLoginIv;
    @BindView(R.id.sina_login_iv)
    ImageView sinaLoginIv;
    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @BindView(R.id.user_agreement_ll)
    LinearLayout userAgreementLl;
    /**
     * Active form. It is read by the watcher, the login click and the switch click, and it starts
     * as password login, so configViews shows the password form unless the value changed earlier.
     */
    private int loginWay = Constant.PASSWORD_LOGIN;
    /**
     * These hold the last text read from the inputs. Each use re-reads the EditTexts first, so
     * between events they can be stale.
     */
    private String phoneNum, passWord, veriftyCode, verifyPhoneNum;
    /**
     * Shared request map. Each request replaces it with a fresh AbsHashParams.getMap() result and
     * adds its own keys, so fields from one request never carry into the next.
     */
    private Map<String, String> map;
    /**
     * Set when a third-party authorization completes and written to preferences in onSuccess type
     * 5, so the stored name is whatever platform completed last.
     */
    private String platformName;

    private UserInfoPresenter userInfoPresenter;
    /**
     * One watcher is attached to all four inputs. It ignores its arguments and which field
     * changed, and re-reads only the active form's fields, so it can also be called directly with
     * null.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (loginWay == Constant.PASSWORD_LOGIN) {
                phoneNum = phoneEt.getText().toString();
                passWord = passwordEt.getText().toString();
                // Only lengths are checked in this mode. For example, "138" with "12345" enables
                // the button, and "12" with any password keeps it disabled.
                if (phoneNum.length() >= 3 && passWord.length() >= 5) {
                    loginTv.setEnabled(true);
                } else {
                    loginTv.setEnabled(false);
                }
            } else if (loginWay == Constant.VERIFY_LOGIN) {
                verifyPhoneNum = verifyPhoneEt.getText().toString();
                veriftyCode = verifyCodeEt.getText().toString();

                // The get-code label turns color_f25449 only for a number IdnoUtil accepts. This
                // is only a colour hint, because whether the label can be clicked is controlled by
                // the timer.
                if (IdnoUtil.isMobilePhone(verifyPhoneNum)) {
                    getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_f25449));
                } else {
                    getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
                }
                // Code login needs a phone IdnoUtil accepts and a code of at least 4 characters.
                // For example, a valid number with "123" stays disabled.
                if (IdnoUtil.isMobilePhone(verifyPhoneNum) && veriftyCode.length() >= 4) {
                    loginTv.setEnabled(true);
                } else {
                    loginTv.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Receives presenter results. Type 1 starts the code countdown, types 2 and 4 store a login
     * that may clear the received-book list, and type 5 stores a login plus platformName.
     */
    private UserInfoContract.View userInfoView = new UserInfoContract.View() {
        @Override
        public <T> void onSuccess(T entity, int type) {
            switch (type) {
                case 1:
                    // The label becomes unclickable for the countdown, and only timer.onFinish
                    // makes it clickable again.
                    ToastUtils.showToast(R.string.text_verify_success);
                    getVerifyCodeTv.setClickable(false);
                    timer.start();
                    break;
                case 4:
                    // Stops the countdown so onTick no longer writes to the label after the
                    // activity finishes.
                    if (timer != null) {
                        timer.cancel();
                    }
                    UserInfoEntity entity1 = (UserInfoEntity) entity;
                    //清除之前的订阅列表
                    String userID = SharedPreferencesUtil.getInstance().getString("uid", "0");
                    //判断用户ID是否相同
                    if (entity1.getData() != null && !entity1.getData().getUid().equals(userID)) {
                        // Reached only when the returned uid differs from the stored "uid". The
                        // default "0" means a device with none stored counts as different. The
                        // list under "Receive_Book_Sp_Muti" is emptied and written back only if it
                        // is non-empty.
                        ReceiveBookListBean listBean = SharedPreferencesUtil.getInstance().getObject("Receive_Book_Sp_Muti", ReceiveBookListBean.class);
                        if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
                            listBean.getList().clear();
                            SharedPreferencesUtil.getInstance().putObject("Receive_Book_Sp_Muti", listBean);
                        }
                    }
                    // The uid comparison above runs before saveUserInfo, and analytics login is
                    // reported only when data is present.
                    if (entity1.getData() != null) {
                        UserInfoManager.getInstance().saveUserInfo(entity1);
                        TalkingDataAppCpa.onLogin(entity1.getData().getUid());
                    }
                    // The activity is finished before the toast and the registration-id upload,
                    // which still go out afterwards.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    ToastUtils.showToast(R.string.text_login_success);
                    // Sends the push registration ID under "registerid" on every successful login
                    // type.
                    map = AbsHashParams.getMap();
                    map.put("registerid", JPushInterface.getRegistrationID(AppUtils.getAppContext()));
                    userInfoPresenter.uploadRegisterId(map);
                    break;
                case 2:
                    UserInfoEntity bean = (UserInfoEntity) entity;
                    //清除之前的订阅列表
                    String uid = SharedPreferencesUtil.getInstance().getString("uid", "0");
                    //判断用户ID是否相同
                    if (bean.getData() != null && !bean.getData().getUid().equals(uid)) {
                        ReceiveBookListBean listBean = SharedPreferencesUtil.getInstance().getObject("Receive_Book_Sp_Muti", ReceiveBookListBean.class);
                        if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
                            listBean.getList().clear();
                            SharedPreferencesUtil.getInstance().putObject("Receive_Book_Sp_Muti", listBean);
                        }
                    }
                    if (bean.getData() != null) {
                        UserInfoManager.getInstance().saveUserInfo(bean);
                        TalkingDataAppCpa.onLogin(bean.getData().getUid());

                        // Unlike type 4, this type opens BindPhoneActivity with action
                        // "login_bindPhone" when the account has no bound mobile, before this
                        // activity finishes.
                        if (!bean.getData().isBindMob()) {
                            //未绑定手机号
                            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                            intent.setAction("login_bindPhone");
                            startActivity(intent);
                        }
                    }
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    ToastUtils.showToast(R.string.text_login_success);
                    map = AbsHashParams.getMap();
                    map.put("registerid", JPushInterface.getRegistrationID(AppUtils.getAppContext()));
                    userInfoPresenter.uploadRegisterId(map);
                    break;
                // This type skips the uid comparison and list clearing. Unlike types 2 and 4, it
                // checks getActivity() for null before finishing.
                case 5:
                    UserInfoEntity bean1 = (UserInfoEntity) entity;
                    if (bean1.getData() != null) {
                        UserInfoManager.getInstance().saveUserInfo(bean1);
                        // platformName comes from the last MSG_LOGIN_COMPLETE that callback
                        // handled.
                        SharedPreferencesUtil.getInstance().putString("platformName", platformName);
                        TalkingDataAppCpa.onLogin(bean1.getData().getUid());
                        if (!bean1.getData().isBindMob()) {
                            //未绑定手机号
                            Intent intent1 = new Intent(getActivity(), BindPhoneActivity.class);
                            intent1.setAction("login_bindPhone");
                            startActivity(intent1);
                        }
                    }
                    ToastUtils.showToast(R.string.text_login_success);
                    map = AbsHashParams.getMap();
                    map.put("registerid", JPushInterface.getRegistrationID(AppUtils.getAppContext()));
                    userInfoPresenter.uploadRegisterId(map);
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
            }
        }

        @Override
        public void onFailStatus(int errorCode, int loadType) {
        }

        @Override
        public void showLoading() {
            showDialog();
        }

        @Override
        public void hideLoading() {
            dismissDialog();
        }
    };

    /**
     * A 60 s countdown with 1 s ticks. Integer division shows whole seconds, so 59999 ms shows
     * "59s". It is created with the fragment, so onSuccess type 1 and onDestroyView can always
     * reach it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Greys the label every second, overriding the colour the watcher may set while the
            // countdown runs.
            getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            getVerifyCodeTv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            getVerifyCodeTv.setClickable(true);
            getVerifyCodeTv.setText(getString(R.string.text_get_verify_code));
            // Re-reads the phone input so the restored colour matches the current text, not the
            // number the code was sent to.
            verifyPhoneNum = verifyPhoneEt.getText().toString();
            if (IdnoUtil.isMobilePhone(verifyPhoneNum)) {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_f25449));
            } else {
                getVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9999999));
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void configViews() {
        // Every presenter request in onClick and callback depends on this assignment having run.
        userInfoPresenter = new UserInfoPresenter(userInfoView);
        // Underlines the agreement text by setting the paint flag directly, and smooths it with
        // anti-aliasing.
        userAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userAgreementTv.getPaint().setAntiAlias(true);
        if (loginWay == Constant.VERIFY_LOGIN) {
            passwordLoginLl.setVisibility(View.GONE);
            verifyLoginLl.setVisibility(View.VISIBLE);
            switchLoginTv.setText(R.string.text_password_login);
        } else {
            passwordLoginLl.setVisibility(View.VISIBLE);
            verifyLoginLl.setVisibility(View.GONE);
            switchLoginTv.setText(R.string.text_pbone_login);
        }
    }

    @Override
    public void bindEvent() {
        // All four inputs share the same watcher, so typing in the hidden form also triggers a
        // check of the visible form.
        phoneEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);
        verifyPhoneEt.addTextChangedListener(textWatcher);
        verifyCodeEt.addTextChangedListener(textWatcher);
        switchLoginTv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        getVerifyCodeTv.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        qqLoginIv.setOnClickListener(this);
        wxLoginIv.setOnClickListener(this);
        sinaLoginIv.setOnClickListener(this);
        userAgreementLl.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the agreement page in WebH5Activity, passing the navigation bar flag, title
            // and page address as extras.
            case R.id.user_agreement_ll:
                //用户协议
                intent = new Intent(getActivity(), WebH5Activity.class);
                intent.putExtra("showNavigationBar", true);
                intent.putExtra("navTitle", getResources().getString(R.string.text_zaldavia_agreement));
                intent.putExtra("url", "https://clients.app.example/h5/UserAgreement.html");
                startActivity(intent);
                break;
            case R.id.get_verify_code_tv:
                // The map is built with "mob" and pType "4" before validation, but it is sent only
                // for a number IdnoUtil accepts; otherwise a toast asks for a valid phone.
                verifyPhoneNum = verifyPhoneEt.getText().toString();
                map = AbsHashParams.getMap();
                map.put("mob", verifyPhoneNum);
                map.put("pType", "4");
                if (IdnoUtil.isMobilePhone(verifyPhoneNum)) {
                    userInfoPresenter.getVerifyCode(map);
                } else {
                    ToastUtils.showToast(R.string.text_input_true_phone);
                }
                break;
            case R.id.sina_login_iv:
                // Any still-valid saved authorization is removed and cookies are cleared, so
                // showUser asks for authorization again. The outcome returns to onComplete,
                // onError or onCancel.
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(this);
                //移除校验的accesstoken，强制调用客户端重新授权
                if (sina.isAuthValid()) {
                    sina.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                sina.showUser(null);     //通过SSO获取用户信息
                break;
            case R.id.wx_login_iv:
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.setPlatformActionListener(this);
                // WeChat proceeds only when isClientValid passes; otherwise a tips toast is shown
                // and no request is made.
                if (wx.isClientValid()) {
                    if (wx.isAuthValid()) {
                        wx.removeAccount(true);
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                    wx.showUser(null);     //通过SSO获取用户信息
                } else {
                    ToastUtils.showToast(R.string.text_weixin_tips);
                }

                break;
            case R.id.qq_login_iv:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                //移除校验的accesstoken，强制调用客户端重新授权
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                qq.showUser(null);     //通过SSO获取用户信息
                break;
            case R.id.forget_password_tv:
                intent = new Intent(getActivity(), ForgetPassWordActivity.class);
                startActivityForResult(intent, 24);
                break;
            case R.id.login_tv:
                // Inputs are re-read at click time. Password mode sends "account" and "pwd" to
                // login, and code mode sends "mob" and "mobKey" to verigyLogin.
                if (loginWay == Constant.PASSWORD_LOGIN) {
                    phoneNum = phoneEt.getText().toString();
                    passWord = passwordEt.getText().toString();
                    map = AbsHashParams.getMap();
                    map.put("account", phoneNum);
                    map.put("pwd", passWord);
                    userInfoPresenter.login(map);
                } else if (loginWay == Constant.VERIFY_LOGIN) {
                    verifyPhoneNum = verifyPhoneEt.getText().toString();
                    veriftyCode = verifyCodeEt.getText().toString();
                    map = AbsHashParams.getMap();
                    map.put("mob", verifyPhoneNum);
                    map.put("mobKey", veriftyCode);
                    userInfoPresenter.verigyLogin(map);
                }
                break;
            case R.id.switch_login_tv:
                // Switching modes changes visibility, label and loginWay, then re-checks the login
                // button for the new mode. Text typed in either form is kept.
                if (loginWay == Constant.VERIFY_LOGIN) {
                    passwordLoginLl.setVisibility(View.VISIBLE);
                    verifyLoginLl.setVisibility(View.GONE);
                    switchLoginTv.setText(R.string.text_pbone_login);
                    loginWay = Constant.PASSWORD_LOGIN;
                } else {
                    passwordLoginLl.setVisibility(View.GONE);
                    verifyLoginLl.setVisibility(View.VISIBLE);
                    switchLoginTv.setText(R.string.text_password_login);
                    loginWay = Constant.VERIFY_LOGIN;
                }
                // The watcher ignores its arguments, so passing null just re-evaluates the button
                // for the newly shown form.
                textWatcher.onTextChanged(null, 0, 0, 0);

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only delegates to BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribing stops pending presenter results from reaching views that are being torn
        // down, and cancelling the timer stops ticks from writing to the label.
        if (userInfoPresenter != null) {
            userInfoPresenter.unSubscribe();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = Constant.MSG_LOGIN_COMPLETE;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The action code i travels in arg1 but is not read by callback.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = Constant.MSG_LOGIN_ERROR;
        msg.arg1 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = Constant.MSG_LOGIN_CANCLE;
        msg.arg1 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);
    }

    /**
     * Returns false for every message, including ones whose what matches no case.
     */
    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_LOGIN_CANCLE: {
                    // 取消
                    ToastUtils.showToast(R.string.text_cancle);
                }
                break;
                case Constant.MSG_LOGIN_ERROR: {
                    // 失败
                    ToastUtils.showToast(R.string.text_error);
                }
                break;
                case Constant.MSG_LOGIN_COMPLETE: {
                    // 成功
                    Platform plat = (Platform) msg.obj;
                    // The profile comes from the platform's local DB that ShareSDK filled during
                    // authorization.
                    String userId = plat.getDb().getUserId();
                    String token = plat.getDb().getToken();
                    String userAvatar = plat.getDb().getUserIcon();
                    String userName = plat.getDb().getUserName();
                    String userGender = plat.getDb().getUserGender();
                    // oType stays null for a platform name matching none of the three branches,
                    // and is still sent.
                    String oType = null;
                    platformName = plat.getDb().getPlatformNname();
                    map = AbsHashParams.getMap();
                    // Server codes are "1" for QQ, "2" for SinaWeibo and "4" for Wechat.
                    if ("QQ".equals(platformName)) {
                        //QQ
                        oType = "1";
                    } else if ("SinaWeibo".equals(platformName)) {
                        //sina
                        oType = "2";
                    } else if ("Wechat".equals(platformName)) {
                        //Wechat
                        oType = "4";
                        // Only WeChat adds "union_id". It is read from the WeChat platform DB, and
                        // the empty string is kept if the platform lookup returns null.
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        String unionId = "";
                        if (wechat != null) {
                            unionId = wechat.getDb().get("unionid");
                        }
                        map.put("union_id", unionId);
                    }
                    // "m" maps to "0", while "f", any other value and null all map to "1".
                    if ("m".equals(userGender)) {
                        userGender = "0";
                    } else if ("f".equals(userGender)) {
                        userGender = "1";
                    } else {
                        userGender = "1";
                    }

                    // The complete profile goes to thirdLogin, and its result returns through
                    // userInfoView.onSuccess.
                    map.put("oType", oType);
                    map.put("open_id", userId);
                    map.put("access_token", token);
                    map.put("Avatar", userAvatar);
                    map.put("nickname", userName);
                    map.put("Gender", userGender);
                    userInfoPresenter.thirdLogin(map);
                }
                break;
            }
            return false;
        }
    };

}
