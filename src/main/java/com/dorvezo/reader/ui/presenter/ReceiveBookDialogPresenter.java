/*
 * Serves a dialog with two book requests. receiveBook calls BookApi.addBookSevenDaysFree and
 * reports the outcome to the ReceiveBookDialogContract view. addBookCase calls
 * BookApi.addBookCase, and its reply is not passed to the view. Both run on the RxJava IO
 * scheduler with callbacks on the Android main thread, and each Subscription goes to addSubscribe.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.ui.contract.ReceiveBookDialogContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiveBookDialogPresenter extends RxPresenter<ReceiveBookDialogContract.View> implements ReceiveBookDialogContract.Presenter {

    public ReceiveBookDialogPresenter(ReceiveBookDialogContract.View view) {
        super(view);
    }

    @Override
    public void receiveBook(Map<String, String> map) {
        mView.showLoading();
        Subscription subscription = BookApi.getInstance()
                .addBookSevenDaysFree(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            // Both outcomes go to the view with the same tag 0 and the full
                            // entity, and no toast is shown. The view decides what to display on
                            // onSuccess or onFail.
                            mView.onSuccess(0, entity);
                        } else {
                            mView.onFail(0, entity);
                        }
                    }
                }));
        addSubscribe(subscription);
    }

    @Override
    public void addBookCase(Map<String, String> map) {
        // No showLoading call is made here, and onNext below does nothing with the reply, so the
        // view is not told about the result. Any error handling comes from the base callback.
        Subscription subscription = BookApi.getInstance()
                .addBookCase(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity bookAddEntity) {

                    }
                }));
        addSubscribe(subscription);
    }
}
