/*
 * Pairs the view and presenter of a ticket list. It has the same shape as the fragment ticket
 * contract, but the view receives a TicketData.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.TicketData;

import java.util.Map;

public interface TicketsListContract {

  interface View extends BaseContract.BaseView {

    void showTicketsList(TicketData ticketData);
  }

  interface Presenter extends BaseContract.BasePresenter {

    void getTicketsList(Map<String, String> params);
  }
}
