/*
 * Sends an order-cancel call carrying a cause text and reports the result to an OnRequestListener.
 * request puts the user id, device id, order id and cause into a JSON body and obtains a Time from
 * RequestDate. The Time is flat-mapped into cancelOrder, which gets the timestamp as a string and
 * the serialized body. Work is subscribed on the IO scheduler, and callbacks run on the Android
 * main thread.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.contract.OnRequestListener;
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

public class CancelOrderRequest {
    /**
     * Null until set; each callback checks it before use, so responses with no listener are
     * ignored.
     */
    private OnRequestListener onRequestListener = null;
    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }
    public CancelOrderRequest request(Context context, String orderIdStr, String causeStr, String user_id){
        // Captured by the Func1 below and serialized only after the Time is emitted.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", user_id);
            jsonObject.put("new_device",  ExampleUtil.getDeviceId(context));
            jsonObject.put("orderId",  orderIdStr);
            jsonObject.put("cause",  causeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean>>() {
                    @Override
                    public Observable<RequestDataBean> call(Time time) {
                        return RetrofitHelper.getService(RequestService.class)
                                .cancelOrder(time.getData().getTimestamp()+"",jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("111", "onNext: "+e.toString());
                        if (onRequestListener!=null){
                            onRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(RequestDataBean bean) {
                        // Any of the codes 105, 106, 112 or 117 calls logOff with the bean's
                        // message; every other code passes the bean to resultBack.
                        if (105 == bean.getCode()||106 == bean.getCode()||112 == bean.getCode()||117 == bean.getCode()) {
                            if (onRequestListener!=null){
                                onRequestListener.logOff(bean.getMessage());
                            }
                        }else {
                            if (onRequestListener!=null){
                                onRequestListener.resultBack(bean);
                            }
                        }

                    }
                });
        // Returns this; setting the listener after this call still works as long as the response
        // has not arrived yet.
        return this;
    }
}
