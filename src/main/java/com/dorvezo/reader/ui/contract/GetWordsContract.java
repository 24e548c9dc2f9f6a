/*
 * Offers two presenter requests, getWords and getWordsHids, and the view's only callback is one
 * onSuccess that takes a FeedBackEntity and has no tag to tell the two apart.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.FeedBackEntity;

import java.util.Map;

public interface GetWordsContract {

    interface Presenter extends BaseContract.BasePresenter {
        void getWords(Map<String, String> params);

        void getWordsHids(Map<String, String> params);

    }

    interface View extends BaseContract.BaseView {

        void onSuccess(FeedBackEntity data);
    }

}
