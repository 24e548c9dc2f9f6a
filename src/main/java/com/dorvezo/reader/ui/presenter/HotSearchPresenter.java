/*
 * Fetches hot-search information through BookApi.getHotSearchInfo and passes a successful response
 * to the view. The request runs on an I/O thread and its result is observed on the Android main
 * thread, after loading is shown. A failed response produces no view call and no toast. The
 * completion override only defers to the base class.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.HotSearchEntity;
import com.dorvezo.reader.ui.contract.HotSearchContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotSearchPresenter extends RxPresenter<HotSearchContract.View> implements HotSearchContract.Presenter {


    public HotSearchPresenter(HotSearchContract.View view) {
        super(view);
    }

    @Override
    public void getHotSearchInfo(Map<String, String> params) {
        // Loading is shown, but neither the completion nor the failure branch here makes a view
        // call. Any end of loading must come from the view's getHotSearchInfo or from the base
        // callback.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getHotSearchInfo(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<HotSearchEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onCompleted() {
                        // Only base-class completion runs, and the view's onCompleted is not
                        // called from here.
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(HotSearchEntity hotSearchEntity) {
                        // The whole entity is passed when isSuccess() is true. When it is false
                        // the response is ignored here without any message, since this class shows
                        // no toast.
                        if (hotSearchEntity.isSuccess()) {
                            mView.getHotSearchInfo(hotSearchEntity);
                        }

                    }
                })));
    }
}
