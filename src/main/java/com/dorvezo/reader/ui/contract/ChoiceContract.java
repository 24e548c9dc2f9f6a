/*
 * Links a presenter that fetches the Choice page from a parameter map with a view that shows it as
 * ChoiceData and has a separate onCompleted.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.ChoiceData;

import java.util.Map;

public interface ChoiceContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取Choice中书籍详情
        void getChoice(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showChoice(ChoiceData data);

        void onCompleted();
    }

}
