/*
 * Shows a one-column list of shops fetched from the server for the stored user id, the device id
 * and a latitude/longitude pair. onCreate registers with EventBus and calls getShop when NetWork
 * reports a connection. getShop first takes a Time from RequestDate and uses its timestamp to make
 * the RequestService shop call on an io thread, then handles the reply on the main thread. The
 * coordinates are fields shared between getShop and the location listener built in getLocation,
 * which stores a successful fix and then calls getShop. A "SettingActivity" string posted on
 * EventBus closes the screen, and onDestroy unregisters.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dm.dyd.R;
import com.dm.dyd.adapter.HomeShopAdapter;
import com.dm.dyd.model.Home.Shop;
import com.dm.dyd.model.Time;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShopActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.shop_recycler_view)
    RecyclerView shopRecyclerView;
    private HomeShopAdapter adapter;
    /**
     * Starts as an empty list so it is not null before a reply, and is replaced wholesale by the
     * server list on each successful reply.
     */
    private List<Shop.DataBean> data;
    private CircleProgressDialog circleProgressDialog;
    private String userId;
    /**
     * Written by the location listener on a successful fix and read by getShop when building the
     * body; until a fix arrives they hold the double default 0.0.
     */
    public double latitude;
    public double longitude;
    /**
     * Created and started only in getLocation, so these are null until that method runs.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    AMapLocationListener mLocationListener;
    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);

        data=new ArrayList<>();
        titleText.setText("店铺");
        EventBus.getDefault().register(this);//activity中需要添加此句代码初始化EventBus
        circleProgressDialog = new CircleProgressDialog(this);
        // Made non-cancelable, so only the dismiss calls in onError and onNext close it once
        // shown.
        circleProgressDialog.setCancelable(false);
        // Without a connection no request is sent, the dialog is not shown, and the list stays
        // empty.
        if (NetWork.isNetWork(this)) {
            getShop();
        } else {
            Toast.makeText(this, R.string.net_work, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.title_relative_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:

                finish();
                break;
        }
    }

    /**
     * Builds the JSON body from the user id, device id and current coordinates, then chains the
     * time request into the shop request.
     */
    public void getShop() {
        circleProgressDialog.showDialog();
        // Re-read from SPUtils on every call, so a user id saved after onCreate is used by the
        // next call.
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "getSuggetion: " + userId);
        final JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed; the request still goes out with whatever keys were put
        // before it.
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("lat", latitude);
            jsonObject.put("lng", longitude);
            Log.i("dyd", "getShop: "+userId+","+ExampleUtil.getDeviceId(this)+","
                    +latitude+","+longitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // flatMap makes the shop call wait for the Time result and passes its timestamp, turned
        // into a string by the "" + concatenation, as the first argument; the body is captured
        // from the final local.
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<Shop>>() {
            @Override
            public Observable<Shop> call(Time time) {
                return RetrofitHelper.getService(RequestService.class)
                        .getShop("" + time.getData().getTimestamp(), jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Shop>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing on failure keeps the non-cancelable dialog from staying on
                        // screen; the user sees no message, only a log line.
                        circleProgressDialog.dismiss();
                        Log.i("nn", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(Shop shop) {
                        circleProgressDialog.dismiss();
                        // Only code 113 fills the list; if its data is empty the screen stays as
                        // it was.
                        if (shop.getCode() == 113) {
                            if (shop.getData().size() > 0) {
                                // A GridLayoutManager with span count 1 lays the shops out in a
                                // single column.
                                shopRecyclerView.setLayoutManager(new GridLayoutManager(ShopActivity.this, 1));
                                // A new adapter is built on each success rather than notifying the
                                // old one, so a later reply fully replaces the list.
                                data = shop.getData();
                                adapter = new HomeShopAdapter(ShopActivity.this, data);
                                shopRecyclerView.setAdapter(adapter);

                            }
                        } else
                            if (shop.getCode() == 105 || shop.getCode() == 106 ||
                                shop.getCode() == 112 || shop.getCode() == 117) {
                                Log.i("dyd------", "onNext: " + "nn---");
                                // Codes 105, 106, 112 and 117 all hand the server message to
                                // IntentGotoUtil.logOff.
                                IntentGotoUtil.logOff(ShopActivity.this,shop.getMessage());
                        } else {
                            // Any other code just shows the server message as a toast.
                            Toast.makeText(ShopActivity.this, shop.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sets up a high-accuracy, single-result location request with address, Wi-Fi active scan and
     * mock locations disabled; the listener is attached before startLocation so the result reaches
     * it.
     */
    private void getLocation() {
        mLocationListener = new AMapLocationListener() {
            @Override

            public void onLocationChanged(AMapLocation amapLocation) {

                // A null result or a nonzero error code only logs, so the coordinates keep their
                // earlier values and no request is made.
                if (amapLocation != null) {
                    Log.i("111", "onLocationChanged: amapLocation.getErrorCode()=="+amapLocation.getErrorCode());
                    if (amapLocation.getErrorCode() == 0) {

                        //定位成功回调信息，设置相关消息
                        amapLocation.getLocationType();//获取当前定位结果来源

                        longitude = amapLocation.getLongitude();//获取经度
                        latitude = amapLocation.getLatitude();//获取纬度


                        Log.i("nn--", "onLocationChanged: "+longitude+","+latitude);


                        // Refetches with the new coordinates, which shows the dialog again and
                        // replaces the adapter if the reply has code 113.
                        getShop();


                    } else {
                        //定位失败，输出错误信息

                        Log.i("damai", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());

                    }
                }
            }
        };

        //初始化定位客户端
        mLocationClient=new AMapLocationClient(this);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setNeedAddress(true);
        // Asks the client for one result, so this listener triggers getShop once per
        // startLocation.
        mLocationOption.setOnceLocation(true);


        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * EventBus subscriber for String events; only "SettingActivity" finishes this screen and any
     * other string is ignored.
     */
    @Subscribe
    public void getMsg(String state){
        switch (state){
            case "SettingActivity":

                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so EventBus drops its reference to this activity and
        // stops delivering to it.
        EventBus.getDefault().unregister(this);//activity被销毁的时候解绑接口
    }
}
