/*
 * Backs a recharge screen: the presenter fetches the amount list and user info from parameter
 * maps, and the view shows them as RechargeInfo and UserInfo.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.RechargeInfo;
import com.dorvezo.reader.bean.UserInfo;

import java.util.Map;

public interface RechargeContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取钱数
        void getMoneyList(Map<String, String> params);

        //获取用户信息
        void getUserInfo(Map<String,String > params);
    }

    interface View extends BaseContract.BaseView {

        void showMoneyList(RechargeInfo data);

        void showUserInfo(UserInfo data);
    }

}
