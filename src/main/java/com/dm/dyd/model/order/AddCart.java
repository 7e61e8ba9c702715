package com.dm.dyd.model.order;

import com.dm.dyd.model.RequestDataBean;

/**
 * Reply of index/shop-cart; data.id is the cart row the goods went into.
 */
public class AddCart extends RequestDataBean<AddCart.DataBean> {
    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
