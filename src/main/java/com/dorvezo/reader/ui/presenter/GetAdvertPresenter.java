/*
 * Fetches advert configuration through BookApi.getAdvertConfig and hands its data to a view. The
 * request runs on an I/O thread and is observed on the Android main thread. No loading state is
 * shown and no completion is forwarded. Only a successful response's data reaches
 * showAdvertConfig, and a failure's message is toasted.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.AdvertEntity;
import com.dorvezo.reader.ui.contract.GetAdvertContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetAdvertPresenter extends RxPresenter<GetAdvertContract.View> implements GetAdvertContract.Presenter {


    public GetAdvertPresenter(GetAdvertContract.View view) {
        super(view);
    }

    @Override
    public void getAdvertConfig(Map<String, String> params) {
        // Unlike most of these presenters, this one does not call showLoading, so the view sees no
        // loading state for this request.
        addSubscribe(BookApi.getInstance().getAdvertConfig(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<AdvertEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(AdvertEntity advertEntity) {
                        // getData() is passed without a null check. A failed response shows a
                        // toast instead, so a failed config load is visible to the user.
                        if (advertEntity.isSuccess()) {
                            mView.showAdvertConfig(advertEntity.getData());
                        } else {
                            ToastUtils.showToast(advertEntity.getMessage());
                        }
                    }
                })));
    }
}
