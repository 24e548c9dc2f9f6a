/*
 * Drives the book reading screen: each public method sends one BookApi request built from the
 * caller's parameter map, subscribes on the IO scheduler, and handles the reply on the Android
 * main thread. Every subscription is passed to addSubscribe from RxPresenter, and most replies are
 * checked with isSuccess before any data goes to the BookReadContract view through mView; a failed
 * reply usually becomes a toast with the server message. Only getBookToc reads a disk cache,
 * emitting the cached table of contents before the network copy, so its view callback can run
 * twice for one call. Several methods show the loading view before sending, and only a few failure
 * paths hide it again.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.RxUtil;
import com.zaldavia.dev.libs.utils.StringUtils;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.BookChapters;
import com.dorvezo.reader.bean.BookChaptersEntity;
import com.dorvezo.reader.bean.BookDetailEntity;
import com.dorvezo.reader.bean.ChapterReadEntity;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.ui.contract.BookReadContract;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookReadPresenter extends RxPresenter<BookReadContract.View> implements BookReadContract.Presenter {
    public BookReadPresenter(BookReadContract.View view) {
        super(view);
    }


    /**
     * Expects the book id under "bid" in the map; that value feeds only the cache key, while the
     * whole map is sent with the request. If "bid" is absent, map.get returns null and that null
     * is what creatAcacheKey receives.
     */
    @Override
    public void getBookToc(Map<String, String> map) {
        // The key is built from the fixed string and the book id. The write and the read must use
        // this same key, or the disk copy will never be found.
        String cacheKey = StringUtils.creatAcacheKey("book-toc", map.get("bid"));

        // The network branch is composed with rxCacheListHelper(cacheKey), which ties it to the
        // same disk entry that fromCacheBook reads below.
        Observable<BookChaptersEntity> fromNetWork = BookApi.getInstance()
                .getBookToc(map)
                .compose(RxUtil.<BookChaptersEntity>rxCacheListHelper(cacheKey));

        // Observable.concat subscribes to fromNetWork only after this observable completes, so a
        // cached copy, when one exists, reaches onNext before the network reply does.
        Observable<BookChaptersEntity> fromCacheBook = RxUtil.rxCreateDiskObservable(cacheKey, BookChaptersEntity.class);

        // cached table of contents first, then the network result
        addSubscribe(Observable.concat(fromCacheBook, fromNetWork)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookChaptersEntity>() {
                    // Error handling is left entirely to SimpleMyCallBack; the loading view is not
                    // touched here.
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(BookChaptersEntity baseCallModel) {
                        // Runs once per emitted entity, so a cached copy followed by a successful
                        // network reply calls showBookToc twice, with the network result last.
                        if (baseCallModel.isSuccess()) {
                            // A null or empty data list is ignored, with no view call and no
                            // toast.
                            if (baseCallModel.getData() != null && baseCallModel.getData().size() > 0) {
                                // The reply may hold several BookChapters entries; the chapters of
                                // every later entry are appended onto the first entry's own list,
                                // so the view receives one combined object. Example: three entries
                                // with 10, 5 and 8 chapters leave entry 0 holding 23 chapters, and
                                // entries 1 and 2 are not passed on.
                                BookChapters bookChapters = baseCallModel.getData().get(0);
                                for(int i=1;i<baseCallModel.getData().size();i++){
                                    bookChapters.getChapters().addAll(baseCallModel.getData().get(i).getChapters());
                                }
                                mView.showBookToc(bookChapters);
                            }
                        } else {
                            // On a server-side failure the message is shown and loading is hidden;
                            // the success branch above does not call hideLoading.
                            ToastUtils.showToast(baseCallModel.getMessage());
                            mView.hideLoading();
                        }
                    }

                })));
    }

    /**
     * isLoad only decides whether the loading view is shown before the request. isOpen is not used
     * here; it is final so the anonymous callback can pass it unchanged to showChapterRead.
     */
    @Override
    public void getChapterRead(Map<String, String> map, boolean isLoad, final boolean isOpen) {
        if (isLoad) {
            mView.showLoading();
        }
        addSubscribe(BookApi.getInstance()
                .getChapterRead(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChapterReadEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                        // Called on every error, including calls made with isLoad false, where no
                        // loading view was shown.
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(ChapterReadEntity chapterReadModel) {
                        if (chapterReadModel.isSuccess()) {
                            // A successful reply with null data produces no view call and leaves
                            // any loading view in place.
                            if (chapterReadModel.getData() != null) {
                                mView.showChapterRead(chapterReadModel.getData(),isOpen);
                            }
                        } else {
                            // Failures use a long toast here, unlike the short toasts in the other
                            // handlers, and then hide the loading view.
                            ToastUtils.showLongToast(chapterReadModel.getMessage());
                            mView.hideLoading();
                        }
                    }

                    // The empty body replaces SimpleMyCallBack's own onCompleted, so the base
                    // completion handling does not run for this request.
                    @Override
                    public void onCompleted() {
                    }
                })));
    }

    @Override
    public void getBookInfo(Map<String, String> map) {
        // A failed reply gives only a toast; a successful reply with null data gives no view call
        // at all.
        addSubscribe(BookApi.getInstance().getBookInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookDetailEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(BookDetailEntity bookDetailModel) {
                        if (bookDetailModel.isSuccess()) {
                            if (bookDetailModel.getData() != null) {
                                mView.showBookDetail(bookDetailModel.getData());
                            }
                        } else {
                            ToastUtils.showToast(bookDetailModel.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void addBookCase(Map<String, String> map) {
        // The reply is ignored in onNext, so the view gets no callback on success or on a
        // server-side failure; only errors reach the base onError.
        addSubscribe(BookApi.getInstance().addBookCase(map)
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
                    }
                })));
    }

    @Override
    public void delBookCase(Map<String, String> map) {
        // Uses BookApi.deleteBook, the same endpoint BookShelfPresenter.deleteBook calls, and
        // likewise ignores the reply.
        addSubscribe(BookApi.getInstance().deleteBook(map)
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
                    }
                })));
    }

    @Override
    public void getUserInfo(Map<String, String> map) {
        addSubscribe(BookApi.getInstance().getUserInfo(map)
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
                        // This handler alone guards against a null entity; a null one produces
                        // neither a view call nor a toast. getData is passed on without its own
                        // null check.
                        if (userInfoEntity != null && userInfoEntity.isSuccess()) {
                            mView.showUserInfo(userInfoEntity.getData());
                        } else if (userInfoEntity != null) {
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void buyChapter(Map<String, String> map) {
        // Shows loading before the purchase; success calls showBuyChapter with no data, and
        // failure shows the server message.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().buyChapter(map)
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
                            mView.showBuyChapter();
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void buyChapterRead(Map<String, String> map) {
        mView.showLoading();
        // Hits the same getChapterRead endpoint as getChapterRead, but always shows loading first
        // and sends the content to showBuyChapterRead instead.
        addSubscribe(BookApi.getInstance().getChapterRead(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChapterReadEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(ChapterReadEntity chapterReadModel) {
                        if (chapterReadModel.isSuccess()) {
                            if (chapterReadModel.getData() != null) {
                                mView.showBuyChapterRead(chapterReadModel.getData());
                            }
                        } else if(chapterReadModel.getCode()!=1001){
                            ToastUtils.showToast(chapterReadModel.getMessage());
                        }
                    }
                })));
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
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            mView.showBuySpecialOfferBook();
                        }
                        // The server message is toasted after every reply, on success as well as
                        // on failure; success also calls showBuySpecialOfferBook first.
                        ToastUtils.showToast(baseEntity.getMessage());
                    }
                })));
    }

    @Override
    public void setUserBookReadTime(Map<String, String> params) {
        // Sends the params and discards the reply, so nothing reaches the view on success or
        // failure.
        addSubscribe(BookApi.getInstance().setUserBookReadTime(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(BaseEntity newChapterModel) {

                    }
                })));
    }

    @Override
    public void getActivityStatus(Map<String, String> map) {
        mView.showLoading();
        // Reuses UserInfoEntity as the reply type; success passes getData to showActivityStatus
        // and failure toasts the message, with the loading view shown beforehand.
        addSubscribe(BookApi.getInstance().getActivityStatus(map)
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
                        if (userInfoEntity.isSuccess()) {
                            mView.showActivityStatus(userInfoEntity.getData());
                        } else{
                            ToastUtils.showToast(userInfoEntity.getMessage());
                        }
                    }
                })));
    }
}
