/*
 * Shows shipping details for one order. onCreate reads the address, carrier, tracking number,
 * cover image, order id and state from the launching Intent and fills the header views. Then, if
 * the device is online, getLogistics requests the tracking trace after first fetching the server
 * time. A trace is shown through a TraceListAdapter whose list height is stretched to fit every
 * row, and other result codes show the empty-state layout. Registering with EventBus lets a
 * "SettingActivity" message close the screen; onDestroy unregisters and cancels the request.
 */
package com.dm.dyd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.TraceListAdapter;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.order.Logistics;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.NoScrollListView;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.dm.dyd.views.TiShiDialog;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LogisticsActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.logistics_address)
    TextView logisticsAddress;
    @BindView(R.id.logistics_telephone)
    TextView logisticsTelephone;
    @BindView(R.id.logistics_express)
    TextView logisticsExpress;
    @BindView(R.id.logistics_express_number)
    TextView logisticsExpressNumber;
    @BindView(R.id.list_view)
    NoScrollListView list_view;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.Lin_not_wuliu)
    LinearLayout linearLayout;
    @BindView(R.id.logistics_image)
    ImageView logisticsImage;
    @BindView(R.id.order_state)
    TextView orderState;
    /**
     * Starts empty so the adapter can be built before the response; it is replaced by the server
     * list when that has entries.
     */
    private List<Logistics.DataBean> data = new ArrayList<>();
    private TraceListAdapter adapter;
    private String userId = "";
    private String address = "";
    private String express = "";
    private String expressNum = "";
    private String cover = "";
    private String orderId = "";
    /**
     * Order state code from the Intent; onCreate maps 0 to 4 to labels.
     */
    private String order_state = "";
    private CircleProgressDialog circleProgressDialog;
    /**
     * Holds the logistics request so onDestroy can cancel it.
     */
    private Subscription mSubscription;
    public final static String CONDITION = "condition";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        titleText.setText("查看物流");
        // This registration is undone in onDestroy; getMsg is the subscriber method EventBus finds
        // on this class.
        EventBus.getDefault().register(this);
        circleProgressDialog = new CircleProgressDialog(this);
        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        express = intent.getStringExtra("express");
        expressNum = intent.getStringExtra("expressNum");
        cover = intent.getStringExtra("cover");
        orderId = intent.getStringExtra("orderId");
        order_state = intent.getStringExtra("order_state");
        // Codes 0 to 4 map to ordered, shipped, received, completed and cancelled; any other value
        // or a missing extra leaves orderState with its layout text.
        if ("0".equals(order_state)) {
            orderState.setText("买家已下单");
        } else if ("1".equals(order_state)) {
            orderState.setText("卖家已发货");
        } else if ("2".equals(order_state)) {
            orderState.setText("买家已收货");
        } else if ("3".equals(order_state)) {
            orderState.setText("交易已完成");
        } else if ("4".equals(order_state)) {
            orderState.setText("订单已取消");
        }
        Log.i("address", "onCreate: " + "address:" + address + "express:" + express + "expressNum:" + expressNum + "cover:" + cover + "orderId" + orderId);
        logisticsAddress.setText(address);
        logisticsExpress.setText(express);
        logisticsExpressNumber.setText(expressNum);
        ImageLoadUtil.MakeImage(LogisticsActivity.this, cover, logisticsImage);
        // The adapter is bound to the empty list now and updated through setData when the response
        // arrives.
        adapter = new TraceListAdapter(this, data);
        list_view.setAdapter(adapter);
        // Without network only a toast appears, and neither the trace nor the empty-state layout
        // is shown.
        if (NetWork.isNetWork(LogisticsActivity.this)) {
            getLogistics();
        } else {
            Toast.makeText(LogisticsActivity.this, R.string.net_work, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.title_relative_back, R.id.logistics_telephone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.logistics_telephone:
                // The number is read from the view at tap time, and the call starts only when the
                // dialog's confirm button is pressed.
                final String phone = logisticsTelephone.getText().toString().trim();
                final TiShiDialog tiShiDialog = new TiShiDialog("是否拨打" + phone + "?", LogisticsActivity.this, "取消", "呼叫");
                tiShiDialog.getNo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tiShiDialog.dis();
                    }
                });
                tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentGotoUtil.gotoCall(LogisticsActivity.this, phone);
                        tiShiDialog.dis();
                    }
                });
                break;
        }
    }

    /**
     * Measures every row with an unspecified size spec, measure(0, 0), and sums the heights plus
     * one divider between each pair. For example, three rows of 100 px with a 2 px divider give
     * 300 + 2 × 2 = 304 px. This fixes the list height so the whole list lays out inside the
     * surrounding ScrollView.
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // With count rows there are count − 1 dividers; the caller runs this only after a
            // response with at least one entry.
            params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }

    /**
     * Called once from onCreate when online; the user id comes from the user_info preferences
     * written at login.
     */
    public void getLogistics() {
        circleProgressDialog.showDialog();
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "getLogistics: " + userId);
        // Body: userId, the device id as new_device, and orderId; a JSONException is only printed.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("orderId", orderId);
            Log.i("nn--", "getLogistics: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in login, the time request runs first and its timestamp, as a string, is sent with
        // the body.
        mSubscription = RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<Logistics>>() {
            @Override
            public Observable<Logistics> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).getLogistics("" + time.getData().getTimestamp(), jsonObject.toString());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Logistics>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog is dismissed; neither the trace nor the empty
                        // state becomes visible.
                        circleProgressDialog.dismiss();
                        Log.i("nn", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(Logistics logistics) {
                        circleProgressDialog.dismiss();
                        // 115 means a trace is available: the scroll view is shown, and rows are
                        // filled only when the list is non-empty.
                        if (logistics.getCode() == 115) {
                            scrollView.setVisibility(View.VISIBLE);
                            if (logistics.getData().size() > 0) {
                                // The field is replaced by the response list before setData, so
                                // later reads of data see the server rows.
                                data = logistics.getData();
                                adapter.setData(data);
                                setListViewHeight(list_view);
                            }
                        } else if (logistics.getCode() == 105 || logistics.getCode() == 106 || logistics.getCode() == 112 || logistics.getCode() == 117) {
                            Log.i("dyd------", "onNext: nn---");
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 接收消息
     */
    @Subscribe
    public void getMsg(String code) {
        switch (code) {
            case "SettingActivity":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from delivering to, and holding a reference to, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
