/*
 * Shows the order-confirmation screen for the item or cart id passed in the "goodsId" extra, then
 * submits it as an order. onCreate binds the views, registers with EventBus and, when online,
 * calls cartGoOrder, which fetches a server timestamp, posts the user, device and shop ids, and
 * fills the address rows, item list and totals. Taps go through onClick, which opens address or
 * coupon screens whose results come back in onActivityResult and overwrite addressId, couponId and
 * YH_total_num. The buy button sends those fields through cartGoOrderSettle, and after a placed
 * order this screen posts an event that its own getMsg receives, which finishes it.
 */
package com.dm.dyd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.Config;
import com.dm.dyd.R;
import com.dm.dyd.adapter.TureOrderAdapter;
import com.dm.dyd.model.ShopModel;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.order.CartGoOrder;
import com.dm.dyd.model.order.DetailGoOrder;
import com.dm.dyd.model.order.OrderSettle;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.FullyLinearLayoutManager;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.Money;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.math.BigDecimal;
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
 * 确认订单页
 */
public class TureOrderActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    /**
     * Add-address row whose visibility the code also uses as its no-address flag: while it is
     * VISIBLE, submission is refused and onResume shows a different title.
     */
    @BindView(R.id.to_adad_reletive)
    RelativeLayout toadadReletive;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.to_dyd_name)
    TextView toDydName;
    @BindView(R.id.to_dyd_phone)
    TextView toDydPhone;
    @BindView(R.id.to_dyd_address)
    TextView toDydAddress;
    @BindView(R.id.to_recyclerview)
    RecyclerView toRecyclerview;
    @BindView(R.id.to_coupon)
    RelativeLayout toCoupon;
    @BindView(R.id.to_gwu_buyding)
    TextView gwuBuyding;
    @BindView(R.id.to_shop_number)
    TextView toShopNumber;
    /**
     * Row showing the chosen receiver, shown instead of toadadReletive once an address is known;
     * tapping it opens the address picker whose result comes back under request code 5.
     */
    @BindView(R.id.to_address)
    RelativeLayout to_address;
    @BindView(R.id.to_money)
    TextView toMoney;
    @BindView(R.id.to_all_money)
    TextView toAllMoney;
    @BindView(R.id.to_coupon_money)
    TextView to_coupon_money;
    /**
     * Buyer's remark; it is read into buySpeak only when the buy button is tapped.
     */
    @BindView(R.id.to_buy_speak)
    EditText to_buy_speak;
    public static final String ADDRESS = "address";
    /**
     * Province, city and area returned by the add-address screen; they are joined with
     * maAddressInfo to form the displayed address line.
     */
    private String province1 = "";
    private String city1 = "";
    private String area1 = "";

    //接收回传的值
    private String addressId = "";
    private List<ShopModel> shopModels = new ArrayList<>();
    private List<CartGoOrder.DataBean.ListBean> list;
    private DetailGoOrder detailGoOrders;
    private String maName;
    private String maPhone = "";
    private String maAreaText = "";
    private String maAddressInfo = "";
    private String userId = "";
    private String carDetail = "";
    private String goodsId = "";
    private String asaAddress;
    private String as_name;
    private String asa_phone;
    /**
     * Coupon discount as decimal text from the coupon screen; it is parsed with new BigDecimal,
     * which throws NumberFormatException on non-numeric text.
     */
    private String couponMoney;//优惠卷金钱
    private String all_money = "";
    private String buySpeak = "";
    private String goodNumber = "";
    /**
     * Stays empty until a coupon is picked; while it is empty, cartGoOrderSettle sends "0" in its
     * place.
     */
    private String couponId = "";//优惠卷id

    private CircleProgressDialog circleProgressDialog;
    /**
     * Order total text from the server; it stays null until cartGoOrder gets code 115 with a
     * non-empty list, and onActivityResult ignores coupon results while it is null.
     */
    private String total_num;//获取到的总金额
    /**
     * Amount actually sent as total_price: set equal to total_num on load, then replaced by total
     * minus coupon. Because each coupon result subtracts from total_num again, picking a second
     * coupon replaces the first discount instead of stacking on it.
     */
    private String YH_total_num;//优惠之后的总金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ture_order);
        //注册
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        //键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //初始化LayoutManager
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with a
        // scrolling parent.
        toRecyclerview.setNestedScrollingEnabled(false);
        toRecyclerview.setLayoutManager(linearLayoutManager);//创建默认的线性LayoutManager
        //圆形进度条
        circleProgressDialog = new CircleProgressDialog(this);
        //获取userid
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "onCreate: userId" + userId);
        // Sent as shopId by both requests; it is read once here, so it stays fixed for the life of
        // the screen.
        goodsId = getIntent().getStringExtra("goodsId");
        Log.i("goodsId", "onCreate: " + goodsId);
        // Offline, only a toast is shown and nothing retries here, so the list and totals stay
        // empty.
        if (NetWork.isNetWork(this)) {
            cartGoOrder();
        } else {
            Toast.makeText(this, R.string.net_work, Toast.LENGTH_SHORT).show();
        }
        initView();

    }

    private void initView() {

    }

    /**
     * The request codes used here must match the cases in onActivityResult.
     */
    @OnClick({R.id.title_relative_back, R.id.to_coupon, R.id.to_gwu_buyding, R.id.to_adad_reletive, R.id.to_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();

                break;
            case R.id.to_adad_reletive://选择添加地址
                // Add-address flow; its result sets addressId and swaps the two address rows.
                startActivityForResult(new Intent(TureOrderActivity.this, MyAddressActivity.class), Config.REQUESTCODEADDRESS);
                break;
            case R.id.to_address://点击选择地址
                Intent intent3 = new Intent(TureOrderActivity.this, AddressSuperviseActivity.class);
                SPUtils.getInstance("order_info").put("order_id", "1");
                startActivityForResult(intent3, 5);
                break;
            case R.id.to_coupon://优惠卷选择
                Intent intent = new Intent(TureOrderActivity.this, CouponActivity.class);
                // Passes the current total as text; before the order data arrives total_num is
                // null, and the extra becomes the string "null".
                intent.putExtra("couponFull", "" + total_num);
                startActivityForResult(intent, Config.REQUESTCODECOUPONE);
                break;
            case R.id.to_gwu_buyding://提交本次订单
                // Captured right before submission, so cartGoOrderSettle sends the remark as it
                // reads at tap time.
                buySpeak = to_buy_speak.getText().toString();
                // A visible add-address row is taken to mean no address has been chosen, so
                // nothing is sent.
                if (toadadReletive.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast(this, "请输入收货地址");
                } else {
                    cartGoOrderSettle();
                }

                break;
        }
    }

    /**
     * 获取订单确认数据
     */
    public void cartGoOrder() {
        // The dialog is dismissed in both onNext and onError; onCompleted does nothing.
        circleProgressDialog.showDialog();
        // Final so the flatMap function can read it on the io thread. If a put fails, the
        // exception is only printed, and the request still goes out with the fields added so far.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);//用户Id
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("shopId", goodsId);//对应式链接携带值
            Log.i("dyd", "getHomeList: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Chains two calls. The server time is fetched first, and its timestamp, as text, is
        // passed with the JSON body to cartGoOrder. Work runs on Schedulers.io and results arrive
        // on the main thread, where the views can be touched.
        RequestDate.getInstance()
                .getTime().flatMap(new Func1<Time, Observable<CartGoOrder>>() {
            @Override
            public Observable<CartGoOrder> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).cartGoOrder("" + time.getData().getTimestamp(), jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CartGoOrder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //圆形进度条消失
                        circleProgressDialog.dismiss();
                        Log.i("dyd", "onError: " + e.toString());
                    }

                    @SuppressLint("SetTextI18n")
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onNext(CartGoOrder cartGoOrder) {
                        //圆形进度条消失
                        circleProgressDialog.dismiss();
                        // Only code 115 fills the page. Codes 105, 106, 112 and 117 go to
                        // IntentGotoUtil.logOff with the server message, and any other code just
                        // shows that message.
                        if (cartGoOrder.getCode() == 115) {
                            Log.i("nn---123", "onNext: " + cartGoOrder.getData().getAddress());
                            Log.i("nn--", "onNext: " + cartGoOrder.getData().getAddress().getId());
                            // An empty address id shows the add-address row and leaves addressId
                            // unchanged, which keeps the buy button blocked.
                            if (!"".equals(cartGoOrder.getData().getAddress().getId())) {
                                toadadReletive.setVisibility(View.GONE);
                                to_address.setVisibility(View.VISIBLE);
                                addressId = cartGoOrder.getData().getAddress().getId();
                                toDydName.setText(cartGoOrder.getData().getAddress().getReceive());
                                toDydPhone.setText(cartGoOrder.getData().getAddress().getPhone());
                                toDydAddress.setText(cartGoOrder.getData().getAddress().getAddress());
                            } else {
                                to_address.setVisibility(View.GONE);
                                toadadReletive.setVisibility(View.VISIBLE);

                            }
                            //商品列表
                            if (cartGoOrder.getData().getList().size() > 0) {
                                list = cartGoOrder.getData().getList();
                                // Replaces the FullyLinearLayoutManager set in onCreate with a
                                // one-column grid.
                                toRecyclerview.setLayoutManager(new GridLayoutManager(TureOrderActivity.this, 1));
                                toRecyclerview.setAdapter(new TureOrderAdapter(TureOrderActivity.this, list));
                                // Counts list entries, not unit quantities: three entries show
                                // 共3件商品 whatever each quantity is.
                                toShopNumber.setText("共" + cartGoOrder.getData().getList().size() + "件商品");
                                total_num = cartGoOrder.getData().getTotal_num();
                                // Starts equal to the total so that an order without a coupon
                                // sends the full amount.
                                YH_total_num = total_num;
                                Log.i("ture2", "onNext: " + total_num);
                                // Parsing through Float reformats the text: for example, "88.00"
                                // becomes 88.0 and shows as ￥88.0. A non-numeric total throws
                                // NumberFormatException here.
                                Float aFloat = Float.valueOf(total_num);
                                Log.i("ture3", "onNext: " + aFloat);
                                String moneyText = "￥" + aFloat;
                                Log.i("ture1", "onNext: " + moneyText);
                                toMoney.setText(Money.money(TureOrderActivity.this, moneyText));
                                toAllMoney.setText(Money.money(TureOrderActivity.this, moneyText));
                            }
                        } else if (cartGoOrder.getCode() == 105 || cartGoOrder.getCode() == 106 || cartGoOrder.getCode() == 112 || cartGoOrder.getCode() == 117) {
                            Log.i("dyd------", "onNext: nn---");
                            IntentGotoUtil.logOff(TureOrderActivity.this, cartGoOrder.getMessage());
                        } else {
                            Toast.makeText(getApplicationContext(), cartGoOrder.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 提交订单数据到服务器
     */

    public void cartGoOrderSettle() {
        circleProgressDialog.showDialog();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);//用户Id
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("shopId", goodsId);//购物id
            jsonObject.put("addressId", addressId);//地址id
            // With no coupon chosen, the server receives "0" instead of an empty string.
            if ("".equals(couponId)) {
                jsonObject.put("couponId", "0");//选择优惠卷id
            } else {
                jsonObject.put("couponId", couponId);//选择优惠卷id
            }

            // Sends the discounted total kept by onActivityResult, not the raw total_num.
            jsonObject.put("total_price", YH_total_num);//订单金额
            jsonObject.put("remark", buySpeak);//备注
            Log.i("dyd", "getHomeList: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same timestamp-then-request chain as cartGoOrder, with the result handled on the main
        // thread.
        RequestDate.getInstance()
                .getTime().flatMap(new Func1<Time, Observable<OrderSettle>>() {
            @Override
            public Observable<OrderSettle> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).cartGoOrderSettle("" + time.getData().getTimestamp(), jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderSettle>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        circleProgressDialog.dismiss();
                        Log.i("dyd", "onError-----: " + e.toString());

                    }

                    @Override
                    public void onNext(OrderSettle orderSettle) {
                        Log.i("", "onNext-----: " + orderSettle.toString());
                        //圆形进度条消失
                        circleProgressDialog.dismiss();
                        // Only code 149 leads to the finish page. Any other code shows the server
                        // message and keeps this screen open with its entered data.
                        if (orderSettle.getCode() == 149) {
                            Log.i("nn--", "onNext------: " + orderSettle.getMessage());
                            //去订单完成页面
                            Toast.makeText(TureOrderActivity.this, orderSettle.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(TureOrderActivity.this, OrderFinishActivity.class);
                            intent.putExtra("orderId", orderSettle.getData().getOrder_id());
                            Log.i("Order_id", "onNext: " + orderSettle.getData().getOrder_id());
                            startActivity(intent);
                            // Posted after starting the finish page. This activity is still
                            // registered, so its own getMsg receives the event and finishes, which
                            // removes the confirmation page from the back stack.
                            EventBus.getDefault().post("OrderFinishActivity");
                        } else {
                            Toast.makeText(getApplicationContext(), orderSettle.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * EventBus calls this with every posted String while the activity is registered, from onCreate
     * to onDestroy. Both listed messages close this screen, and any other is ignored.
     */
    @Subscribe
    public void getMsg(String msg) {
        if ("OrderFinishActivity".equals(msg)) {
            finish();
        } else if ("SettingActivity".equals(msg)) {
            finish();
        }
    }

    //回传页面
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case applies its result whenever data is non-null, whatever resultCode is; a coupon
        // only once the order total has arrived.
        switch (requestCode) {
            case Config.REQUESTCODECOUPONE://优惠卷选择后关闭页面回传得值
                // The total_num check keeps null away from BigDecimal when a coupon comes back
                // before the order data.
                if (data != null && total_num != null) {
                    couponMoney = data.getExtras().getString("couponMinus");
                    couponId = data.getExtras().getString("couponId");
                    Log.i("nn--", "onActivityResult: " + couponId);
                    Log.e("nn--", couponMoney);
                    Log.i("nn--", "onActivityResult: " + couponMoney);
                    to_coupon_money.setText("");
                    to_coupon_money.setText(couponMoney + "元");
                    //计算优惠后的总金额带最后在展示
                    BigDecimal coupon = new BigDecimal(couponMoney);
                    BigDecimal total = new BigDecimal(total_num);
                    float endMoney = total.subtract(coupon).floatValue();
                    YH_total_num = String.valueOf(endMoney);
                    String moneyText = "￥" + String.valueOf(endMoney);
                    toMoney.setText(Money.money(TureOrderActivity.this, moneyText));
                    toAllMoney.setText(Money.money(TureOrderActivity.this, moneyText));
                }


                break;
            case Config.REQUESTCODEADDRESS://添加地址回传数据
                if (data != null) {
                    // The add-address result supplies the id and the address parts; they are
                    // joined without separators as province, city, area, then the detail text.
                    addressId = data.getExtras().getString("address_id");
                    Log.i("nnaddressid", "onActivityResult: " + addressId);
                    maName = data.getExtras().getString("maName");
                    maPhone = data.getExtras().getString("maPhone");
                    province1 = data.getExtras().getString("province1");
                    city1 = data.getExtras().getString("city1");
                    area1 = data.getExtras().getString("area1");
                    maAddressInfo = data.getExtras().getString("maAddressInfo");
                    // Swapping the rows ends the no-address state, so the buy button and
                    // onResume's title now treat an address as set.
                    toadadReletive.setVisibility(View.GONE);
                    to_address.setVisibility(View.VISIBLE);
                    //写入收货人信息
                    toDydName.setText("");
                    toDydName.setText(maName);
                    toDydPhone.setText("");
                    toDydPhone.setText(maPhone);
                    toDydAddress.setText("");
                    toDydAddress.setText(province1+city1+area1+maAddressInfo);
                }

                break;
            // Result of the picker opened from to_address. Only the id and the three shown texts
            // change, and the visibility of both rows is left as it was.
            case 5://选择现有地址回传数据
                if (data != null) {
                    addressId = data.getExtras().getString("addressid");
                    as_name = data.getExtras().getString("as_name");
                    asa_phone = data.getExtras().getString("asa_phone");
                    asaAddress = data.getExtras().getString("asaAddress");
                    //写入收货人信息
                    toDydName.setText("");
                    toDydName.setText(as_name);
                    toDydPhone.setText("");
                    toDydPhone.setText(asa_phone);
                    toDydAddress.setText("");
                    toDydAddress.setText(asaAddress);

                }
                break;
        }
    }

    /**
     * Picks the title from the add-address row's visibility. Because onActivityResult runs before
     * onResume, an address added there already affects the title. The order reply, arriving later,
     * does not update the title.
     */
    @Override
    protected void onResume() {
        if (toadadReletive.getVisibility() == View.VISIBLE) {
            titleText.setText("我的订单");
        } else {
            titleText.setText("确认订单");
        }

        super.onResume();
    }

    /**
     * Ends the EventBus registration made in onCreate, so no further events reach a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
