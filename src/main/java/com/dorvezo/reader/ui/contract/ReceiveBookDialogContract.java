/*
 * Lets a dialog claim a gifted book and add a book to the bookshelf, with a view that has
 * onSuccess and onFail, each carrying an int tag and a BaseEntity.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface ReceiveBookDialogContract {

    interface Presenter extends BaseContract.BasePresenter {
        //领取赠送书籍
        void receiveBook(Map<String, String> params);
        //添加书籍到书架
        void addBookCase(Map<String, String> params);

    }

    interface View extends BaseContract.BaseView {

        void onFail(int tag, BaseEntity entity);

        void onSuccess(int tag, BaseEntity entity);

    }

}
