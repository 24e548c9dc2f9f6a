/*
 * Backs a screen for rewarding an author: it loads the user's info, loads the props on offer, and
 * saves a chosen prop. Each method sends the caller's map through BookApi, runs the call on the IO
 * scheduler, and handles the reply on the main thread. Only saveProp shows a loading state, and it
 * carries a DialogPlus through the request so the view gets it back on success. Failed replies are
 * shown as toasts with the server's message.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.UserConsumeEntity;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.RewardAuthorContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardAuthorPresenter extends RxPresenter<RewardAuthorContract.View> implements RewardAuthorContract.Presenter {

    public RewardAuthorPresenter(RewardAuthorContract.View view) {
        super(view);
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        // No loading state is shown for this lookup; the reply's data goes to showUserInfo on
        // success.
        addSubscribe(BookApi.getInstance().getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // The success branch needs a non-null reply whose isSuccess is true; any
                        // other reply takes the toast branch.
                        if (userInfoEntity != null && userInfoEntity.isSuccess()) {
                            mView.showUserInfo(userInfoEntity.getData());
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getProp(Map<String, String> map) {
        // Props are read from data, then reward, then newProps. This request also shows no loading
        // state.
        addSubscribe(BookApi.getInstance().getProp(map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserConsumeEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(UserConsumeEntity userConsumeEntity) {
                        if (userConsumeEntity.isSuccess()) {
                            // If either data or reward is null the view is not called, so a
                            // successful but empty reply leaves the screen unchanged.
                            if (userConsumeEntity.getData() != null && userConsumeEntity.getData().getReward() != null) {
                                mView.showProp(userConsumeEntity.getData().getReward().getNewProps());
                            }
                        } else {
                            ToastUtils.showToast(userConsumeEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void saveProp(Map<String, String> map, DialogPlus dialog) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().saveProp(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only the success flag is read; the reply carries nothing else that the
                        // view receives.
                        if (baseEntity.isSuccess()) {
                            mView.showSaveProp(dialog);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                })));
    }
}
