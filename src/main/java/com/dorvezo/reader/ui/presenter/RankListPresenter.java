/*
 * Loads a top list and a grouped rank list through BookApi and passes successful replies to the
 * RanklistContract view. Both methods show loading first, run the request on the RxJava IO
 * scheduler and handle results on the Android main thread. They also tell the view when the stream
 * completes. A failed reply is neither forwarded nor shown as a toast.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.BookRankGroupEntity;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.ui.contract.RanklistContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankListPresenter extends RxPresenter<RanklistContract.View> implements RanklistContract.Presenter {

    public RankListPresenter(RanklistContract.View view) {
        super(view);
    }

    @Override
    public void getTopList(Map<String, String> map) {
        mView.showLoading();
        Subscription subscription = BookApi.getInstance()
                .getRankList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<RankListInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        // mView.onComplete runs after the base callback's onCompleted. RxJava 1
                        // never calls onCompleted after onError, so a request that errors never
                        // reaches mView.onComplete.
                        super.onCompleted();
                        mView.onComplete();
                    }

                    @Override
                    public void onNext(RankListInfoEntity bookRankEntity) {
                        // When isSuccess() is false nothing is forwarded, but a normally
                        // completing stream still reaches onComplete. The view can therefore be
                        // told the load finished without having received a list.
                        if (bookRankEntity.isSuccess()) {
                            // The whole entity is passed here, while getGroupRankList below passes
                            // only getData(), so the two view methods receive different types.
                            mView.getTopList(bookRankEntity);
                        }
                    }
                }));
        addSubscribe(subscription);
    }

    @Override
    public void getGroupRankList(Map<String, String> map) {
        mView.showLoading();
        Subscription subscription = BookApi.getInstance()
                .getGroupRankList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookRankGroupEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onComplete();
                    }

                    @Override
                    public void onNext(BookRankGroupEntity bookRankEntity) {
                        if (bookRankEntity.isSuccess()) {
                            // getData() is forwarded without a null check, so a successful reply
                            // with no data reaches the view as null.
                            mView.getGroupRankList(bookRankEntity.getData());
                        }
                    }
                }));
        addSubscribe(subscription);
    }
}
