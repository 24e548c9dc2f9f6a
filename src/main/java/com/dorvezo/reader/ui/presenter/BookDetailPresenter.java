/*
 * Serves a view with a book's info, its table of contents and a chapter's text, and adds the book
 * to or removes it from the shelf. Every request runs on the io scheduler, is observed on the
 * Android main thread and is registered through addSubscribe. Only getBookToc reads a disk cache
 * before the network, so the view can receive showBookToc twice for one call: first the cached
 * copy, then fresh data. The shelf calls ignore their result apart from the base error handling.
 * Only getBookInfo shows loading and calls the view's onCompleted itself.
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
import com.dorvezo.reader.ui.contract.BookDetailContract;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookDetailPresenter extends RxPresenter<BookDetailContract.View> implements BookDetailContract.Presenter{

    public BookDetailPresenter(BookDetailContract.View view) { super(view);
    }

    @Override
    public void getBookInfo(Map<String, String> options) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getBookInfo(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookDetailEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BookDetailEntity bookDetailEntity) {
                        // Success with null data shows nothing and toasts nothing; only a failed
                        // response toasts.
                        if (bookDetailEntity.isSuccess()) {
                            if (bookDetailEntity.getData() != null) {
                                mView.showBookDetail(bookDetailEntity.getData());
                            }
                        }else {
                            ToastUtils.showToast(bookDetailEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BookDetailContract.View)mView).onCompleted();
                    }
                })));
    }

    /**
     * No loading is shown and onCompleted is not overridden, so the view's onCompleted is not
     * called from here.
     */
    @Override
    public void getBookToc(Map<String, String> options) {
        // The same key is used to read the cache and to store the network result, so the two must
        // stay equal; the book id keeps each book's table of contents apart.
        String key = StringUtils.creatAcacheKey("book-toc", options.get("bid"));
        Observable<BookChaptersEntity> oNet = BookApi.getInstance()
                .getBookToc(options)
                .compose(RxUtil.rxCacheListHelper(key));
        Observable<BookChaptersEntity> oCache = RxUtil.rxCreateDiskObservable(
                key, BookChaptersEntity.class
        );

        // cached chapters first, then the network result
        addSubscribe(Observable.concat(oCache, oNet)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookChaptersEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BookChaptersEntity chaptersEntity) {
                        if (chaptersEntity.isSuccess()) {
                            // Null or empty data leaves the view untouched and shows no toast.
                            if (chaptersEntity.getData() != null && chaptersEntity.getData().size() > 0) {
                                // The first group collects the chapters of every later group in
                                // order. With groups of 3, 2 and 4 chapters it ends with 9, and
                                // that single BookChapters is shown.
                                BookChapters chapters = chaptersEntity.getData().get(0);
                                for (int i = 1; i < chaptersEntity.getData().size(); i++) {
                                    // This appends to the first group's list in place, so the
                                    // response entity itself is changed.
                                    chapters.getChapters().addAll(chaptersEntity.getData().get(i).getChapters());
                                }
                                mView.showBookToc(chapters);
                            }
                        }else {
                            ToastUtils.showToast(chaptersEntity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void addBookCase(Map<String, String> options) {
        // There is no loading and the onNext is empty, so the server's answer is not shown whether
        // it succeeds or not; only the base onError reacts.
        addSubscribe(BookApi.getInstance()
                .addBookCase(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity data) {

                    }
                })));
    }

    @Override
    public void delBookCase(Map<String, String> options) {
        // This calls BookApi.deleteBook, and as with addBookCase its response is not read.
        addSubscribe(BookApi.getInstance()
                .deleteBook(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity data) {

                    }
                })));
    }


    /**
     * Like the others in this class, this request is passed to addSubscribe; it shows no
     * loading.
     */
    @Override
    public void getBookContent(Map<String, String> options) {
        addSubscribe(BookApi.getInstance()
                .getChapterRead(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChapterReadEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ChapterReadEntity chapterReadEntity) {
                        if (chapterReadEntity.isSuccess()) {
                            if (chapterReadEntity.getData() != null) {
                                mView.showBookContent(chapterReadEntity.getData());
                            }
                        }else {
                            ToastUtils.showSingleToast(chapterReadEntity.getMessage());
                        }
                    }

                    // The empty override replaces the base onCompleted, so nothing runs when the
                    // chapter request finishes.
                    @Override
                    public void onCompleted() {
                    }
                })));
    }
}
