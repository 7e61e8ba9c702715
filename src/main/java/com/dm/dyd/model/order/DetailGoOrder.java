package com.dm.dyd.model.order;

/**
 * Reply of order/once; nothing reads more than the code and message.
 */
public class DetailGoOrder {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
