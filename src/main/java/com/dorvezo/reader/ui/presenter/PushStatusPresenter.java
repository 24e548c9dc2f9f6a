/*
 * Fetches and sets a push status through two BookApi calls and reports both through the view's
 * showPushStatus. The first argument is 0 for the get request and 1 for the set request, so the
 * view can tell which reply it received. Neither method calls showLoading. A reply whose
 * isSuccess() is false shows its message as a toast instead of reaching the view. Both requests
 * run on the RxJava IO scheduler and report on the Android main thread.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.PushStatusEntity;
import com.dorvezo.reader.ui.contract.PushStatusContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushStatusPresenter extends RxPresenter<PushStatusContract.View> implements PushStatusContract.Presenter {

    public PushStatusPresenter(PushStatusContract.View view) {
        super(view);
    }

    @Override
    public void getPushStatus(Map<String, String> map) {
        Subscription subscription = BookApi.getInstance()
                .getPushStatus(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<PushStatusEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PushStatusEntity bean) {
                        // The failure case is tested first; only a successful PushStatusEntity is
                        // passed on, together with the tag 0.
                        if (!bean.isSuccess()) {
                            ToastUtils.showToast(bean.getMessage());
                        } else {
                            mView.showPushStatus(0, bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted only defers to the base callback and makes no view call. In
                        // RankListPresenter, by contrast, completion is forwarded to the view.
                        super.onCompleted();
                    }
                }));
        addSubscribe(subscription);
    }

    @Override
    public void setPushStatus(Map<String, String> map) {
        // The set request also returns a PushStatusEntity, so after a change the view gets the
        // resulting status under tag 1 rather than a plain acknowledgement.
        Subscription subscription = BookApi.getInstance()
                .setPushStatus(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<PushStatusEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PushStatusEntity bean) {
                        if (!bean.isSuccess()) {
                            ToastUtils.showToast(bean.getMessage());
                        } else {
                            mView.showPushStatus(1, bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }));
        addSubscribe(subscription);
    }
}
