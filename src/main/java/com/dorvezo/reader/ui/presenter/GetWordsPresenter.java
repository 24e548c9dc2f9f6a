/*
 * Serves two word requests, BookApi.getHotWords and BookApi.getHotWordsHids. Both are handled the
 * same way: subscribed on an I/O thread, observed on the Android main thread, loading shown first.
 * A successful FeedBackEntity goes to the view's onSuccess, and a failure's message is toasted.
 * Neither request overrides completion, so nothing here ends the loading state apart from the
 * view's own onSuccess handling.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.FeedBackEntity;
import com.dorvezo.reader.ui.contract.GetWordsContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetWordsPresenter extends RxPresenter<GetWordsContract.View> implements GetWordsContract.Presenter {

    public GetWordsPresenter(GetWordsContract.View view) {
        super(view);
    }


    @Override
    public void getWords(Map<String, String> params) {
        // Loading is raised before the request, and nothing in this presenter clears it on the
        // failure path.
        mView.showLoading();
        // getWords calls getHotWords, not a method named getWords, so the presenter's method name
        // differs from the endpoint it uses.
        addSubscribe(BookApi.getInstance().getHotWords(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<FeedBackEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(FeedBackEntity feedBackEntity) {
                        // On success the whole entity reaches onSuccess. On failure only the toast
                        // appears.
                        if (feedBackEntity.isSuccess()) {
                            mView.onSuccess(feedBackEntity);
                        } else {
                            ToastUtils.showToast(feedBackEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getWordsHids(Map<String, String> params) {
        mView.showLoading();
        // Same chain as getWords but against getHotWordsHids. Both report through the single
        // onSuccess method, so the view cannot tell from the call which request succeeded.
        addSubscribe(BookApi.getInstance().getHotWordsHids(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<FeedBackEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(FeedBackEntity feedBackEntity) {
                        // The branching matches getWords exactly: success goes to onSuccess,
                        // failure to a toast of getMessage().
                        if (feedBackEntity.isSuccess()) {
                            mView.onSuccess(feedBackEntity);
                        } else {
                            ToastUtils.showToast(feedBackEntity.getMessage());
                        }
                    }
                })));
    }
}
