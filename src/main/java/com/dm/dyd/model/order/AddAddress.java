package com.dm.dyd.model.order;

/**
 * Reply of address/add; data.address_id is the id of the saved address.
 */
public class AddAddress {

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
        private String address_id;

        public String getAddress_id() {
            return address_id;
        }
    }
}
