/*
 * Runs the login screen, which has a password panel and a verification-code panel placed side by
 * side inside loginLl that slide horizontally to switch, plus QQ, WeChat and Sina Weibo sign-in
 * through ShareSDK. One TextWatcher reads whichever panel loginWay selects and enables the
 * buttons. onClick builds request maps from AbsHashParams.getMap() and passes them to the
 * UserInfoPresenter created in configViews. Results come back through userInfoView, which either
 * starts the 60-second resend countdown or stores the user and finishes the host activity.
 * Account, QQ, WeChat and Sina Weibo login are refused until the agreement flag mHasSelLaw is set.
 */
package com.dorvezo.reader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.mob.tools.utils.UIHandler;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.ui.activity.BindPhoneActivity;
import com.dorvezo.reader.ui.activity.ForgetPassWordActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;
import com.dorvezo.reader.utils.PhoneInfoUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoginManagerFragment extends BaseFragment<UserInfoPresenter> implements View.OnClickListener, PlatformActionListener {

    @BindView(R.id.close_iv)
    ImageView closeImage;
    @BindView(R.id.login_way)
    TextView loginWayText;
    @BindView(R.id.login_ll)
    LinearLayout loginLl;
    @BindView(R.id.password_login_ll)
    LinearLayout passwordLoginLl;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.verify_login_ll)
    LinearLayout verifyLoginLl;
    @BindView(R.id.verify_phone_et)
    EditText verifyPhoneEt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeText;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.verify_code_login)
    TextView verifyCodeTv;
    @BindView(R.id.login_tv)
    TextView loginTv;


    @BindView(R.id.qq_login_iv)
    ImageView qqLoginIv;
    @BindView(R.id.wx_login_iv)
    ImageView wxLoginIv;
    @BindView(R.id.sina_login_iv)
    ImageView sinaLoginIv;
    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;

    /**
     * Cached copies of the field contents, refreshed by the TextWatcher and read again in onClick
     * before a request is built.
     */
    private String phoneNum;
    private String verifyCode;
    private String passWord;
    /**
     * Names the active panel. It is changed only in the animation end listener, so during the 600
     * ms slide it still names the old panel.
     */
    private int loginWay = Constant.PASSWORD_LOGIN;  //17:密码登录   18：验证码登录
    /**
     * Slide distance in pixels. It stays 0 until the first panel switch sizes the layouts, and
     * that zero check is what makes the sizing run only once.
     */
    private int mTranslation;
    /**
     * True while the countdown runs; while it is set the watcher keeps the get-code button
     * disabled.
     */
    private boolean mTick;
    //协议选中标志
    private boolean mHasSelLaw;


    /**
     * Returns a new fragment on every call; no instance is cached.
     */
    public static LoginManagerFragment getInstance() {
        return new LoginManagerFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login_manager;
    }

    @Override
    public void configViews() {
        // The presenter reports back through userInfoView. That field initializer has already run
        // when the object was constructed, before this method can be called.
        initPresenter(new UserInfoPresenter(userInfoView));
        passwordLoginLl.setVisibility(View.VISIBLE);
        // Login stays disabled until the TextWatcher sees enough input.
        loginTv.setEnabled(false);
    }

    @Override
    public void initData() {
        // The span offsets below depend on this exact text. The prefix is 7 characters, the
        // bracketed agreement title covers 7 to 15, the joining character sits at 15, and the
        // privacy title covers 16 to 22, the end of the string. Changing any piece means
        // recomputing all four index pairs.
        String agreementText = "继续就表示同意" + "《用户服务协议》" + "和" + "《隐私政策》";
        final SpannableString spannableString = new SpannableString(agreementText);
        // Opens the user agreement page in WebH5Activity with the navigation bar shown.
        ClickableSpan agreementClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转用户协议
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("showNavigationBar", true);
                intent.putExtra("navTitle", "用户协议");
                intent.putExtra("url", "https://clients.reader.example/h5/UserAgreement.html");
                startActivity(intent);
            }

            // Makes the link paint transparent with no underline. The ForegroundColorSpan added
            // later over the same range is what gives the text its color.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.TRANSPARENT);
                ds.setUnderlineText(false);
            }
        };
        // Same handling as the agreement span, but it opens the privacy page.
        ClickableSpan privateClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("showNavigationBar", true);
                intent.putExtra("navTitle", "隐私协议");
                intent.putExtra("url", "https://www.reader.example/app/reader/reader.html?v=2");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.TRANSPARENT);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(agreementClickSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privateClickSpan, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7CA1")), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7CA1")), 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background flash that LinkMovementMethod draws on a
        // tapped span.
        userAgreementTv.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));
        userAgreementTv.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        userAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Draws the initial unchecked icon, because mHasSelLaw starts false.
        setUserAgreeStatus();
    }

    /**
     * Shows a checked or unchecked icon at the left of the agreement text. setBounds is required
     * because setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the drawable's
     * own bounds, and empty bounds draw nothing.
     */
    private void setUserAgreeStatus() {
        Drawable drawable = getResources().getDrawable(mHasSelLaw ? R.drawable.login_gou : R.drawable.login_quan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        userAgreementTv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * One watcher serves all four fields, so typing in either panel re-evaluates the button states
     * for the panel that loginWay selects.
     */
    @Override
    public void bindEvent() {
        closeImage.setOnClickListener(this);
        verifyCodeTv.setOnClickListener(this);
        getVerifyCodeText.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        qqLoginIv.setOnClickListener(this);
        wxLoginIv.setOnClickListener(this);
        sinaLoginIv.setOnClickListener(this);
        userAgreementTv.setOnClickListener(this);
        phoneEt.addTextChangedListener(textWatcher);
        passwordEt.addTextChangedListener(textWatcher);
        verifyPhoneEt.addTextChangedListener(textWatcher);
        verifyCodeEt.addTextChangedListener(textWatcher);
    }

    /**
     * 检查是否勾选用户协议
     */
    private boolean checkLogin() {
        // Shows the reminder and returns false. onClick returns at once on false, so no request or
        // authorization starts.
        if (!mHasSelLaw) {
            ToastUtils.showLongToast(getString(R.string.text_confirm_law_info));
            return false;
        }
        return true;
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Ignores the editable and rereads the fields of the active panel. On the password panel,
        // login is enabled once the phone has 6 characters and the password 4, so "123456" with
        // "abcd" enables it. On the code panel, the get-code button needs a valid mobile number
        // and no running countdown. Login there also needs 11 phone characters and a 4-character
        // code, and an invalid number disables login whatever the code field holds.
        @Override
        public void afterTextChanged(Editable editable) {
            if (loginWay == Constant.PASSWORD_LOGIN) {                   //密码登录页面
                phoneNum = phoneEt.getText().toString();
                passWord = passwordEt.getText().toString();
                loginTv.setEnabled(phoneNum.length() >= 6 && passWord.length() >= 4);
            } else {                                           //验证码登录页面
                phoneNum = verifyPhoneEt.getText().toString();
                boolean isTrue = null != phoneNum && IdnoUtil.isMobilePhone(phoneNum);
                getVerifyCodeText.setEnabled(!mTick && isTrue);
                if (isTrue) {
                    verifyCode = verifyCodeEt.getText().toString();
                    loginTv.setEnabled(phoneNum.length() >= 11 && verifyCode.length() >= 4);
                } else {
                    loginTv.setEnabled(false);
                }
            }
        }
    };

    /**
     * 60 秒倒计时
     */
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            // The binding may already be cleared by unbind when a tick arrives, so the update is
            // skipped.
            if (getVerifyCodeText == null) return;
            // Shows whole seconds left, truncated: 59400 ms shows 59.
            getVerifyCodeText.setText(String.format(Locale.CHINESE, "%d秒", (int) (millisUntilFinished / 1000)));
        }

        public void onFinish() {
            // Clearing mTick lets the watcher enable the button again on later edits.
            mTick = false;
            getVerifyCodeText.setEnabled(true);
            getVerifyCodeText.setText(getString(R.string.text_get_verify_code));
        }
    };

    /**
     * Slides both panels together by mTranslation over 600 ms. Leaving the password panel moves
     * both left by one panel width, which reveals the code panel; leaving the code panel moves
     * them back to 0. way is the mode before the switch.
     */
    private void viewTranslateAnimation(int way) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator oa1;
        ObjectAnimator oa2;
        if (way == Constant.PASSWORD_LOGIN) {
            oa1 = ObjectAnimator.ofFloat(passwordLoginLl, "translationX", 0f, -mTranslation);
            oa2 = ObjectAnimator.ofFloat(verifyLoginLl, "translationX", 0f, -mTranslation);
        } else {
            oa1 = ObjectAnimator.ofFloat(passwordLoginLl, "translationX", -mTranslation, 0f);
            oa2 = ObjectAnimator.ofFloat(verifyLoginLl, "translationX", -mTranslation, 0f);
        }
        animSet.playTogether(oa1, oa2);
        animSet.setDuration(600);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (way == Constant.PASSWORD_LOGIN) {
                    loginWay = Constant.VERIFY_LOGIN;
                    loginWayText.setText("验证码登录");
                    verifyCodeTv.setText("账号密码登录");
                } else {
                    loginWay = Constant.PASSWORD_LOGIN;
                    loginWayText.setText("账号密码登录");
                    verifyCodeTv.setText("验证码登录");
                }
                // Re-runs the watcher so the button states fit the newly shown panel;
                // afterTextChanged ignores its argument.
                textWatcher.afterTextChanged(phoneEt.getText());
            }
        });
        animSet.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                mContext.finish();
                break;
            case R.id.verify_code_login:
                // Runs on the first switch only. Each panel gets mTranslation width and loginLl
                // twice that, so both panels fit side by side and one slide by mTranslation swaps
                // them. If getScreenWidth returns 1080 and dpToPxInt(60) returns 180, each panel
                // is 900 wide and loginLl is 1800.
                if (mTranslation == 0) {
                    mTranslation = PhoneInfoUtils.getInstance().getScreenWidth() - ScreenUtils.dpToPxInt(60);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loginLl.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = mTranslation * 2;
                        loginLl.setLayoutParams(layoutParams);
                    }
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) passwordLoginLl.getLayoutParams();
                    layoutParams1.width = mTranslation;
                    passwordLoginLl.setLayoutParams(layoutParams1);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) verifyLoginLl.getLayoutParams();
                    layoutParams2.width = mTranslation;
                    verifyLoginLl.setLayoutParams(layoutParams2);
                }
                viewTranslateAnimation(loginWay);
                break;
            // Sends the number from the code panel as mob. The countdown starts only in onSuccess,
            // not here.
            case R.id.get_verify_code_tv:
                phoneNum = verifyPhoneEt.getText().toString();
                if (null != phoneNum && IdnoUtil.isMobilePhone(phoneNum)) {
                    Map<String, String> paramsMap = AbsHashParams.getMap();
                    paramsMap.put("mob", phoneNum);
                    paramsMap.put("pType", "4");
                    mPresenter.getVerifyCode(paramsMap);
                } else {
                    ToastUtils.showToast(R.string.text_input_true_phone);
                }

                break;
            // Rereads the fields instead of trusting the cached values. Password mode sends
            // account and pwd to login; code mode sends mob and mobKey to verigyLogin.
            case R.id.login_tv:
                if (!checkLogin()) return;
                Map<String, String> paramsMap = AbsHashParams.getMap();
                if (loginWay == Constant.PASSWORD_LOGIN) {    //密码登入
                    phoneNum = phoneEt.getText().toString();        //手机号
                    passWord = passwordEt.getText().toString();     //密码
                    paramsMap.put("account", phoneNum);
                    paramsMap.put("pwd", passWord);
                    mPresenter.login(paramsMap);
                } else {                             //验证码登录
                    phoneNum = verifyPhoneEt.getText().toString();
                    verifyCode = verifyCodeEt.getText().toString();
                    paramsMap.put("mob", phoneNum);
                    paramsMap.put("mobKey", verifyCode);
                    mPresenter.verigyLogin(paramsMap);
                }
                break;
            case R.id.forget_password_tv:
                startActivityForResult(new Intent(getActivity(), ForgetPassWordActivity.class), 24);
                break;
            case R.id.qq_login_iv:
                if (!checkLogin()) return;
                // Registers this fragment as listener, then clears any earlier valid authorization
                // and its cookies so a fresh login is forced, then asks for the user profile. The
                // outcome arrives in onComplete, onError or onCancel.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                qq.showUser(null);
                break;
            case R.id.wx_login_iv:
                if (!checkLogin()) return;
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.setPlatformActionListener(this);
                // WeChat also needs isClientValid to pass; otherwise only a tip toast is shown.
                if (wx.isClientValid()) {
                    if (wx.isAuthValid()) {
                        wx.removeAccount(true);
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                    wx.showUser(null);
                } else {
                    ToastUtils.showSingleToast(R.string.text_weixin_tips);
                }
                break;
            case R.id.sina_login_iv:
                if (!checkLogin()) return;
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(this);
                //判断指定平台是否已经完成授权
                if (sina.isAuthValid()) {
                    sina.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                sina.showUser(null);
                break;
            case R.id.user_agreement_tv:
                // Tapping the agreement text flips the consent flag and redraws its icon.
                mHasSelLaw = !mHasSelLaw;
                setUserAgreeStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 第三方登录的回调
     */
    Handler.Callback callback = msg -> {
        switch (msg.what) {
            case Constant.MSG_LOGIN_CANCLE: {       //取消
                ToastUtils.showToast(R.string.text_cancle);
                break;
            }
            case Constant.MSG_LOGIN_ERROR: {       //error
                ToastUtils.showToast(R.string.text_error);
                break;
            }
            case Constant.MSG_LOGIN_COMPLETE: {    // 第三方信息登录
                Platform platform = (Platform) msg.obj;
                // Reads the profile that ShareSDK stored for the platform after showUser.
                String open_id = platform.getDb().getUserId();
                String access_token = platform.getDb().getToken();
                String avatar = platform.getDb().getUserIcon();
                String nickname = platform.getDb().getUserName();
                String Gender = platform.getDb().getUserGender();
                String platformNname = platform.getDb().getPlatformNname();
                Map<String, String> paramsMap = AbsHashParams.getMap();
                // Sets oType from the platform name: QQ gives "1", SinaWeibo "2" and Wechat "4",
                // and any other name leaves it null. Only WeChat adds union_id, read from the
                // stored "unionid" of the WeChat platform, or empty if that platform is null.
                String oType = null;
                if ("QQ".equals(platformNname)) {
                    oType = "1";
                } else if ("SinaWeibo".equals(platformNname)) {
                    oType = "2";
                } else if ("Wechat".equals(platformNname)) {
                    oType = "4";
                    Platform wx1 = ShareSDK.getPlatform(Wechat.NAME);
                    if (null != wx1) {
                        String union_id = wx1.getDb().get("unionid");
                        paramsMap.put("union_id", union_id);
                    } else {
                        paramsMap.put("union_id", "");
                    }
                }
                // Gender "m" is sent as "0"; any other value, including null, is sent as "1".
                String genderCode = "1";
                if ("m".equals(Gender)) {
                    genderCode = "0";
                }
                paramsMap.put("oType", oType);
                paramsMap.put("open_id", open_id);
                paramsMap.put("access_token", access_token);
                paramsMap.put("Avatar", avatar);
                paramsMap.put("nickname", nickname);
                paramsMap.put("Gender", genderCode);
                mPresenter.thirdLogin(paramsMap);
                break;
            }
            default:
                break;
        }
        return false;
    };

    /**
     * All three listener methods wrap the result in a Message and hand it to callback through
     * UIHandler instead of handling it inline.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = Constant.MSG_LOGIN_COMPLETE;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Also carries the SDK action code in arg1.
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

    @Override
    public void onDestroy() {
        // Stops the countdown so no tick fires after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Receives the presenter callbacks; method tells which request finished.
     */
    private final UserInfoContract.View userInfoView = new UserInfoContract.View() {
        @Override
        public <T> void onSuccess(T t, int method) {
            // Method 1 is treated as a successful code request: the button stays disabled and
            // mTick stays set until the timer's onFinish. Every other method is handled as a login
            // that returns a UserInfoEntity.
            if (method == 1) {
                getVerifyCodeText.setEnabled(false);
                mTick = true;
                timer.start();
            } else {
                UserInfoEntity infoEntity = (UserInfoEntity) t;
                // With user data, it uploads the JPush registration id, saves the user, and opens
                // BindPhoneActivity when no phone is bound. The host activity finishes with
                // RESULT_OK even when the data is null.
                if (infoEntity.getData() != null) {
                    Map<String, String> paramsMap = AbsHashParams.getMap();
                    String registerid = JPushInterface.getRegistrationID(AppUtils.getAppContext());
                    paramsMap.put("registerid", registerid);
                    mPresenter.uploadRegisterId(paramsMap);
                    UserInfoManager.getInstance().saveUserInfo(infoEntity);
                    if (!infoEntity.getData().isBindMob()) {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                        intent.setAction("login_bindPhone");
                        startActivity(intent);
                    }
                }
                mContext.setResult(Activity.RESULT_OK);
                mContext.finish();
                ToastUtils.showToast(R.string.text_login_success);
            }
        }

        @Override
        public void onFailStatus(int errorCode, int method) {
            // Only method 2 with error 2004 shows a message; other failures show nothing here.
            if (method == 2) {
                if (errorCode == 2004) {
                    Toast.makeText(mContext, getString(R.string.text_none_account), Toast.LENGTH_SHORT).show();
                }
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
    };

}
