package com.dm.dyd.model.order;

/**
 * Reply of order/clearing and order/add; data.order_id is the new order.
 */
public class OrderSettle {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
