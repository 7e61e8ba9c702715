/*
 * Drives SMS code verification through SMSSDK. The constructor registers an EventHandler whose
 * callbacks become handler messages, and handleMessage forwards them to the CodeVerifyListener on
 * the handler's thread. getCode checks the phone number and requests a code, submitCode sends the
 * entered code, and the SDK answers both through afterEvent. Message 1 starts a countdown on the
 * TextView given to getCode, 2 reports success and 3 carries an error text; logOut must be called
 * to unregister the handler when done.
 */
package com.dm.dyd.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MobCodeVerify {
    private Context context;
    private EventHandler eventHandler;
    private TextView tv;
    /**
     * May stay null; each handler case checks it, so results that arrive with no listener set are
     * dropped.
     */
    public CodeVerifyListener codeVerifyListener;

    public interface CodeVerifyListener {
        void BackMsg(String msg);

        void BackSuccess();
    }

    public MobCodeVerify(Context context) {
        this.context = context;

        // The handler field is assigned by its initializer before this constructor body runs, so
        // it already exists when the SDK can first call afterEvent.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                //回调方法，用于操作完成后一些界面操作，或者异常操作

                Log.d("@", "@afterEvent: " + data);
                // Error messages are parsed as JSON and their "detail" field goes to the listener.
                // A non-JSON message goes to the listener as it is.
                if (data instanceof Throwable) {
                    Throwable throwable = (Throwable) data;
                    String msg = throwable.getMessage();
                    Log.i("11111", "afterEvent: " + msg);
                    try {
                        JSONObject object = new JSONObject(msg);
                        Message mm = new Message();
                        mm.what = 3;
                        Bundle bundle = new Bundle();
                        // optString gives an empty string when "detail" is absent, so a JSON error
                        // without that field reaches the listener as "".
                        bundle.putString("msg", object.optString("detail"));
                        mm.setData(bundle);
                        handler.sendMessage(mm);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Message mm = handler.obtainMessage(3);
                        // getData creates an empty Bundle when the message has none, so the string
                        // can be put straight into it.
                        mm.getData().putString("msg", msg);
                        handler.sendMessage(mm);
                    }
                } else {
                    //验证码发送成功
                    if (event == 2) {
                        Message mm = new Message();
                        mm.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", "发送验证码成功");
                        mm.setData(bundle);
                        handler.sendMessage(mm);
                    } else {
                        //验证成功后的执行
                        if (event == 3) {
                            Message mm = new Message();
                            mm.what = 2;
                            Log.i(",,,,,,,", "afterEvent: ");
                            Bundle bundle = new Bundle();
                            mm.setData(bundle);
                            handler.sendMessage(mm);
                        }
                    }
                }

            }
        };

        //注册
        SMSSDK.registerEventHandler(eventHandler);
    }

    public void logOut() {
        SMSSDK.unregisterEventHandler(eventHandler);//注销
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The countdown runs 60,000 ms with a 1,000 ms tick, 60 ticks in all, on the tv
                // stored by the latest getCode call.
                case 1:
                    //发送验证码 等同于getCode方法
                    TimeCode time = new TimeCode(60000L, 1000L, tv);
                    time.start();
                    if (codeVerifyListener != null) {
                        codeVerifyListener.BackMsg(msg.getData().getString("msg"));
                    }

                    break;
                case 2:
                    //验证验证码 等同于submitCode
                    if (codeVerifyListener != null) {
                        codeVerifyListener.BackSuccess();
                    }
                    break;
                case 3:
                    if (codeVerifyListener != null) {
                        codeVerifyListener.BackMsg(msg.getData().getString("msg"));
                    }
                    break;
            }

        }
    };

    //获取验证码
    public void getCode(EditText edt, TextView tv) {
        // tv is stored before the request so the later success message can start the countdown on
        // it; a later call with another TextView replaces it.
        this.tv = tv;
        // Surrounding spaces are trimmed, so a field of only spaces counts as empty.
        String phone = edt.getText().toString().trim();
        if (!phone.equals("")) {//号码是否为空
            if (VerifyFormat.isMobile(phone)) {//号码是否符合规则
                // The country code is always "86". Only numbers accepted by VerifyFormat.isMobile
                // are sent, and a rejected number clears the field.
                SMSSDK.getVerificationCode("86", phone);
            } else {//不正常的号码
                Toast.makeText(context, "您输入的手机号码不正确,请重新输入", Toast.LENGTH_SHORT).show();
                edt.setText("");
            }
        } else {//号码为空
            Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    //验证验证码
    public void submitCode(String phone, String code) {
        // Uses the same fixed country code as getCode; the outcome arrives later through
        // afterEvent, not as a return value.
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    public void setCodeVerifyListener(CodeVerifyListener codeVerifyListener) {
        this.codeVerifyListener = codeVerifyListener;
    }
}
