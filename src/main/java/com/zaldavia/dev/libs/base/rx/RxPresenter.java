/*
 * Base presenter that holds a view and a CompositeSubscription, and builds Subscribers that turn
 * RxJava results into calls on a SimpleMyCallBack. A subclass subscribes with a subscriber from
 * newMySubscriber, registers the returned Subscription with addSubscribe, and calls unSubscribe
 * when the view goes away. After that, onNext of the subscribers built here drops its results.
 * onNext, onCompleted and onError each hide the view's loading indicator when a view is set.
 * Errors become toast messages, and a token carried by a BaseEntity result is saved to shared
 * preferences before the callback sees it.
 */
package com.zaldavia.dev.libs.base.rx;

import android.net.ParseException;
import android.text.TextUtils;

import com.melbelix.libs.R;
import com.google.gson.JsonParseException;
import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.exception.ResultException;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;

import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxPresenter<T extends BaseContract.BaseView> {

    public RxPresenter() {

    }

    /**
     * The view may be left null by the no-arg constructor; every use of mView below is
     * null-checked.
     */
    public RxPresenter(T mView) {
        this.mView = mView;
    }

    protected T mView;

    /**
     * Shared by every subscriber from newMySubscriber, and its unsubscribed state is what onNext
     * checks, so one unSubscribe call silences them all.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();//一旦调用该方法，当前CompositeSubscription与其数据都将不可用
        }
    }

    /**
     * The returned Subscriber forwards to the callback only after loading has been hidden. The
     * caller must still pass the resulting Subscription to addSubscribe for unSubscribe to reach
     * it.
     */
    protected <E> Subscriber newMySubscriber(final SimpleMyCallBack onNext) {
        return new Subscriber<E>() {

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
                onNext.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                try {
                    // Only the ResultException branch forwards to the callback's onError; the
                    // other branches just show a toast. An exception matching none of the types
                    // shows nothing while the network is available.
                    if (e instanceof HttpException) {
                        int code = ((HttpException) e).code();
                        // 401 and 403 show the permission message; every other HTTP status shows
                        // the generic network error.
                        if (code == 401 || code == 403) {
                            ToastUtils.showToast(AppUtils.getAppContext().getString(R.string.permission_error));
                        } else {
                            ToastUtils.showToast(AppUtils.getAppContext().getString(R.string.network_error));
                        }
                    } else if (e instanceof ResultException) {
                        // The business error carries its own code and message; it has no HTTP body.
                        ResultException result = (ResultException) e;
                        HttpExceptionEntity entity = new HttpExceptionEntity();
                        entity.setResultId(String.valueOf(result.getResultId()));
                        entity.setResultType(result.getResultType());
                        // A null resultType leaves the error unreported to both the user and the
                        // callback.
                        if (entity.getResultType() != null) {
                            ToastUtils.showToast(entity.getResultType());
                            onNext.onError(entity);
                        }
                    } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                        ToastUtils.showToast(AppUtils.getAppContext().getString(R.string.data_parse_error));
                    } else if (e instanceof SocketTimeoutException) {
                        ToastUtils.showToast(AppUtils.getAppContext().getString(R.string.network_error_1));
                    } else if (!NetworkUtils.isAvailable(AppUtils.getAppContext())) {
                        ToastUtils.showToast(AppUtils.getAppContext().getString(R.string.network_not_connect));
                    }

                    if (mView != null) {
                        mView.hideLoading();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(E entity) {
                // A result that arrives after unSubscribe is dropped without hiding loading or
                // calling back.
                if (mCompositeSubscription.isUnsubscribed()) {
                    return;
                }

                if (mView != null) {
                    mView.hideLoading();
                }


                if (entity != null && entity instanceof BaseEntity) {
                    final BaseEntity baseEntity = (BaseEntity) entity;
                    final String token = baseEntity.getToken();
                    if (!TextUtils.isEmpty(baseEntity.getToken())) {
                        final String[] split = token.split(",");
                        // The token is stored only when its comma-separated second part exists and
                        // is not "0": "abc,5" is saved, while "abc,0" and "abc" are not.
                        if (split.length >= 2 && !"0".equals(split[1])) {
                            // The whole token string is stored under "token", not just its first
                            // part.
                            SharedPreferencesUtil.getInstance().putString("token", baseEntity.getToken());
                        }
                    }
                }

                onNext.onNext(entity);
            }
        };
    }

    /**
     * A null composite is recreated, but an already unsubscribed one is kept, and RxJava's
     * CompositeSubscription unsubscribes anything added to it in that state.
     */
    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

}
