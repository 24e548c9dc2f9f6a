/*
 * Fetches user consumption data for a dialog view. It shows loading, calls the API on an IO thread
 * and, on the main thread, passes the data to the view on success or toasts the server message on
 * failure. The constructor takes a Context in addition to the view.
 */
package com.dorvezo.reader.ui.presenter;

import android.content.Context;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.UserConsumeEntity;
import com.dorvezo.reader.ui.contract.UserConsumeDialogContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserConsumeDialogPresenter extends RxPresenter<UserConsumeDialogContract.View> implements UserConsumeDialogContract.Presenter {

    /**
     * Set once in the constructor and held for the presenter's lifetime.
     */
    private Context mContext;

    public UserConsumeDialogPresenter(Context context,UserConsumeDialogContract.View view) {
        super(view);
        mContext = context;
    }

    @Override
    public void getUserConsumeData(Map<String, String> map) {
        // Loading is shown before subscribing, so the dialog is busy while the call runs.
        mView.showLoading();
        addSubscribe(BookApi.getInstance().userConsumeData(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserConsumeEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity httpExceptionEntity) {
                        super.onError(httpExceptionEntity);
                    }

                    @Override
                    public void onNext(UserConsumeEntity userConsumeEntity) {
                        // A failure reply never reaches the view; the message toast is the only
                        // feedback.
                        if(userConsumeEntity.isSuccess()) {
                            mView.showUserConsumeInfo(userConsumeEntity.getData());
                        }else {
                            ToastUtils.showToast(userConsumeEntity.getMessage());
                        }
                    }
                }))
        );
    }
}
