/*
 * Sends account requests for the user-info screen through UserInfoApi and reports their results to
 * a UserInfoContract.View. Apart from heartBeat, which skips its request when the API hands back
 * null, every method follows one path: it may show a loading state, builds the request observable,
 * runs it on an io thread, moves delivery to the Android main thread, wraps a SimpleMyCallBack
 * with newMySubscriber, and hands the Subscription to addSubscribe. A successful response reaches
 * the view through onSuccess with a fixed integer tag per request, so one view callback can tell
 * the requests apart, while a failed response in most methods only shows the server message as a
 * toast. Two requests get the API from getInstance with an explicit URL and then call
 * UserInfoApi.clear(), and the three push and heartbeat requests never call the view.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.UserInfoApi;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.utils.ManufacturerPushUtils;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends RxPresenter<UserInfoContract.View>
        implements UserInfoContract.Presenter {


    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    /**
     * 注册
     */
    @Override
    public void register(Map<String, String> map) {
        // Loading is shown before the request is built, and no call in this class hides it again,
        // so ending the loading state is left to code outside these methods.
        mView.showLoading();
        // subscribeOn(io) runs the request off the main thread, unsubscribeOn(io) keeps
        // cancellation off it as well, and observeOn(mainThread) delivers onNext and onError on
        // the main thread, where the view and toasts may be touched; every method below repeats
        // this chain.
        Subscription rxSubscription = UserInfoApi.getInstance().register(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // A response can arrive without a transport error yet carry isSuccess
                        // false; only a response that passes this check reaches the view, here
                        // with tag 0 for register, and the other kind ends at the toast.
                        if (userInfoEntity.isSuccess()) {
                            mView.onSuccess(userInfoEntity, 0);
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }));
        // Each method ends by passing its Subscription to addSubscribe from RxPresenter rather
        // than keeping it in a field of this class.
        addSubscribe(rxSubscription);
    }

    @Override
    public void getVerifyCode(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().getVerifyCode(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Tag 1 marks the verification-code request and passes the whole
                        // BaseEntity.
                        if (baseEntity.isSuccess()) {
                            mView.onSuccess(baseEntity, 1);
                        } else {
                            // Unlike register, a failure here also gives the view the response
                            // code through onFailStatus with the same tag 1 before the toast, so
                            // the view can react to specific codes.
                            mView.onFailStatus(baseEntity.getCode(), 1);
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void login(Map<String, String> loginMap) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().login(loginMap)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity.isSuccess()) {
                            // Tag 2 marks login and passes the whole UserInfoEntity.
                            mView.onSuccess(userInfoEntity, 2);
                        } else {
                            // As with the verification code, a failed login reports its code to
                            // the view with tag 2 before showing the message, so both onFailStatus
                            // callers share this order.
                            mView.onFailStatus(userInfoEntity.getCode(), 2);
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo(Map<String, String> map) {
        // Unlike register and login, no loading state is shown before fetching user info; success
        // goes to the view with tag 3.
        Subscription rxSubscription = UserInfoApi.getInstance().getUserInfo(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity.isSuccess()) {
                            mView.onSuccess(userInfoEntity, 3);
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void verigyLogin(Map<String, String> map) {
        mView.showLoading();
        // verigyLogin calls verifyLogin on the API; success is tagged 4 and carries the whole
        // UserInfoEntity.
        Subscription rxSubscription = UserInfoApi.getInstance().verifyLogin(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity.isSuccess()) {
                            mView.onSuccess(userInfoEntity, 4);
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void thirdLogin(Map<String, String> loginMap) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().thirdLogin(loginMap)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity.isSuccess()) {
                            // Tag 5 marks thirdLogin and carries the whole UserInfoEntity; failure
                            // shows only the toast, with no onFailStatus call.
                            mView.onSuccess(userInfoEntity, 5);
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void findPassWord(Map<String, String> pwdMap) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().findPassWord(pwdMap)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            // Tags 6, 7 and 8 (findPassWord, changePassword, bindPhone) all pass a
                            // BaseEntity, so the view sees no user data for them.
                            mView.onSuccess(baseEntity, 6);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void changePassword(Map<String, String> pwdMap) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().changePassword(pwdMap)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            mView.onSuccess(baseEntity, 7);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void bindPhone(Map<String, String> bindMap) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().bindPhone(bindMap)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            mView.onSuccess(baseEntity, 8);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    /**
     * 判断账号是否已经绑定
     */
    @Override
    public void checkBind(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().checkBind(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userEntity) {
                        if (userEntity.isSuccess()) {
                            // Tag 9 passes only getData() rather than the whole UserInfoEntity, so
                            // the view must read the argument differently for this tag than for
                            // tags 0, 2, 3, 4, 5 and 10, which receive the entity itself.
                            mView.onSuccess(userEntity.getData(), 9);
                        } else {
                            ToastUtils.showToast(userEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }


    @Override
    public void bindAccount(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().bindAccount(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity.isSuccess()) {
                            // Tag 10 passes the whole entity, unlike checkBind's tag 9 just above,
                            // which passes getData().
                            mView.onSuccess(userInfoEntity, 10);
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void editUserInfo(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().editUserInfo(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity.isSuccess()) {
                            // Tags 11, 12 and 13 (editUserInfo, getActivityStatus, uploadAvatar)
                            // also pass getData() instead of the entity, like tag 9.
                            mView.onSuccess(userInfoEntity.getData(), 11);
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void getActivityStatus(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().getActivityStatus(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity.isSuccess()) {
                            mView.onSuccess(userInfoEntity.getData(), 12);
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    /**
     * 上传头像
     */
    @Override
    public void uploadAvatar(Map<String, String> map, MultipartBody.Part file) {
        mView.showLoading();
        // The avatar upload gets its API object from getInstance with an explicit URL instead of
        // the no-argument form used elsewhere, and sends the fields in map together with the
        // multipart file part.
        Subscription rxSubscription = UserInfoApi.getInstance("https://s.reader.example/services/appService.aspx/")
                .uploadAvatar(map, file)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity.isSuccess()) {
                            mView.onSuccess(userInfoEntity.getData(), 13);
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }));
        // The clear that follows runs only after this observable has been built from the
        // URL-specific instance and subscribed, so the order of these steps must stay as it is.
        addSubscribe(rxSubscription);
        // drop the instance built for the upload host
        UserInfoApi.clear();
    }

    @Override
    public void cancelMonthlyPay(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().cancelMonthlyPay(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            // Tag 15 marks cancelMonthlyPay and passes the BaseEntity; no method
                            // in this class uses tag 14.
                            mView.onSuccess(baseEntity, 15);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void redeem(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = UserInfoApi.getInstance().redeem(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            // Tag 16 marks redeem and passes the BaseEntity.
                            mView.onSuccess(baseEntity, 16);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void uploadRegisterId(Map<String, String> map) {
        // submitPushValue is called before the request is built and whatever the request's
        // outcome; no loading state is shown for this request.
        ManufacturerPushUtils.submitPushValue();
        Subscription rxSubscription = UserInfoApi.getInstance().uploadRegisterId(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    // onNext ignores the response, so the view gets no onSuccess for this request
                    // on any result.
                    @Override
                    public void onNext(BaseEntity baseEntity) {

                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void addRegisterId(Map<String, String> map) {
        // Like uploadAvatar, this request takes the API from getInstance with an explicit URL and
        // clears it after subscribing, and it shows no loading state.
        Subscription rxSubscription = UserInfoApi.getInstance("https://push.reader.example/")
                .addRegisterId(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            // The "initPush" flag is stored as true only when the response passes
                            // isSuccess; a failed response leaves the stored value unchanged and
                            // shows no toast.
                            SharedPreferencesUtil.getInstance().putBoolean("initPush", true);
                        }
                    }
                }));
        addSubscribe(rxSubscription);
        // drop the instance built for the push host
        UserInfoApi.clear();
    }

    @Override
    public void heartBeat(Map<String, String> map) {
        // heartBeat(map) is asked for first and the chain is built only when it returns non-null;
        // on null no request is subscribed and nothing is registered.
        if (UserInfoApi.getInstance().heartBeat(map) != null) {
            Subscription rxSubscription = UserInfoApi.getInstance().heartBeat(map)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                        @Override
                        public void onError(HttpExceptionEntity entity) {
                            super.onError(entity);
                        }

                        // As with uploadRegisterId, the heartbeat result is ignored and the view
                        // is never called.
                        @Override
                        public void onNext(BaseEntity baseEntity) {

                        }
                    }));
            addSubscribe(rxSubscription);
        }
    }


}
