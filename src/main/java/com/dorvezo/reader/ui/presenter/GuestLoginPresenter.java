/*
 * Performs a guest login through UserInfoApi.guestLogin rather than BookApi, and reports the
 * resulting user info to the view. The request runs on an I/O thread and is delivered on the
 * Android main thread. Loading is shown first. A successful response with data reaches loginBack,
 * a failure is toasted, and the view's onCompleted is called on completion.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.UserInfoApi;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.GuestLoginContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuestLoginPresenter extends RxPresenter<GuestLoginContract.View> implements GuestLoginContract.Presenter {


    public GuestLoginPresenter(GuestLoginContract.View view) {
        super(view);
    }


    @Override
    public void guestLogin(Map<String, String> params) {
        // Loading is raised before the login request. The onCompleted override below is the paired
        // end signal on the success path.
        mView.showLoading();
        addSubscribe(UserInfoApi.getInstance().guestLogin(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // Success with data calls loginBack with the whole entity. Success with
                        // null data makes no view call and shows no toast. Failure shows the
                        // message as a toast.
                        if (userInfoEntity.isSuccess()) {
                            if (userInfoEntity.getData() != null) {
                                mView.loginBack(userInfoEntity);
                            }
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Called after super.onCompleted, so the base callback's completion work
                        // runs first.
                        mView.onCompleted();
                    }
                })));
    }
}
