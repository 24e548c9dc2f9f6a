/*
 * Declares the view and presenter pair for an IndexTui: the presenter takes a string parameter map
 * and the view receives the loaded bean.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.IndexTui;

import java.util.Map;

public interface IndexTuiContract {

    interface View extends BaseContract.BaseView {
        <T> void onSuccess(T entity, int position);

        void showIndexTuiBean(IndexTui entity);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void getIndexTuiList(Map<String, String> map);
    }
}
