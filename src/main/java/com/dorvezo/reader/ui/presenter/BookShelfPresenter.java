/*
 * Loads and edits the user's bookshelf and reading record through BookApi, each request subscribed
 * on the IO scheduler with its reply handled on the Android main thread. Every success goes to the
 * same view method, showBookShelfList, with an integer tag naming the request that produced it: 0
 * for the shelf list, 1 after a shelf delete, 2 for the reading record and 3 after a record
 * delete. Any failed reply shows the server message as a toast instead, and every subscription is
 * passed to addSubscribe.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.RecommendEntity;
import com.dorvezo.reader.ui.contract.RecommendContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookShelfPresenter extends RxPresenter<RecommendContract.View> implements RecommendContract.Presenter {
    public BookShelfPresenter(RecommendContract.View view) {
        super(view);
    }

    /**
     * No loading view is shown for this request.
     */
    @Override
    public void getBookShelfList(Map<String, String> map) {
        addSubscribe(BookApi.getInstance().getBookCase(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<RecommendEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(RecommendEntity recommendEntity) {
                        if (recommendEntity.isSuccess()) {
                            // Tag 0 carries the list payload from getData.
                            mView.showBookShelfList(recommendEntity.getData(), 0);
                        } else {
                            ToastUtils.showToast(recommendEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void deleteBook(Map<String, String> map) {
        addSubscribe(BookApi.getInstance().deleteBook(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            // Tag 1 passes the whole BaseEntity rather than its data, so the type
                            // of the first argument depends on the tag.
                            mView.showBookShelfList(baseEntity, 1);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getBookRecord(Map<String, String> map) {
        // Only this method in the class shows the loading view first; none of the handlers here
        // hide it.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getBookRecord(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<RecommendEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(RecommendEntity recommendEntity) {
                        if (recommendEntity.isSuccess()) {
                            // Tag 2 carries the record list from getData, in the same slot the
                            // shelf list uses with tag 0.
                            mView.showBookShelfList(recommendEntity.getData(), 2);
                        } else {
                            ToastUtils.showToast(recommendEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void deleteBookRecord(Map<String, String> map) {
        // Calls BookApi.deleteBookReord; success reports tag 3 with the whole BaseEntity, as
        // deleteBook does with tag 1.
        addSubscribe(BookApi.getInstance().deleteBookReord(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            mView.showBookShelfList(baseEntity, 3);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                })));
    }
}
