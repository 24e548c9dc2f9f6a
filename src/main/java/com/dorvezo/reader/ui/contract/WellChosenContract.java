/*
 * Pairs the view and presenter of a curated page. Both presenter calls take a version string apart
 * from the parameter map, and the view gets separate callbacks for each result.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.ChoiceData;
import com.dorvezo.reader.bean.WanBeanData;

import java.util.Map;

public interface WellChosenContract {

  interface View extends BaseContract.BaseView {

    void showWanBenData(WanBeanData wanBeanData);

    void showWellChosen(ChoiceData recommendDetail);

    /**
     * This is a separate callback with no data, so the view can react when loading ends,
     * independent of which result arrived.
     */
    void onCompleted();

  }


  interface Presenter extends BaseContract.BasePresenter {

    void getWellChosen(String version, Map<String, String> map);

    void getWanBenData(String version, Map<String, String> whereMap);
  }

}
