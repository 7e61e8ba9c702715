package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the runtime permission library (com.yanzhenjie.permission): with(activity) builds a
 * request whose send() asks the system for the permissions not yet granted. The answer comes to the
 * activity's onRequestPermissionsResult, which hands it to onRequestPermissionsResult(.., listener)
 * here. When all are granted already, send() calls the activity's onRequestPermissionsResult at once
 * with all granted (for a support-library activity; any other one goes through the system request).
 * Written from this app's calls.
 */
public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        if (listener == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An interrupted request comes back with no permissions at all: nothing was granted.
        if (denied.isEmpty() && !granted.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    /** One permission request, built by with(..). */
    public static class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];

        private Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void send() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty() && activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                int[] results = new int[permissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                        .onRequestPermissionsResult(requestCode, permissions, results);
            } else {
                String[] asked = missing.isEmpty() ? permissions : missing.toArray(new String[0]);
                ActivityCompat.requestPermissions(activity, asked, requestCode);
            }
        }
    }
}
