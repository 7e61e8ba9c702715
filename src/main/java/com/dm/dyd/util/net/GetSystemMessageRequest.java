/*
 * Loads the system message list for a user. request() writes the user id, the device id and a page
 * number into JSON and logs the body under the tag "systemMessage". It then chains a timestamp
 * fetch from RequestDate into RequestService.getSystemMessage. The reply is typed as
 * RequestDataBean of SystemMessageBean and is dispatched on the main thread. Four response codes
 * are diverted to logOff, other replies go to resultBack, and failures go to onError.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.SystemMessageBean;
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
 * Describe:系统消息请求
 */
public class GetSystemMessageRequest {

    /**
     * Consulted only inside the callbacks; leaving it null lets the request run while its result
     * is discarded.
     */
    private OnRequestListener onRequestListener = null;

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    /**
     * Returns this before any reply exists. Each call starts an independent request, and all of
     * them report to the same listener field.
     */
    public GetSystemMessageRequest request(Context mContext, String userId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(mContext));
            // The page is always 0. No parameter changes it, so every call asks the server for the
            // same page.
            jsonObject.put("page", 0);
            Log.i("systemMessage", "request: "+jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送请求
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean<SystemMessageBean>>>() {
                    @Override
                    public Observable<RequestDataBean<SystemMessageBean>> call(Time time) {
                        // The server timestamp and the body travel as two string arguments; the
                        // timestamp string comes from concatenating with an empty string.
                        return RetrofitHelper.getService(RequestService.class).getSystemMessage( time.getData().getTimestamp() + "",jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestDataBean<SystemMessageBean>>() {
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
                    public void onNext(RequestDataBean<SystemMessageBean> bean) {
                        // Codes 105, 106, 112 and 117 are handled identically: only the message is
                        // forwarded, to logOff. A reply with any other code is treated as a normal
                        // result.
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
