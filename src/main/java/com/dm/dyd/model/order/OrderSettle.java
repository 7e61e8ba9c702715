package com.dm.dyd.model.order;

import com.dm.dyd.model.RequestDataBean;

/**
 * Reply of order/clearing and order/add; data.order_id is the new order.
 */
public class OrderSettle extends RequestDataBean<OrderSettle.DataBean> {
    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
