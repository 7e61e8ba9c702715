package com.dm.dyd.model.order;

import com.dm.dyd.model.RequestDataBean;

/**
 * Reply of address/add; data.address_id is the id of the saved address.
 */
public class AddAddress extends RequestDataBean<AddAddress.DataBean> {
    public static class DataBean {
        private String address_id;

        public String getAddress_id() {
            return address_id;
        }
    }
}
