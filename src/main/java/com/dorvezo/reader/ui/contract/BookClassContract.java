/*
 * Declares two presenter requests, book categories and the list within a category, that share the
 * view's single generic onSuccess, which carries the data with an int tag.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface BookClassContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取书籍分类
        void getBookClass(Map<String, String> params);

        //获取书籍列表
        void getBookClassList(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        <T> void onSuccess(T data, int tag);

        void onCompleted();
    }

}
