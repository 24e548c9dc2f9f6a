/*
 * Shows and changes which QQ, WeChat and Sina Weibo accounts and which phone number are linked to
 * the user. On start it shows any phone number passed in the intent and asks the presenter for the
 * bind status. The presenter answers through onSuccess with request type 9, which marks each bound
 * platform and makes its row unclickable. Tapping an unbound platform row clears any cached
 * ShareSDK authorization and calls showUser. Its outcome reaches onComplete, onError or onCancel,
 * which pass the platform as a Message to callback; callback builds the bind parameters and calls
 * bindAccount, and a type 10 result repeats the status check. The phone row opens
 * BindPhoneActivity with request code 25 and displays the masked number it returns.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.mob.tools.utils.UIHandler;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 已绑定的第三方账户
 */

public class BindAccountActivity extends BaseActivity<UserInfoPresenter> implements
        UserInfoContract.View, View.OnClickListener, PlatformActionListener {
    @BindView(R.id.phone_rl)
    RelativeLayout phoneRl;
    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;
    @BindView(R.id.qq_rl)
    RelativeLayout qqRl;
    @BindView(R.id.sina_rl)
    RelativeLayout sinaRl;
    @BindView(R.id.phone_bind_tv)
    TextView tvBindPhone;
    @BindView(R.id.qq_bind_tv)
    TextView qqBindTv;
    @BindView(R.id.wx_bind_tv)
    TextView wxBindTv;
    @BindView(R.id.sina_bind_tv)
    TextView sinaBindTv;
    /**
     * Parameter map for the latest presenter request; getData sets it for the status check, and
     * callback replaces it when building a bind request.
     */
    private Map<String, String> map;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result of the phone-binding screen started in onClick with request code 25 is
        // handled; it carries the number under "phone".
        if (25 == requestCode && RESULT_OK
                == resultCode&&null!=data) {
            tvBindPhone.setVisibility(View.VISIBLE);
            // Keeps the first three characters and everything from the eighth on, e.g. 13812345678
            // becomes 138****5678.
            String mob = data.getStringExtra("phone");
            // 隐藏手机号中间四位
            tvBindPhone.setText(mob.substring(0, 3) + "****" + mob.substring(7));
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
    }

    @Override
    public void configViews() {
        initPresenter(new UserInfoPresenter(this));

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // When the caller passes isBind true, the "mob" extra is shown as given, without the
        // masking applied in onActivityResult.
        if (null != intent && intent.getBooleanExtra("isBind", false)) {
            tvBindPhone.setVisibility(View.VISIBLE);
            tvBindPhone.setText(intent.getStringExtra("mob"));
        }
        // The bind status arrives later in onSuccess with request type 9.
        getData();
    }

    private void getData() {
        map = AbsHashParams.getMap();
        mPresenter.checkBind(map);

    }

    @Override
    public void onFailStatus(int fail, int requestType) {

    }

    @Override
    public void bindEvent() {
        qqRl.setOnClickListener(this);
        wxRl.setOnClickListener(this);
        sinaRl.setOnClickListener(this);
        phoneRl.setOnClickListener(this);
    }

    /**
     * Each platform case registers this activity as listener before calling showUser, so the
     * result reaches onComplete, onError or onCancel. Once the status has loaded, rows of bound
     * platforms are unclickable, so these cases run for unbound ones.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_rl:
                Intent intent = new Intent(this, BindPhoneActivity.class);
                startActivityForResult(intent, 25);
                break;
            case R.id.qq_rl:
                Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
                qqPlatform.setPlatformActionListener(this);
                // An existing authorization is removed first so showUser asks the user to
                // authorize again instead of reusing the cached account.
                if (qqPlatform.isAuthValid()) {
                    qqPlatform.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                qqPlatform.showUser(null);
                break;
            case R.id.wx_rl:
                Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
                wxPlatform.setPlatformActionListener(this);
                // WeChat needs its client app on the device; without it a tip toast is shown and
                // no authorization starts.
                if (wxPlatform.isClientValid()) {
                    //判断是否存在授权凭条的客户端，true是有客户端，false是无
                    if (wxPlatform.isAuthValid()) {
                        wxPlatform.removeAccount(true);
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                    wxPlatform.showUser(null);
                } else {
                    ToastUtils.showToast(R.string.text_weixin_tips);
                }
                break;
            case R.id.sina_rl:
                Platform sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaPlatform.setPlatformActionListener(this);
                if (sinaPlatform.isAuthValid()) {
                    sinaPlatform.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                sinaPlatform.showUser(null);
                break;
            default:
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
    public <T> void onSuccess(T data, int requestType) {
        // Type 10 is a finished bind: the status check is repeated so the new platform's row turns
        // to bound. Type 9 carries the UserInfo with one flag per platform.
        switch (requestType) {
            case 10:
                mPresenter.checkBind(AbsHashParams.getMap());
                ToastUtils.showToast("绑定成功");
                break;
            case 9:
                //显示绑定状态
                UserInfo userInfo = (UserInfo) data;
                // For each platform, a bound account gets the "已绑定" (bound) label in #FF5449 and
                // an unclickable row; an unbound one only has its row made clickable again, and
                // its label is left as it was.
                if (userInfo.isQq()) {
                    //绑定qq账户
                    qqBindTv.setText("已绑定");
                    qqBindTv.setTextColor(Color.parseColor("#FF5449"));
                    qqRl.setClickable(false);
                } else {
                    qqRl.setClickable(true);
                }
                if (userInfo.isWechat()) {
                    //绑定微信账户
                    wxBindTv.setText("已绑定");
                    wxBindTv.setTextColor(Color.parseColor("#FF5449"));
                    wxRl.setClickable(false);
                } else {
                    wxRl.setClickable(true);
                }
                if (userInfo.isSina()) {
                    //绑定新浪账户
                    sinaBindTv.setText("已绑定");
                    sinaBindTv.setTextColor(Color.parseColor("#FF5449"));
                    sinaRl.setClickable(false);
                } else {
                    sinaRl.setClickable(true);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The listener result is not handled here: the platform is packed into a Message and
        // handed to callback, which does the work. res is unused; callback reads the user data
        // back from platform.getDb().
        Message msg = new Message();
        msg.what = MSG_AUTH_COMPLETE;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_AUTH_ERROR;
        // arg1 holds the action code, but callback reads only what, so errors and cancels just
        // show a toast.
        msg.arg1 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, callback);
    }

    @Override
    public void onCancel(Platform plat, int action) {
        //取消授权
        Message msg = new Message();
        msg.what = MSG_AUTH_CANCEL;
        msg.arg1 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, callback);
    }

    /**
     * Message codes shared by the three listener methods and callback.
     */
    private static final int MSG_AUTH_COMPLETE = 23;
    private static final int MSG_AUTH_CANCEL = 21;
    private static final int MSG_AUTH_ERROR = 22;

    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_AUTH_CANCEL: {
                    ToastUtils.showToast("绑定取消");
                }
                break;
                case MSG_AUTH_ERROR: {
                    ToastUtils.showToast("绑定失败");

                }
                break;
                case MSG_AUTH_COMPLETE: {

                    // Reads the authorized account's id, token, icon, name, gender and platform
                    // name from the platform's stored data.
                    Platform platform = (Platform) msg.obj;
                    String openId = platform.getDb().getUserId();
                    String accessToken = platform.getDb().getToken();
                    String avatar = platform.getDb().getUserIcon();
                    String userName = platform.getDb().getUserName();
                    String gender = platform.getDb().getUserGender();
                    String platformNname = platform.getDb().getPlatformNname();
                    String oType = null;
                    // Starts a new parameter map. oType is "1" for QQ, "2" for SinaWeibo and "4"
                    // for Wechat, and stays null for any other platform name.
                    map = AbsHashParams.getMap();
                    if ("QQ".equals(platformNname)) {
                        oType = "1";
                    } else if ("SinaWeibo".equals(platformNname)) {
                        oType = "2";
                    } else if ("Wechat".equals(platformNname)) {
                        oType = "4";
                        //只有微信才有
                        Platform signInPlatform = ShareSDK.getPlatform(Wechat.NAME);
                        String unionId = "";
                        // union_id is sent only for WeChat; it is read from the WeChat platform's
                        // stored data and stays empty if that platform can't be obtained.
                        if (null != signInPlatform) {
                            unionId = signInPlatform.getDb().get("unionid");
                        }
                        map.put("union_id", unionId);
                    }
                    // Gender maps "m" to "0" and anything else, including "f", null or an empty
                    // value, to "1".
                    String Gender = "1";
                    if ("m".equals(gender)) {
                        Gender = "0";
                    } else if ("f".equals(gender)) {
                        Gender = "1";
                    }
                    map.put("oType", oType);
                    map.put("open_id", openId);
                    map.put("access_token", accessToken);
                    map.put("Avatar", avatar);
                    map.put("nickname", userName);
                    map.put("Gender", Gender);
                    mPresenter.bindAccount(map);
                }
                break;
            }
            // Returning false leaves the message unmarked as handled, so the Handler's own
            // handleMessage may also run.
            return false;
        }
    };
}
