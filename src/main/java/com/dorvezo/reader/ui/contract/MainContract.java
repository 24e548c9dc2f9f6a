/*
 * Declares a view and presenter pair: the presenter offers a shelf sync and a login request, and
 * the view offers two callbacks that carry no data.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

public interface MainContract {

    interface View extends BaseContract.BaseView {

        void syncBookShelfCompleted();
        void loginSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter {

        void syncBookShelf();
        void login(String email, String password, String session_nonce);
    }
}
