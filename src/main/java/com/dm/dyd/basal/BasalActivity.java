/*
 * Base activity that gives subclasses a short toast and one non-cancelable circular progress
 * dialog, created on first show and reused after that. onDestroy dismisses the dialog and drops
 * it. The activity also serves as a click listener whose empty onClick subclasses can override.
 */
package com.dm.dyd.basal;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import rx.Subscription;

/**
 * 基础的类
 */

public class BasalActivity extends AppCompatActivity implements View.OnClickListener {
    //Toast显示
    public void showToastShort(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    //进度显示
    private CircleProgressDialog circleProgressDialog;

    public void showCircleProgressDialog() {
        if (circleProgressDialog == null) {
            circleProgressDialog = new CircleProgressDialog(this);
            circleProgressDialog.setCancelable(false);
        } else {
            // Calling show while the dialog is already visible dismisses it and shows the same
            // instance again.
            if (circleProgressDialog.isShowing()) dismissCircleProgressDialog();
        }
        circleProgressDialog.showDialog();
    }

    public void dismissCircleProgressDialog() {
        if (circleProgressDialog != null && circleProgressDialog.isShowing())
            circleProgressDialog.dismiss();
    }

    public void clearCircleProgressDialog() {
        dismissCircleProgressDialog();
        circleProgressDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so a dialog that is still visible is dismissed and no longer
        // referenced once the activity is gone.
        clearCircleProgressDialog();
    }

    @Override
    public void onClick(View view) {

    }

    private Subscription mSubscription;

}
