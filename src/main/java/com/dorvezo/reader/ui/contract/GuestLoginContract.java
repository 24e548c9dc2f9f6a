/*
 * Handles guest login: the presenter sends a parameter map, and the view receives the resulting
 * UserInfoEntity in loginBack and also has a separate onCompleted.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.UserInfoEntity;

import java.util.Map;

public interface GuestLoginContract {

    interface Presenter extends BaseContract.BasePresenter {
        //游客登陆
        void guestLogin(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void loginBack(UserInfoEntity data);

        void onCompleted();
    }

}
