/*
 * Handles a book's comment topics and replies through four BookApi requests that share one
 * pattern. Each shows loading, runs on the io scheduler, observes on the Android main thread and
 * registers with addSubscribe, then tells the view it finished after the base onCompleted. The
 * reads, getTopic and getReply, pass data to the view only when the response succeeds and carries
 * data, and stay silent otherwise. The writes, addReplyComment and addTopic, post a MessageEvent
 * on the default EventBus when they succeed and toast the server message either way, so a refresh
 * is signalled by event rather than through the view.
 */
package com.dorvezo.reader.ui.presenter;

import android.content.Context;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.BookCommentEntity;
import com.dorvezo.reader.bean.ReplayCommentEntity;
import com.dorvezo.reader.ui.contract.BookCommentContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookCommentPresenter extends RxPresenter<BookCommentContract.View> implements BookCommentContract.Presenter{

    private Context mContext;
    public BookCommentPresenter(Context context,BookCommentContract.View view) {
        super(view);
        mContext = context;
    }



    @Override
    public void getTopic(Map<String, String> options) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getTopic(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookCommentEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BookCommentEntity bookCommentEntity) {
                        // A failed or empty response is dropped with no toast, unlike the write
                        // methods below.
                        if (bookCommentEntity.isSuccess() && bookCommentEntity.getData() != null) {
                            // The whole entity goes to showTopic, whereas getReply passes only
                            // getData().
                            mView.showTopic(bookCommentEntity);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BookCommentContract.View)mView).onCompleted();
                    }
                })));
    }

    @Override
    public void getReply(Map<String, String> options) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getReply(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ReplayCommentEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ReplayCommentEntity replayCommentEntity) {
                        // The same rule as getTopic applies: both success and non-null data are
                        // needed before the view is called.
                        if (replayCommentEntity.isSuccess() && replayCommentEntity.getData() != null) {
                            mView.showReplyComment(replayCommentEntity.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BookCommentContract.View)mView).onCompleted();
                    }
                })));
    }

    @Override
    public void addReplyComment(Map<String, String> options) {
        // Loading is shown for a write as well, and the view's onCompleted below is the matching
        // end.
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .addReplyComment(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()){
                            // The event text is what separates a reply refresh from the topic
                            // refresh that addTopic posts.
                            EventBus.getDefault().post(new MessageEvent("RefreshCommentReplay"));
                        }
                        // This runs on success and failure alike, so the user sees each response's
                        // server message.
                        ToastUtils.showToast(baseEntity.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BookCommentContract.View)mView).onCompleted();
                    }
                })));
    }

    @Override
    public void addTopic(Map<String, String> options) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .addTopic(options)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()){
                            // This is posted only on success, and its text differs from the event
                            // addReplyComment posts.
                            EventBus.getDefault().post(new MessageEvent("RefreshComment"));
                        }
                        ToastUtils.showToast(baseEntity.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BookCommentContract.View)mView).onCompleted();
                    }
                })));
    }
}
