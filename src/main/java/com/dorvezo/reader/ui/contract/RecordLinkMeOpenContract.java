/*
 * Records a book's hit count through a presenter that takes a parameter map, with a view that has
 * onSuccess and onFail, each taking an int tag and a BaseEntity.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface RecordLinkMeOpenContract {

    interface Presenter extends BaseContract.BasePresenter {
        //记录书籍点击量
        void addBookLimitHits(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void onSuccess(int tag, BaseEntity entity);

        void onFail(int tag, BaseEntity entity);
    }

}
