/*
 * Declares a view and presenter pair in which isInside takes the same inside and isSingle values
 * that the view's onSuccess receives next to a RedData.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.RedData;

import java.util.Map;

public interface RedContract {

    interface View extends BaseContract.BaseView {
        void onSuccess(RedData redData, String inside, boolean isSingle);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void isInside(Map<String, String> map, String inside, boolean isSingle);
    }
}
