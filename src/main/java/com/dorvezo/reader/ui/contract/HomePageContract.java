/*
 * Loads the home page's recommended navigation data from a parameter map and gives it to the view
 * as a NavListEntity, with a separate onCompleted callback.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.NavListEntity;

import java.util.Map;

public interface HomePageContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取主页推荐页面数据
        void getNavList(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showNavList(NavListEntity data);

        void onCompleted();
    }

}
