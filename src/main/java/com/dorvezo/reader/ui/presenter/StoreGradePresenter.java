/*
 * Requests a praise reward from the book API on an IO thread and handles the reply on the Android
 * main thread. A successful reply with a nonzero amount shows a toast with that amount, stores it
 * in shared preferences and posts an EventBus message. A failed reply shows the server's message.
 * Errors and completion fall through to the default callback behaviour.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.FeedBackEntity;
import com.dorvezo.reader.ui.contract.StoreGradeContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This class uses the raw RxPresenter and passes no view, so it reports results through toasts,
 * preferences and events rather than through view callbacks.
 */
public class StoreGradePresenter extends RxPresenter implements StoreGradeContract.Presenter {
    @Override
    public void getUserPraise(Map<String, String> map) {
        // The reply is delivered on the main thread, so the toast and event calls below run there.
        addSubscribe(BookApi.getInstance().getUserPraise(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<FeedBackEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity httpExceptionEntity) {
                        super.onError(httpExceptionEntity);
                    }

                    @Override
                    public void onNext(FeedBackEntity feedBackEntity) {
                        if(feedBackEntity.isSuccess()) {
                            // The data is a decimal count string, and "0" means no reward, so
                            // nothing is shown, stored or posted. For "5", the toast ends in "+5",
                            // 5 is stored and the event fires.
                            if(!feedBackEntity.getData().equals("0")) {
                                ToastUtils.showToast("五星好评，+"+feedBackEntity.getData()+"书券");
                                SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
                                sharedPreferencesUtil.putInt("add_book_read_coins", Integer.parseInt(feedBackEntity.getData()));
                                // The value is written before the post, so a listener that reads
                                // the key when it gets the event finds the new amount. The event's
                                // message is the same string as the preference key.
                                EventBus.getDefault().post(new MessageEvent("add_book_read_coins"));
                            }
                        }else {
                            ToastUtils.showToast(feedBackEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }))
        );
    }
}
