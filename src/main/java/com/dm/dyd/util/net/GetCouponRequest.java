/*
 * Requests one page of the user's coupons and reports the result, typed as a list of CouponBean,
 * to an OnRequestListener. request first maps the display label typeStr to the numeric type sent
 * to the server. It then builds a JSON body with the user id, device id, page and type. A Time
 * obtained from RequestDate supplies the timestamp for getCoupon. The call runs on the IO
 * scheduler, and results are handled on the Android main thread.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.CouponBean;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.Time;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetCouponRequest {
    /**
     * Null until set; each callback skips it when null.
     */
    private OnRequestListener onRequestListener = null;
    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }
    public GetCouponRequest request(Context context, final String user_id, String pageStr, String typeStr){
        // Only the exact string "可消费" maps to type 1; anything else, such as an empty string, maps
        // to 2. A null typeStr throws NullPointerException before any request is sent.
        int type = 1;
        if (typeStr.equals("可消费") ){
            type = 1;
        }else {
            type = 2;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", user_id);
            jsonObject.put("new_device",  ExampleUtil.getDeviceId(context));
            // pageStr is sent as given, with no parsing or checking.
            jsonObject.put("page",  pageStr);
            // type is sent as a string, so 2 becomes "2".
            jsonObject.put("type",  type+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean<List<CouponBean>>>>() {
                    @Override
                    public Observable<RequestDataBean<List<CouponBean>>> call(Time time) {
                        return RetrofitHelper.getService(RequestService.class)
                                .getCoupon(time.getData().getTimestamp()+"",jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestDataBean<List<CouponBean>>>() {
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
                    public void onNext(RequestDataBean<List<CouponBean>>  bean) {
                        // Codes 105, 106, 112 and 117 call logOff with the message; every other
                        // code passes the whole bean, with its coupon list, to resultBack.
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
        // Returns this for chaining; the listener is read only when the response arrives.
        return this;
    }
}
