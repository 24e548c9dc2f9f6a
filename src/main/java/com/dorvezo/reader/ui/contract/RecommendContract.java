/*
 * Fetches and deletes reading records and bookshelf recommendations, while the view has a single
 * generic showBookShelfList that takes the data and an int tag.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface RecommendContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取阅读记录
        void getBookRecord(Map<String, String> params);

        //删除阅读记录
        void deleteBookRecord(Map<String, String> params);

        //获取书架推荐
        void getBookShelfList(Map<String, String> params);

        //删除书架推荐
        void deleteBook(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        <T> void showBookShelfList(T data, int tag);
    }

}
