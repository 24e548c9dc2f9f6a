/*
 * Sends a book star rating from a parameter map; the view's showBookIntegral takes no data.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface StarRatingContract {

    interface Presenter extends BaseContract.BasePresenter {
        //评星
        void bookIntegral(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showBookIntegral();

    }

}
