/*
 * Loads a page of entries through BookApi.getMoreProp and forwards them to a fans-list view. The
 * request runs on an I/O thread and is delivered on the Android main thread. A successful response
 * reaches showMoreProp only when it carries data. An unsuccessful one becomes a toast. The view's
 * onCompleted is called on completion.
 */
package com.dorvezo.reader.ui.presenter;

import android.content.Context;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.FansInfoEntity;
import com.dorvezo.reader.ui.contract.FansListContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansListPresenter extends RxPresenter<FansListContract.View> implements FansListContract.Presenter {


    private Context mContext;

    public FansListPresenter(Context context, FansListContract.View view) {
        super(view);
        this.mContext = context;
    }

    @Override
    public void getMoreProp(Map<String, String> params) {
        // Loading is shown before the request. The view's onCompleted, called below, closes it
        // after the stream completes.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getMoreProp(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<FansInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(FansInfoEntity fansEntity) {
                        // There are three outcomes. Success with data calls showMoreProp with the
                        // full entity. Success with null data does nothing, no view call and no
                        // toast. A failure shows the message as a toast.
                        if (fansEntity.isSuccess()) {
                            if (fansEntity.getData() != null) {
                                mView.showMoreProp(fansEntity);
                            }
                        } else {
                            ToastUtils.showToast(fansEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The base class's completion logic runs before the view is notified.
                        super.onCompleted();
                        mView.onCompleted();
                    }
                })));
    }
}
