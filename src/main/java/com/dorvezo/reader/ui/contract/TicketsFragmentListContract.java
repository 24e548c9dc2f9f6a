/*
 * Pairs the view and presenter of a ticket list: getTicketsList takes a string map of parameters,
 * and the view receives one TicketFragmentEntity holding the result.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.TicketFragmentEntity;

import java.util.Map;

public interface TicketsFragmentListContract {

  interface View extends BaseContract.BaseView {

    void showTicketsList(TicketFragmentEntity ticketFragmentEntity);
  }

  interface Presenter extends BaseContract.BasePresenter {

    void getTicketsList(Map<String, String> params);
  }
}
