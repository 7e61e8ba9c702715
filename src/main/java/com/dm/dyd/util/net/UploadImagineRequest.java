/*
 * Uploads an image file to the server as the multipart field "img", after first fetching a server
 * timestamp that is sent along with the upload. Both methods build the same chain: RequestDate
 * supplies a Time, flatMap turns it into the uploadImagine call, the work runs on the io
 * scheduler, and results arrive on the Android main thread. request sends whatever
 * ImageLoadUtil.compressBitmap returns, while requestSingle sends the file unchanged. Each outcome
 * is routed to the shared onRequestListener field, either as an error, a log-off message or the
 * result bean.
 */
package com.dm.dyd.util.net;

import android.content.Context;
import android.util.Log;

import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.Time;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.retrofitutil.HttpParameterBuilder;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UploadImagineRequest {
    /**
     * Stays null until setOnRequestListener is called; every callback checks for null, so with no
     * listener set, results and errors are dropped.
     */
    private OnRequestListener onRequestListener = null;

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    public UploadImagineRequest request(final Context context, String img_path) {
        File file = new File(img_path);
        // The file that gets uploaded is the one compressBitmap returns, not the original at
        // img_path.
        file = ImageLoadUtil.compressBitmap(img_path, file);
        Map<String, RequestBody> map = HttpParameterBuilder.newBuilder()
                .addParameter("img", file)
                .bulider();
        // flatMap makes the upload wait for the timestamp, so a failure in getTime reaches onError
        // and no upload is sent.
        RequestDate.getInstance().getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean<String>>>() {
                    @Override
                    public Observable<RequestDataBean<String>> call(Time time) {
                        // The timestamp is turned into a string by concatenation, so a value of 42
                        // is sent as "42".
                        return RetrofitHelper.getService(RequestService.class)
                                .uploadImagine(time.getData().getTimestamp() + "", map);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestDataBean<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged under the tag "111" before it is passed to the
                        // listener.
                        Log.i("111", "onNext: " + e.toString()
                        );
                        if (onRequestListener != null) {
                            onRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(RequestDataBean<String> bean) {
                        // Codes 105, 106, 112 and 117 go to logOff with the server message; any
                        // other code, success included, goes to resultBack with the whole bean.
                        // For example, code 112 calls logOff and code 200 calls resultBack.
                        if (105 == bean.getCode() || 106 == bean.getCode() || 112 == (bean.getCode()) || 117 == bean.getCode()) {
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
        // The request is already running when this returns, but a listener set on the returned
        // object still gets the result, because the callbacks read the field only when they fire.
        return this;
    }

    /**
     * Runs the same timestamp-then-upload chain as request, but skips compression.
     */
    public UploadImagineRequest requestSingle(final Context context, String img_path) {
        File file = new File(img_path);
        Map<String, RequestBody> map = HttpParameterBuilder.newBuilder()
                .addParameter("img", file)
                .bulider();
        RequestDate.getInstance().getTime()
                .flatMap(new Func1<Time, Observable<RequestDataBean<String>>>() {
                    @Override
                    public Observable<RequestDataBean<String>> call(Time time) {
                        return RetrofitHelper.getService(RequestService.class)
                                .uploadImagine(time.getData().getTimestamp() + "", map);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestDataBean<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("111", "onNext: " + e.toString()
                        );
                        if (onRequestListener != null) {
                            onRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(RequestDataBean<String> bean) {
                        // Uses the same log-off code set as request, so a change to one should be
                        // made in both.
                        if (105 == bean.getCode() || 106 == bean.getCode() || 112 == (bean.getCode()) || 117 == bean.getCode()) {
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
