/*
 * Requests one page of the user's orders of a given type and reports the result, typed as a list
 * of OrderBean, to an OnRequestListener. request builds a JSON body from the user id, device id,
 * page and type strings, and logs it. It then obtains a Time from RequestDate and flat-maps it
 * into getOrderList with the timestamp as a string. The chain subscribes on the IO scheduler, and
 * callbacks run on the Android main thread.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetOrderListRequest {
    /**
     * Null until set; each callback checks it before calling, so a request with no listener has no
     * visible result.
     */
    private OnRequestListener onRequestListener = null;
    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }
    /**
     * Page and type are taken as strings and sent exactly as given, with no parsing or range
     * check.
     */
    public GetOrderListRequest request(Context context,final String indexStr,final String type,final String user_id){
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", user_id);
            jsonObject.put("new_device",  ExampleUtil.getDeviceId(context));
            jsonObject.put("page",  indexStr);
            jsonObject.put("type",  type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the body as sent; it is serialized again inside the Func1 once the Time arrives.
        Log.i("11111", "request: "+jsonObject.toString());
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean<List<OrderBean>>>>() {
                    @Override
                    public Observable<RequestDataBean<List<OrderBean>>> call(Time time) {
                        return RetrofitHelper.getService(RequestService.class)
                                .getOrderList(time.getData().getTimestamp()+"",jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestDataBean<List<OrderBean>>>() {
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
                    public void onNext(RequestDataBean<List<OrderBean>>  bean) {
                        // Codes 105, 106, 112 and 117 call logOff with the bean's message; any
                        // other code, for example 200, passes the bean, with its order list, to
                        // resultBack.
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
        // Returns this for chaining; the listener is read only when the response comes back, so it
        // must be set before then.
        return this;
    }
}
