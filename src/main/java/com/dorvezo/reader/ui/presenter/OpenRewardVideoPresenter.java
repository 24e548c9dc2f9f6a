/*
 * Sends one openRewardVideo request through BookApi and passes the server's reply to the
 * OpenRewardVideoContract view. No showLoading call is made first, so the view's loading state is
 * left as it was. The request runs on the RxJava IO scheduler and the result is handled on the
 * Android main thread.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.ui.contract.OpenRewardVideoContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenRewardVideoPresenter extends RxPresenter<OpenRewardVideoContract.View> implements OpenRewardVideoContract.Presenter {

    public OpenRewardVideoPresenter(OpenRewardVideoContract.View view) {
        super(view);
    }

    @Override
    public void openRewardVideo(Map<String, String> map) {
        Subscription subscription = BookApi.getInstance()
                .openRewardVideo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            // On success the whole BaseEntity goes to showStatus. On failure only
                            // a toast with the message appears, and the view is not called.
                            mView.showStatus(baseEntity);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(subscription);
    }
}
