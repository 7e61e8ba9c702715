/*
 * Runs an Alipay payment for an order. payOrder asks the server for the order info string, stores
 * it in the shared info field and calls pay, which hands it to PayTask on a worker thread. The
 * SDK's result map is posted to mHandler, which turns the result status into a toast on the thread
 * that constructed this object. The context must be an Activity, since PayTask is built from it by
 * cast.
 */
package com.dm.dyd.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.dm.dyd.R;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.net.GetPayOrder;

import java.util.Map;

public class ZhiFuBaoPay {
    private Context context;
    private GetPayOrder getPayOrder = new GetPayOrder();
    /**
     * Order string from the server; payOrder sets it right before pay reads it, so calling pay on
     * its own sends whatever was last stored.
     */
    String info = "";


    public ZhiFuBaoPay(Context context) {
        this.context = context;
    }

    public void payOrder(final OrderBean orderBean) {
        // Without a stored user id nothing is requested and no feedback is shown.
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            getPayOrder.request(context, orderBean.getId(), userId).setOnRequestListener(new OnRequestListener() {
                @Override
                public void resultBack(RequestDataBean requestDataBean) {
                    // With response code 159, payment starts and the order finish screen opens as
                    // well; any other code shows the server message.
                    if (159 == requestDataBean.getCode()) {
                        info = requestDataBean.getData().toString();
                        pay();
                        Log.d("AAAA", "resultBack: " + requestDataBean.getData().toString());
                        IntentGotoUtil.gotoOrderFinishActivity(context, orderBean.getId());
                    } else {
                        ToastUtil.showToast(context, requestDataBean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast(context, context.getString(R.string.Internet_error));
                }

                @Override
                public void logOff(String message) {
                    // The request layer reports a logged-off session: stored login data is cleared
                    // and a login prompt appears.
                    IntentGotoUtil.logOff(context, message);
                }
            });
        }
    }

    public void pay() {
        // Copies info at call time, so a later change to the field does not affect a payment
        // already started.
        final String orderInfo = info;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on a new thread
                // rather than the caller's.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                // Posting through mHandler moves the result back to the handler's thread, where
                // toasts can be shown.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the map posted by pay's worker thread, the only sender to this private
            // handler.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showToast(context, "支付成功");

                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            } else if (TextUtils.equals(resultStatus, "8000")) {


                ToastUtil.showToast(context, "支付结果确认中");

                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtil.showToast(context, "支付取消");

                // 该笔订单因为用户中途取消支付操作，还没有被支付宝或商户服务器确认。
            } else if (TextUtils.equals(resultStatus, "6002")) {
                ToastUtil.showToast(context, "网络异常");

                // 该笔订单因为网络连接出错，还没有被支付宝或商户服务器确认。
            } else if (TextUtils.equals(resultStatus, "5000")) {
                ToastUtil.showToast(context, "重复请求");
                // 该笔订单因为重复请求被拒绝，还没有被支付宝或商户服务器确认。
            } else {
                // Any status besides the five checked codes, including a missing one, shows the
                // generic failure toast.
                ToastUtil.showToast(context, "支付失败");
            }
        }
    };




}
