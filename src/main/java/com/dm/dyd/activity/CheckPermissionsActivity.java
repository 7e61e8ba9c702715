/*
 * Each time the activity resumes, checks which permissions in needPermissions are not yet granted
 * and asks for just those in one system request with code 0. The first result for that code clears
 * isNeedCheck, so later resumes of the same instance ask no more, whatever was granted.
 */
package com.dm.dyd.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dm.dyd.basal.BasalActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * BasalActivity that asks, once, for the runtime permissions the app relies on: the device id,
 * calls to the shop, location, the camera and the pictures on storage.
 */
public class CheckPermissionsActivity extends BasalActivity {
    /**
     * Protected so a subclass can replace the list; the order here is the order in which the
     * missing ones are requested.
     */
    protected String[] needPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static final int PERMISSON_REQUESTCODE = 0;
    //只检查一次,拒绝后不再反复请求
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    /**
     * Example: if only CAMERA and CALL_PHONE are denied, the array sent is [CALL_PHONE, CAMERA] in
     * list order. When nothing is missing, no request is made and isNeedCheck stays true, so the
     * check repeats on every resume.
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
        }
        if (needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(new String[0]), PERMISSON_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            isNeedCheck = false;
        }
    }
}
