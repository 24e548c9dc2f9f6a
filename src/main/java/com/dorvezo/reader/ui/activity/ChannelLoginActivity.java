/*
 * Offers WeChat login through ShareSDK, while the account-login link just finishes without setting
 * a result. Tapping the WeChat text or the avatar drops any earlier authorization, then asks
 * ShareSDK for the user. Its onComplete, onError and onCancel callbacks post a message through
 * UIHandler to the callback, which on success builds a parameter map from the platform's stored
 * user data and calls thirdLogin. In onSuccess, request code 5 saves the user, stores the platform
 * name, opens phone binding when none is bound, uploads the push registration id and returns
 * RESULT_OK; leaving by button or key returns result 1.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.mob.tools.utils.UIHandler;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.HashMap;
import java.util.Map;

public class ChannelLoginActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener, PlatformActionListener {


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK, whatever its request code, closes this screen with
        // RESULT_OK as well.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.wx_login_tv)
    TextView wxLoginTv;
    @BindView(R.id.account_login_tv)
    TextView accountLoginTv;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    /**
     * Set from the authorized platform in the callback and written to preferences only after a
     * successful login in onSuccess.
     */
    private String platformName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_login);
    }

    @Override
    public void configViews() {
        initPresenter(new UserInfoPresenter(this));
        accountLoginTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        accountLoginTv.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        backIv.setOnClickListener(this);
        wxLoginTv.setOnClickListener(this);
        accountLoginTv.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Result code 1 is used here and in onKeyDown for leaving without logging in.
                setResult(1);
                finish();
                break;
            case R.id.account_login_tv:
                finish();
                break;
            // The avatar falls through to the WeChat case, so both start the same login.
            case R.id.avatar_iv:
            case R.id.wx_login_tv://微信登陆
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // This activity is the listener, so the outcome arrives in onComplete, onError or
                // onCancel.
                wechat.setPlatformActionListener(this);
                // 判断是否存在授权凭条的客户端，true是有客户端，false是无客户端
                if (wechat.isClientValid()) {
                    if (wechat.isAuthValid()) {
                        wechat.removeAccount(true);
                        // 移除授权信息和本地缓存，下次调用重新请求授权
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                    // 获得授权账号的用户信息
                    wechat.showUser(null);
                } else
                    ToastUtils.showToast(R.string.text_weixin_tips);
                break;
        }
    }

    /**
     * Receives the messages the three ShareSDK callbacks post through UIHandler, so the login
     * handling, toasts and presenter call run here rather than inside those callbacks.
     */
    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_LOGIN_COMPLETE: // 成功得到第三方授权的用户信息
                    Platform platform = (Platform) msg.obj;// 获取用户资料
                    String openId = platform.getDb().getUserId();
                    String accessToken = platform.getDb().getToken();
                    String avatar = platform.getDb().getUserIcon();
                    String nickName = platform.getDb().getUserName();
                    String gender = platform.getDb().getUserGender();
                    platformName = platform.getDb().getPlatformNname();
                    Map<String, String> map = AbsHashParams.getMap();
                    // oType stays null for any platform name other than the three checked and is
                    // still put in the map; only WeChat adds union_id, empty when the platform
                    // lookup returns null.
                    String oType = null;
                    // Platform names map to codes: QQ gives 1, SinaWeibo 2, Wechat 4.
                    if ("QQ".equals(platformName))
                        oType = "1";
                    else if ("SinaWeibo".equals(platformName))
                        oType = "2";
                    else if ("Wechat".equals(platformName)) {
                        oType = "4";
                        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                        if (weixin != null)
                            map.put("union_id", weixin.getDb().get("unionid"));
                        else
                            map.put("union_id", "");
                    }
                    // Gender defaults to 1: "m" gives 0, "f" gives 1, and any other value, null
                    // included, keeps 1.
                    String gen = "1";
                    if ("m".equals(gender))//m = 男 f = 女
                        gen = "0";
                    else if ("f".equals(gender))
                        gen = "1";
                    map.put("oType", oType);
                    map.put("open_id", openId);
                    map.put("access_token", accessToken);
                    map.put("Avatar", avatar);
                    map.put("nickname", nickName);
                    map.put("Gender", gen);
                    mPresenter.thirdLogin(map);
                    break;
                case Constant.MSG_LOGIN_ERROR: // 失败
                    ToastUtils.showToast(R.string.text_error);
                    break;
                case Constant.MSG_LOGIN_CANCLE: // 授权取消
                    ToastUtils.showToast(R.string.text_cancle);
                    break;
            }
            return false;
        }
    };

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the platform object is passed; the user data is read later from platform.getDb() in
        // the callback.
        Message msg = new Message();
        msg.what = Constant.MSG_LOGIN_COMPLETE;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = Constant.MSG_LOGIN_ERROR;
        // arg1 carries the action code, but the callback never reads it; error and cancel only
        // show a toast.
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> void onSuccess(T result, int requestCode) {
        // Only request code 5 is handled; the user is saved only when data is non-null, but the
        // registration id upload, RESULT_OK and finish happen either way.
        if (requestCode == 5) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) result;
            if (userInfoEntity.getData() != null) {
                UserInfoManager.getInstance().saveUserInfo(userInfoEntity);
                SharedPreferencesUtil.getInstance().putString("platformName", platformName);
                if (!userInfoEntity.getData().isBindMob()) {
                    // Phone binding starts with plain startActivity, so its result never reaches
                    // onActivityResult here, and this screen finishes right after.
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.setAction("login_bindPhone");
                    startActivity(intent);
                }
            }
            Map<String, String> map = AbsHashParams.getMap();
            String rid = JPushInterface.getRegistrationID(AppUtils.getAppContext());
            map.put("registerid", rid);
            mPresenter.uploadRegisterId(map);
            setResult(RESULT_OK);
            finish();
            ToastUtils.showToast(R.string.text_login_success);
        }
    }

    @Override
    public void onFailStatus(int requestCode, int errorCode) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back button, result 1 then finish, and returning true keeps the
        // default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
