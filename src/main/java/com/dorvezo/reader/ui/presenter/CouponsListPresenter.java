/*
 * Loads a coupon list through BookApi.getCouponsList and reports it to a view. The call is
 * subscribed on an I/O thread and observed on the Android main thread. Loading is shown before the
 * request. A successful response is passed on whole, a failed one is shown as a toast, and
 * completion is forwarded to the view.
 */
package com.dorvezo.reader.ui.presenter;

import android.content.Context;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.CouponsListEntity;
import com.dorvezo.reader.ui.contract.CouponsListContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponsListPresenter extends RxPresenter<CouponsListContract.View> implements CouponsListContract.Presenter {

    private Context mContext;


    public CouponsListPresenter(Context context, CouponsListContract.View view) {
        super(view);
        this.mContext = context;
    }

    @Override
    public void getCouponsList(Map<String, String> params) {
        // The loading indicator is shown synchronously, before any network work starts.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getCouponsList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<CouponsListEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(CouponsListEntity info) {
                        // The whole response entity, not just its data, goes to showCouponsList.
                        // The view must read the payload itself and cope with it being empty.
                        if (info.isSuccess()) {
                            mView.showCouponsList(info);
                        } else {
                            // The server's message is shown as a toast, and the view receives no
                            // list call for this response.
                            ToastUtils.showToast(info.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // super.onCompleted runs first so the base callback finishes its own
                        // completion handling before the view is told.
                        mView.onCompleted();
                    }
                })));
    }
}
