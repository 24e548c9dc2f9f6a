/*
 * Callbacks for a coupon click and a recharge request, each given the CouponsInfo involved.
 */
package com.dorvezo.reader.ui.listener;

import com.dorvezo.reader.bean.CouponsInfo;

public interface CouponsListener {

    void onCouponClick(CouponsInfo couponsInfo);
    void goRecharge(CouponsInfo couponsInfo);

}
