/*
 * Requests more recommended books from a parameter map and delivers them to the view as a list of
 * RecommendBookData in one callback.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.RecommendBookData;

import java.util.List;
import java.util.Map;

public interface GetExtendRecBookContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取更多推荐列表
        void getRecommendBook(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showList(List<RecommendBookData> data);
    }

}
