/*
 * Casts a monthly ticket vote from a parameter map; the view's showTicket takes no argument, so no
 * result data reaches the view.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface MonthTicketContract {

    interface Presenter extends BaseContract.BasePresenter {
        //投月票
        void ticket(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showTicket();
    }

}
