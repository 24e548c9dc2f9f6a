/*
 * Joins a presenter that requests the voucher list from a parameter map to a view that displays
 * the CouponsListEntity and has a separate onCompleted.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.CouponsListEntity;

import java.util.Map;

public interface CouponsListContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取代金券列表
        void getCouponsList(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showCouponsList(CouponsListEntity data);

        void onCompleted();
    }

}
