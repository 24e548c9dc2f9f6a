/*
 * Offers the new-user sign-in reward and the daily ad request, and the view's only callback is a
 * generic onSuccess that carries the data with an int tag.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface NewUserWealContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取新手签到福利
        void   UserReceive(Map<String,String > params);
        // 每日广告
        void MonthlyAdvert(Map<String,String > params);

    }

    interface View extends BaseContract.BaseView {
        <T> void onSuccess(T data, int tag);
    }

}
