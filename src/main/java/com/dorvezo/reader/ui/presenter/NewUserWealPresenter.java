/*
 * Issues two BookApi requests, UserReceive and MonthlyAdvert, and reports both through the one
 * onSuccess method of the NewUserWealContract view. An integer tag tells them apart: 1 for
 * UserReceive, 2 for MonthlyAdvert. Neither callback checks isSuccess() or shows a toast, so every
 * reply that arrives is forwarded, and the view has to judge success itself.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.NewUserWealEntity;
import com.dorvezo.reader.bean.NewUserWealRecEntity;
import com.dorvezo.reader.ui.contract.NewUserWealContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewUserWealPresenter extends RxPresenter<NewUserWealContract.View> implements NewUserWealContract.Presenter {

    public NewUserWealPresenter(NewUserWealContract.View view) {
        super(view);
    }

    @Override
    public void UserReceive(Map<String, String> map) {
        mView.showLoading();
        Subscription subscription = BookApi.getInstance()
                .UserReceive(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<NewUserWealRecEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(NewUserWealRecEntity entity) {
                        // The whole entity is forwarded under tag 1, including a reply the server
                        // marked as failed. The view can still read its success flag and message.
                        mView.onSuccess(entity, 1);
                    }
                }));
        addSubscribe(subscription);
    }

    @Override
    public void MonthlyAdvert(Map<String, String> map) {
        mView.showLoading();
        Subscription subscription = BookApi.getInstance()
                .MonthlyAdvert(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<NewUserWealEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(NewUserWealEntity entity) {
                        // Under tag 2 only entity.getData() is forwarded, so the view cannot see
                        // the success flag or message for this request, and a null payload arrives
                        // as null.
                        mView.onSuccess(entity.getData(), 2);
                    }
                }));
        addSubscribe(subscription);
    }
}
