package com.dm.dyd.model;

/**
 * Common reply envelope {"code":int,"message":"...","data":T}; the typed replies extend it.
 */
public class RequestDataBean<T> extends AllBean {

    private T data;

    public T getData() {
        return data;
    }
}
