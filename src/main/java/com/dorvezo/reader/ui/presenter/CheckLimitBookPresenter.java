/*
 * Runs three limit-related requests against BookApi: checkExpired, expireUserBookLimitFree and
 * updateBookLimit, each subscribed on the IO scheduler with the reply handled on the Android main
 * thread. check hands the response data to showCheckResult, while the other two pass their whole
 * response entity to the same onSuccess view method, so both arrive through one callback. A failed
 * reply in any of them shows the server message as a toast, and no loading view is shown or hidden
 * here.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.CheckExpireEntity;
import com.dorvezo.reader.bean.ExpireDataEntity;
import com.dorvezo.reader.ui.contract.LimitBookContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckLimitBookPresenter extends RxPresenter<LimitBookContract.View> implements LimitBookContract.Presenter {
    public CheckLimitBookPresenter(LimitBookContract.View view) {
        super(view);
    }

    /**
     * Sends the map to checkExpired; success passes getData to showCheckResult without a null
     * check.
     */
    @Override
    public void check(Map<String, String> map) {
        addSubscribe(BookApi.getInstance().checkExpired(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<CheckExpireEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(CheckExpireEntity checkExpireModel) {
                        if (checkExpireModel.isSuccess()) {
                            mView.showCheckResult(checkExpireModel.getData());
                        } else {
                            ToastUtils.showToast(checkExpireModel.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void checkLimitBook(Map<String, String> map) {
        // Sends the map to expireUserBookLimitFree.
        addSubscribe(BookApi.getInstance().expireUserBookLimitFree(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ExpireDataEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(ExpireDataEntity checkExpireModel) {
                        if (checkExpireModel.isSuccess()) {
                            // Passes the ExpireDataEntity itself, not its getData, to onSuccess.
                            mView.onSuccess(checkExpireModel);
                        } else {
                            ToastUtils.showToast(checkExpireModel.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void updateBookLimit(Map<String, String> map) {
        // Sends the map to updateBookLimit.
        addSubscribe(BookApi.getInstance().updateBookLimit(map)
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
                            // A BaseEntity arrives through the same onSuccess that receives
                            // checkLimitBook's ExpireDataEntity.
                            mView.onSuccess(baseEntity);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                })));
    }
}
