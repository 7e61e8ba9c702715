/*
 * Fetches a user's profile. The request body contains only the user id and the device id. A
 * timestamp is obtained from RequestDate and passed along with the JSON text to
 * RequestService.getUserInfo. Subscription happens on an IO thread and the reply arrives on the
 * main thread. The response code then chooses between logOff and resultBack on the shared
 * listener, and errors from either network step reach onError.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.UserInfoBean;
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
 * Describe:用户详情
 */
public class GetUserInfoRequest {

    /**
     * Single listener slot; a second setOnRequestListener call replaces the first for all pending
     * and future replies.
     */
    private OnRequestListener onRequestListener = null;

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    /**
     * Returns this right away; the profile is delivered only through the listener, never as a
     * return value.
     */
    public GetUserInfoRequest request(Context mContext, String userId){

        JSONObject jsonObject = new JSONObject();
        // A null userId leaves the key out, because JSONObject.put with a null value removes that
        // name.
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送请求
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean<UserInfoBean>>>() {
                    @Override
                    public Observable<RequestDataBean<UserInfoBean>> call(Time time) {
                        // Called only once the time observable emits, so the profile call always
                        // follows a successful timestamp fetch.
                        return RetrofitHelper.getService(RequestService.class).getUserInfo( time.getData().getTimestamp() + "",jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestDataBean<UserInfoBean>>() {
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
                    public void onNext(RequestDataBean<UserInfoBean> bean) {
                        // Replies with codes 105, 106, 112 or 117 never reach resultBack; only
                        // their message goes to logOff.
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
