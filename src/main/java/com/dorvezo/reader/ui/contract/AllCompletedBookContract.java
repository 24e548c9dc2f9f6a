/*
 * Pairs a presenter that requests the completed-book list page from a string-keyed parameter map
 * with a view that receives the page as ChoiceData.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.ChoiceData;

import java.util.Map;

public interface AllCompletedBookContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取完结列表详情页
        void getCompletePage(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showCompletePage(ChoiceData data);

        void onCompleted();
    }

}
