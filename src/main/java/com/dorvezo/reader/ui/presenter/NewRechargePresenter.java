/*
 * Backs a recharge screen with two independent requests, user info and money info, each sent
 * through BookApi with the caller's parameter map. Both follow one pattern: show loading, run on
 * the RxJava IO scheduler, deliver on the Android main thread, and register the Subscription
 * through addSubscribe. A server-side failure is shown as a toast with the response message
 * instead of reaching the view. The stored Context is set once in the constructor.
 */
package com.dorvezo.reader.ui.presenter;

import android.content.Context;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.NewRechargeInfoEntity;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.NewRechargeContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewRechargePresenter extends RxPresenter<NewRechargeContract.View> implements NewRechargeContract.Presenter {

    private Context mContext;

    public NewRechargePresenter(Context mContext, NewRechargeContract.View view) {
        super(view);
        this.mContext = mContext;
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        mView.showLoading();
        // Apart from the view it reports to, this request and its handling match
        // MemberPresenter.getUserInfo.
        Subscription subscription = BookApi.getInstance()
                .getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        if (entity.isSuccess()) {
                            // Success forwards getData() with no null check, so a null payload
                            // reaches showUserInfo as null.
                            mView.showUserInfo(entity.getData());
                        } else {
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }
                }));
        addSubscribe(subscription);
    }

    @Override
    public void getMoneyInfo(Map<String, String> map) {
        mView.showLoading();
        // Money info is fetched on its own and does not depend on getUserInfo having run first.
        Subscription subscription = BookApi.getInstance()
                .getMoneyInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<NewRechargeInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(NewRechargeInfoEntity entity) {
                        if (entity.isSuccess()) {
                            // Here, unlike getUserInfo above, a successful response with null data
                            // is dropped: no view call and no toast.
                            if (entity.getData() != null) {
                                mView.showMoneyInfo(entity.getData());
                            }
                        } else {
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }
                }));
        addSubscribe(subscription);
    }
}
