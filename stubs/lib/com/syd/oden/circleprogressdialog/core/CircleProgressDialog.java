package com.syd.oden.circleprogressdialog.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Stand-in for the circle progress dialog library (com.syd.oden.circleprogressdialog): a modal
 * dialog holding a spinning ProgressBar. showDialog() while shown does not stack; dismiss() is
 * safe when not shown or when the activity is gone. Written from this app's calls.
 */
public class CircleProgressDialog {
    private final Context context;
    private Dialog dialog;
    private boolean cancelable = true;

    public CircleProgressDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        if (context == null || isShowing() || isGone()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            // The window went with the activity; there is nothing left to take down.
            dialog = null;
            return;
        }
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    private boolean isGone() {
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
