/*
 * Sends feedback parameters through BookApi.feedBack and reports the outcome to a view. The call
 * runs on an I/O thread, and its result is handled on the Android main thread. The loading state
 * is raised before sending. A success passes the entity to the view's onSuccess, and a failure
 * shows the server's message as a toast.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.FeedBackEntity;
import com.dorvezo.reader.ui.contract.FeedBackContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter extends RxPresenter<FeedBackContract.View>
        implements FeedBackContract.Presenter {


    public FeedBackPresenter(FeedBackContract.View view) {
        super(view);
    }

    @Override
    public void feedBack(Map<String, String> params) {
        // Loading is shown here, but this presenter overrides no completion callback. Ending the
        // loading state is left to the view's onSuccess or to the base callback.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().feedBack(params)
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
                        // The whole entity reaches onSuccess, so the view decides what a
                        // successful submission shows. On failure the view gets no call, only the
                        // toast.
                        if (feedBackEntity.isSuccess()) {
                            mView.onSuccess(feedBackEntity);
                        } else {
                            ToastUtils.showToast(feedBackEntity.getMessage());
                        }
                    }
                })));
    }
}
