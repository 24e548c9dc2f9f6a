/*
 * Backs a free-books page with two requests, BookApi.getFreePage and BookApi.getMoreFree. Both run
 * on an I/O thread and deliver on the Android main thread. Each shows loading first. Both send a
 * successful response's data to the same showFreePage method and toast a failure's message. Both
 * call the view's onCompleted when their stream completes.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.ChoiceEntity;
import com.dorvezo.reader.ui.contract.FreePageContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreePagePresenter extends RxPresenter<FreePageContract.View> implements FreePageContract.Presenter {


    public FreePagePresenter(FreePageContract.View view) {
        super(view);
    }

    @Override
    public void getFreePage(Map<String, String> params) {
        // Loading is raised before subscribing. The view's onCompleted in this request's
        // completion callback is the paired end signal.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getFreePage(params)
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
                        // Only getData() is forwarded, without a null check. On failure the view
                        // gets nothing and the message is toasted.
                        if (choiceEntity.isSuccess()) {
                            mView.showFreePage(choiceEntity.getData());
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

    /**
     * Uses a different endpoint from getFreePage, but the handling is identical.
     */
    @Override
    public void getMoreFree(Map<String, String> params) {
        // Each call shows loading again. If getFreePage and getMoreFree overlap, two subscriptions
        // are live, and each one's completion calls the view's onCompleted.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getMoreFree(params)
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
                        // The result also goes to showFreePage. From this call the view cannot
                        // tell whether the data came from the first page or a further page.
                        if (choiceEntity.isSuccess()) {
                            mView.showFreePage(choiceEntity.getData());
                        } else {
                            ToastUtils.showToast(choiceEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs after super.onCompleted, the same order as in getFreePage.
                        mView.onCompleted();
                    }
                }))
        );
    }
}
