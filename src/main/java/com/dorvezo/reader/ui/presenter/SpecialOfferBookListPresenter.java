/*
 * Loads and buys discounted books for a special-offer list screen. Each method sends the caller's
 * map through BookApi, runs the call on the IO scheduler, and handles the reply on the main
 * thread. getSpecialOfferBookList and getSpecialOfferShortArticleList share one reply type, one
 * view method and one onCompleted signal, so the view has to track which of the two it asked for.
 * getSpecialOfferBookListByDuanPian uses its own entity and view method. Buying reports success to
 * the view and shows the server's message whatever the outcome.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.SpecialOfferBookEntity;
import com.dorvezo.reader.bean.SpecialOfferBookListEntity;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.SpecialOfferBookListContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialOfferBookListPresenter extends RxPresenter<SpecialOfferBookListContract.View> implements SpecialOfferBookListContract.Presenter {

    public SpecialOfferBookListPresenter(SpecialOfferBookListContract.View view) {
        super(view);
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        // User info is loaded without a loading state, unlike the list and buy requests below.
        addSubscribe(BookApi.getInstance().getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity.isSuccess()) {
                            mView.showUserInfo(userInfoEntity.getData());
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getSpecialOfferBookList(Map<String, String> map) {
        // Loading is shown before the request; the onCompleted override below tells the view when
        // a normal run has ended.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getSpecialOfferBookList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SpecialOfferBookEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(SpecialOfferBookEntity specialOfferBookEntity) {
                        if (specialOfferBookEntity.isSuccess()) {
                            // The whole entity, not just its data, goes to the view.
                            mView.showSpecialOfferBookList(specialOfferBookEntity);
                        } else {
                            ToastUtils.showToast(specialOfferBookEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // This runs after the base callback, and only when the stream ends
                        // normally. If the stream ends in an error it ends through onError, and
                        // the view gets no onCompleted.
                        super.onCompleted();
                        mView.onCompleted();
                    }
                })));
    }

    @Override
    public void getSpecialOfferShortArticleList(Map<String, String> map) {
        mView.showLoading();
        // Same handling as getSpecialOfferBookList with a different endpoint; both feed
        // showSpecialOfferBookList and onCompleted.
        addSubscribe(BookApi.getInstance().getSpecialOfferShortArticleList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SpecialOfferBookEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(SpecialOfferBookEntity specialOfferBookEntity) {
                        if (specialOfferBookEntity.isSuccess()) {
                            mView.showSpecialOfferBookList(specialOfferBookEntity);
                        } else {
                            ToastUtils.showToast(specialOfferBookEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onCompleted();
                    }
                })));
    }

    @Override
    public void buySpecialOfferBook(Map<String, String> map) {
        // Loading is shown before the purchase request is sent.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().buySpecialOfferBook(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // On success the view is told before the toast appears.
                        if (baseEntity.isSuccess()) {
                            mView.showBuySpecialOfferBook();
                        }
                        // The toast sits outside the if, so the server's message is shown on both
                        // success and failure.
                        ToastUtils.showToast(baseEntity.getMessage());
                    }
                })));
    }

    @Override
    public void getSpecialOfferBookListByDuanPian(Map<String, String> map) {
        mView.showLoading();
        // There is no onCompleted override, so unlike the two list methods above the view gets no
        // completion signal here.
        addSubscribe(BookApi.getInstance().getSpecialOfferBookListByDuanPian(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SpecialOfferBookListEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(SpecialOfferBookListEntity specialOfferBookListEntity) {
                        // On success the whole entity goes to its own view method; on failure the
                        // server's message is toasted.
                        if (specialOfferBookListEntity.isSuccess()) {
                            mView.showSpecialOfferBookListByDuanPian(specialOfferBookListEntity);
                        } else {
                            ToastUtils.showToast(specialOfferBookListEntity.getMessage());
                        }
                    }
                })));
    }
}
