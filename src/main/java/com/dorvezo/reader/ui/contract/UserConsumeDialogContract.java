/*
 * Pairs the view and presenter of a consumption dialog: getUserConsumeData takes a string map, and
 * the view receives the result as one UserConsumeInfo.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.UserConsumeInfo;

import java.util.Map;

public interface UserConsumeDialogContract {

  interface View extends BaseContract.BaseView {

    void showUserConsumeInfo(UserConsumeInfo userConsumeInfo);
  }

  interface Presenter extends BaseContract.BasePresenter {

    void getUserConsumeData(Map<String, String> map);
  }
}
