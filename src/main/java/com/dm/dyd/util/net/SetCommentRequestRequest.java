/*
 * Posts a comment on an order. The JSON body carries only the user id, the device id and the order
 * id. The comment's fields are read from a CommentBean and passed to RequestService.setComment as
 * separate arguments. As in the other requests, a timestamp is fetched from RequestDate first, the
 * network steps run on an IO thread, and the reply is dispatched on the main thread to logOff,
 * resultBack or onError.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.CommentBean;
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
 * Describe:添加评论
 */
public class SetCommentRequestRequest {

    /**
     * Null by default; callbacks skip it when absent, so a comment can be posted with no one
     * notified.
     */
    private OnRequestListener onRequestListener = null;

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    /**
     * Returns this at once; commentBean is not read here but later, inside the flatMap function.
     */
    public SetCommentRequestRequest request(Context mContext, CommentBean commentBean, String orderIdStr, String userId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(mContext));
            // Only the order id goes into the JSON. The good id, content, image, grade, anonymity
            // flag and spec come from commentBean below.
            jsonObject.put("orderId", orderIdStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送请求
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean>>() {
                    @Override
                    public Observable<RequestDataBean> call(Time time) {
                        // The commentBean getters run when the timestamp arrives, so changes made
                        // to the bean after request() returns can still be sent. A null
                        // commentBean throws here, and the exception reaches onError.
                        return RetrofitHelper.getService(RequestService.class).
                               setComment( time.getData().getTimestamp() + "",jsonObject.toString(),
                                       commentBean.getGoodId(), commentBean.getContent(), commentBean.getImg(), commentBean.getGrade(), commentBean.getIsAnonymity(), commentBean.getSpec());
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
                        // Codes 105, 106, 112 and 117 forward only the message to logOff. Any
                        // other code hands the raw bean to resultBack.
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
