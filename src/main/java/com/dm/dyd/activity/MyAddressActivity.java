/*
 * Form screen that adds a shipping address or, when the "distinguish" extra is "2", edits one
 * whose fields arrive as extras. The area row opens a city picker that stores province, city and
 * area separately. The save button waits out a 500 ms buffer, checks the fields in order and calls
 * addAddress. addAddress fetches a server time, then sends the timestamp with a JSON body. On code
 * 126 it hands the saved address back through setResult and finishes; on a set of codes it logs
 * the user off, and otherwise it shows the server message. A posted "SettingActivity" string
 * closes the screen.
 */
package com.dm.dyd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.Config;
import com.dm.dyd.R;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.order.AddAddress;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.InputMethod;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.VerifyFormat;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.dm.dyd.util.wheel.CityPickerView;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyAddressActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_relative)
    RelativeLayout titleRightRelative;
    @BindView(R.id.ma_name)
    EditText maName;
    @BindView(R.id.ma_phone)
    EditText maPhone;
    @BindView(R.id.ma_area)
    RelativeLayout maArea;
    @BindView(R.id.ma_area_text)
    TextView maAreaText;
    @BindView(R.id.ma_address_info)
    EditText maAddressInfo;
    @BindView(R.id.ma_ture_check)
    CheckBox maTureCheck;

    private CircleProgressDialog circleProgressDialog;

    /**
     * The three area parts sent to the server. They are set from the edit extras or by the picker,
     * and stay empty in add mode until an area is picked.
     */
    private String province1 = "";
    private String city1 = "";
    private String area1 = "";
    /**
     * Receiver name, phone, shown area text and detail. Each is copied from the form at save time
     * and reused for the request and for the returned extras.
     */
    private String name = "";
    private String phone = "";
    private String address = "";
    private String maAddressInfos = "";

    private int check = 1;
    private String userId = "";
    private String distinguish = "";
    private String editName = "";
    private String editPhone = "";
    private String editProvince = "";
    private String editCity = "";
    private String editArea = "";
    private String editDetail = "";
    private String editDefault = "";
    /**
     * Id of the address being edited; it stays empty in add mode, where it is still sent in the
     * request body.
     */
    private String addressId = "";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        circleProgressDialog = new CircleProgressDialog(this);
        EventBus.getDefault().register(this);
        titleRightText.setText("保存");
        Intent intent = getIntent();
        // The value read here is replaced by the name field's text before any save.
        name = intent.getStringExtra("goodId");
        Log.i("dyd", "onCreate: " + name);

        distinguish = intent.getStringExtra("distinguish");
        Log.i("dyd", "onCreate: " + distinguish);
        // Any value other than "2", including a missing extra, leaves the form blank in add mode.
        if ("2".equals(distinguish)) {
            titleText.setText("编辑地址");
            editName = intent.getStringExtra("editName");
            editPhone = intent.getStringExtra("editPhone");
            editProvince = intent.getStringExtra("editProvince");
            editCity = intent.getStringExtra("editCity");
            editArea = intent.getStringExtra("editArea");
            editDetail = intent.getStringExtra("editDetail");
            editDefault = intent.getStringExtra("editDefault");
            addressId = intent.getStringExtra("addressId");
            // Saved again as they are unless the area is picked anew.
            province1 = editProvince;
            city1 = editCity;
            area1 = editArea;
            Log.i("dyd", "onCreate: " + editDefault + ",,," + addressId);

            maName.setText(editName);
            maPhone.setText(editPhone);
            maAreaText.setText(editProvince + editCity + editArea);
            maAddressInfo.setText(editDetail);
            // "0" unchecks the default box and any other non-empty value checks it; an empty or
            // missing value leaves the box as the layout sets it.
            if (!TextUtils.isEmpty(editDefault)) {
                if ("0".equals(editDefault)) {
                    maTureCheck.setChecked(false);
                } else {
                    maTureCheck.setChecked(true);
                }
            }

        } else {
            titleText.setText("新增地址");
        }
    }

    /**
     * Holds the pending save pipeline so the next save click or onDestroy can cancel it.
     */
    private Subscription mSubscription;

    @OnClick({R.id.title_right_relative, R.id.ma_area, R.id.title_relative_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.title_right_relative:
                // Each save click first cancels the previous pipeline. A click within 500 ms of
                // the last one therefore drops that earlier click's pending list, and only the
                // newest click is validated.
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }

                // Collect clicks within 500 ms so rapid taps save only once
                mSubscription = Observable.create(new Observable.OnSubscribe<View>() {
                    @Override
                    public void call(Subscriber<? super View> subscriber) {
                        subscriber.onNext(v);
                    }
                })
                        .buffer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<View>>() {
                            @Override
                            public void call(List<View> views) {
                                // Skips the empty lists that buffer keeps emitting after the first
                                // window.
                                if (views.size() == 0) {
                                    return;
                                }
                                View item = views.get(views.size() - 1);
                                name = maName.getText().toString();
                                phone = maPhone.getText().toString();
                                address = maAreaText.getText().toString();
                                maAddressInfos = maAddressInfo.getText().toString();
                                boolean judge = VerifyFormat.isMobile(phone);

                                // Checks run in order and only the first failure is shown: empty
                                // name, empty phone, a phone VerifyFormat rejects, no area or the
                                // text "请选择", empty detail, then no network. Only when all pass is
                                // the request sent.
                                if (TextUtils.isEmpty(name)) {
                                    Toast.makeText(MyAddressActivity.this, "请输入收货人", Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.isEmpty(phone)) {
                                    Toast.makeText(MyAddressActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                                } else if (!judge) {
                                    Toast.makeText(MyAddressActivity.this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.isEmpty(address) || "请选择".equals(address)) {
                                    Toast.makeText(MyAddressActivity.this, "请选择所在区域", Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.isEmpty(maAddressInfos)) {
                                    Toast.makeText(MyAddressActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                                } else if (!NetWork.isNetWork(MyAddressActivity.this)) {
                                    Toast.makeText(MyAddressActivity.this, R.string.net_work, Toast.LENGTH_SHORT).show();
                                } else {
                                    addAddress();
                                }
                            }
                        });

                break;
            case R.id.ma_area://点击选择地区模块
                // The keyboard is closed before the picker opens over the form.
                InputMethod.closeInputMethod(this, maAreaText);

                CityPickerView mCityPickerView = new CityPickerView(this);
                mCityPickerView.setOnCitySelectListener(new CityPickerView.OnCitySelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onCitySelect(String province, String city, String area) {
                        Log.e("nn--", province + city + area);
                        // The parts are stored apart because addAddress sends them as separate
                        // fields, while the row shows them joined; the row text turns black once a
                        // picked area is shown.
                        province1 = province;
                        city1 = city;
                        area1 = area;

                        maAreaText.setText(province + city + area);
                        maAreaText.setTextColor(getResources().getColor(R.color.black));
                    }
                });
                mCityPickerView.show();
                break;
        }
    }

    /**
     * Sends the form in two steps. getTime supplies a server timestamp, and flatMap passes it as a
     * string, together with the JSON body, to RequestService.addAddress. The work runs on the io
     * scheduler and results arrive on the main thread. The progress dialog shown first is closed
     * in both onNext and onError.
     */
    public void addAddress() {
        //开啓加载动畫
        circleProgressDialog.showDialog();
        // The user id is read from the "user_info" preferences store at each save.
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "getSuggetion: " + userId);

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("addressId", addressId);
            jsonObject.put("receive", name);
            jsonObject.put("phone", phone);
            jsonObject.put("province", province1);
            jsonObject.put("city", city1);
            jsonObject.put("area", area1);
            jsonObject.put("detail", maAddressInfos);
            // The default flag is sent as the string "1" or "0", the same values the editDefault
            // extra uses.
            if (maTureCheck.isChecked()) {
                jsonObject.put("isDefault", "1");
            } else {
                jsonObject.put("isDefault", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("dyd", "addAddress: " + jsonObject.toString());
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AddAddress>>() {
            @Override
            public Observable<AddAddress> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).addAddress(time.getData().getTimestamp() + "", jsonObject.toString());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddAddress>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed time or save request only closes the dialog and logs; the user sees
                    // no message and the form stays open.
                    @Override
                    public void onError(Throwable e) {
                        //關閉加载动画
                        if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
                            circleProgressDialog.dismiss();
                        }
                        Log.i("dyd", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(final AddAddress addAddress) {
                        //關閉加载动画
                        if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
                            circleProgressDialog.dismiss();
                        }
                        Log.i("nn", "onNext: " + addAddress.getCode());
                        // 126 means saved. The id from the reply and the entered values, with the
                        // three area parts kept separate, go back to the caller with
                        // Config.REQUESTCODEADDRESS as the result code before finishing.
                        if (addAddress.getCode() == 126) {
                            Toast.makeText(MyAddressActivity.this, addAddress.getMessage(), Toast.LENGTH_SHORT).show();
                            String address_id = addAddress.getData().getAddress_id();
                            Intent intent = new Intent();
                            intent.putExtra("address_id", address_id);
                            intent.putExtra("maName", name);
                            intent.putExtra("maPhone", phone);
                            intent.putExtra("province1", province1);
                            intent.putExtra("city1", city1);
                            intent.putExtra("area1", area1);
                            intent.putExtra("maAddressInfo", maAddressInfos);
                            setResult(Config.REQUESTCODEADDRESS, intent);
                            finish();
                        } else if (addAddress.getCode() == 105 || addAddress.getCode() == 106 ||
                                addAddress.getCode() == 112 || addAddress.getCode() == 117) {
                            Log.i("dyd------", "onNext: nn---");
                            IntentGotoUtil.logOff(MyAddressActivity.this,addAddress.getMessage());

                        } else {
                            Toast.makeText(MyAddressActivity.this, addAddress.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes a dialog that may still be up if the screen goes away mid-request. It also
        // cancels the buffered save so a late window does not read the destroyed views.
        if (circleProgressDialog != null) {
            circleProgressDialog.dismiss();
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getMsg(String msgMsg) {
        switch (msgMsg) {
            case "SettingActivity":
                finish();
                break;
        }
    }
}
