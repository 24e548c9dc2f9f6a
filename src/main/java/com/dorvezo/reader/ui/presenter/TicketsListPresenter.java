/*
 * Loads a tickets list for a view. It shows loading, runs the API call on an IO thread and, on the
 * main thread, gives the response data to the view on success or toasts the server message on
 * failure. The subscription is registered through the base addSubscribe.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.TicketsListEntity;
import com.dorvezo.reader.ui.contract.TicketsListContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketsListPresenter extends RxPresenter<TicketsListContract.View> implements TicketsListContract.Presenter {
    public TicketsListPresenter(TicketsListContract.View view) {
        super(view);
    }

    @Override
    public void getTicketsList(Map<String, String> map) {
        mView.showLoading();
        // This request uses getTicketsList, while the fragment tickets presenter calls
        // getFragmentTicketsList.
        addSubscribe(BookApi.getInstance().getTicketsList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<TicketsListEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity httpExceptionEntity) {
                        super.onError(httpExceptionEntity);
                    }

                    @Override
                    public void onNext(TicketsListEntity ticketsListEntity) {
                        if(ticketsListEntity.isSuccess()) {
                            // Only the data part is passed, unlike the fragment variant, which
                            // passes the whole entity.
                            mView.showTicketsList(ticketsListEntity.getData());
                        }else {
                            ToastUtils.showToast(ticketsListEntity.getMessage());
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
