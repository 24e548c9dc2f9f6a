/*
 * Runs a search from a parameter map; the view receives a SearchEntity and also has noData and
 * onComplete callbacks that take no arguments.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.SearchEntity;

import java.util.Map;

public interface SearchContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取搜索列表
        void getSearchInfo(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void getSearchInfo(SearchEntity data);

        void onComplete();

        void noData();

    }

}
