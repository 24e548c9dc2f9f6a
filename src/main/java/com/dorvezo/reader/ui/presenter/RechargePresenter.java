/*
 * Loads the user's account info and the list of recharge amounts for a recharge screen, and passes
 * each result to the view. Both methods take the same path: put the view in its loading state,
 * build the BookApi request from the caller's parameter map, run it on RxJava's IO scheduler, and
 * handle the reply on the Android main thread. A successful reply goes to a view method. A failed
 * one is shown as a toast with the server's message.
 */
package com.dorvezo.reader.ui.presenter;

import android.content.Context;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.RechargeInfoEntity;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.RechargeContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenter extends RxPresenter<RechargeContract.View> implements RechargeContract.Presenter {
    private Context mContext;

    public RechargePresenter(Context context, RechargeContract.View view) {
        super(view);
        mContext = context;
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        // Loading is signalled before the request is built and subscribed, so the view is in that
        // state before any reply can arrive; this method does not hide it again.
        mView.showLoading();
        // subscribeOn puts the network call on the IO pool, observeOn brings onNext back to the
        // main thread where the view may be touched, and the resulting subscription is handed to
        // addSubscribe from RxPresenter.
        addSubscribe(BookApi.getInstance().getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        // Errors go straight to the base callback; this override adds no handling
                        // of its own.
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // The success flag picks between the view and a toast, and the server
                        // message is only read on the failure side.
                        if (userInfoEntity.isSuccess()) {
                            mView.showUserInfo(userInfoEntity.getData());
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getMoneyList(Map<String, String> map) {
        // Same order as getUserInfo: loading first, then the request, whose reply is observed on
        // the main thread.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getMoneyList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<RechargeInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(RechargeInfoEntity rechargeInfoEntity) {
                        if (rechargeInfoEntity.isSuccess()) {
                            // A successful reply with null data calls no view method, so whatever
                            // list the view already shows stays as it is.
                            if (rechargeInfoEntity.getData() != null) {
                                mView.showMoneyList(rechargeInfoEntity.getData());
                            }
                        } else {
                            ToastUtils.showToast(rechargeInfoEntity.getMessage());
                        }
                    }
                })));
    }
}
