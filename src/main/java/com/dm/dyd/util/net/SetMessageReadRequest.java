/*
 * Marks one message as read. The body holds the user id, the device id and the message id.
 * RequestService.setMessageRead is called with that body and a timestamp just fetched from
 * RequestDate. The work runs on an IO thread. The untyped reply reaches the listener on the main
 * thread, through logOff for four response codes and resultBack for the rest, and transport or
 * time-fetch errors arrive through onError.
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
 * Describe:设置消息已读
 */
public class SetMessageReadRequest {

    /**
     * Each callback reads this field when it fires; it is never cleared by this class.
     */
    private OnRequestListener onRequestListener = null;

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    /**
     * Does not wait for the server; returns this, and calling it twice sends two separate
     * requests.
     */
    public SetMessageReadRequest request(Context mContext, String messageId, String userId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(mContext));
            // A null messageId removes the key from the body instead of sending a JSON null.
            jsonObject.put("messageId", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送请求
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean>>() {
                    @Override
                    public Observable<RequestDataBean> call(Time time) {
                        // The second network call starts only after the time observable emits, and
                        // it carries that timestamp as a string.
                        return RetrofitHelper.getService(RequestService.class).setMessageRead( time.getData().getTimestamp() + "",jsonObject.toString());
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
                        if (onRequestListener != null){
                            onRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(RequestDataBean bean) {
                        // Only the message of a reply with code 105, 106, 112 or 117 is forwarded,
                        // to logOff; all other replies go whole to resultBack.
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
