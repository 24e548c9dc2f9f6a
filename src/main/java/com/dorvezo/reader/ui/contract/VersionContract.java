/*
 * Pairs the view and presenter of a version check: checkVersion takes a string map, and the view
 * receives a VersionInfoEntity.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.VersionInfoEntity;

import java.util.Map;

public interface VersionContract {
  interface View extends BaseContract.BaseView {

    void onSuccess(VersionInfoEntity versionInfoEntity);
  }

  interface Presenter extends BaseContract.BasePresenter {

    void checkVersion(Map<String, String> map);
  }
}
