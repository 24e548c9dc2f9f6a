/*
 * Loads the home page's navigation list through BookApi.getNavList and forwards it to the view.
 * The call is subscribed on an I/O thread and observed on the Android main thread. No loading
 * state is shown. A successful response reaches showNavList only when its data is non-null, and a
 * failure's message is toasted.
 */
package com.dorvezo.reader.ui.presenter;

import com.zaldavia.dev.libs.base.callback.SimpleMyCallBack;
import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;
import com.zaldavia.dev.libs.base.rx.RxPresenter;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.NavListEntity;
import com.dorvezo.reader.ui.contract.HomePageContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePagePresenter extends RxPresenter<HomePageContract.View> implements HomePageContract.Presenter {


    public HomePagePresenter(HomePageContract.View view) {
        super(view);
    }

    @Override
    public void getNavList(Map<String, String> params) {
        // No showLoading precedes this request, so the view gets no loading state for navigation.
        addSubscribe(BookApi.getInstance().getNavList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<NavListEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity err) {
                        super.onError(err);
                    }

                    @Override
                    public void onNext(NavListEntity navListEntity) {
                        // A success with null data is dropped silently, with neither showNavList
                        // nor a toast. The view keeps whatever it showed before.
                        if (navListEntity.isSuccess()) {
                            if (navListEntity.getData() != null) {
                                mView.showNavList(navListEntity);
                            }
                        } else {
                            ToastUtils.showToast(navListEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Only the base completion runs here. Unlike several sibling presenters,
                        // the view's onCompleted is not called.
                        super.onCompleted();
                    }
                })));
    }
}
