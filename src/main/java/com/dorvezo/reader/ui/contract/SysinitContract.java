/*
 * Pairs the view and presenter of a startup call: sysInit takes a string map of parameters, and
 * the view receives the resulting SysData through showInit.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.SysData;

import java.util.Map;

public interface SysinitContract {

  interface View extends BaseContract.BaseView {

    void showInit(SysData configData);
  }

  interface Presenter extends BaseContract.BasePresenter {

    void sysInit(Map<String, String> map);
  }
}
