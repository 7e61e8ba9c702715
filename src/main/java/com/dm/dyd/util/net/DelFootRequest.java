/*
 * Sends a call to delete a track entry by its trackId and reports the result to an
 * OnRequestListener. The JSON body holds the user id, device id and trackId. A Time from
 * RequestDate supplies the timestamp for delFoot. The call runs on the IO scheduler, and results
 * are handled on the Android main thread.
 */
package com.dm.dyd.util.net;

import android.content.Context;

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

public class DelFootRequest {
    /**
     * Null until set; callbacks skip it when null, so results are lost if no listener is attached.
     */
    private OnRequestListener onRequestListener = null;
    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }
    public DelFootRequest request(Context context, String idStr, String user_id){
        // Final so the Func1 can capture it; it is turned into a string only when the Time
        // arrives.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", user_id);
            jsonObject.put("new_device",  ExampleUtil.getDeviceId(context));
            jsonObject.put("trackId",  idStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean>>() {
        @Override
        public Observable<RequestDataBean> call(Time time) {
            return RetrofitHelper.getService(RequestService.class)
                    .delFoot(time.getData().getTimestamp() + "",jsonObject.toString());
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
                        // Prints the error message to standard output before forwarding the error.
                        System.out.println(e.getMessage());
                        if (onRequestListener!=null){
                            onRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(RequestDataBean bean) {
                        // Codes 105, 106, 112 and 117 trigger logOff with the server message;
                        // other codes, for example 0, deliver the bean through resultBack.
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
        // Returns this for chaining; the listener can still be set until the response arrives.
        return this;
    }
}
