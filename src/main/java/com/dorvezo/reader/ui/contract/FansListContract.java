/*
 * Connects a presenter that loads more props from a parameter map to a view that shows them as a
 * FansInfoEntity and has an onCompleted.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.FansInfoEntity;

import java.util.Map;

public interface FansListContract {

    interface Presenter extends BaseContract.BasePresenter {
        //更多道具
        void getMoreProp(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showMoreProp(FansInfoEntity data);

        void onCompleted();
    }

}
