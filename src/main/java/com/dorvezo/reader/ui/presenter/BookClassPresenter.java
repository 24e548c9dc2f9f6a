/*
 * Loads book classification data for a view through two requests with the same shape. Each shows
 * loading, calls BookClassApi on the io scheduler, observes on the main thread and registers its
 * subscription with addSubscribe. Both report success through the view's single onSuccess method
 * with an int tag: 0 for getBookClass and 1 for getBookClassList, so the view must branch on that
 * tag. Failures toast the server message, and both requests end in the view's onCompleted after
 * the base completion.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookClassApi;
import com.dorvezo.reader.bean.ClassifyEntity;
import com.dorvezo.reader.bean.ClassifyListEntity;
import com.dorvezo.reader.ui.contract.BookClassContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookClassPresenter extends RxPresenter<BookClassContract.View> implements BookClassContract.Presenter{

    public BookClassPresenter(BookClassContract.View view) { super(view);
    }

    @Override
    public void getBookClass(Map<String, String> options) {
        mView.showLoading();
        addSubscribe(BookClassApi.getInstance()
                .getBookClass(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ClassifyEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ClassifyEntity classifyEntity) {
                        if (classifyEntity.isSuccess()) {
                            // Only the data part is passed under tag 0. Tag 1 below carries the
                            // whole entity, so the two payloads differ in type.
                            mView.onSuccess(classifyEntity.getData(),0);
                        }else {
                            ToastUtils.showToast(classifyEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BookClassContract.View)mView).onCompleted();
                    }
                })));
    }

    @Override
    public void getBookClassList(Map<String, String> options) {
        // This shows loading again even if getBookClass is still running, because each call gets
        // its own subscription.
        mView.showLoading();
        addSubscribe(BookClassApi.getInstance()
                .getBookClassList(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ClassifyListEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ClassifyListEntity classifyListEntity) {
                        if (classifyListEntity.isSuccess()) {
                            // Tag 1 is paired with the full ClassifyListEntity rather than just
                            // getData(), so the view can read any of its fields.
                            mView.onSuccess(classifyListEntity,1);
                        }else {
                            ToastUtils.showToast(classifyListEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BookClassContract.View)mView).onCompleted();
                    }
                })));
    }
}
