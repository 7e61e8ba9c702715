/*
 * Sends edited profile fields for a user. request() packs the user id, the device id, the
 * nickname, the cover and the phone into one JSON body. It fetches a timestamp from RequestDate
 * and then calls RequestService.modifyUserInfo with both values. The reply has the same
 * UserInfoBean payload type as the profile fetch and is delivered on the main thread. From there
 * it goes to logOff for four response codes, to resultBack otherwise, and to onError on failure.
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
 * Describe:修改用户详情
 */
public class ModifyUserInfoRequest {

    /**
     * Looked up when the reply arrives, so it may be set before or after request() as long as that
     * happens before the callback.
     */
    private OnRequestListener onRequestListener = null;

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    /**
     * The argument order is cover, nickname, phone and then userId, which differs from the order
     * of the keys written below. Returns this immediately.
     */
    public ModifyUserInfoRequest request(Context mContext, String cover, String nickname, String phone, String userId){

        JSONObject jsonObject = new JSONObject();
        try {
            // A null nickname, cover or phone is omitted from the body, because JSONObject.put
            // with a null value removes the key.
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(mContext));
            jsonObject.put("nickname", nickname);
            jsonObject.put("cover", cover);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送请求
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean<UserInfoBean>>>() {
                    @Override
                    public Observable<RequestDataBean<UserInfoBean>> call(Time time) {
                        // The JSON text is produced here, on the IO thread, after the timestamp
                        // arrives.
                        return RetrofitHelper.getService(RequestService.class).modifyUserInfo( time.getData().getTimestamp() + "",jsonObject.toString());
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
                        // Codes 105, 106, 112 and 117 send only the message to logOff. Every other
                        // reply, including a failed edit, is passed whole to resultBack.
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
