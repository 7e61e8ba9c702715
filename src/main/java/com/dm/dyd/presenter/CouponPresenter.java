/*
 * Provides the CouponContract implementation, whose getCoupon receives a page number and a type.
 */
package com.dm.dyd.presenter;

import com.dm.dyd.contract.CouponContract;

public class CouponPresenter implements CouponContract {
    @Override
    public void getCoupon(int page, int type) {
    }
}
