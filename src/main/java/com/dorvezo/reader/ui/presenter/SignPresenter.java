/*
 * Drives a daily sign-in screen: it loads the sign-in calendar, signs in for today, makes up a
 * missed day, claims a video reward and a gift, and reloads user info. Every method sends the
 * caller's map through an API singleton, runs the request on the IO scheduler, and handles the
 * reply on the main thread. On success data goes to a view method; on failure most methods show a
 * toast. The two resign methods share one path, and getUserInfo uses UserInfoApi rather than
 * BookApi and shows no loading state.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.api.UserInfoApi;
import com.dorvezo.reader.bean.GiftEntity;
import com.dorvezo.reader.bean.ReSignEntity;
import com.dorvezo.reader.bean.SignEntity;
import com.dorvezo.reader.bean.SignInfo;
import com.dorvezo.reader.bean.SignVideoEntity;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.SignContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignPresenter extends RxPresenter<SignContract.View> implements SignContract.Presenter {


    public SignPresenter(SignContract.View view) {
        super(view);
    }

    @Override
    public void signList(Map<String, String> map) {
        // The whole data object of the reply goes to showSignList; a failed reply shows the
        // server's message instead.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().signList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SignEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(SignEntity signEntity) {
                        if (signEntity.isSuccess()) {
                            mView.showSignList(signEntity.getData());
                        } else {
                            ToastUtils.showToast(signEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void sign(Map<String, String> map) {
        mView.showLoading();
        // Signing in shows loading first, like the list request, and its reply arrives on the main
        // thread.
        addSubscribe(BookApi.getInstance().sign(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ReSignEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(ReSignEntity reSignEntity) {
                        if (reSignEntity.isSuccess()) {
                            // Only the rewards_info part of the reply's data reaches showSign.
                            mView.showSign(reSignEntity.getData().getRewards_info());
                        } else {
                            ToastUtils.showToast(reSignEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void resign(Map<String, String> map) {
        // Delegates with a null fallback, so when the reply carries no rewards info, showResign
        // receives null.
        resign(map, null);
    }

    /**
     * 签到弹窗的补签：应答里没带当天信息时，把点的那一天交给界面。
     */
    public void resign(Map<String, String> map, final SignInfo signInfo) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().resign(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ReSignEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(ReSignEntity reSignEntity) {
                        if (reSignEntity.isSuccess()) {
                            // Example: if the reply's data is null, or its rewards_info is null,
                            // info is null and the view gets the caller's signInfo instead. When
                            // the server sends rewards_info, it always takes precedence over the
                            // fallback.
                            SignInfo info = reSignEntity.getData() != null ? reSignEntity.getData().getRewards_info() : null;
                            mView.showResign(info != null ? info : signInfo);
                        } else {
                            ToastUtils.showToast(reSignEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void signVideo(Map<String, String> map) {
        mView.showLoading();
        // Only the data part of the reply reaches showSignVideo, whereas gift below passes the
        // whole entity.
        addSubscribe(BookApi.getInstance().signVideo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SignVideoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(SignVideoEntity signVideoEntity) {
                        if (signVideoEntity.isSuccess()) {
                            mView.showSignVideo(signVideoEntity.getData());
                        } else {
                            ToastUtils.showToast(signVideoEntity.getMessage());
                        }

                    }
                })));
    }

    @Override
    public void gift(Map<String, String> map) {
        mView.showLoading();
        // There is no onError override here, so errors are handled wholly by SimpleMyCallBack.
        addSubscribe(BookApi.getInstance().gift(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<GiftEntity>() {
                    @Override
                    public void onNext(GiftEntity giftEntity) {
                        if (giftEntity.isSuccess()) {
                            // The full GiftEntity is handed over, so the view reads whatever
                            // fields it needs from the reply itself.
                            mView.showGift(giftEntity);
                        } else {
                            ToastUtils.showToast(giftEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        // Goes through UserInfoApi instead of BookApi, and no loading state is shown.
        addSubscribe(UserInfoApi.getInstance().getUserInfo(map)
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
                        // A failed reply is dropped: there is no toast and no view call.
                        if (userInfoEntity.isSuccess()) {
                            mView.showUserInfo(userInfoEntity.getData());
                        }
                    }
                })));
    }

}
