/*
 * Sends the isInside request with the caller's map to the sign service base URL. On a successful
 * reply it passes the reply's data to the view, along with indexUrl and isShowDialog exactly as
 * the caller gave them.
 */
package com.dorvezo.reader.ui.presenter;

import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.base.RxPresenter;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.dorvezo.reader.bean.RedDataEntity;
import com.dorvezo.reader.callback.SimpleMyCallBack;
import com.dorvezo.reader.ui.contract.RedContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedPresenter extends RxPresenter<RedContract.View> implements RedContract.Presenter {


    public RedPresenter(RedContract.View mView) {
        super(mView);
    }
    @Override
    public void isInside(Map<String, String> map, final String indexUrl, final boolean isShowDialog) {
        // setInstanceUrl is called before getInstance with the sign service URL, the same order
        // every request in these presenters follows.
        BookApi.setInstanceUrl();

        // The call runs on the io scheduler and its result arrives on the Android main thread, so
        // the callback can touch the view directly.
        Subscription rxSubscription=BookApi.getInstance("http://sign.api.reader.example/").isInside(map).
                subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<RedDataEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity mHttpExceptionEntity) {
                        super.onError(mHttpExceptionEntity);
                    }

                    @Override
                    public void onNext(RedDataEntity entry) {

                        // A reply whose isSuccess is false is dropped silently: the view gets no
                        // call and no message is shown.
                        if (entry.isSuccess()) {

                           mView.onSuccess(entry.getData(), indexUrl, isShowDialog);

                        }
                    }
                }));
        // Passes the subscription to addSubscribe from RxPresenter, which receives every
        // subscription these presenters create.
        addSubscribe(rxSubscription);
    }
}
