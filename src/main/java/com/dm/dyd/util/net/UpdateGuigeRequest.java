/*
 * Updates the spec and quantity of a cart entry. One lazily created shared instance reads the
 * stored user id, builds a JSON body with the device id, the shop, spec and quantity, logs it, and
 * then chains a timestamp fetch from RequestDate into RequestService.updateCartSpec. Replies are
 * AllBean objects delivered on the main thread to a listener of this class's own interface. That
 * interface has only resultBack and onError, with no response-code branching.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.model.AllBean;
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

/**
 * Describe:更新购物车规格
 */

public class UpdateGuigeRequest {
    /**
     * Overwritten from shared preferences on every UpdateGuige call, so it always reflects the
     * value stored at call time.
     */
    private String userId = "";
    /**
     * One listener for the shared instance; whichever caller set it last receives every pending
     * reply.
     */
    public UpdateGuigeRequestListensr listensr;

    public static UpdateGuigeRequest intense;

    /**
     * Creates the instance on first use and returns the same object afterwards.
     */
    public static UpdateGuigeRequest getIntense() {
        if (intense == null) {
            intense = new UpdateGuigeRequest();
        }
        return intense;
    }

    /**
     * The quantity is sent as a String in the JSON. The user id is not a parameter; it is taken
     * from the "user_info" preference file.
     */
    public UpdateGuigeRequest UpdateGuige(Context context, String shopId, String specId, String num) {
        this.userId = SPUtils.getInstance("user_info").getString("user_id");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(context));
            jsonObject.put("shopId", shopId);
            jsonObject.put("specId", specId);
            jsonObject.put("num", num);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the full body, including the user id and the device id, under tag "111" before the
        // request starts.
        Log.i("111", "Commoditys: " + jsonObject.toString());
        RequestDate.getInstance()
                .getTime()
                .flatMap(new Func1<Time, Observable<AllBean>>() {
                    @Override
                    public Observable<AllBean> call(Time time) {
                        // Here the timestamp string is formed with the empty string first; the
                        // result is the same digits as in the other requests.
                        return RetrofitHelper.getService(RequestService.class).
                                updateCartSpec("" + time.getData().getTimestamp(), jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listensr != null)
                        {
                            listensr.onError(e);
                        }
                    }

                    @Override
                    public void onNext(AllBean bean) {
                        // Every AllBean goes to resultBack whatever its content; the caller must
                        // inspect it.
                        if (listensr != null)
                        {
                            listensr.resultBack(bean);
                        }
                    }
                });
        // Returns the static instance rather than this; the two are the same object when it was
        // obtained through getIntense.
        return intense;
    }

    public void setListensr(UpdateGuigeRequestListensr listensr) {
        this.listensr = listensr;
    }

    /**
     * Callback contract for this request only. A successful reply goes to resultBack, and a
     * failure in either network step goes to onError.
     */
    public interface UpdateGuigeRequestListensr {
        void resultBack(AllBean bean);

        void onError(Throwable e);
    }
}
