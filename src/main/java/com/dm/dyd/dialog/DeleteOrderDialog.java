/*
 * Builds and shows a centered, full-width order-cancellation dialog where the user picks one of
 * four reasons and confirms. The constructor shows the dialog, then binds the views and their
 * listeners, and the reason buttons record the chosen text in causeStr. Confirming calls
 * cancelOrder, which sends the order id, the reason and the stored user id through
 * CancelOrderRequest while a progress spinner shows. The callback then opens the order-finished
 * screen, shows a toast, or starts the log-off flow. The dialog closes as soon as the request is
 * sent, and the callback keeps running against the saved context.
 */
package com.dm.dyd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.net.CancelOrderRequest;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

public class DeleteOrderDialog{
    private Context context;
    private Dialog mDialog;
    private View dialogView;

    private TextView dilogFalse;//取消
    private TextView dilogTure;//确定
    private RadioButton check1;
    private RadioButton check2;
    private RadioButton check3;
    private RadioButton check4;
    /**
     * Replaced by the constructor argument and sent as the order id in cancelOrder.
     */
    private String orderIdStr = "";
    /**
     * Matches the first option's text, so confirming without touching any button still sends that
     * reason.
     */
    private String causeStr = "我不想买了";
    private CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
    /**
     * Shown while the cancel request runs; each callback path dismisses it.
     */
    private CircleProgressDialog circleProgressDialog;

    /**
     * Token that getMsg treats as a request to close the dialog.
     */
    public static final String CLOSE = "close";

    public DeleteOrderDialog(Context context , String orderIdStr) {
        mDialog = new Dialog(context, R.style.CustomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = LayoutInflater.from(context).inflate(R.layout.activity_delete_order, null);
        mDialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Copies the current window attributes so only width and height change; the copy is
        // written back after show() so the dialog spans the screen width.
        lp.copyFrom(window.getAttributes());
        // 设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.show();
        window.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        circleProgressDialog=new CircleProgressDialog(context);
        // context and orderIdStr are stored before the listeners are attached, because the confirm
        // path reads both in cancelOrder.
        this.orderIdStr = orderIdStr;
        this.context = context;
        // Views must be looked up first, because initDialogListener calls setOnClickListener on
        // these fields and would throw on nulls.
        initDialogView(dialogView);
        initDialogListener();
    }
    public void initDialogView(View dialogView) {
        dilogFalse = dialogView.findViewById(R.id.dilog_false);
        dilogTure = dialogView.findViewById(R.id.dilog_ture);
        check1 = dialogView.findViewById(R.id.rb_act_delete_order_check1);
        check2 = dialogView.findViewById(R.id.rb_act_delete_order_check2);
        check3 = dialogView.findViewById(R.id.rb_act_delete_order_check3);
        check4 = dialogView.findViewById(R.id.rb_act_delete_order_check4);
    }

    /**
     * Wires cancel, confirm and the four reason buttons; it relies on initDialogView having run.
     */
    public void initDialogListener() {
        dilogFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        dilogTure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously, so the dialog is dismissed at once while the
                // spinner and callback carry on; with no saved user id nothing is sent and the
                // dialog simply closes.
                cancelOrder();
                mDialog.dismiss();
            }
        });

        // Each reason handler stores its text on every click, then, if its button is checked,
        // unchecks the other three so one reason shows as selected. For example, clicking the
        // third option after the first sets causeStr to the third text and clears the first
        // button.
        check1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                causeStr = "我不想买了";
                check1.setChecked(check1.isChecked());// 设置选中
                if (check1.isChecked() == true) {
                    check1.setChecked(true);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);
                } else {
                    check1.setChecked(false);
                }
            }
        });

        // Second reason, same pattern as the first.
        check2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                causeStr = "信息填错了，重新拍";
                check2.setChecked(check2.isChecked());// 设置选中
                if (check2.isChecked() == true) {
                    check1.setChecked(false);
                    check2.setChecked(true);
                    check3.setChecked(false);
                    check4.setChecked(false);
                } else {
                    check2.setChecked(false);
                }
            }
        });

        // Third reason, same pattern.
        check3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                causeStr = "缺货了";
                check3.setChecked(check3.isChecked());// 设置选中
                if (check3.isChecked() == true) {
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(true);
                    check4.setChecked(false);
                } else {
                    check3.setChecked(false);
                }
            }
        });

        // Fourth reason, same pattern.
        check4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                causeStr = "其他原因";//其他
                check4.setChecked(check4.isChecked());// 设置选中
                if (check4.isChecked() == true) {
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(true);
                } else {
                    check4.setChecked(false);
                }
            }
        });

    }

    /**
     * Closes the dialog for CLOSE or "SettingActivity" and ignores any other string; a null msg
     * throws NullPointerException from the string switch.
     */
    public void getMsg(String msg) {
        switch (msg) {
            case CLOSE:
                mDialog.dismiss();
                break;
            case "SettingActivity":
                mDialog.dismiss();
                break;
        }

    }

    /**
     * Reads user_id from the "user_info" preferences; when it is null or empty, no spinner,
     * request or message appears.
     */
    public void cancelOrder() {
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            circleProgressDialog.showDialog();
            cancelOrderRequest.request(
                    context ,
                    orderIdStr ,
                    causeStr ,
                    userId )
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean requestDataBean) {
                            circleProgressDialog.dismiss();
                            Log.d("zzz", "resultBack: " + requestDataBean.getCode());
                            // 157: 取消订单成功
                            if (157 == requestDataBean.getCode()) {
                                // Opens the order-finished screen for the same order id before
                                // closing the dialog.
                                IntentGotoUtil.gotoOrderFinishActivity(context , orderIdStr);
                                getMsg(DeleteOrderDialog.CLOSE );
                                mDialog.dismiss();
                            } else {
                                // Any other code shows the server's message, and the user stays on
                                // the current screen.
                                ToastUtil.showToast(context ,  requestDataBean.getMessage());
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Errors hide the spinner and tell the user the network failed.
                            circleProgressDialog.dismiss();
                            ToastUtil.showToast(context , context.getString(R.string.Internet_error));
                        }
                        @Override
                        public void logOff(String msg) {
                            // Hides the spinner before handing the message to
                            // IntentGotoUtil.logOff.
                            circleProgressDialog.dismiss();
                            IntentGotoUtil.logOff( context, msg);
                        }
                    });
        }
    }

}
