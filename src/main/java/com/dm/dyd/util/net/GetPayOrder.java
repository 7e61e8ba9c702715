/*
 * Sends a pay request for one order. The body holds the user id, the device id and the order id. A
 * timestamp is fetched from RequestDate first, and then RequestService.toPay is called with the
 * timestamp string and the JSON text. Network work runs on an IO thread and callbacks run on the
 * main thread. The reply uses the raw RequestDataBean type, so this class fixes no payload type
 * for the listener.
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

/**
 * Describe:待付款
 */
public class GetPayOrder {

    /**
     * Read when a callback fires, not when request() is called; replacing it while a request is
     * pending redirects that request's result.
     */
    private OnRequestListener onRequestListener = null;

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    /**
     * Does not block; returns this immediately and reports the outcome later through the listener.
     */
    public GetPayOrder request(Context mContext, String orderId, String userId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(mContext));
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送请求
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean>>() {
                    @Override
                    public Observable<RequestDataBean> call(Time time) {
                        // The captured jsonObject is serialized here, after the timestamp arrives,
                        // on the IO thread.
                        return RetrofitHelper.getService(RequestService.class).toPay( time.getData().getTimestamp() + "",jsonObject.toString());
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
                        // A network failure, a failed time fetch or an exception thrown in the
                        // flatMap function all end here, not in onNext.
                        if (onRequestListener != null){
                            onRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(RequestDataBean bean) {
                        // For the four listed codes the bean itself is never passed on; only its
                        // message reaches logOff.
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
