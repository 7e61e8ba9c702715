/*
 * Supplies a device identifier, preferring the telephony device id when READ_PHONE_STATE is
 * granted and otherwise a random UUID, with dashes removed and the value cached for later calls.
 */
package com.dm.dyd.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class ExampleUtil {
    /**
     * Static cache: once set, later calls return it without touching the telephony service for the
     * rest of the process.
     */
    private static String deviceId = null;

    public static String getDeviceId(Context c) {
        if (deviceId != null) {
            return deviceId;
        }
        try {
            TelephonyManager mTm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(c, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = mTm.getDeviceId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("damai", "getDeviceId: " + deviceId);
        if (deviceId == null) {
            // A UUID string has 36 characters with four dashes, so after the replace below it
            // becomes a 32-character hex string.
            deviceId = UUID.randomUUID().toString();
        }
        if (deviceId != null) {
            if (deviceId.contains("-")) {
                deviceId = deviceId.replace("-", "");
            }
        }
        return deviceId;
    }

}
