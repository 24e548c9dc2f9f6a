/*
 * Loads four kinds of member-screen data (user info, a rank list, a liked-book list and member
 * info) and passes each result to the MemberContract view. Every method takes the same path. It
 * shows the loading state, calls BookApi with the caller's parameter map unchanged, and runs the
 * request on the RxJava IO scheduler. Results are delivered on the Android main thread, and the
 * Subscription is handed to the inherited addSubscribe. A response whose isSuccess() is false
 * never reaches the view; its message is shown as a toast instead. The four requests share no
 * state besides the view, so they can be issued in any order.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.LikeBookEntity;
import com.dorvezo.reader.bean.MemberEntity;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.MemberContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberPresenter extends RxPresenter<MemberContract.View> implements MemberContract.Presenter {

    public MemberPresenter(MemberContract.View view) {
        super(view);
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        // The loading state is entered before the request is subscribed, so the view shows it even
        // when the request fails at once.
        mView.showLoading();
        // subscribeOn(Schedulers.io()) keeps the network call off the caller's thread.
        // observeOn(AndroidSchedulers.mainThread()) makes onNext and onError run on the main
        // thread, which is where the view methods below are called from.
        Subscription subscription = BookApi.getInstance()
                .getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        // This override only defers to SimpleMyCallBack, so error handling is
                        // whatever the base callback does.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        // Unlike the other three methods, success here forwards getData() without
                        // a null check, so a successful response with no data reaches showUserInfo
                        // as null.
                        if (entity.isSuccess()) {
                            mView.showUserInfo(entity.getData());
                        } else {
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }
                }));
        // The class keeps no field for the Subscription; it is only passed to addSubscribe.
        addSubscribe(subscription);
    }

    @Override
    public void getRankingList(Map<String, String> map) {
        mView.showLoading();
        // This is the same BookApi.getRankList call that RankListPresenter.getTopList makes, but
        // here only the data payload is forwarded, not the whole entity.
        Subscription subscription = BookApi.getInstance()
                .getRankList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<RankListInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(RankListInfoEntity entity) {
                        if (entity.isSuccess()) {
                            // A successful response with null data is dropped: there is no view
                            // call and no toast, so the view keeps whatever it showed before.
                            if (entity.getData() != null) {
                                mView.updateRankingView(entity.getData());
                            }
                        } else {
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }
                }));
        addSubscribe(subscription);
    }

    @Override
    public void getMemberList(Map<String, String> map) {
        mView.showLoading();
        Subscription subscription = BookApi.getInstance()
                .getMemberLikesBookList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<LikeBookEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(LikeBookEntity entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                // The liked-book payload comes from getMemberLikesBookList, and
                                // the view method that receives it is showMemberList.
                                mView.showMemberList(entity.getData());
                            }
                        } else {
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }
                }));
        addSubscribe(subscription);
    }

    @Override
    public void getMemberInfo(Map<String, String> map) {
        mView.showLoading();
        Subscription subscription = BookApi.getInstance()
                .getMemberInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<MemberEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(MemberEntity entity) {
                        if (entity.isSuccess()) {
                            // As in the two methods above, null data on success is skipped without
                            // any message.
                            if (entity.getData() != null) {
                                mView.showMemberInfo(entity.getData());
                            }
                        } else {
                            ToastUtils.showToast(entity.getMessage());
                        }
                    }
                }));
        addSubscribe(subscription);
    }
}
