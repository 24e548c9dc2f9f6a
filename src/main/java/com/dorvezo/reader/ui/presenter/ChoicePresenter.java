/*
 * Fetches choice data from BookApi.getChoice and hands the result to the view. The request runs on
 * an RxJava I/O thread, and its callbacks come back on the Android main thread, so the view
 * methods below can touch UI safely. The loading state is shown first. A successful response's
 * data goes to showChoice, a failed one becomes a toast of its message, and the view's onCompleted
 * is called when the stream completes.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.ChoiceEntity;
import com.dorvezo.reader.ui.contract.ChoiceContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoicePresenter extends RxPresenter<ChoiceContract.View> implements ChoiceContract.Presenter {


    public ChoicePresenter(ChoiceContract.View view) {
        super(view);
    }

    @Override
    public void getChoice(Map<String, String> params) {
        // Loading is raised before subscribing. On the success path, the view's onCompleted in the
        // completion callback is the matching end signal. The onError override here makes no view
        // call of its own.
        mView.showLoading();
        // The subscription is handed to RxPresenter's addSubscribe. The subscriber comes from
        // newMySubscriber wrapping the callback, so how errors are turned into HttpExceptionEntity
        // is decided there.
        addSubscribe(BookApi.getInstance().getChoice(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChoiceEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(ChoiceEntity choiceEntity) {
                        // Only getData() is forwarded, with no null check. A success response that
                        // carries no data reaches showChoice as null.
                        if (choiceEntity.isSuccess()) {
                            mView.showChoice(choiceEntity.getData());
                        } else {
                            ToastUtils.showToast(choiceEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onCompleted();
                    }
                })));
    }
}
