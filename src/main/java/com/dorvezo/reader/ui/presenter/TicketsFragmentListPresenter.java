/*
 * Loads a list of tickets for a view. It shows loading, calls the API on an IO thread and handles
 * the reply on the main thread. A success hands the whole response entity to the view, and a
 * failure toasts the server message.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.TicketFragmentEntity;
import com.dorvezo.reader.ui.contract.TicketsFragmentListContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketsFragmentListPresenter extends RxPresenter<TicketsFragmentListContract.View> implements TicketsFragmentListContract.Presenter {
    public TicketsFragmentListPresenter(TicketsFragmentListContract.View view) {
        super(view);
    }

    @Override
    public void getTicketsList(Map<String, String> map) {
        mView.showLoading();
        // The request goes to getFragmentTicketsList; the other tickets presenter calls
        // getTicketsList instead.
        addSubscribe(BookApi.getInstance().getFragmentTicketsList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<TicketFragmentEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity httpExceptionEntity) {
                        super.onError(httpExceptionEntity);
                    }

                    @Override
                    public void onNext(TicketFragmentEntity ticketFragmentEntity) {
                        if(ticketFragmentEntity.isSuccess()) {
                            // The full entity is passed rather than its data, so the view reads
                            // any fields it needs from the response itself.
                            mView.showTicketsList(ticketFragmentEntity);
                        }else {
                            ToastUtils.showToast(ticketFragmentEntity.getMessage());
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
