/*
 * Pairs the view and presenter of the account screens: login, registration, binding, passwords,
 * profile editing, avatar upload, register ids, monthly pay and redeeming. Every presenter call
 * takes a string map of parameters, and all of them report back through the same two view
 * callbacks.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

import okhttp3.MultipartBody;

public interface UserInfoContract {

  /**
   * There is one generic onSuccess for every presenter call, so the view can tell results apart
   * only by the code argument. onFailStatus pairs a status with that same code.
   */
  interface View extends BaseContract.BaseView {

    <T> void onSuccess(T data, int code);

    void onFailStatus(int status, int code);
  }

  interface Presenter extends BaseContract.BasePresenter {

    void login(Map<String, String> params);

    void verigyLogin(Map<String, String> params);

    void register(Map<String, String> params);

    void bindAccount(Map<String, String> params);

    void checkBind(Map<String, String> params);

    void getVerifyCode(Map<String, String> params);

    void changePassword(Map<String, String> params);

    void findPassWord(Map<String, String> params);

    void getUserInfo(Map<String, String> params);

    void editUserInfo(Map<String, String> params);

    /**
     * This is the one call that also takes a multipart file part alongside the parameter map.
     */
    void uploadAvatar(Map<String, String> params, MultipartBody.Part file);

    void thirdLogin(Map<String, String> params);

    void heartBeat(Map<String, String> params);

    void uploadRegisterId(Map<String, String> params);

    void addRegisterId(Map<String, String> params);

    void bindPhone(Map<String, String> map);

    void cancelMonthlyPay(Map<String, String> map);

    void getActivityStatus(Map<String, String> map);

    void redeem(Map<String, String> mMap);
  }
}
