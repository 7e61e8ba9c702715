/*
 * Hands out Retrofit service proxies built on one shared Retrofit instance. Under the class lock,
 * each getService call checks whether the base URL property or the OkHttpUtils client has changed,
 * and rebuilds the instance if either has.
 */
package com.dm.dyd.util.retrofitutil;

import com.dm.dyd.Config;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is the system property "dyd.base.url", or Config.URL
 * when it is not set; the client is the one MyApplication gave OkHttpUtils.
 */
public class RetrofitHelper {
    public static final String BASE_URL_PROPERTY = "dyd.base.url";

    private static Retrofit retrofit;
    private static String baseUrl;

    public static <T> T getService(Class<T> service) {
        return getRetrofit().create(service);
    }

    private static synchronized Retrofit getRetrofit() {
        // Read on every call, so changing the property affects every service created afterwards.
        String url = System.getProperty(BASE_URL_PROPERTY, Config.URL);
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // With no client registered, a plain one is made and registered so OkHttpUtils and
        // Retrofit share it.
        if (client == null) {
            client = new OkHttpClient();
            OkHttpUtils.initClient(client);
        }
        // callFactory is the client given to the builder, so an identity check detects a swapped
        // client; Retrofit's builder throws if the URL does not end in "/".
        if (retrofit == null || !url.equals(baseUrl) || retrofit.callFactory() != client) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
