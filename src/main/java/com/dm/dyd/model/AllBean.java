package com.dm.dyd.model;

/**
 * Reply that carries only a code and a message.
 */
public class AllBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
