/*
 * Loads two lists through BookApi, the chosen list and the WanBen data, each from a url and query
 * params given by the caller. Both use the same pipeline: the network call runs on the IO
 * scheduler and the callbacks on the main thread. Successful payloads go to the view, and failed
 * ones are shown as a toast with the server message. Only the WanBen load tells the view when the
 * stream completes.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.ChoiceEntity;
import com.dorvezo.reader.bean.WanBenEntity;
import com.dorvezo.reader.ui.contract.WellChosenContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WellChosenPresenter extends RxPresenter<WellChosenContract.View> implements WellChosenContract.Presenter{

    public WellChosenPresenter(WellChosenContract.View view) {
        super(view);
    }

    @Override
    public void getWellChosen(String url, Map<String, String> params) {
        // The subscription is handed to addSubscribe. Errors go to SimpleMyCallBack's own
        // handling, and the view is not told of them here.
        addSubscribe(BookApi.getInstance().getWellChosen(url, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChoiceEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ChoiceEntity choiceEntity) {
                        if (choiceEntity.isSuccess()) {
                            // getData() is passed without a null check, so showWellChosen must
                            // accept a null payload.
                            mView.showWellChosen(choiceEntity.getData());
                        } else {
                            ToastUtils.showToast(choiceEntity.getMessage());
                        }
                    }

                    // Completion is not forwarded to the view for this request, unlike
                    // getWanBenData.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }))
        );
    }

    @Override
    public void getWanBenData(String url, Map<String, String> params) {
        addSubscribe(BookApi.getInstance().getWanBenData(url, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<WanBenEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WanBenEntity wanBenEntity) {
                        if (wanBenEntity.isSuccess()) {
                            // As with the chosen list, showWanBenData receives getData() unchecked
                            // and must accept null.
                            mView.showWanBenData(wanBenEntity.getData());
                        } else {
                            ToastUtils.showToast(wanBenEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The view's onCompleted is called here in place of the base callback's
                        // completion handling.
                        mView.onCompleted();
                    }
                }))
        );
    }
}
