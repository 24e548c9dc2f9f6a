/*
 * Keeps the signed-in user's profile in shared preferences and tells the app when it changes.
 * saveUserInfo copies a login response into preference keys and then posts RefreshLoginIn.
 * clearUserInfo empties caches, resets the same keys to signed-out defaults and, on a pool thread,
 * deletes the bookcase table before posting RefreshLoginOut. Both run through the single shared
 * instance.
 */
package com.dorvezo.reader.manager;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.CustomerThreadPoolUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.utils.SignUtils;

import org.greenrobot.eventbus.EventBus;

public class UserInfoManager {

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return LoginManagerHolder.instance;
    }

    /**
     * The instance is created the first time getInstance touches this holder, and class
     * initialization makes that happen once even across threads.
     */
    private static class LoginManagerHolder {
        private static final UserInfoManager instance = new UserInfoManager();
    }

    public void saveUserInfo(UserInfoEntity loginInfo) {

        SharedPreferencesUtil.getInstance().putBoolean("guide_activity", true);
        SharedPreferencesUtil.getInstance().putBoolean("Gender", loginInfo.getData().isGender());
        SharedPreferencesUtil.getInstance().putBoolean("isPaying", loginInfo.getData().isPaying());
        SharedPreferencesUtil.getInstance().putString("nickName", loginInfo.getData().getNickName());
        SharedPreferencesUtil.getInstance().putString("uid",loginInfo.getData().getUid());
        SharedPreferencesUtil.getInstance().putString("avatar",loginInfo.getData().getAvatar());
        SharedPreferencesUtil.getInstance().putString("account",loginInfo.getData().getAccount());
        SharedPreferencesUtil.getInstance().putString("phone", loginInfo.getData().getMob());
        SharedPreferencesUtil.getInstance().putString("token", loginInfo.getToken());
        // Reset here so that when the response has no order info, or its order type is "0", the
        // flag ends as false instead of keeping an earlier session's value.
        SharedPreferencesUtil.getInstance().putBoolean("isHasExpired",false);

        SharedPreferencesUtil.getInstance().putBoolean("isPaying",loginInfo.getData().isPaying());
        UserInfo userInfo = loginInfo.getData();
        if (null != userInfo) {
            UserInfo.OrderInfo orderInfo = userInfo.getOrderInfo();
            if (null != orderInfo) {
                String orderType = orderInfo.getOrderType();
                // orderType is written only when order info exists; otherwise the value stored
                // before this call stays.
                SharedPreferencesUtil.getInstance().putString("orderType", orderType);
                if (!"0".equals(orderType)) {
                    SharedPreferencesUtil.getInstance().putBoolean("isHasExpired", !orderInfo.isHasExpired());
                }
            }
        }

        // Posted after every write above, so subscribers that read preferences on this event see
        // the new values.
        EventBus.getDefault().post(new MessageEvent("RefreshLoginIn"));
    }

    public void clearUserInfo() {

        CacheManager.getInstance().clearBookContent();
        CacheManager.getInstance().clearCache(true, true);
        SignUtils.setSignData(null);

        SharedPreferencesUtil.getInstance().putBoolean("guide_activity", false);
        SharedPreferencesUtil.getInstance().putBoolean("Gender", false);
        SharedPreferencesUtil.getInstance().putBoolean("isHasExpired",false);
        // Signed-out defaults: orderType "0" is the value for which saveUserInfo leaves
        // isHasExpired alone, and uid becomes "0" rather than empty.
        SharedPreferencesUtil.getInstance().putString("orderType", "0");
        SharedPreferencesUtil.getInstance().putString("nickName","");
        SharedPreferencesUtil.getInstance().putString("uid","0");
        SharedPreferencesUtil.getInstance().putString("avatar","");
        SharedPreferencesUtil.getInstance().putString("account","");
        SharedPreferencesUtil.getInstance().putString("phone", "");
        SharedPreferencesUtil.getInstance().putString("token", "");
        SharedPreferencesUtil.getInstance().putString("platformName","");

        SharedPreferencesUtil.getInstance().putBoolean("isPaying", false);
        SharedPreferencesUtil.getInstance().putBoolean("task_grade_dialog",true);

        // The preference writes above finish on the calling thread; the table delete runs on the
        // pool, and RefreshLoginOut is posted only after it returns, so subscribers see an emptied
        // bookcase.
        CustomerThreadPoolUtils.getInstance().execute(() -> {
            BookCaseDBManager.getInstance().deleteAll();
            EventBus.getDefault().post(new MessageEvent("RefreshLoginOut"));
        });
    }

}
