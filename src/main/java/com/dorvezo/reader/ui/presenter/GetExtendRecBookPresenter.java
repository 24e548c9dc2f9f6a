/*
 * Loads recommended books through BookApi.getRecommendBook for a view's list. The request is
 * subscribed on an I/O thread, with its result observed on the Android main thread. Nothing is
 * shown while loading and no completion callback is overridden. A successful response's data goes
 * to showList, and a failure is reported as a toast of its message.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.RecommendBookEntity;
import com.dorvezo.reader.ui.contract.GetExtendRecBookContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetExtendRecBookPresenter extends RxPresenter<GetExtendRecBookContract.View>
        implements GetExtendRecBookContract.Presenter {


    public GetExtendRecBookPresenter(GetExtendRecBookContract.View view) {
        super(view);
    }

    @Override
    public void getRecommendBook(Map<String, String> params) {
        // No showLoading call precedes the request, so the view needs no matching end-of-loading
        // signal from this presenter.
        addSubscribe(BookApi.getInstance().getRecommendBook(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<RecommendBookEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(RecommendBookEntity recommendBookEntity) {
                        // Only getData() reaches showList, unchecked for null. When isSuccess() is
                        // false the list is left untouched and the message is toasted.
                        if (recommendBookEntity.isSuccess()) {
                            mView.showList(recommendBookEntity.getData());
                        } else {
                            ToastUtils.showToast(recommendBookEntity.getMessage());
                        }
                    }
                })));
    }
}
