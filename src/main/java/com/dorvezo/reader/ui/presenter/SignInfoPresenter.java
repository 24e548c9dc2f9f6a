/*
 * Runs three requests against the sign service with the caller's map: getSignList, doSign and
 * getTodaySign. Each method shows the view's loading state, calls setInstanceUrl before building
 * its request, subscribes on the io scheduler and observes on the main thread, then registers the
 * subscription with addSubscribe. All three send a successful SignInfoEntity to the same view
 * method onSuccess, tagged 0, 1 or 2 so the view can tell which request answered. A reply with
 * isSuccess false instead shows its message in a single toast.
 */
package com.dorvezo.reader.ui.presenter;

import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.base.RxPresenter;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.dorvezo.reader.bean.SignInfoEntity;
import com.dorvezo.reader.callback.SimpleMyCallBack;
import com.dorvezo.reader.ui.contract.SignContract;
import com.zaldavia.dev.libs.utils.ToastUtils;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 签到请求处理
 */
public class SignInfoPresenter extends RxPresenter<SignContract.View> implements SignContract.Presenter {
    public SignInfoPresenter(SignContract.View mView) {
        super(mView);
    }


    @Override
    public void getSignList(Map<String, String> map) {

        // Loading is shown before the request starts; no callback in this class hides it again.
        mView.showLoading();
        BookApi.setInstanceUrl();

        Subscription rxSubscription=BookApi.getInstance("http://sign.api.reader.example/").getSignList(map).
                subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SignInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity mHttpExceptionEntity) {
                        super.onError(mHttpExceptionEntity);
                    }


                    @Override
                    public void onNext(SignInfoEntity entry) {

                        if (entry.isSuccess()) {
                            // Tag 0 tells the view this entity came from getSignList; doSign uses
                            // 1 and getTodaySign 2, all through the same onSuccess.
                            mView.onSuccess(entry,0);

                        }else{
                            // When the server reports failure, its message is shown as a toast and
                            // the view gets no onSuccess call.
                            ToastUtils.showSingleToast(entry.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void doSign(Map<String, String> map) {

        mView.showLoading();
        BookApi.setInstanceUrl();

        Subscription rxSubscription=BookApi.getInstance("http://sign.api.reader.example/").doSign(map).
                subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SignInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity mHttpExceptionEntity) {
                        super.onError(mHttpExceptionEntity);
                    }


                    @Override
                    public void onNext(SignInfoEntity entry) {

                        if (entry.isSuccess()) {
                            // Tag 1 marks the result of a sign action, so the view can handle it
                            // apart from a list result that arrives with 0.
                            mView.onSuccess(entry,1);

                        }else{
                            ToastUtils.showSingleToast(entry.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }
    @Override
    public void getTodaySign(Map<String, String> map) {

        mView.showLoading();
        BookApi.setInstanceUrl();

        Subscription rxSubscription=BookApi.getInstance("http://sign.api.reader.example/").getTodaySign(map).
                subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SignInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity mHttpExceptionEntity) {
                        super.onError(mHttpExceptionEntity);
                    }


                    @Override
                    public void onNext(SignInfoEntity entry) {

                        if (entry.isSuccess()) {
                            // Tag 2 marks this reply; if getSignList and getTodaySign are both in
                            // flight, the view can tell their entities apart only by the 0 or 2.
                            mView.onSuccess(entry,2);

                        }else{
                            ToastUtils.showSingleToast(entry.getMessage());
                        }
                    }
                }));
        // Registered like the other two, so every request this presenter starts goes through
        // addSubscribe.
        addSubscribe(rxSubscription);
    }
}
