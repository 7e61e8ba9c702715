/*
 * Lets the user pick a product spec (SKU) and a quantity, then either hands the chosen SKU back to
 * the caller or adds it to the server-side cart. onCreate reads the intent extras and the stored
 * user and shop ids, and picks a starting SKU: the only one, the one whose joined attribute values
 * equal good_sepc, or the first one in stock. It then wires the spec picker, and updateSkuData
 * shows that SKU while getGoodWuChe loads the cart into data. A text watcher and the plus and
 * minus buttons keep the quantity between 1 and the SKU's stock. On confirm, when gouwuche is "1"
 * the SKU goes back as result 7. Otherwise the quantity already in the cart is taken from the
 * stock, and addCart posts the order and returns result 2. Both requests first fetch a server
 * timestamp, and EventBus is registered from onCreate until onDestroy.
 */
package com.dm.dyd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.gouwuche.GouWuCheList;
import com.dm.dyd.model.guige.SkuAttribute;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.model.order.AddCart;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.guige.OnSkuListener;
import com.dm.dyd.util.guige.SkuSelectScrollView;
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
 * 描述:加入购物车，立即购买选择规格界面
 */

public class BuyingSelectNumActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.bsn_image)
    ImageView bsn_image;
    @BindView(R.id.select_finishi)
    TextView selectFinishi;
    @BindView(R.id.bsn_money)
    TextView bsn_money;
    @BindView(R.id.scroll_sku_list)
    SkuSelectScrollView scroll_sku_list;
    @BindView(R.id.bsn_title)
    TextView bsnTitle;
    /**
     * Minus button; it is disabled while the quantity is below 2, so a decrement cannot take it
     * under 1.
     */
    @BindView(R.id.bsn_delete)
    ImageView bsnDelete;
    /**
     * Quantity input, read by the watcher, both step buttons and the confirm button.
     */
    @BindView(R.id.bsn_dead_text)
    EditText bsnDeadText;
    @BindView(R.id.bsn_add)
    ImageView bsnAdd;
    /**
     * One dialog shared by both requests; it is created in onCreate before getGoodWuChe shows it.
     */
    private CircleProgressDialog circleProgressDialog;
    /**
     * Comma-joined attribute values of the spec passed in, such as "Red,2m", matched against each
     * SKU in onCreate.
     */
    private String good_sepc;
    /**
     * Base price, shown again when the spec picker reports an unselect.
     */
    private String price = "";
    private String title = "地毯";
    private String cartId = "";
    /**
     * Currently chosen SKU; while it is null the step and confirm buttons show an error toast and
     * finish.
     */
    private Skus selectedSku;
    private List<Skus> skuList;
    /**
     * Caller's index, passed back unchanged with result 7.
     */
    private int position;
    /**
     * When it equals "1", confirm returns the SKU to the caller instead of posting to the cart.
     */
    private String gouwuche = "";
    private String goodId = "";
    private String shopId = "";
    private String userId = "";
    /**
     * Cart entries from getGoodWuChe; it stays empty until that request returns code 115, so an
     * earlier confirm counts nothing as already in the cart.
     */
    private List<GouWuCheList.DataBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_buying_select_num);
        // Runs after setContentView so the generated binding finds the views and attaches the
        // click handlers.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; getMsg receives the posted strings.
        EventBus.getDefault().register(this);
        bsnDelete.setEnabled(false);
        bsnDeadText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String reg = "/^[1-9]\\d*$/";
                String text = bsnDeadText.getText().toString().trim();
                boolean isOk = text.matches(reg);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher only fires on text edits, which may happen after selectedSku is set;
                // a null SKU at that point closes the screen.
                if (null != selectedSku) {
                    String text = bsnDeadText.getText().toString().trim();
                    String stockQuantity = selectedSku.getStockQuantity();
                    Log.i("lln", "afterTextChanged: " + text);
                    Log.i("lln", "afterTextChanged: " + stockQuantity);
                    // A blank field counts as 0, so clearing it shows the out-of-range toast
                    // instead of parsing an empty string.
                    if (TextUtils.isEmpty(text)) {
                        text = "0";
                    }
                    Integer numbers = Integer.parseInt(text);
                    // For example, 1 disables minus and 2 enables it; 0 also shows the toast.
                    if (numbers < 2) {
                        bsnDelete.setEnabled(false);
                    } else {
                        bsnDelete.setEnabled(true);
                    }
                    if (numbers < 1) {
                        ToastUtil.showToast(BuyingSelectNumActivity.this, "数量超出范围");
                        bsnDelete.setEnabled(false);
                    }
                    //  输入数量超过库存时回退为库存数量
                    if (Integer.parseInt(text) > Integer.parseInt(stockQuantity)) {
                        bsnDeadText.setText(stockQuantity);
                        bsnDeadText.setSelection(stockQuantity.length());
                        ToastUtil.showToast(BuyingSelectNumActivity.this, "数量超出范围");

                    }
                } else {
                    ToastUtil.showToast(BuyingSelectNumActivity.this, "数据有误");
                    finish();
                }

            }
        });
        // Both ids are sent in every request body below.
        userId = SPUtils.getInstance("user_info").getString("user_id");
        shopId = SPUtils.getInstance("shop_info").getString("shop_id");
        Intent intent = getIntent();
        gouwuche = intent.getStringExtra("gouwuche");
        good_sepc = intent.getStringExtra("good_sepc");
        price = intent.getStringExtra("price");
        goodId = intent.getStringExtra("goodId");
        title = intent.getStringExtra("title");
        // Defaults to 0 when the caller passes no position.
        position = intent.getIntExtra("position", 0);
        skuList = intent.getParcelableArrayListExtra("skuList");
        Log.i("skuList", "onCreate: " + skuList);
        Log.i("skuList", "onCreate: " + good_sepc);
        bsnTitle.setText(title);
        // A single SKU is chosen outright, whatever its stock.
        if (skuList.size() == 1) {
            // 判断规格只有一个的情况
            selectedSku = skuList.get(0);
        } else if (!TextUtils.isEmpty(good_sepc)) {
            for (int i = 0; i < skuList.size(); i++) {
                //  拼接规格属性值，与传入的规格比对
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < skuList.get(i).getAttributes().size(); j++) {
                    if (j == skuList.get(i).getAttributes().size() - 1) {
                        stringBuilder.append(skuList.get(i).getAttributes().get(j).getValue());
                    } else {
                        stringBuilder.append(skuList.get(i).getAttributes().get(j).getValue()).append(",");
                    }
                }
                if (good_sepc.equals(stringBuilder.toString())) {
                    selectedSku = skuList.get(i);

                }
            }
        } else {
            // Takes the first SKU whose stock is above 0; if every stock is 0, selectedSku stays
            // null and updateSkuData makes the same search.
            for (int i = 0; i < skuList.size(); i++) {
                //  遍历商品的规格判断是否有库存，有 就直接跳出循环
                if (Integer.valueOf(skuList.get(i).getStockQuantity()) > 0) {
                    selectedSku = skuList.get(i);
                    break;
                }
            }
        }
        circleProgressDialog = new CircleProgressDialog(this);
        // The picker reports selection changes here, and they replace selectedSku.
        scroll_sku_list.setListener(new OnSkuListener() {
            @Override
            public void onUnselected(SkuAttribute attributes) {
                // Clearing a spec drops the choice, so the buttons will treat the data as invalid
                // until a full SKU is picked again.
                selectedSku = null;
                //  取消规格还原初始数据
                bsn_money.setText(String.format("¥%s", price));
                if (selectedSku != null && !TextUtils.isEmpty(selectedSku.getImg())) {
                    bsn_image.setVisibility(View.VISIBLE);
                    ImageLoadUtil.MakeImage(BuyingSelectNumActivity.this, selectedSku.getImg(), bsn_image);
                }
            }

            @Override
            public void onSelect(SkuAttribute attributes) {

            }

            @Override
            public void onSkuSelected(Skus sku) {
                // A complete spec choice updates the price and, when the SKU has an image, shows
                // it.
                selectedSku = sku;
                // 改变当前选中的商品价格
                bsn_money.setText(String.format("¥%s", sku.getSellingPrice()));
                if (!TextUtils.isEmpty(selectedSku.getImg())) {
                    bsn_image.setVisibility(View.VISIBLE);
                    ImageLoadUtil.MakeImage(BuyingSelectNumActivity.this, selectedSku.getImg(), bsn_image);
                }
            }
        });
        // The dialog created above must exist before getGoodWuChe shows it.
        updateSkuData();
        getGoodWuChe();

    }

    /**
     * Fills the price and image when a SKU was chosen in onCreate, and always the SKU list.
     */
    private void updateSkuData() {
        if (null != selectedSku) {
            bsn_money.setText(String.format("¥%s", selectedSku.getSellingPrice()));
            if (!TextUtils.isEmpty(selectedSku.getImg())) {
                bsn_image.setVisibility(View.VISIBLE);
                ImageLoadUtil.MakeImage(BuyingSelectNumActivity.this, selectedSku.getImg(), bsn_image);

            }
        }
        // The list is set first so the picker holds the SKUs before one is marked as selected.
        scroll_sku_list.setSkuList(skuList);
        // With no SKU chosen in onCreate, the first in-stock SKU becomes both the field value and
        // the picker's selection; with none in stock, nothing is selected.
        if (null == selectedSku) {
            for (int i = 0; i < skuList.size(); i++) {
                //  遍历商品的规格判断是否有库存，有 就直接跳出循环
                if (Integer.valueOf(skuList.get(i).getStockQuantity()) > 0) {
                    selectedSku = skuList.get(i);       // the spec shown as chosen is the one confirmed
                    scroll_sku_list.setSelectedSku(skuList.get(i));
                    return;
                }
            }
        } else {
            scroll_sku_list.setSelectedSku(selectedSku);
        }


    }


    /**
     * Bound through ButterKnife to the three buttons; the generated binding forwards their clicks
     * here.
     */
    @OnClick({R.id.select_finishi, R.id.bsn_delete, R.id.bsn_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_finishi:

                if (null != selectedSku) {
                    Log.i("dydddd", "onClick: " + selectedSku.getStockQuantity());
                    // In this mode no request is sent; the caller gets result code 7 with the SKU
                    // and its position.
                    if ("1".equals(gouwuche)) {
                        Intent intent = new Intent();
                        intent.putExtra("selectedSku", selectedSku);
                        intent.putExtra("position", position);
                        setResult(7, intent);
                        finish();
                    } else {
                        String num = "0";
                        if (selectedSku != null) {
                            //  查找购物车中同一商品同一规格已有的数量
                            for (int i = 0; i < data.size(); i++) {
                                String specId = data.get(i).getSpecId();
                                if (goodId.equals(data.get(i).getGood_id()) && specId.equals(String.valueOf(selectedSku.getId()))) {
                                    num = data.get(i).getNum();
                                    Log.i("buying1100", "onClick: " + num);
                                }
                            }
                            Integer stock = Integer.valueOf(selectedSku.getStockQuantity());
                            Log.i("buying3333", "onClick: " + stock);
                            int inCart = Integer.valueOf(num);
                            Log.i("buying111", "onClick: " + inCart);
                            // For example, stock 10 with 7 already in the cart leaves 3: typing 4
                            // is refused and 3 is posted. At 0 or below, break leaves the switch
                            // with a toast.
                            int stockLeft = stock - inCart;
                            Log.i("buyingsqqq", "onClick: " + stockLeft);
                            if (stockLeft <= 0) {
                                ToastUtil.showToast(BuyingSelectNumActivity.this, "此商品规格暂无库存");
                                break;
                            }
                            String text = bsnDeadText.getText().toString().trim();
                            // Blank and "0" are both refused before the stock check.
                            if (TextUtils.isEmpty(text)) {
                                ToastUtil.showToast(this, "数量必须大于0");
                                return;
                            }
                            if ("0"
                                    .equals(text)) {
                                ToastUtil.showToast(this, "数量必须大于0");
                                return;
                            }
                            // More than the stock left after the cart is refused too.
                            if (Integer.valueOf(text) > stockLeft) {
                                ToastUtil.showToast(this, "数量超出范围");
                                return;
                            }
                            addCart(text);
                            break;
                        }
                        Toast.makeText(this, "请选择规格尺寸", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.showToast(BuyingSelectNumActivity.this, "数据有误");
                    finish();
                }
                break;
            // Decrements by one; the resulting setText runs the watcher, which disables minus once
            // the value reaches 1. A value of 0 or below is reset to "1".
            case R.id.bsn_delete:
                if (null != selectedSku) {
                    String text = bsnDeadText.getText().toString().trim();
                    Integer count = Integer.valueOf(text);
                    int newCount = count - 1;
                    if (count <= 0) {
                        bsnDeadText.setText("1");
                        ToastUtil.showToast(BuyingSelectNumActivity.this, "数量超出范围");
                        bsnDelete.setEnabled(false);
                    } else
                        bsnDeadText.setText(String.valueOf(newCount));

                } else {
                    ToastUtil.showToast(BuyingSelectNumActivity.this, "数据有误");
                    finish();
                }

                break;
            // Adds one and re-enables minus. A value already above stock is set back to the stock;
            // at exactly the stock, for example 5 of 5, "6" is written and the watcher resets it
            // to "5" with a toast.
            case R.id.bsn_add:
                if (null != selectedSku) {
                    bsnDelete.setEnabled(true);
                    String stockQuantity = selectedSku.getStockQuantity();
                    String text = bsnDeadText.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        text = "0";
                    }
                    Integer count = Integer.valueOf(text);
                    int newCount = count + 1;
                    if (Integer.valueOf(text) > Integer.valueOf(stockQuantity)) {
                        bsnDeadText.setText(stockQuantity);
                        ToastUtil.showToast(BuyingSelectNumActivity.this, "数量超出范围");
                    } else
                        bsnDeadText.setText(String.valueOf(newCount));

                } else {
                    ToastUtil.showToast(BuyingSelectNumActivity.this, "数据有误");
                    finish();
                }
                break;
        }
    }

    //  加入购物车请求
    public void addCart(String quantity) {
        // Posts the chosen SKU id and the quantity string with the user, device and shop ids; the
        // dialog stays up until a callback arrives.
        circleProgressDialog.showDialog();
        Log.i("dyd", "getSuggetion: " + userId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(BuyingSelectNumActivity.this));
            jsonObject.put("entrepot_id", shopId);
            jsonObject.put("goodId", goodId);
            jsonObject.put("num", quantity);
            jsonObject.put("specId", selectedSku.getId());
            Log.i("dyd", "addAddress: " + jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server time is fetched first and its timestamp is sent with the JSON; the work runs
        // on the io scheduler and the callbacks on the main thread, so they can update views.
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AddCart>>() {
            @Override
            public Observable<AddCart> call(Time time) {

                return RetrofitHelper.getService(RequestService.class).addGouwuche("" + time.getData().getTimestamp(), jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddCart>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only close the dialog and log; no toast is shown.
                        if (circleProgressDialog != null) {
                            if (circleProgressDialog.isShowing())
                                circleProgressDialog.dismiss();
                        }
                        Log.i("dyd", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AddCart addCart) {
                        circleProgressDialog.dismiss();
                        Log.i("nn", "onNext: " + addCart.getCode());
                        // Code 144 is handled as success: the caller gets result 2 with type "1",
                        // the displayed price text including its "¥" prefix, the new cart id and
                        // the spec id.
                        if (addCart.getCode() == 144) {
                            cartId = addCart.getData().getId();

                            Log.i("nn----------", "onNext: " + cartId);
                            Toast.makeText(BuyingSelectNumActivity.this, addCart.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                            String money = bsn_money.getText().toString();
                            Intent intent = new Intent();
                            intent.putExtra("type", "1");
                            intent.putExtra("money", money);
                            intent.putExtra("cartId", cartId);
                            intent.putExtra("guige", selectedSku.getId());
                            setResult(2, intent);
                            finish();
                        } else if (addCart.getCode() == 105
                                || addCart.getCode() == 106
                                || addCart.getCode() == 112
                                || addCart.getCode() == 117) {
                            // These four codes send the user through IntentGotoUtil.logOff with
                            // the server message.
                            Log.i("dyd------", "onNext: " + "nn---");
                            //此处实现顶退的页面跳转
                            IntentGotoUtil.logOff(BuyingSelectNumActivity.this, addCart.getMessage());
                        } else {
                            // Any other code just shows the server message, and the screen stays
                            // open.
                            ToastUtil.showToast(BuyingSelectNumActivity.this, addCart.getMessage());
                        }
                    }
                });
    }

    /**
     * Dismisses the dialog in case a request is still pending, and ends the EventBus subscription
     * begun in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (circleProgressDialog != null) {
            circleProgressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * A posted "SettingActivity" string closes this screen; other strings are ignored.
     */
    @Subscribe
    public void getMsg(String msg) {
        switch (msg) {
            case "SettingActivity":
                finish();
                break;

        }
    }

    //  购物车列表请求
    public void getGoodWuChe() {
        // Requests page "0" of the cart; the result only fills data for the stock check in
        // onClick.
        circleProgressDialog.showDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(BuyingSelectNumActivity.this));
            jsonObject.put("entrepot_id", shopId);
            jsonObject.put("page", "0");
            Log.i("dyd", "`: " + jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<GouWuCheList>>() {
            @Override
            public Observable<GouWuCheList> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).gouWuCheList("" + time.getData().getTimestamp(),
                        jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GouWuCheList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        circleProgressDialog.dismiss();
                        Log.i("dyd", "onError: " + e.toString());
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(GouWuCheList gouWuCheList) {
                        circleProgressDialog.dismiss();
                        // Code 115 replaces data with the returned entries.
                        if (gouWuCheList.getCode() == 115) {
                            data = gouWuCheList.getData();
                            Log.i("buyings", "onNext: " + data.size());
                        } else if (gouWuCheList.getCode() == 105
                                || gouWuCheList.getCode() == 106
                                || gouWuCheList.getCode() == 112
                                || gouWuCheList.getCode() == 117) {
                            Log.i("dyd------", "onNext: " + "nn---");
                            IntentGotoUtil.logOff(BuyingSelectNumActivity.this, gouWuCheList.getMessage());
                        } else if (gouWuCheList.getCode() != 136) {
                            ToastUtil.showToast(BuyingSelectNumActivity.this, gouWuCheList.getMessage());
                        }
                    }
                });
    }


}
