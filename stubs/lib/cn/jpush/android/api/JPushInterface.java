package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push service SDK (cn.jpush.android.api): the push service is not set up, so the
 * device never registers and its registration id stays empty. Written from this app's calls.
 */
public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
