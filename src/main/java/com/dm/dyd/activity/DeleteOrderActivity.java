/*
 * Offers four cancellation reasons for one order. On confirm it sends the order id, the reason and
 * the stored user id through CancelOrderRequest. A progress dialog covers the request. On code 157
 * it opens the order-finished screen, posts "close" on the EventBus and finishes; on any other
 * code it shows the server's message. The activity also finishes on the cancel button and on a
 * "close" or "SettingActivity" String from the bus, so other screens can dismiss it.
 */
package com.dm.dyd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.net.CancelOrderRequest;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeleteOrderActivity extends Activity implements View.OnClickListener{
    @BindView(R.id.rb_act_delete_order_check1)
    RadioButton check1;
    @BindView(R.id.rb_act_delete_order_check2)
    RadioButton check2;
    @BindView(R.id.rb_act_delete_order_check3)
    RadioButton check3;
    @BindView(R.id.rb_act_delete_order_check4)
    RadioButton check4;
    @BindView(R.id.dilog_false)
    TextView dilogFalse;//取消
    @BindView(R.id.dilog_ture)
    TextView dilogTure;//确定

    /**
     * Replaced in onCreate by the "orderId" extra; getStringExtra gives null when that extra is
     * absent.
     */
    private String orderIdStr="";//订单ID
    /**
     * Starts as the first button's reason, so confirming without tapping a reason sends this one.
     */
    private String causeStr="我不想买了";//取消的原因
    private final CancelOrderRequest cancelOrderRequest=new CancelOrderRequest();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_order);

        // Created in onCreate, before any click, so cancelOrder and its callbacks have a dialog to
        // show and dismiss.
        circleProgressDialog=new CircleProgressDialog(this);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getIntentData();
    }

    /**
     * 获取订单id
     */
    private void getIntentData() {
        orderIdStr = getIntent().getStringExtra("orderId");
    }

    @Override
    @OnClick({R.id.rb_act_delete_order_check1, R.id.rb_act_delete_order_check2, R.id.rb_act_delete_order_check3, R.id.rb_act_delete_order_check4, R.id.dilog_false, R.id.dilog_ture})
    public void onClick(View v) {
        switch (v.getId()){
            // Each reason branch first records its text. If the tapped button is checked, it then
            // clears the other three so only one stays checked. causeStr changes even when the
            // button ends up unchecked. Example: tap button 3, then button 2. Button 3 is cleared
            // and causeStr holds button 2's text.
            case R.id.rb_act_delete_order_check1://我不想买了
                causeStr = "我不想买了";
                check1.setChecked(check1.isChecked());
                if (check1.isChecked()){
                    check1.setChecked(true);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);
                }else {
                    check1.setChecked(false);
                }
                break;
            case R.id.rb_act_delete_order_check2://信息填错了，重新拍
                causeStr = "信息填错了，重新拍";
                check2.setChecked(check2.isChecked());
                if (check2.isChecked()){
                    check1.setChecked(false);
                    check2.setChecked(true);
                    check3.setChecked(false);
                    check4.setChecked(false);
                }else {
                    check2.setChecked(false);
                }
                break;
            case R.id.rb_act_delete_order_check3://缺货
                causeStr = "缺货了";
                check3.setChecked(check3.isChecked());
                if (check3.isChecked()){
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(true);
                    check4.setChecked(false);
                }else {
                    check3.setChecked(false);
                }
                break;
            case R.id.rb_act_delete_order_check4://其他原因
                causeStr = "其他原因";
                check4.setChecked(check4.isChecked());
                if (check4.isChecked()){
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(true);
                }else {
                    check4.setChecked(false);
                }
                break;
            case R.id.dilog_false://取消
                finish();
                break;
            case R.id.dilog_ture://确定
                cancelOrder();
                break;
        }

    }
    /**
     * Matches the "close" case in getMsg and is the value cancelOrder posts on success.
     */
    public static final String CLOSE="close";
    /**
     * EventBus回调方法
     * @param msg//返回内容
     */
    @Subscribe
    public void getMsg(String msg){
        // Strings other than the two below are ignored.
        switch (msg) {
            case "close":
                finish();
                break;
            case "SettingActivity":
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared by onCreate, which creates it, and the three request callbacks, each of which
     * dismisses it.
     */
    private CircleProgressDialog circleProgressDialog;
    /** 关闭订单接口 */
    public void cancelOrder() {
        // The user id comes from the "user_info" preferences. When it is null or empty, no dialog
        // is shown and no request is sent.
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            circleProgressDialog.showDialog();
            cancelOrderRequest.request(this, orderIdStr, causeStr, userId)
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean dataBean) {
                            circleProgressDialog.dismiss();
                            // 157 is the only code treated as success. Any other code shows the
                            // message returned with it and keeps this screen open.
                            if (157 == dataBean.getCode()) {
                                //操作成功
                                //跳转订单完成界面
                                IntentGotoUtil.gotoOrderFinishActivity(DeleteOrderActivity.this, orderIdStr);
                                // This activity is still registered, so its own getMsg also gets
                                // "close", as does every other registered screen.
                                EventBus.getDefault().post(CLOSE);
                                finish();
                            } else {
                                ToastUtil.showToast(DeleteOrderActivity.this, dataBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request hides the spinner and says so; the user stays on
                            // this screen for another try.
                            circleProgressDialog.dismiss();
                            ToastUtil.showToast(DeleteOrderActivity.this, getString(R.string.Internet_error));

                        }

                        @Override
                        public void logOff(String message) {//退出登录
                            // Dismisses the dialog first, then hands the server's message to
                            // IntentGotoUtil.logOff.
                            circleProgressDialog.dismiss();
                            IntentGotoUtil.logOff(DeleteOrderActivity.this, message);
                        }
                    });

        }

    }
}
