/*
 * Sends an order-affirm call and reports the outcome to an OnRequestListener. request builds a
 * JSON body from the user id, device id and order id, then obtains a Time from RequestDate. It
 * flat-maps that Time into the service's affirmOrder call, passing the timestamp as a string along
 * with the serialized body. The chain subscribes on the IO scheduler and delivers on the Android
 * main thread, where the response code chooses between logOff and resultBack.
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

public class AffirmOrderRequest {
    /**
     * Stays null until set, and every callback checks it, so without a listener the results are
     * dropped silently.
     */
    private OnRequestListener onRequestListener = null;
    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }
    public AffirmOrderRequest request(Context context, String idStr, String user_id){
        // Final so the anonymous Func1 can capture it; it is serialized only once the Time
        // arrives.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", user_id);
            jsonObject.put("new_device",  ExampleUtil.getDeviceId(context));
            jsonObject.put("orderId",  idStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean>>() {
                    @Override
                    public Observable<RequestDataBean> call(Time time) {
                        return RetrofitHelper.getService(RequestService.class)
                                .affirmOrder(time.getData().getTimestamp()+"",jsonObject.toString());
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
                        // Codes 105, 106, 112 and 117 go to logOff with the server message; any
                        // other code, for example 200, goes to resultBack with the whole bean.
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
        // Returns this for chaining; the listener is read only when the response arrives, so it
        // must be set before then.
        return this;
    }
}
