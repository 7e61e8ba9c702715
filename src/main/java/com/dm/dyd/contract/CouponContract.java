/*
 * Callback interface reporting a coupon's status and its money amount as integers.
 */
package com.dm.dyd.contract;

public interface CouponContract {
    void getCoupon(int couponStatus, int couponMoney);
}
