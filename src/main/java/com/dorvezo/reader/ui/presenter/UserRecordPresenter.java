/*
 * Loads the user's pay, subscription, auto-subscription, special-subscription and award records
 * through BookApi and passes them to a UserRecordContract.View. Each method shows loading, builds
 * its BookApi request, runs it on io threads with delivery on the Android main thread, wraps a
 * SimpleMyCallBack with newMySubscriber and hands the Subscription to addSubscribe. Results reach
 * the view through onSuccess with an integer tag from 0 to 7, one per method, and the type of the
 * result depends on the tag. Only the deletion of an auto-subscription record checks isSuccess;
 * the other methods forward whatever response arrives.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.AwardLogEntity;
import com.dorvezo.reader.bean.CustomerLogEntity;
import com.dorvezo.reader.bean.UserRecordEntity;
import com.dorvezo.reader.ui.contract.UserRecordContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserRecordPresenter extends RxPresenter<UserRecordContract.View>
        implements UserRecordContract.Presenter {

    public UserRecordPresenter(UserRecordContract.View view) {
        super(view);
    }


    @Override
    public void getPayRecord(Map<String, String> map) {
        mView.showLoading();
        // With subscribeOn applied twice, the call nearest the source decides the thread, so
        // changing only the second one would have no effect; both name io here.
        Subscription rxSubscription = BookApi.getInstance().getPayRecord(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserRecordEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserRecordEntity userRecordEntity) {
                        // Tag 0 forwards the response without any check, so the view must inspect
                        // the UserRecordEntity itself.
                        mView.onSuccess(userRecordEntity, 0);
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void getSubRecord(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = BookApi.getInstance().getSubRecord(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserRecordEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserRecordEntity userRecordEntity) {
                        // Tag 1 marks the subscription record and, like tag 0, forwards the
                        // response unchecked.
                        mView.onSuccess(userRecordEntity, 1);
                    }
                }));
        addSubscribe(rxSubscription);

    }

    @Override
    public void getAutoSubRecord(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = BookApi.getInstance().getAutoSubRecord(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserRecordEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserRecordEntity userRecordEntity) {
                        // Tag 2 marks the auto-subscription list, forwarded unchecked.
                        mView.onSuccess(userRecordEntity, 2);
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void delAutoSubRecord(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = BookApi.getInstance().delAutoSubRecord(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Deletion is the one request here that checks isSuccess: only then does
                        // the view get tag 3 with a BaseEntity, otherwise the message is shown as
                        // a toast.
                        if (baseEntity.isSuccess()) {
                            mView.onSuccess(baseEntity, 3);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void getSubRecordDetail(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = BookApi.getInstance().getSubRecordDetail(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserRecordEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserRecordEntity userRecordEntity) {
                        // Tag 4 marks the subscription detail and carries a UserRecordEntity like
                        // tags 0, 1, 2 and 5.
                        mView.onSuccess(userRecordEntity, 4);
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void getSpecialSubRecord(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = BookApi.getInstance().getSpecialSubRecord(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserRecordEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(UserRecordEntity userRecordEntity) {
                        // Tag 5 marks the special subscription record, forwarded unchecked.
                        mView.onSuccess(userRecordEntity, 5);
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void getPayLog(Map<String, String> map) {
        mView.showLoading();
        // getPayLog calls the API's getUserPayLog, and its result is a CustomerLogEntity rather
        // than a UserRecordEntity.
        Subscription rxSubscription = BookApi.getInstance().getUserPayLog(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<CustomerLogEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(CustomerLogEntity customerLogEntity) {
                        // Tag 6 carries the CustomerLogEntity, so the view must not read it as the
                        // UserRecordEntity of the other query tags.
                        mView.onSuccess(customerLogEntity, 6);
                    }
                }));
        addSubscribe(rxSubscription);
    }

    @Override
    public void getAwardLog(Map<String, String> map) {
        mView.showLoading();
        Subscription rxSubscription = BookApi.getInstance().getAwardLog(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<AwardLogEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity entity) {
                        super.onError(entity);
                    }

                    @Override
                    public void onNext(AwardLogEntity awardLogEntity) {
                        // Tag 7 carries an AwardLogEntity; across this class tags 0, 1, 2, 4 and 5
                        // carry UserRecordEntity, 3 BaseEntity, 6 CustomerLogEntity and 7
                        // AwardLogEntity.
                        mView.onSuccess(awardLogEntity, 7);
                    }
                }));
        addSubscribe(rxSubscription);

    }
}
