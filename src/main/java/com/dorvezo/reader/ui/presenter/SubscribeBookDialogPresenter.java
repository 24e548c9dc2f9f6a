/*
 * Backs a book-purchase dialog with two independent requests: one loads user info and one buys a
 * special-offer book. Each request shows the view's loading state, runs the API call on an IO
 * thread, and handles the reply on the main thread, where the view or a toast is updated. Both
 * subscriptions are handed to the shared addSubscribe of the presenter base.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.SubscribeBookDialogContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeBookDialogPresenter extends RxPresenter<SubscribeBookDialogContract.View> implements SubscribeBookDialogContract.Presenter {
    /**
     * The view goes to the base class and is read back as mView by both requests.
     */
    public SubscribeBookDialogPresenter(SubscribeBookDialogContract.View view) {
        super(view);
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        // Loading is shown before subscribing, so it is visible while the call is in flight.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity httpExceptionEntity) {
                        super.onError(httpExceptionEntity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // On success the user data goes to the view, and on failure only the
                        // server message is shown.
                        if(userInfoEntity.isSuccess()) {
                            mView.showUserInfo(userInfoEntity.getData());
                        }else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                }))
        );
    }

    @Override
    public void buySpecialOfferBook(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().buySpecialOfferBook(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity httpExceptionEntity) {
                        super.onError(httpExceptionEntity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // The view callback runs only when the purchase succeeded.
                        if(baseEntity.isSuccess()) {
                            mView.showBuySpecialOfferBook();
                        }
                        // Unlike getUserInfo, this request toasts the server message on both
                        // success and failure.
                        ToastUtils.showToast(baseEntity.getMessage());
                    }
                }))
        );
    }
}
