/*
 * Fetches hot search terms; the view method reuses the presenter's name getHotSearchInfo but
 * receives the HotSearchEntity result instead of request parameters.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.HotSearchEntity;

import java.util.Map;

public interface HotSearchContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取热门搜索
        void getHotSearchInfo(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void getHotSearchInfo(HotSearchEntity data);
    }

}
