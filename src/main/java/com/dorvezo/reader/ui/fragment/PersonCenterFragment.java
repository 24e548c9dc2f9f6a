/*
 * Shows the user's profile, membership state and balances, and routes taps on the page to other
 * screens. Each onResume calls setData, which either asks UserInfoPresenter for user info or, when
 * the "guide_activity" flag is false, resets the header to placeholders. The presenter reports
 * back through the userInfoView callback, which fills the views and keeps the result in userInfo.
 * onViewClicked reads that cached userInfo and the preference field to add extras to the screens
 * it opens. The presenter is created in configViews and unsubscribed in onDestroyView.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.BindAccountActivity;
import com.dorvezo.reader.ui.activity.FeedBackActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.MyCouponsActivity;
import com.dorvezo.reader.ui.activity.MyTicketActivity;
import com.dorvezo.reader.ui.activity.PersonAccountActivity;
import com.dorvezo.reader.ui.activity.PersonInfoActivity;
import com.dorvezo.reader.ui.activity.ReadRecordActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.activity.SetLikeActivity;
import com.dorvezo.reader.ui.activity.SettingActivity;
import com.dorvezo.reader.ui.activity.VIPRechargeActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;
import com.dorvezo.reader.view.shareview.ShareModel;
import com.dorvezo.reader.view.shareview.SharePopupWindow;

import java.util.Map;

public class PersonCenterFragment extends BaseFragment<UserInfoPresenter> {


    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_vip_tv)
    TextView userVipTv;
    @BindView(R.id.vip_level)
    ImageView vipLevel;
    @BindView(R.id.Integration_tv)
    TextView IntegrationTv;
    @BindView(R.id.zaldavia_money_tv)
    TextView zaldaviaMoneyTv;
    @BindView(R.id.read_money_tv)
    TextView readMoneyTv;
    @BindView(R.id.pay_vip_tv)
    TextView payVipText;
    @BindView(R.id.bind_activity_tv)
    TextView tvReadSetting;


    /**
     * Last user info from the presenter. It is null until a status-3 response arrives and is reset
     * to null when the flag is off, so the click handlers check it before adding extras.
     */
    private UserInfo userInfo;
    /**
     * Reading-preference string read in setData and passed on to SetLikeActivity as an extra.
     */
    private String preference;


    public static PersonCenterFragment newInstance() {
        return new PersonCenterFragment();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_person_center;
    }

    @Override
    public void configViews() {
        // userInfoView is a field initializer, so it already exists when it is passed here, and
        // the presenter delivers its results through it.
        initPresenter(new UserInfoPresenter(userInfoView));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets the header and the taste label pick up state that
        // changed while another screen was in front.
        setData();
    }

    private void setData() {
        // This boolean decides the whole branch: true fetches user info, false shows placeholders.
        // The same flag gates most taps in onViewClicked.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity"))
        {
            Map<String, String> params = AbsHashParams.getMap();
            // The result does not come back as a return value; it arrives through
            // userInfoView.onSuccess, which fills the views.
            mPresenter.getUserInfo(params);
            BookApi.setInstanceUrl();
        }
        else
        {
            zaldaviaMoneyTv.setText("--");
            readMoneyTv.setText("--");
            IntegrationTv.setText("--");
            avatarIv.setImageResource(R.mipmap.yk_default_photo);
            userNameTv.setText("登录/注册");
            payVipText.setText("开通会员");
            userVipTv.setText("您还不是会员，快去开通吧！");
            vipLevel.setVisibility(View.GONE);
            // Clearing the cached user stops onViewClicked from sending a previous account's
            // details as extras.
            userInfo = null;
        }
        // This runs after both branches, so the taste label is set whether or not user info is
        // fetched.
        preference = SharedPreferencesUtil.getInstance().getString("preference");
        String target;
        // An empty string maps to the first label and exactly "female" maps to the second. Any
        // other value, such as "male", maps to the third.
        if (preference.equals(""))
            target = "我不告诉你";
        else if (preference.equals("female"))
            target = "小仙女";
        else
            target = "男森";

        tvReadSetting.setText(target);
    }

    private final UserInfoContract.View userInfoView = new UserInfoContract.View() {

        @Override
        public <T> void onSuccess(T baseModel, int status) {
            // Only status 3 is handled. Other statuses, and the showLoading, hideLoading and
            // onFailStatus callbacks, leave the views unchanged.
            if (status == 3)
            {
                UserInfoEntity entity = (UserInfoEntity) baseModel;
                userInfo = entity.getData();
                if (userInfo != null){
                    userVipTv.setVisibility(View.VISIBLE);
                    // Names over 12 characters are cut to their first 10 plus "...". A
                    // 15-character name shows as 10 characters and the ellipsis, while a
                    // 12-character name shows whole.
                    if (userInfo.getNickName().length() > 12)
                        userNameTv.setText(userInfo.getNickName().substring(0, 10) + "...");
                    else
                        userNameTv.setText(userInfo.getNickName());
                    UserInfo.OrderInfo orderInfo = userInfo.getOrderInfo();
                    if (orderInfo != null) {
                        String orderType = orderInfo.getOrderType();
                        // Order type "0" or an expired order shows the non-member state. Any other
                        // order counts as active, and its expiry time is shown.
                        if ("0".equals(orderType) || orderInfo.isHasExpired()) {
                            vipLevel.setVisibility(View.GONE);
                            payVipText.setText("开通会员");
                            userVipTv.setText("您还不是会员，快去开通吧！");
                        } else {
                            vipLevel.setVisibility(View.VISIBLE);
                            payVipText.setText("续费会员");
                            // Stores the negation of the expired flag. This branch is reached only
                            // when isHasExpired() was false, so the value written is true.
                            SharedPreferencesUtil.getInstance().putBoolean("isHasExpired", !orderInfo.isHasExpired());
                            userVipTv.setText(orderInfo.getExpiredTime() + " 到期");
                        }
                        // orderType is saved in both the member and the non-member case, but only
                        // when orderInfo exists.
                        SharedPreferencesUtil.getInstance().putString("orderType", orderType);
                    }
                    // The numeric string is parsed as a float and the int cast truncates it toward
                    // zero, so "120.9" displays as 120 and "-0.5" as 0.
                    IntegrationTv.setText(String.valueOf((int) Float.parseFloat(userInfo.getIntegration())));
                    // The balances are updated only when the money object exists. Otherwise both
                    // balance views keep what they showed before.
                    if (userInfo.getData() != null)
                    {
                        UserInfo.UserMoney money = userInfo.getData();
                        zaldaviaMoneyTv.setText(String.valueOf((int) Float.parseFloat(money.getVipMoney())));
                        readMoneyTv.setText(String.valueOf((int) Float.parseFloat(money.getExtcredits2())));
                    }
                    // The avatar loads with a circular crop, and the default head image is passed
                    // for both fallback image slots.
                    GlideUtils.load(userInfo.getAvatar(),
                            R.mipmap.yk_default_head_avatar,
                            R.mipmap.yk_default_head_avatar,
                            new CircleCrop(),
                            avatarIv);
                }
            }
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onFailStatus(int status, int message) {

        }
    };


    @OnClick({R.id.help_center_rl, R.id.find_fr_tv, R.id.pay_vip_tv, R.id.my_read_list,
            R.id.account_money_rl, R.id.bind_account_rl, R.id.user_ll, R.id.tv_ticket,
            R.id.ticket_ll, R.id.Integration_ll, R.id.btnRecharge, R.id.money_ll, R.id.feedback_rl,
            R.id.account_read_setting, R.id.tv_yh_ticket, R.id.sign_tv, R.id.message_iv, R.id.person_center_dzp})
    public void onViewClicked(View view) {
        // Help center and share are checked before the flag, so they work while it is false. Every
        // other id needs "guide_activity" to be true.
        if (view.getId() == R.id.help_center_rl)// 启动帮助中心
        {
            Intent intent = new Intent(mContext, WebH5Activity.class);
            intent.putExtra("url", "https://clients.reader.example/h5/help.html");
            intent.putExtra("navTitle", getResources().getString(R.string.text_help_center));
            intent.putExtra("showNavigationBar", true);
            startActivity(intent);

        } else if (view.getId() == R.id.find_fr_tv)// 启动分享操作
        {
            ShareModel shareModel = new ShareModel();
            shareModel.setImageUrl("http://res.reader.example/icon.png");
            shareModel.setText("专业精品打磨，海量好书在线，全网都在用的阅读APP！");
            shareModel.setTitle("就是书多，轻松找好书！");
            shareModel.setUrl("https://www.reader.example/");
            // The share popup gets the fully populated model and is shown right away; no login
            // state is involved.
            SharePopupWindow shareWindow = new SharePopupWindow(mContext, shareModel);
            shareWindow.showShareWindow();

        } else {
            // With the flag off, any of the remaining views opens LoginActivity instead of its own
            // screen.
            if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                Intent intent;
                switch (view.getId())
                {
                    case R.id.user_ll:
                        // 进入个人信息修改视图
                        intent = new Intent(mContext, PersonInfoActivity.class);
                        // Extras are added only once user info has loaded; otherwise
                        // PersonInfoActivity starts without them.
                        if (userInfo != null) {
                            intent.putExtra("user_avatar", userInfo.getAvatar());
                            intent.putExtra("user_name", userInfo.getNickName());
                            intent.putExtra("user_sex", userInfo.isGender());
                            intent.putExtra("user_id", userInfo.getUid());
                        }
                        break;
                    case R.id.tv_ticket:
                    case R.id.ticket_ll:// 进入我的福利部分
                        intent = new Intent(mContext, MyTicketActivity.class);
                        break;
                    case R.id.bind_account_rl:
                        // 进入绑定账号的视图
                        intent = new Intent(mContext, BindAccountActivity.class);
                        if (userInfo != null) {
                            intent.putExtra("isBind", userInfo.isBindMob());
                            intent.putExtra("mob", userInfo.getMob());
                        }
                        break;
                    case R.id.pay_vip_tv:
                        // 进入VIP购买界面
                        intent = new Intent(mContext, VIPRechargeActivity.class);
                        break;
                    case R.id.Integration_ll:
                    case R.id.money_ll:
                    case R.id.account_money_rl:// 启动个人钱包视图
                        intent = new Intent(mContext, PersonAccountActivity.class);
                        break;
                    case R.id.btnRecharge:// 充值界面
                        intent = new Intent(mContext, RechargeActivity.class);
                        break;
                    case R.id.my_read_list:// 阅读历史记录
                        intent = new Intent(mContext, ReadRecordActivity.class);
                        break;
                    case R.id.account_read_setting:// 阅读口味偏好设置
                        intent = new Intent(mContext, SetLikeActivity.class);
                        // isSplash is false here, and the preference passed on is the value last
                        // read in setData.
                        intent.putExtra("isSplash", false);
                        intent.putExtra("preference", preference);
                        break;
                    case R.id.feedback_rl:// 提交反馈界面
                        intent = new Intent(mContext, FeedBackActivity.class);
                        break;
                    default:
                        // The inner switch continues the outer default case. Its own default
                        // catches the one remaining annotated id, person_center_dzp.
                        switch (view.getId()) {
                            case R.id.tv_yh_ticket:
                                // 跳转到优惠券界面
                                intent = new Intent(mContext, MyCouponsActivity.class);
                                intent.putExtra("fromPay", false);
                                break;
                            case R.id.sign_tv://签到
                                intent = new Intent(mContext, WebH5Activity.class);
                                intent.putExtra("showNavigationBar", false);
                                intent.putExtra("url", "https://operate.reader.example/app/signIn");
                                break;
                            case R.id.message_iv:
                                // 进入系统设置视图
                                intent = new Intent(mContext, SettingActivity.class);
                                break;
                            default:
                                // 进入签到抽奖界面
                                intent = new Intent(mContext, WebH5Activity.class);
                                intent.putExtra("showNavigationBar", false);
                                intent.putExtra("url", "https://operate.reader.example/app/lottery");
                                break;
                        }
                        break;
                }
                // Every case above assigns intent, so it is always set when this line runs.
                startActivity(intent);
            }
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onDestroyView() {
        // The presenter is null if configViews never ran. Otherwise it is unsubscribed before
        // super.onDestroyView tears down the view hierarchy.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroyView();
    }
}
