/*
 * Fetches a page of commodities and hands the parsed Commoditys to a listener. Callers reach it
 * through a lazily created static instance, so the listener field is shared by every caller of
 * getIntense, and the last setListensr wins. Commodity reads the user id from the user_info
 * preferences and builds a JSON body. It then obtains a Time from RequestDate and calls
 * getCommodity on the IO scheduler, delivering the result on the main thread.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.model.Time;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommodityRequest {
    public static CommodityRequest intense;
    private String userId = "";
    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static CommodityRequest getIntense(){
        if (intense == null) {
            intense = new CommodityRequest();
        }
        return intense;
    }
    public CommodityRequest Commodity(final Context context, final int page, final String entrepotId, final String classifyId, final String key,final String type){
        // Read again on every call, so a user id saved after an earlier call is used by the next
        // one.
        userId = SPUtils.getInstance("user_info").getString("user_id");
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(context));
            // The page number is sent as a string; 3 becomes "3".
            jsonObject.put("page", page + "");
            jsonObject.put("entrepotId", entrepotId);
            jsonObject.put("classifyId", classifyId);
            jsonObject.put("key", key);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the full request body before it is sent.
        Log.i("111", "Commoditys: "+jsonObject.toString());
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<Commoditys>>() {
                    @Override
                    public Observable<Commoditys> call(Time time) {
                        return RetrofitHelper.getService(RequestService.class)
                                .getCommodity(time.getData().getTimestamp() + "", jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Commoditys>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listensr != null) {
                            listensr.onError(e);
                        }
                    }

                    // No response code is checked here: every Commoditys result goes straight to
                    // resultBack.
                    @Override
                    public void onNext(Commoditys commoditys) {
                        if (listensr != null) {
                            listensr.resultBack(commoditys);
                        }
                    }
                });
        // Returns the shared instance so setListensr can be chained; the listener is read only
        // when the response or error arrives.
        return intense;
    }
    public void setListensr(commodityRequestListensr listensr) {
        this.listensr = listensr;
    }
    public commodityRequestListensr listensr;
    public interface commodityRequestListensr{
        void resultBack(Commoditys commoditys);
        void onError(Throwable e);
    }
}
