/*
 * Submits a book rating through BookApi's bookIntegral call and reports the result. The view is
 * put in its loading state, the request runs on the IO scheduler, and the reply is handled on the
 * main thread. Success calls showBookIntegral, which takes no data. Failure shows the server's
 * message as a toast.
 */
package com.dorvezo.reader.ui.presenter;

import android.content.Context;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.ui.contract.StarRatingContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StarRatingPresenter extends RxPresenter<StarRatingContract.View> implements StarRatingContract.Presenter {

    private Context mContext;

    public StarRatingPresenter(Context context, StarRatingContract.View view) {
        super(view);
        mContext = context;
    }

    @Override
    public void bookIntegral(Map<String, String> map) {
        // Loading is shown before the request is built, so it covers the whole round trip.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().bookIntegral(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        // Errors are left entirely to the base callback.
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only the success flag decides the outcome; the message is read only for
                        // the failure toast.
                        if (baseEntity.isSuccess()) {
                            mView.showBookIntegral();
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                })));
    }
}
