package com.dm.dyd.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化的廣播，检测网络变化，并通过EventBus通知网络是否可用。
 */

public class NetWorkStateReceiver extends BroadcastReceiver {
    public static final String NETWORK = "network";
    public static final String NO_NETWORK = "no_network";
    /**
     * Whether the device has a usable connection, as this broadcast found it.
     */
    private boolean flag;
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");
        // Below API 21 a single active network decides one event. From 21 on, one connected
        // network among those returned does.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connMgr = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            // 没有活动网络时 getActiveNetworkInfo 返回 null
            NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
            flag = activeNetInfo != null && activeNetInfo.isAvailable();
        } else {
            System.out.println("API level 大于23");
            //获取系统网络管理对象
            ConnectivityManager connMgr =  (ConnectivityManager)
                    context.getSystemService(Context
                            .CONNECTIVITY_SERVICE);
            // One event is posted per change: NETWORK when any listed network is connected, else
            // NO_NETWORK, also when the array is empty.
            Network[] networks = connMgr.getAllNetworks();

            StringBuilder sb = new StringBuilder();
            flag = false;
            //通过循环将网络信息逐个取出来
            for (int i = 0; i < networks.length; i++) {
                //获取ConnectivityManager对象对应的NetworkInfo对象
                 NetworkInfo networkInfo = connMgr.getNetworkInfo(networks[i]);
                flag = flag || networkInfo.isConnected();
            }
        }
        // One event per change, decided by flag on either path.
        if (flag) {
            // Posted from a new thread, so subscribers get it off the main thread unless their
            // EventBus ThreadMode changes that.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(NETWORK);
                }
            }).start();

        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(NO_NETWORK);
                }
            }).start();
        }
    }
}
