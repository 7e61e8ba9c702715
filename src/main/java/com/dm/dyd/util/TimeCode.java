/*
 * Counts down on a TextView. While running it disables the view and shows the whole seconds left;
 * at the end it re-enables the view, resets its text and notifies an optional listener.
 */
package com.dm.dyd.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCode extends CountDownTimer {

    private TextView tv;

    private long millisLeft;

    public onTimerFinishListener finishListener;

    private long millisInFuture;

    /**
     * 第一个参数表示总时间，第二个参数表示间隔时间。<br/>
     * onTick()表示每隔countDownInterval回调一次方法。<br/>
     * onFinish()表示数完回调一次方法。<br/>
     * Parameters<br/>
     * millisInFuture：总时间<br/>
     * countDownInterval：间隔时间<br/>
     * tv，传进来Textview<br/>
     **/
    public TimeCode(long millisInFuture, long countDownInterval, TextView
            tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        this.millisInFuture = millisInFuture;
    }




    @Override
    public void onTick(long millisUntilFinished) {
        millisLeft = millisUntilFinished;
        if (tv != null) {
            tv.setEnabled(false);
            // Integer division drops the fraction, e.g. 59400 ms left shows "59s".
            tv.setText((millisUntilFinished / 1000) + "s");
        }

    }

    // 结束后setText 吧Textview 设置默认状态。
    @Override
    public void onFinish() {
        if (tv != null) {
            tv.setEnabled(true);
            tv.setText("重新获取");
        }
        // The listener may be null and is called only after the view is reset. It can be set
        // through setFinishListener or the public field, as long as that happens before the timer
        // ends.
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    // 定时器结束后调用这个接口方法
    public interface onTimerFinishListener {
        void onFinish();
    }

    // 传进来接口并调用
    public void setFinishListener(onTimerFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
