/*
 * Base presenter that holds an optional view and one CompositeSubscription, and turns RxJava
 * subscriber events into SimpleMyCallBack calls. Subclasses build a subscriber with
 * newMySubscriber, register the resulting subscription with addSubscribe, and call unSubscribe
 * when the view goes away. The subscriber hides the view's loading indicator on each outcome and
 * maps errors to toast messages.
 */
package com.dorvezo.reader.base;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.dorvezo.reader.R;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.dorvezo.reader.callback.SimpleMyCallBack;
import com.dorvezo.reader.service.ResultException;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.ToastUtils;

import java.net.SocketTimeoutException;


import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @RxPresenter(Control层) 用于解决Subscription的添加和移除
 */
public class RxPresenter<T extends BaseContract.BaseView> {

    /**
     * Shared by addSubscribe, unSubscribe and every subscriber's onNext check. After unSubscribe,
     * RxJava keeps it unsubscribed and unsubscribes anything added later at once, because
     * addSubscribe replaces it only when null.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Stays null when the no-argument constructor is used, which is why every use below checks it
     * first.
     */
    protected T mView;

    public RxPresenter(T view) {
        mView = view;
    }

    public RxPresenter() {
    }

    //RxJava取消订阅
    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }


    //默认订阅
    protected <E> Subscriber newMySubscriber(final SimpleMyCallBack onNext) {

        return new Subscriber<E>() {

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
                // Completion is forwarded after the loading view is hidden; the error path never
                // calls onCompleted.
                onNext.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Guards the toast and resource calls so onError never throws back into RxJava; if
                // one of them fails, the hideLoading call below is skipped.
                try {
                    if (e instanceof HttpException) {

                        // 401 and 403 show the permission message; any other status, for example
                        // 500, shows the generic network error.
                        switch (((HttpException) e).code()) {
                            case 401:
                            case 403:
                                ToastUtils.showSingleToast(AppUtils.getAppContext().getString(R.string.permission_error));
                                break;
                            default:
                                ToastUtils.showSingleToast(AppUtils.getAppContext().getString(R.string.network_error));
                                break;
                        }
                    } else if (e instanceof ResultException) {
                        // The business error carries its own code and message; it has no HTTP body.
                        HttpExceptionEntity mHttpExceptionEntity = new HttpExceptionEntity();
                        mHttpExceptionEntity.setResultId(((ResultException) e).resultId);
                        mHttpExceptionEntity.setResultType(((ResultException) e).resultType);
                        // Only this branch forwards to the callback's onError, and only when
                        // resultType is non-null; every other error ends with just a toast and the
                        // loading view hidden.
                        if (mHttpExceptionEntity.getResultType() != null) {
                            ToastUtils.showToast(mHttpExceptionEntity.getResultType());
                            onNext.onError(mHttpExceptionEntity);
                        }
                    } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                        ToastUtils.showSingleToast(AppUtils.getAppContext().getString(R.string.data_parse_error));
                    } else if (e instanceof SocketTimeoutException) {
                        ToastUtils.showSingleToast(AppUtils.getAppContext().getString(R.string.network_error_1));
                    } else if (!NetworkUtils.isAvailable(AppUtils.getAppContext())) {
                        ToastUtils.showSingleToast(AppUtils.getAppContext().getString(R.string.network_not_connect));
                    }
                    if (mView != null) {
                        mView.hideLoading();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(E t) {
                // Items are dropped once the presenter's composite is unsubscribed, even if this
                // subscriber was never added to it.
                if (!mCompositeSubscription.isUnsubscribed()) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    onNext.onNext(t);
                }
            }
        };
    }
}
