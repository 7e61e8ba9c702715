/*
 * Fetches one order's details. request() builds a JSON body from the user id, the device id and
 * the order id, first obtains a timestamp from RequestDate, then sends that timestamp with the
 * JSON text to RequestService.getOrder. The chain runs on an IO thread and delivers results on the
 * Android main thread. There the response code decides between the listener's logOff and
 * resultBack, and any failure in either call goes to onError.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.Time;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Describe:订单详情请求
 */
public class GetOrderRequest {

    /**
     * Null until setOnRequestListener runs. Each callback checks it when it fires, so a listener
     * set just after request() still receives the pending reply, and with none set the reply is
     * dropped.
     */
    private OnRequestListener onRequestListener = null;

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    /**
     * Starts the request and returns this at once for chaining; the result arrives later, only
     * through the listener.
     */
    public GetOrderRequest request(Context mContext, String orderId, String userId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(mContext));
            jsonObject.put("orderId", orderId);
            Log.i("order_info", "request: "+jsonObject.toString());
        } catch (JSONException e) {
            // If a put throws, the trace is printed and the request still goes out with the fields
            // added before the failure.
            e.printStackTrace();
        }
        //发送请求
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean<OrderBean>>>() {
                    @Override
                    public Observable<RequestDataBean<OrderBean>> call(Time time) {
                        // Runs only after the time call emits, so both calls happen in sequence.
                        // The timestamp becomes a string by appending an empty string, e.g.
                        // 1500000000 gives "1500000000".
                        return RetrofitHelper.getService(RequestService.class).getOrder( time.getData().getTimestamp() + "",jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestDataBean<OrderBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("111", "onNext: "+e.toString());
                        if (onRequestListener != null){
                            onRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(RequestDataBean<OrderBean> bean) {
                        // Codes 105, 106, 112 and 117 hand only the server message to logOff. Any
                        // other code, whether success or not, passes the whole bean to resultBack.
                        if (105 == bean.getCode() || 106 == bean.getCode() || 112 == bean.getCode() || 117 == bean.getCode())
                        {
                            if (onRequestListener != null) {
                                onRequestListener.logOff(bean.getMessage());
                            }
                        } else {
                            if (onRequestListener != null) {
                                onRequestListener.resultBack(bean);
                            }
                        }
                    }
                });
        return this;
    }
}
