/*
 * Sends a recommendation-ticket request built from the caller's map and reports the outcome. The
 * view is put in its loading state, the BookApi call runs on the IO scheduler, and its reply is
 * handled on the main thread. Success calls showRecommend, which takes no data. Failure shows the
 * server's message as a toast.
 */
package com.dorvezo.reader.ui.presenter;

import android.content.Context;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.ui.contract.RecommendTicketContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendTicketPresenter extends RxPresenter<RecommendTicketContract.View> implements RecommendTicketContract.Presenter {

    private Context mContext;

    public RecommendTicketPresenter(Context context, RecommendTicketContract.View view) {
        super(view);
        mContext = context;
    }


    @Override
    public void recommend(Map<String, String> map) {
        // Loading is shown before the request starts so the view reflects the pending call from
        // the moment it is sent.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().recomm(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity exceptionEntity) {
                        // Errors are left entirely to the base callback.
                        super.onError(exceptionEntity);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only the success flag of the BaseEntity is read. On success nothing from
                        // the reply is passed on, and the message is used only for the failure
                        // toast.
                        if (baseEntity.isSuccess()) {
                            mView.showRecommend();
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }
                })));
    }
}
