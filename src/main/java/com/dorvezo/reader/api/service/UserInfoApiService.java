/*
 * Retrofit service for the personal-center and account endpoints, where each method returns an
 * RxJava Observable of the parsed response. Every call except the avatar upload is a form-encoded
 * POST whose map entries become form fields. The return type splits the calls into two groups.
 * Login, registration, binding and profile calls parse into UserInfoEntity, and the rest parse
 * into BaseEntity, which carries only the shared response fields.
 */
package com.dorvezo.reader.api.service;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.dorvezo.reader.bean.UserInfoEntity;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserInfoApiService {

    /**
     * The only multipart call: the map is sent in the URL query string rather than the body, and
     * the single file part forms the body. It posts to services/appService.aspx instead of an api/
     * path.
     */
    @POST("services/appService.aspx")
    @Multipart
    Observable<UserInfoEntity> uploadAvatar(@QueryMap Map<String, String> map, @Part MultipartBody.Part part);

    /**
     * App游客登录
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/Guest")
    Observable<UserInfoEntity> guest(@FieldMap Map<String, String> map);

    /**
     * 编辑用户信息
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/EditUser")
    Observable<UserInfoEntity> editUserInfo(@FieldMap Map<String, String> map);

    /**
     * Despite its getter-style name this is a POST like the others, and it returns a full
     * UserInfoEntity.
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/UserStatus")
    Observable<UserInfoEntity> getActivityStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/PersonalCenter/Info")
    Observable<UserInfoEntity> getUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/PersonalCenter/UserLogin")
    Observable<UserInfoEntity> login(@FieldMap Map<String, String> map);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/RetrievePwd")
    Observable<BaseEntity> findPassWord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/PersonalCenter/MobileRegister")
    Observable<UserInfoEntity> register(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/PersonalCenter/OAuthBind")
    Observable<UserInfoEntity> bindAccount(@FieldMap Map<String, String> map);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("api/Sys/SendSmsAuthCode")
    Observable<BaseEntity> getVerifyCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/PersonalCenter/MobileLogin")
    Observable<UserInfoEntity> verifyLogin(@FieldMap Map<String, String> map);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/ModifyPwd")
    Observable<BaseEntity> changePassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/OperationCenter/CancelMonthlyPay")
    Observable<BaseEntity> cancelMonthlyPay(@FieldMap Map<String, String> map);

    /**
     * uploadRegisterId and addRegisterId post to different services, v2 Sys and quickapp, and both
     * return only a BaseEntity status.
     */
    @FormUrlEncoded
    @POST("api/v2/Sys/UploadRegisterId")
    Observable<BaseEntity> uploadRegisterId(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/v2/Sys/RedeemCode")
    Observable<BaseEntity> redeem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/quickapp/appDevice")
    Observable<BaseEntity> addRegisterId(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/PersonalCenter/OAuthCheck")
    Observable<UserInfoEntity> checkBind(@FieldMap Map<String, String> map);

    /**
     * 第三方绑定：手机号绑定
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/BindMobile")
    Observable<BaseEntity> bindPhone(@FieldMap Map<String, String> map);

    /**
     * 使用第三方帐号登录
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/OAuthLogin")
    Observable<UserInfoEntity> thirdLogin(@FieldMap Map<String, String> map);

    /**
     * The path uses lowercase sys, while getVerifyCode uses Sys; each is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("api/sys/heartBeat")
    Observable<BaseEntity> heartBeat(@FieldMap Map<String, String> map);
}
