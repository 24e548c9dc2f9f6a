/*
 * Submits parameters through BookApi.inputGrayBaby and reports a successful InputGrayBabyEntity to
 * the view. The request runs on an I/O thread, and the result is observed on the Android main
 * thread after loading is shown. Success calls the view's two-argument onSuccess with a fixed
 * second argument. Failure toasts the message, and no completion callback is overridden.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.InputGrayBabyEntity;
import com.dorvezo.reader.ui.contract.GrayBabyContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GrayBabyPresenter extends RxPresenter<GrayBabyContract.View> implements GrayBabyContract.Presenter {


    public GrayBabyPresenter(GrayBabyContract.View view) {
        super(view);
    }

    @Override
    public void inputGrayBaby(Map<String, String> params) {
        // Loading is shown before the request. No completion override follows, so the view's
        // onSuccess or the base callback must end it.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().inputGrayBaby(params)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<InputGrayBabyEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(InputGrayBabyEntity grayBabyEntity) {
                        if (grayBabyEntity.isSuccess()) {
                            // The second argument is always 1 from this presenter. Any other value
                            // the view handles has to come from another caller.
                            mView.onSuccess(grayBabyEntity, 1);
                        } else {
                            // On failure the view gets no onSuccess call, only the toast.
                            ToastUtils.showToast(grayBabyEntity.getMessage());
                        }
                    }

                })));
    }
}
