package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the okhttputils library (com.zhy.http.okhttp): it only keeps the OkHttpClient that
 * MyApplication configures, so RetrofitHelper can take the same client. Written from this app's calls.
 */
public class OkHttpUtils {
    private static final OkHttpUtils instance = new OkHttpUtils();
    private volatile OkHttpClient okHttpClient;

    private OkHttpUtils() {
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        instance.okHttpClient = okHttpClient;
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return instance;
    }

    /** The client given to initClient, or null before it was called. */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
