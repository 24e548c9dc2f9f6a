/*
 * Runs a search with the caller's query map and sorts the reply into results or an empty state,
 * then signals completion. The call goes through BookApi on the IO scheduler, and the reply is
 * handled on the main thread. A successful reply with a zero Total and a failed reply both lead to
 * noData. onComplete is sent to the view once the stream completes.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.SearchEntity;
import com.dorvezo.reader.ui.contract.SearchContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {

    public SearchPresenter(SearchContract.View view) {
        super(view);
    }

    @Override
    public void getSearchInfo(Map<String, String> map) {
        // Loading is shown first; onComplete below is the view's cue that the request has ended
        // normally.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getSearchInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SearchEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        // Errors go to the base callback alone, and no noData or onComplete is
                        // sent to the view for them.
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onCompleted() {
                        // The base callback runs first, then the view is told the request
                        // finished, whichever branch onNext took. This is not reached when the
                        // stream ends in an error, since RxJava calls only one of onCompleted and
                        // onError.
                        super.onCompleted();
                        mView.onComplete();
                    }

                    @Override
                    public void onNext(SearchEntity searchEntity) {
                        if (searchEntity.isSuccess()) {
                            // Total is a public field read directly. Example: a successful reply
                            // with Total 0 shows the empty state, while one with Total 12 passes
                            // the whole entity to getSearchInfo.
                            if (searchEntity.Total == 0) {
                                mView.noData();
                            } else {
                                mView.getSearchInfo(searchEntity);
                            }
                        } else {
                            // A failed reply shows the empty state rather than a toast, so the
                            // server's message is not shown.
                            mView.noData();
                        }
                    }
                })));
    }

}
