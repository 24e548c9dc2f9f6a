/*
 * Runs the system initialisation request for a view. It shows loading, calls the API on an IO
 * thread and, on the main thread, passes the returned data to the view's showInit on success or
 * toasts the server message on failure. Errors and completion keep the default callback behaviour.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.SysDataEntity;
import com.dorvezo.reader.ui.contract.SysinitContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SysInitPresenter extends RxPresenter<SysinitContract.View> implements SysinitContract.Presenter {
    public SysInitPresenter(SysinitContract.View view) {
        super(view);
    }

    @Override
    public void sysInit(Map<String, String> map) {
        // Loading is shown first, so the view is in its busy state before any reply can arrive.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().sysInit(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SysDataEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity httpExceptionEntity) {
                        super.onError(httpExceptionEntity);
                    }

                    @Override
                    public void onNext(SysDataEntity sysDataEntity) {
                        // Only a successful reply reaches the view; otherwise the message text is
                        // the only feedback.
                        if(sysDataEntity.isSuccess()) {
                            mView.showInit(sysDataEntity.getData());
                        }else {
                            ToastUtils.showToast(sysDataEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }))
        );
    }
}
