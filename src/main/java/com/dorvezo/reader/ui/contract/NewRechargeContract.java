/*
 * Backs a recharge page: the presenter fetches the amounts on offer and the user's info from
 * parameter maps, and the view shows them as NormalPayPage and UserInfo.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.NormalPayPage;
import com.dorvezo.reader.bean.UserInfo;

import java.util.Map;

public interface NewRechargeContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取钱数
        void getMoneyInfo(Map<String, String> params);

        //获取用户信息
        void getUserInfo(Map<String,String > params);
    }

    interface View extends BaseContract.BaseView {

        void showMoneyInfo(NormalPayPage data);

        void showUserInfo(UserInfo data);
    }

}
