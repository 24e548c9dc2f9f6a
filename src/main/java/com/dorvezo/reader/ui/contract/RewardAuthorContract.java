/*
 * Lets a reader reward an author: the presenter loads props and user info and gives a prop, and
 * the view shows the props, the user and the result of giving.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.orhanobut.dialogplus.DialogPlus;
import com.dorvezo.reader.bean.PropInfo;
import com.dorvezo.reader.bean.UserInfo;

import java.util.List;
import java.util.Map;

public interface RewardAuthorContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取道具
        void getProp(Map<String, String> params);

        //赠送道具
        void saveProp(Map<String, String> params, DialogPlus dialog);

        //获取用户信息
        void getUserInfo(Map<String,String > params);
    }

    interface View extends BaseContract.BaseView {

        void showProp(List<PropInfo> data);

        /**
         * Takes a DialogPlus, the same type that saveProp receives alongside its parameter map.
         */
        void showSaveProp(DialogPlus dialog);

        void showUserInfo(UserInfo data);
    }

}
