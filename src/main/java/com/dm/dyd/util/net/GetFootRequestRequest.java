/*
 * Requests one page of track entries and reports the result, typed as a list of FootBean, to an
 * OnRequestListener. Besides the user id, device id and page, the JSON body carries an entrepotId
 * taken from stored shop preferences rather than from a parameter. A Time from RequestDate
 * supplies the timestamp for getFoot. The call is subscribed on the IO scheduler, and results are
 * delivered on the Android main thread, where the response code chooses between logOff and
 * resultBack.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.FootBean;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.Time;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetFootRequestRequest {
    /**
     * Null until set; callbacks check it, so with no listener the results are discarded.
     */
    private OnRequestListener onRequestListener = null;
    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }
    public GetFootRequestRequest request(Context context, String indexStr, String user_id){
        // The entrepotId comes from the shop_id key of the shop_info preferences, so it reflects
        // whatever shop was last saved there at the time of the call.
        SPUtils spUtilsShop = SPUtils.getInstance("shop_info");

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", user_id);
            jsonObject.put("new_device",  ExampleUtil.getDeviceId(context));
            // indexStr is sent unchanged as the page value.
            jsonObject.put("page",  indexStr);
            jsonObject.put("entrepotId",  spUtilsShop.getString("shop_id"));
            // Sits inside the try, so the body is logged only if all four puts succeed.
            Log.i("GetFootRequestRequest", "request: "+ jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean<List<FootBean>>>>() {
                    @Override
                    public Observable<RequestDataBean<List<FootBean>>> call(Time time) {
                        return RetrofitHelper.getService(RequestService.class)
                                .getFoot(time.getData().getTimestamp()+"",jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestDataBean<List<FootBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are forwarded to the listener without logging.
                    @Override
                    public void onError(Throwable e) {
                        if (onRequestListener!=null){
                            onRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(RequestDataBean<List<FootBean>>  bean) {
                        // Codes 105, 106, 112 and 117 go to logOff with the server message; any
                        // other code hands the bean, with its FootBean list, to resultBack.
                        if (105 == bean.getCode()||106 == bean.getCode()||112 == bean.getCode()||117 == bean.getCode()){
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
        // Returns this; the listener can still be attached after this call, up until the response
        // arrives.
        return this;
    }
}
