/*
 * Lists the user's delivery addresses. onCreate binds views, registers with EventBus and reads the
 * user id from stored preferences. Each onResume reloads the list when the network is up and
 * otherwise shows a toast. getSuperviseList fetches a server timestamp, then sends it with a JSON
 * body of user id and device id to fetch addresses. The result is handled on the main thread,
 * where it fills the RecyclerView or reacts to the returned code. String events reload the list or
 * close the screen, and onDestroy unregisters.
 */
package com.dm.dyd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.Config;
import com.dm.dyd.R;
import com.dm.dyd.adapter.AddressSuperviseAdapter;
import com.dm.dyd.model.ShopModel;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.order.Supervise;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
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

/**
 * 收货地址管理页面
 */

public class AddressSuperviseActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.as_recyclerview)
    RecyclerView asRecyclerview;
    @BindView(R.id.add_new_address)
    TextView addNewAddress;
    @BindView(R.id.tv_item_recycler_view_empty)
    TextView emptyTextView;

    private List<ShopModel> shopModels = new ArrayList<>();
    /**
     * Read once in onCreate; a stored id that changes while the screen is open is not picked up.
     */
    private String userId;
    /**
     * A single dialog, shown when each request starts and dismissed in onNext or onError;
     * onCompleted leaves it alone.
     */
    private CircleProgressDialog circleProgressDialog;
    /**
     * Replaced only by a code-115 reply with a non-empty list; every other reply leaves it and the
     * shown adapter as they were.
     */
    private List<Supervise.DataBean> data;
    /**
     * Event value that getMsg treats as a reload request; senders must post exactly this string.
     */
    public static final String ADDRESSSUPERVISE = "address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_supervise);
        ButterKnife.bind(this);
        // Stays registered until onDestroy, so events arrive even while the screen is stopped in
        // the background.
        EventBus.getDefault().register(this);
        titleText.setText("我的地址");
        // Hidden until a reply with code 125 shows the no-address text.
        emptyTextView.setVisibility(View.GONE);
        // The preference name here must equal the value of Config.USER_INFO.
        userId = SPUtils.getInstance("user_info").getString(Config.USER_ID);
        Log.i("dyd", "onResume: " + userId);
        circleProgressDialog = new CircleProgressDialog(AddressSuperviseActivity.this);
    }

    @Override
    @OnClick({R.id.title_relative_back, R.id.add_new_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            // Opens MyAddressActivity with extra "distinguish" set to "1". Coming back triggers
            // onResume, which reloads this list.
            case R.id.add_new_address:
                Intent intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("distinguish", "1");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the list every time the screen
        // returns to view.
        if (NetWork.isNetWork(AddressSuperviseActivity.this)) {
            getSuperviseList();
        } else {
            ToastUtil.showToast(AddressSuperviseActivity.this, getString(R.string.net_work));
        }
    }

    public void getSuperviseList() {
        circleProgressDialog.showDialog();
        // Final so the flatMap function can capture it. A JSONException is only printed, so the
        // request still goes out with the fields already set.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            Log.i("dyd", "getHomeList: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Two chained requests: the timestamp reply feeds the address request, and an error in
        // either skips onNext and goes to onError. Network work runs on the io scheduler, and
        // results arrive on the main thread, so the subscriber may touch views.
        RequestDate.getInstance().getTime()
                .flatMap(new Func1<Time, Observable<Supervise>>() {
                    @Override
                    public Observable<Supervise> call(Time time) {
                        // The timestamp becomes text by concatenation with an empty string; the
                        // body is sent as the JSON string.
                        return RetrofitHelper.getService(RequestService.class).getSupervise("" + time.getData().getTimestamp(), jsonObject.toString());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Supervise>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is dismissed; any list already shown stays.
                        circleProgressDialog.dismiss();
                        Log.i("dyd", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(final Supervise supervise) {
                        circleProgressDialog.dismiss();
                        Log.i("nn--", "onNext: " + supervise.getCode());
                        // Code 115 with a non-empty list refills the view; code 115 with an empty
                        // list only toasts the server message.
                        if (supervise.getCode() == 115) {//获取地址管理list成功
                            if (supervise.getData().size() > 0) {
                                emptyTextView.setVisibility(View.GONE);
                                data = supervise.getData();

                                // A new layout manager and adapter are set on every successful
                                // reload instead of updating the existing adapter.
                                asRecyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                                asRecyclerview.setAdapter(new AddressSuperviseAdapter(AddressSuperviseActivity.this, data));
                                // The first entry's id is only logged and not used further.
                                String id = supervise.getData().get(0).getId();

                                Log.i("lln--", "onNext: " + id);
                            } else {
                                ToastUtil.showToast(AddressSuperviseActivity.this.getApplicationContext(), supervise.getMessage());
                            }
                        } else if (supervise.getCode() == 125) {
                            // Shows the empty-state text but keeps any adapter already set, so
                            // earlier rows stay on screen.
                            emptyTextView.setVisibility(View.VISIBLE);
                            emptyTextView.setText("暂无地址，请您添加地址");
                            ToastUtil.showToast(AddressSuperviseActivity.this.getApplicationContext(), supervise.getMessage());
                        } else if (supervise.getCode() == 105 ||
                                supervise.getCode() == 106 ||
                                supervise.getCode() == 112 ||
                                supervise.getCode() == 117) {
                            Log.i("dyd------", "onNext: nn---");
                            // Codes 105, 106, 112 and 117 all pass the server message to
                            // IntentGotoUtil.logOff.
                            IntentGotoUtil.logOff(AddressSuperviseActivity.this, supervise.getMessage());
                        } else {
                            // Any other code only toasts the server message.
                            ToastUtil.showToast(AddressSuperviseActivity.this.getApplicationContext(), supervise.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取信息传过来的地址
     * @param type
     */
    @Subscribe
    public void getMsg(String type) {
        // Every String posted on the default bus arrives here. ADDRESSSUPERVISE reloads the list,
        // "SettingActivity" closes the screen, and any other value is ignored.
        switch (type) {
            case ADDRESSSUPERVISE:
                // Runs on the posting thread, and getSuperviseList shows the dialog at once, so
                // these events must be posted from the main thread.
                getSuperviseList();//更新地址数据
                break;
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
        // Pairs with the register call in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
