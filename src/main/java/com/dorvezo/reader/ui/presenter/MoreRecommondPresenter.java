/*
 * Requests recommendation info through BookApi.getMoreRecommondInfo and passes the whole response
 * entity to the MoreRecommondContract view. The request runs on the RxJava IO scheduler, callbacks
 * arrive on the Android main thread, and the Subscription goes to addSubscribe.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.MoreRecommondInfoEntity;
import com.dorvezo.reader.ui.contract.MoreRecommondContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreRecommondPresenter extends RxPresenter<MoreRecommondContract.View> implements MoreRecommondContract.Presenter {

    public MoreRecommondPresenter(MoreRecommondContract.View view) {
        super(view);
    }

    @Override
    public void getMoreRecommondInfo(Map<String, String> map) {
        mView.showLoading();
        Subscription subscription = BookApi.getInstance()
                .getMoreRecommondInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<MoreRecommondInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(MoreRecommondInfoEntity entity) {
                        if (entity.isSuccess()) {
                            // On success the view is called twice in a fixed order: first
                            // onSuccess with the tag 1, then getMoreRecommondInfo. The full entity
                            // is passed both times rather than getData(), so both view methods can
                            // read the success flag and the message as well as the payload.
                            mView.onSuccess(entity, 1);
                            mView.getMoreRecommondInfo(entity);
                        } else {
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }
                }));
        addSubscribe(subscription);
    }
}
