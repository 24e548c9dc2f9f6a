/*
 * Sends user feedback through a presenter that takes a parameter map and hands the FeedBackEntity
 * reply to the view's single onSuccess.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.FeedBackEntity;

import java.util.Map;

public interface FeedBackContract {

    interface Presenter extends BaseContract.BasePresenter {
        //意见反馈
        void feedBack(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void onSuccess(FeedBackEntity data);
    }

}
