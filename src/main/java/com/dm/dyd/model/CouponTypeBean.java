/*
 * Text labels for usable and expired coupons, with matching int codes 1 and 2.
 */
package com.dm.dyd.model;

/*
* 优惠券类型 可消费 已失效*/
public class CouponTypeBean {

    public final static String USE = "可消费";
    public final static String USE_NOT = "已失效";
    public final static int USE_INT = 1;
    public final static int USE_NOT_INT = 2;
}
