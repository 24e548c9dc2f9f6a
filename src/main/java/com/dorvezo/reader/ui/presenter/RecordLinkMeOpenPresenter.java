/*
 * Reports a limit hit for a book to the server through BookApi and forwards the whole reply to the
 * view. Unlike the other presenters here, it shows no loading state and no toast. Both outcomes go
 * to the view as onSuccess or onFail with the full BaseEntity, so the view reads the message
 * itself.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.ui.contract.RecordLinkMeOpenContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordLinkMeOpenPresenter extends RxPresenter<RecordLinkMeOpenContract.View> implements RecordLinkMeOpenContract.Presenter {

    public RecordLinkMeOpenPresenter(RecordLinkMeOpenContract.View view) {
        super(view);
    }

    @Override
    public void addBookLimitHits(Map<String, String> map) {
        // The request runs on the IO scheduler and its reply is observed on the main thread; no
        // loading indicator is shown first.
        addSubscribe(BookApi.getInstance().addBookLimitHits(map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Both branches pass the same first argument, 1, with the entity, so the
                        // view gets a matching tag whichever callback fires.
                        if (baseEntity.isSuccess()) {
                            mView.onSuccess(1, baseEntity);
                        } else {
                            mView.onFail(1, baseEntity);
                        }
                    }
                })));
    }


}
