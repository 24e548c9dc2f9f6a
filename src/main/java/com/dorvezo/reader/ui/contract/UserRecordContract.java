/*
 * Pairs the view and presenter of the payment and subscription records: eight presenter calls,
 * each taking a string map, report to one view callback.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface UserRecordContract {

  /**
   * The type argument is the view's only way to tell which of the eight presenter calls produced
   * the data.
   */
  interface View extends BaseContract.BaseView {

    <T> void onSuccess(T data, int type);
  }

  interface Presenter extends BaseContract.BasePresenter {

    void getPayRecord(Map<String, String> map);

    void getSubRecord(Map<String, String> map);

    void getSubRecordDetail(Map<String, String> map);

    void getPayLog(Map<String, String> map);

    void getAwardLog(Map<String, String> map);

    void getAutoSubRecord(Map<String, String> map);

    void delAutoSubRecord(Map<String, String> map);

    void getSpecialSubRecord(Map<String, String> map);
  }
}
