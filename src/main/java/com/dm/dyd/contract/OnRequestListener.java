package com.dm.dyd.contract;

import com.dm.dyd.model.RequestDataBean;

/**
 * T is the payload type wrapped by RequestDataBean in resultBack.
 */
public interface OnRequestListener<T> {
    /**
     * 请求结果回调方法
     *
     * @param t 请求结果
     */
    void resultBack(RequestDataBean<T> t);

    /**
     * 请求报错回调方法
     *
     * @param e 报错对象
     */

    void onError(Throwable e);

    /**
     * 退出登录回调
     *
     * @param msg 返回的错误信息
     */
    void logOff(String msg);
}
