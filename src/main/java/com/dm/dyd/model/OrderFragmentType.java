/*
 * Holds two separate code sets. The tab filter codes "1" to "5" are what OrderFragment sends as
 * its list status, and the order state codes "0" to "5" are what the three lookups map to a status
 * label, a hint line and an action button label. The same string means different things in the two
 * sets: "2" is the PDELIVER filter but the buyer-received state. Any unmatched code yields null,
 * and a null argument throws NullPointerException in the string switch.
 */
package com.dm.dyd.model;

public class OrderFragmentType {

    /**
     * Filter codes; ALL is "1", which OrderFragment uses when no type is passed.
     */
    public static final String PDELIVER = "2";
    public static final String PGET= "3";
    public static final String PAPPRISE = "4";
    public static final String ALL = "1";
    public static final String PAY = "5";

    /*0.买家已下单 1.卖家已发货 2.买家已收货 3.交易已完成 4.订单已取消*/
    public final static String state0 = "买家已下单";
    public final static String state1 = "卖家已发货";
    public final static String state2 = "买家已收货";
    public final static String state3 = "交易已完成";
    public final static String state4 = "订单已取消";
    /**
     * State "5" is pending payment, beyond the 0 to 4 listed above.
     */
    public final static String state5 = "订单待付款";

    public final static String stateText0 = "商品正在打包中，请您耐心等待";
    public final static String stateText1 = "商品正派送中，请您耐心等待";
    public final static String stateText2 = "请您对我们的商品进行评价";
    public final static String stateText3 = "评价已完成";
    public final static String stateText4 = "该订单已取消，请您重新下单";
    public final static String stateText5 = "该订单等待支付，请支付";

    public static String getState(String type){
        String state = null;
        switch (type){
            case "5":
                state = state5;
                break;
            case "0":
                state = state0;
                break;
            case "1":
                state = state1;
                break;
            case "2":
                state = state2;
                break;
            case "3":
                state = state3;
                break;
            case "4":
                state = state4;
                break;
        }
        return state;
    }

    public static String getStateText(String type){
        String state = null;
        switch (type){
            case "5":
                state = stateText5;
                break;
            case "0":
                state = stateText0;
                break;
            case "1":
                state = stateText1;
                break;
            case "2":
                state = stateText2;
                break;
            case "3":
                state = stateText3;
                break;
            case "4":
                state = stateText4;
                break;
        }
        return state;
    }

    /**
     * There is no case for "3", so a completed order gets null and no button label from here.
     */
    public static String getStateBtn(String type){
        String btn = null;
        switch (type){
            case "5":
                btn = "去付款";
                break;
            case "0":
                btn = "取消订单";
                break;
            case "1":
                btn = "确认收货";
                break;
            case "2":
                btn = "去评价";
                break;
            case "4":
                btn = "删除订单";
                break;
        }
        return btn;
    }

}
