/*
 * Requests a page of completed books and hands it to the view. getCompletePage shows loading and
 * runs the API call on the io scheduler. It delivers the result on the Android main thread and
 * registers the subscription through addSubscribe, so the base presenter holds it. A successful
 * response goes to showCompletePage, and a failed one only toasts the server message.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.AllCompletedBookApi;
import com.dorvezo.reader.bean.ChoiceEntity;
import com.dorvezo.reader.ui.contract.AllCompletedBookContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllCompletedBookPresenter extends RxPresenter<AllCompletedBookContract.View>
        implements AllCompletedBookContract.Presenter {

    public AllCompletedBookPresenter(AllCompletedBookContract.View view) {
        super(view);
    }

    @Override
    public void getCompletePage(Map<String, String> options) {
        mView.showLoading();
        addSubscribe(AllCompletedBookApi.getInstance().getCompletePage(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChoiceEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ChoiceEntity data) {
                        // The success flag alone chooses the branch, so the view never receives a
                        // failed response.
                        if (data.isSuccess()) {
                            mView.showCompletePage(data.getData());
                        }else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The base completion runs first, and then the view is told the request
                        // finished.
                        super.onCompleted();
                        ((AllCompletedBookContract.View)mView).onCompleted();
                    }
                }))
        );
    }
}
