/*
 * Holds one order with its goods rows, all as strings read from the reply; it and OrderDetailBean
 * implement Serializable so the whole order can go through Java serialization, for example into a
 * Bundle extra.
 */
package com.dm.dyd.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order of order/list and order/detail. order_status is "0" to "5" (see OrderFragmentType);
 * total_num is the item count; price, freight and pay_money are money strings like "12.50".
 */
public class OrderBean implements Serializable {

    private String id;
    /**
     * A string, so status checks compare text such as "0", not numbers.
     */
    private String order_status;
    private String total_num;
    private String price;
    private String freight;
    /**
     * Kept as text next to price and freight; nothing here computes it from them or checks it
     * against them.
     */
    private String pay_money;
    private String order_num;
    private String entrepot_name;
    private String create_time;
    private String remark;
    private String address;
    private String express;
    private String express_num;
    private String paymentText;
    /**
     * Serializing the order writes this list too, which works because each OrderDetailBean is
     * Serializable as well.
     */
    private List<OrderDetailBean> order_detail;

    public String getId() {
        return id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getPrice() {
        return price;
    }

    public String getFreight() {
        return freight;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getEntrepot_name() {
        return entrepot_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddress() {
        return address;
    }

    public String getExpress() {
        return express;
    }

    public String getExpress_num() {
        return express_num;
    }

    /**
     * The payment-type label shown on the order detail.
     */
    public String getPaymentText() {
        return paymentText;
    }

    public List<OrderDetailBean> getOrder_detail() {
        return order_detail;
    }
}
