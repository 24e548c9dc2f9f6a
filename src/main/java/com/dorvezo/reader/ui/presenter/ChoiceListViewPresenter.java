/*
 * Backs the choice list screen: fetches user info, liked books, hot category lists and
 * special-offer books from BookApi and buys a special-offer book, each request subscribed on the
 * IO scheduler with the reply handled on the Android main thread. Every method except getUserInfo
 * shows the loading view before sending, and no handler here hides it. Special-offer books arrive
 * as SpecialOfferBookInfo and are copied field by field into ChoiceInfo objects, so the view
 * receives a List<ChoiceInfo>. Failures toast the server message for user info, the purchase and
 * the special-offer list; the liked-book and hot-list requests drop failures silently.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.ChoiceHotEntity;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.LikeBookEntity;
import com.dorvezo.reader.bean.SpecialOfferBookEntity;
import com.dorvezo.reader.bean.SpecialOfferBookInfo;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.ChoiceListViewContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceListViewPresenter extends RxPresenter<ChoiceListViewContract.View> implements ChoiceListViewContract.Presenter {
    public ChoiceListViewPresenter(ChoiceListViewContract.View view) {
        super(view);
    }

    @Override
    public void getUserInfo(Map<String, String> params) {
        addSubscribe(BookApi.getInstance().getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // No null check on the entity here, unlike BookReadPresenter.getUserInfo.
                        if(userInfoEntity.isSuccess()) {
                            mView.showUserInfo(userInfoEntity.getData());
                        } else {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                })));
    }

    /**
     * bid is final so the anonymous callback can hand it back to showBuySpecialOfferBook; the
     * request itself sends only the map.
     */
    @Override
    public void buySpecialOfferBook(final String bid, Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().buySpecialOfferBook(map)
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
                            mView.showBuySpecialOfferBook(bid);
                        }
                        // The toast runs after success and failure alike.
                        ToastUtils.showToast(baseEntity.getMessage());
                    }
                })));
    }

    /**
     * A failed reply is dropped: no toast and no view call.
     */
    @Override
    public void getLikesBookList(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getLikesBookList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<LikeBookEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(LikeBookEntity likeBookEntity) {
                        if (likeBookEntity.isSuccess()) {
                            mView.showLikesBookList(likeBookEntity);
                        }
                    }
                })));
    }

    /**
     * Passes ChoiceHotEntity data to showBookClassHotList, with no null check on the data, and
     * failures are silent.
     */
    @Override
    public void getBookClassHotList(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getBookClassHotList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChoiceHotEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(ChoiceHotEntity classesTypeEntityBaseEntity) {
                        if (classesTypeEntityBaseEntity.isSuccess()) {
                            mView.showBookClassHotList(classesTypeEntityBaseEntity.getData());
                        }
                    }
                })));
    }

    /**
     * Passes LikeBookEntity data to a view method of the same name, showBookClassHotList, only
     * when the data is non-null.
     */
    @Override
    public void getHotBookClassList(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getHotBookClassList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<LikeBookEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(LikeBookEntity likeBookEntity) {
                        if (likeBookEntity.isSuccess()) {
                            if(likeBookEntity.getData() != null) {
                                mView.showBookClassHotList(likeBookEntity.getData());
                            }
                        }
                    }
                })));
    }

    @Override
    public void getSpecialOfferBookList(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getSpecialOfferBookList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SpecialOfferBookEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(SpecialOfferBookEntity specialOfferBookEntity) {
                        // Requires success plus non-null data and a non-null list; if any check
                        // fails, including a success with a null list, the else branch toasts the
                        // message. An empty list passes and the view receives an empty List.
                        if (specialOfferBookEntity.isSuccess() && specialOfferBookEntity.getData() != null && specialOfferBookEntity.getData().getList() != null) {
                            // Builds a new list in the same order as the source. Example: two
                            // offer entries yield two ChoiceInfo objects, each with bid, sid,
                            // price, special price, title, intro, cover, enabled, visible and
                            // class copied from its entry.
                            List<ChoiceInfo> books = new ArrayList<ChoiceInfo>();
                            for (int i=0;i<specialOfferBookEntity.getData().getList().size();i++) {
                                SpecialOfferBookInfo info = specialOfferBookEntity.getData().getList().get(i);
                                ChoiceInfo choiceInfo = new ChoiceInfo();
                                choiceInfo.setBid(info.getBid());
                                choiceInfo.setSid(info.getSid());
                                choiceInfo.setPrice(info.getPrice());
                                choiceInfo.setSpecialPrice(info.getSpecialPrice());
                                choiceInfo.setBooktitle(info.getBooktitle());
                                choiceInfo.setIntro(info.getIntro());
                                choiceInfo.setIntroduction(choiceInfo.getIntroduction());
                                choiceInfo.setCover(info.getCover());
                                choiceInfo.setEnabled(info.isEnabled());
                                choiceInfo.setVisible(info.isVisible());
                                choiceInfo.setTclass(info.getTclass());

                                books.add(choiceInfo);
                            }
                            mView.showSpecialOfferBookList(books);
                        } else {
                            ToastUtils.showToast(specialOfferBookEntity.getMessage());
                        }
                    }

                    // Only calls the base implementation, so completion behaves as if it were not
                    // overridden.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                })));
    }
}
