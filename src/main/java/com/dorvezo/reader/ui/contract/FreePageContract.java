/*
 * Gives the limited-free page two presenter requests, the page itself and more free books, while
 * the view has only one display method, which takes ChoiceData.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.ChoiceData;

import java.util.Map;

public interface FreePageContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取限时免费更多书籍列表
        void getMoreFree(Map<String,String> params);
        //获取限时免费列表详情页
        void getFreePage(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showFreePage(ChoiceData data);

        void onCompleted();
    }

}
