package com.dm.dyd.model;

/**
 * Common reply envelope {"code":int,"message":"...","data":T}.
 */
public class RequestDataBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
