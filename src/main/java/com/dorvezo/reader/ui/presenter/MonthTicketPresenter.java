/*
 * Sends one ticket request through BookApi with the caller's parameter map and tells the
 * MonthTicketContract view when the server reports success. The request runs on the RxJava IO
 * scheduler and its result arrives on the Android main thread. A failed response shows the
 * server's message as a toast and does not reach the view.
 */
package com.dorvezo.reader.ui.presenter;

import android.content.Context;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.ui.contract.MonthTicketContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MonthTicketPresenter extends RxPresenter<MonthTicketContract.View> implements MonthTicketContract.Presenter {

    private Context mContext;

    public MonthTicketPresenter(Context mContext, MonthTicketContract.View view) {
        super(view);
        this.mContext = mContext;
    }

    @Override
    public void ticket(Map<String, String> map) {
        mView.showLoading();
        Subscription subscription = BookApi.getInstance()
                .ticket(map)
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
                            // showTicket takes no argument, so the view learns only that the
                            // request succeeded and nothing from the response body.
                            mView.showTicket();
                        } else {
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }
                }));
        addSubscribe(subscription);
    }
}
