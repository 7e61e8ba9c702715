/*
 * Application entry point that runs once per process before any screen. It stores the application
 * context in a static field, sets up the crash handler, installs the shared HTTP client,
 * initialises the SMS verification SDK and registers a connectivity-change receiver. It also
 * lazily builds one shared date formatter.
 */
package com.dm.dyd;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dm.dyd.util.CrashHandler;
import com.dm.dyd.util.NetWorkStateReceiver;
import com.mob.MobSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.MemoryCookieStore;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    public static Context context;
    private static SimpleDateFormat format;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initOkhttpUtils passes context to the persistent cookie store;
        // moving it after that call would hand the store null.
        context = getApplicationContext();
        CrashHandler.getInstance();//处理崩溃的类
        initOkhttpUtils();
        MobSDK.init(this);//短信认证
        registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));//网络变化监听
    }

    private void registToWX() {

    }

    //一个固定格式的时间显示
    public static SimpleDateFormat getFormat() {
        // Built on the first call and reused afterwards. The pattern gives a two-digit year, then
        // month, day and 24-hour time with seconds.
        if (format == null) {
            format = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.US);
        }
        return format;
    }

    //初始化OkhttpUtils
    private void initOkhttpUtils() {
        // Both the connect and read timeouts are 50 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("TAG")) //log的打印拦截器,可以在控制台查看所有的后台交互数据
                .connectTimeout(50000L, TimeUnit.MILLISECONDS)//超时处理
                .readTimeout(50000L, TimeUnit.MILLISECONDS)
                //其他配置
                .cookieJar(new CookieJarImpl(new MemoryCookieStore()))//保存cookie到内存
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(context)))//保存cookie到硬盘(也在内存),替换上一行
                .build();
        // Later OkHttpUtils requests use this client, so it must be installed before the first
        // request.
        OkHttpUtils.initClient(okHttpClient);
    }

}
