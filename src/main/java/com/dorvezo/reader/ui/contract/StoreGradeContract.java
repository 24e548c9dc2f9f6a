/*
 * Declares only a presenter that requests a book's evaluation record; no view interface is paired
 * with it.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface StoreGradeContract {

    interface Presenter extends BaseContract.BasePresenter {
        //书籍评价记录
        void getUserPraise(Map<String, String> params);
    }

}
