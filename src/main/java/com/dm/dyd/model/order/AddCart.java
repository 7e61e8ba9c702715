package com.dm.dyd.model.order;

/**
 * Reply of index/shop-cart; data.id is the cart row the goods went into.
 */
public class AddCart {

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
        private String id;

        public String getId() {
            return id;
        }
    }
}
