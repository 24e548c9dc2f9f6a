/*
 * Asks BookApi for version information and hands a successful result to the view. The request runs
 * on the IO scheduler and its callbacks on the Android main thread. A reply flagged unsuccessful
 * shows its message as a toast instead of reaching the view.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.VersionInfoEntity;
import com.dorvezo.reader.ui.contract.VersionContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionPresenter extends RxPresenter<VersionContract.View> implements VersionContract.Presenter {

    public VersionPresenter(VersionContract.View view) {
        super(view);
    }

    @Override
    public void checkVersion(Map<String, String> params) {
        // The subscription is handed to addSubscribe. Because of observeOn, onNext runs on the
        // main thread, where mView and the toast are touched.
        addSubscribe(BookApi.getInstance().checkVersion(params).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<VersionInfoEntity>() {
                    // Errors are left to SimpleMyCallBack's own handling, and the view is not told
                    // of them here.
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(VersionInfoEntity entity) {
                        if (entity.isSuccess()) {
                            // A successful reply with null data reaches neither the view nor a
                            // toast, so the view gets no callback for it.
                            if (entity.getData() != null) {
                                mView.onSuccess(entity);
                            }
                        } else {
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }
                })));

    }
}
