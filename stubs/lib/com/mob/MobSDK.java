package com.mob;

import android.content.Context;

/**
 * Stand-in for the SMS service's SDK entry (com.mob): init only keeps the application context;
 * cn.smssdk.SMSSDK does the SMS sign-in work on this machine. Written from this app's calls.
 */
public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }
}
