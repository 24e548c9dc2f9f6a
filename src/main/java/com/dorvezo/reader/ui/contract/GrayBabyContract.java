/*
 * Declares a single inputGrayBaby request, and the view's only callback is a generic onSuccess
 * that carries the data and an int tag.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface GrayBabyContract {

    interface Presenter extends BaseContract.BasePresenter {
        void inputGrayBaby(Map<String,String > params);
    }

    interface View extends BaseContract.BaseView {
        <T> void onSuccess(T data, int tag);
    }

}
