/*
 * Casts a recommendation ticket from a parameter map; the view's showRecommend takes no data.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface RecommendTicketContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取推荐票数后的回复
        void recommend(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showRecommend();
    }

}
