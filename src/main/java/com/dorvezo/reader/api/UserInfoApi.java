/*
 * Groups the account requests (registration, login variants, passwords, binding, profile, avatar
 * upload, push IDs, heartbeat) behind one static service built from UserInfoApiService, and each
 * instance method passes its arguments through unchanged. Two factories share the static instance,
 * service and isOther: getInstance() builds against the default base URL and reuses the result,
 * getInstance(baseUrl) always rebuilds against the given URL, and clear() drops both. Because
 * service is static, every UserInfoApi object, including one held from before a rebuild, calls
 * whichever service was built last.
 */
package com.dorvezo.reader.api;

import com.zaldavia.dev.libs.base.api.BaseApi;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.dorvezo.reader.api.service.UserInfoApiService;
import com.dorvezo.reader.bean.UserInfoEntity;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class UserInfoApi extends BaseApi{

    public static UserInfoApi instance;
    private static UserInfoApiService service;

    /**
     * True while the shared service points at a custom base URL. It makes the next no-argument
     * getInstance rebuild against the default URL.
     */
    public static boolean isOther;

    /**
     * 使用默认BaseUrl
     */
    public static UserInfoApi getInstance() {
        // Rebuilds when nothing exists yet or the last build used a custom URL. For example,
        // getInstance(u) sets isOther; the next getInstance() rebuilds with the default URL and
        // clears the flag; a later getInstance() reuses that object.
        if (instance == null || isOther) {
            instance = new UserInfoApi();
            service = instance.getService(initOkHttpClient(), UserInfoApiService.class);
            isOther = false;
        }
       return instance;
    }

    /**
     * 使用自定义BaseUrl
     */
    public static UserInfoApi getInstance(String baseUrl) {
        // Never reuses: each call makes a new object and service for baseUrl, even when the URL
        // matches the previous one. It also sets the flag so the default factory will switch back.
        instance = new UserInfoApi();
        service = instance.getService(initOkHttpClient(), baseUrl, UserInfoApiService.class);
        isOther = true;
        return instance;
    }

    /**
     * After this only heartBeat copes with the missing service. The other methods, called on a
     * held instance, dereference the null service until a getInstance call rebuilds it.
     */
    public static void clear() {
        instance = null;
        service = null;
        isOther = false;
    }

    /************************************************** 通用登录注册方法 ******************************************************/

    /**
     * 用户注册
     */
    public Observable<UserInfoEntity> register(Map<String, String> params) {
        return service.register(params);
    }

    /**
     * 验证码
     */
    public Observable<BaseEntity> getVerifyCode(Map<String, String> params) {
        return service.getVerifyCode(params);
    }

    /**
     * 用户登录
     */
    public Observable<UserInfoEntity> login(Map<String, String> params) {
        return service.login(params);
    }

    /**
     * 第三方登录
     */
    public Observable<UserInfoEntity> thirdLogin(Map<String, String> params) {
        return service.thirdLogin(params);
    }

    /**
     * 游客登录
     */
    public Observable<UserInfoEntity> guestLogin(Map<String, String> params) {
        return service.guest(params);
    }

    /**
     * 验证码登录
     */
    public Observable<UserInfoEntity> verifyLogin(Map<String, String> params) {
        return service.verifyLogin(params);
    }

    /**
     * 找回密码
     */
    public Observable<BaseEntity> findPassWord(Map<String, String> params) {
        return service.findPassWord(params);
    }

    /**
     * 修改密码
     */
    public Observable<BaseEntity> changePassword(Map<String, String> params) {
        return service.changePassword(params);
    }

    /**
     * 验证绑定
     */
    public Observable<UserInfoEntity> checkBind(Map<String, String> params) {
        return service.checkBind(params);
    }

    /**
     * 绑定用户
     */
    public Observable<UserInfoEntity> bindAccount(Map<String, String> params) {
        return service.bindAccount(params);
    }

    /**
     * 绑定手机
     */
    public Observable<BaseEntity> bindPhone(Map<String, String> params) {
        return service.bindPhone(params);
    }

    /**
     * 用户信息
     */
    public Observable<UserInfoEntity> getUserInfo(Map<String, String> params) {
        return service.getUserInfo(params);
    }

    /**
     * 修改用户信息
     */
    public Observable<UserInfoEntity> editUserInfo(Map<String, String> params) {
        return service.editUserInfo(params);
    }

    public Observable<UserInfoEntity> getActivityStatus(Map<String, String> params) {
        return service.getActivityStatus(params);
    }

    public Observable<UserInfoEntity> uploadAvatar(Map<String, String> query, MultipartBody.Part image) {
        return service.uploadAvatar(query, image);
    }

    /**
     * 取消月卡订阅
     */
    public Observable<BaseEntity> cancelMonthlyPay(Map<String, String> params) {
        return service.cancelMonthlyPay(params);
    }

    /**
     * 兑换卷码
     */
    public Observable<BaseEntity> redeem(Map<String, String> params) {
        return service.redeem(params);
    }


    /**
     * 上传推送注册ID
     */
    public Observable<BaseEntity> uploadRegisterId(Map<String, String> params) {
        return service.uploadRegisterId(params);
    }

    /**
     * 增加推送注册ID
     */
    public Observable<BaseEntity> addRegisterId(Map<String, String> params) {
        return service.addRegisterId(params);
    }

    /**
     * 心跳，服务未初始化时返回null
     */
    public Observable<BaseEntity> heartBeat(Map<String, String> params) {
        // Returns null instead of an Observable when clear() has run without a rebuild, so callers
        // must check the result before subscribing.
        return service != null ? service.heartBeat(params) : null;
    }
}
