/*
 * Fetches ad configuration through a presenter given a parameter map and passes the resulting
 * AdvertInfo to the view's single display method.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.AdvertInfo;

import java.util.Map;

public interface GetAdvertContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取广告配置
        void getAdvertConfig(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showAdvertConfig(AdvertInfo data);
    }

}
