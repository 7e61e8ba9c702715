/*
 * Runs the shopping cart screen: it loads the user's cart rows from the server, shows them in a
 * one-column list and keeps the total price of the checked rows up to date. The cart request first
 * fetches a server timestamp and then sends it with a JSON body. For each returned item it builds
 * one Skus entry per combination of spec values before handing the list to GouWuCheAdapter. Row
 * callbacks from the adapter change counts through UpdateCart, remove rows through deleteGoods,
 * and open a spec dialog whose result comes back as an EventBus event. The shared list `data`
 * holds the rows and their checked state, and getMoneyItem must run again after any change to
 * either.
 */
package com.dm.dyd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.dm.dyd.R;
import com.dm.dyd.adapter.GouWuCheAdapter;
import com.dm.dyd.dialog.DialogGouwucheMessage;
import com.dm.dyd.dialog.Dialogbean;
import com.dm.dyd.dialog.MyDialog;
import com.dm.dyd.model.AllBean;
import com.dm.dyd.model.ShopModels;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.gouwuche.GouWuCheList;
import com.dm.dyd.model.guige.SkuAttribute;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.util.CartesianProductUtils;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.Money;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.net.UpdateGuigeRequest;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.dm.dyd.views.TiShiDialog;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GouWuCheActivity extends AppCompatActivity implements View.OnClickListener, BaseRefreshListener {
    @BindView(R.id.gwu_buyding)
    TextView gwuBuyding;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.gwu_all_money)
    TextView gwuAllMoney;
    @BindView(R.id.gwc_recycler_view)
    RecyclerView gwcRecyclerView;
    @BindView(R.id.gwc_select_all)
    CheckBox gwc_select_all;
    @BindView(R.id.title_right_relative)
    RelativeLayout titleRightRelative;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.gwc_bottom_relative)
    RelativeLayout gwcBottomRelative;
    @BindView(R.id.tv_item_recycler_view_empty)
    TextView emptyTextView;
    /**
     * Set by updateGuiGe to the row's spec label and count field, and written by onDialogResult;
     * both stay null until a spec dialog has been opened from a row.
     */
    TextView view;
    EditText editText;
    private CircleProgressDialog circleProgressDialog;
    /**
     * Created during construction on the main thread, so refresh and loadMore run their reloads on
     * that thread after a 500 ms delay.
     */
    private Handler handler = new Handler();
    private GouWuCheAdapter adapter;
    private List<ShopModels> shopModels = new ArrayList<>();
    /**
     * Read from SPUtils in onCreate; deleteGoods reads userId again before each delete.
     */
    private String userId = "", shopId = "";
    /**
     * Sent as a string in the cart request; refresh resets it to 0 and loadMore increments it.
     */
    private int page = 0;
    /**
     * Row position of the most recent spec dialog; onDialogResult writes the chosen spec into
     * data.get(index).
     */
    private int index=0;
    /**
     * Rows shown by the adapter. On a successful load the field is pointed at the response list,
     * and the row callbacks read the field at call time, so they always see the current list.
     */
    private List<GouWuCheList.DataBean> data = new ArrayList<>();
    private List<GouWuCheList.DataBean> dataList = new ArrayList<>();
    /**
     * Last SKU received from the spec dialog event.
     */
    private Skus selsectedSku;
    /**
     * Latest trimmed text of a row's count field, kept current by the TextWatcher added in
     * editext.
     */
    private String writeNumber = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gou_wu_che);
        // Registration comes before any event can arrive; onDestroy unregisters so the finished
        // activity no longer receives getMsg or onDialogResult.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        titleRightText.setText("删除");
        // Reads the label's starting text, drops its first character (the currency sign), parses
        // the rest and rounds it to two places. For example, a label reading ￥12.5 becomes "12.50"
        // and then the Float 12.5. Text that is not a number after the first character throws
        // NumberFormatException here.
        Float fl = Float.valueOf(df_2.format(Double.parseDouble(gwuAllMoney.getText().toString().trim().substring(1))));
        gwuAllMoney.setText(Money.money(this, "￥" + fl));
        titleText.setText("购物车");
        // Stays hidden until the server reports an empty cart with code 136.
        emptyTextView.setVisibility(View.GONE);
        userId = SPUtils.getInstance("user_info").getString("user_id");
        shopId = SPUtils.getInstance("shop_info").getString("shop_id");
        Log.i("nn--", "onCreate: " + shopId);
        circleProgressDialog = new CircleProgressDialog(this);
        // A span count of 1 lays the rows out as a single column.
        gwcRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter starts with the empty list; getGouWuChe later gives it the loaded rows
        // through setData.
        adapter = new GouWuCheAdapter(this, data);
        gwcRecyclerView.setAdapter(adapter);
        // Without a network only a toast is shown, and the list stays empty until refresh is
        // called.
        if (NetWork.isNetWork(GouWuCheActivity.this)) {
            getGouWuChe();
        } else {
            Toast.makeText(GouWuCheActivity.this, R.string.net_work, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Required because getMoneyItem, which this method calls, carries the same API level
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.title_relative_back, R.id.gwc_select_all, R.id.gwu_buyding, R.id.title_right_relative})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gwc_select_all:
                // Applies the checkbox's new state to every row, then recomputes the total from
                // the rows now checked.
                if (gwc_select_all.isChecked()) {
                    setAllChecked(true);
                } else {
                    setAllChecked(false);
                }
                getMoneyItem();
                break;
            case R.id.gwu_buyding:
                // Checks each checked row before ordering. The first row marked "1" as failed, or
                // whose count exceeds its stock, stops the order with a toast. Integer.valueOf
                // throws if either count is not a plain integer.
                for (GouWuCheList.DataBean dataBean : data) {
                    if (dataBean.isChecked()) {
                        String dataBean_failure = dataBean.getFailure();
                        Log.d("qqq","dataBean.getFailure(); "+dataBean_failure);
                        if ("1".equals(dataBean_failure)) {
                            Toast.makeText(GouWuCheActivity.this, "您下单的商品中有失效商品，请检查！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int num = Integer.valueOf(dataBean.getNum());
                        int stock = Integer.valueOf(dataBean.getGood_num());
                        if (num > stock) {
                            Toast.makeText(GouWuCheActivity.this, "您下单的商品超出库存，请重选！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // Comma-joined cart ids of the checked rows, passed as the "goodsId" extra. It is
                // empty when nothing is checked, and then only a toast is shown.
                String goodId = getItem();
                if (!goodId.isEmpty()) {
                    Intent intent = new Intent(GouWuCheActivity.this, TureOrderActivity.class);
                    intent.putExtra("goodsId", goodId);
                    startActivity(intent);
                } else {
                    Toast.makeText(GouWuCheActivity.this, "请选择要下单的商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.title_right_relative:
                // Builds the ids once here only to decide whether anything is selected.
                final String good = getItem();
                Log.i("nn---", "onClick: " + good);
                if (good.isEmpty() && "".equals(good)) {
                    Toast.makeText(GouWuCheActivity.this, "请选择要删除的商品", Toast.LENGTH_SHORT).show();
                } else {
                    final TiShiDialog tiShiDialog = new TiShiDialog("确定删除商品？", this, "取消", "确定");
                    tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getItem is called again at confirm time, so checks changed while the
                            // dialog was open are the ones deleted.
                            GouWuCheActivity.this.deleteGoods(getItem());
                            tiShiDialog.dis();

                        }
                    });
                }
                break;
        }
    }

    /**
     * Shows the progress dialog and builds the request body from the user id, device id, shop id
     * and page. The timestamp request runs first, and its timestamp becomes the first argument of
     * the cart list call. The work runs on the io scheduler and the results arrive on the main
     * thread.
     */
    public void getGouWuChe() {
        circleProgressDialog.showDialog();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("entrepot_id",shopId);
            jsonObject.put("page", page + "");
            Log.i("dyd", "getGoodDetils: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // flatMap makes the cart request wait for the time response; if either request fails,
        // onError runs and the list is left unchanged.
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<GouWuCheList>>() {
            @Override
            public Observable<GouWuCheList> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).gouWuCheList(time.getData().getTimestamp() + "", jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GouWuCheList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the progress dialog is closed, so rows and total keep their previous
                // values.
                circleProgressDialog.dismiss();
                Log.i("dyd", "onError: " + e.toString());
            }

            @SuppressLint({"SetTextI18n", "NewApi"})
            @Override
            public void onNext(GouWuCheList gouWuCheList) {
                circleProgressDialog.dismiss();
                Log.i("dyd", "onNext: " + gouWuCheList.getCode());
                // Code 115 is the only branch that fills the list. Codes 136, 105, 106, 112 and
                // 117 have their own handling, and any other code shows the server message.
                if (gouWuCheList.getCode() == 115) {
                        // build one SKU for every combination of the item's spec values
                        for (int c = 0; c < gouWuCheList.getData().size(); c++) {
                            List<Skus> list = new ArrayList<>();
                            // Only items with both a non-empty spec and a non-empty spec_array get
                            // SKUs; all others end up with an empty list at the setSkus call
                            // below.
                            if (gouWuCheList.getData().get(c).getSpec().size() > 0) {
                                if (gouWuCheList.getData().get(c).getSpec_array().size() > 0) {
                                    // Each combination string is compared for exact equality with
                                    // getSepc of every spec_array entry to find its id, price,
                                    // stock and image.
                                    List<String> spec = CartesianProductUtils.cartesianProductss(gouWuCheList.getData().get(c).getSpec());
                                    for (int i = 0; i < spec.size(); i++) {
                                        // A combination with no matching entry keeps id "0", price
                                        // "0", stock "0" and an empty image.
                                        String id = "0";
                                        String price = "0";
                                        String num = "0";
                                        String img = "";
                                        Log.d("---", "get: " + spec.get(i));
                                        Skus sku = new Skus();
                                        // The loop does not stop at a match, so if several entries
                                        // match, the last one wins.
                                        for (int n = 0; n < gouWuCheList.getData().get(c).getSpec_array().size(); n++) {
                                            if (spec.get(i).equals(gouWuCheList.getData().get(c).getSpec_array().get(n).getSepc())) {
                                                id = gouWuCheList.getData().get(c).getSpec_array().get(n).getId();
                                                price = gouWuCheList.getData().get(c).getSpec_array().get(n).getPrice();
                                                num = gouWuCheList.getData().get(c).getSpec_array().get(n).getNum();
                                                img = gouWuCheList.getData().get(c).getSpec_array().get(n).getImg();
                                            }
                                        }
                                        sku.setId(id);
                                        sku.setSellingPrice(price);
                                        sku.setStockQuantity(num);
                                        sku.setImg(img);
                                        List<SkuAttribute> attr = new ArrayList<>();
                                        // This assumes the combination string holds exactly one
                                        // comma-separated value per spec, in spec order. A value
                                        // that itself contains a comma would shift or overflow values.
                                        String[] values = spec.get(i).split(",");
                                        // For example, specs named color and size with the
                                        // combination "red,L" give the attributes color=red and
                                        // size=L.
                                        for (int b = 0; b < gouWuCheList.getData().get(c).getSpec().size(); b++) {
                                            SkuAttribute skuAttribute = new SkuAttribute();
                                            skuAttribute.setKey(gouWuCheList.getData().get(c).getSpec().get(b).getName());
                                            skuAttribute.setValue(values[b]);
                                            attr.add(skuAttribute);
                                        }
                                        sku.setAttributes(attr);
                                        list.add(sku);
                                    }
                                }

                            }
                            // Every item gets a list, possibly an empty one.
                            gouWuCheList.getData().get(c).setSkus(list);
                            Log.i("damai", "onNext: " + gouWuCheList.getData().get(c).getSkus());

                        }

                    // A 115 response with no items leaves the previous rows and total unchanged.
                    if (gouWuCheList.getData().size() > 0) {
                        data.clear();
                        data=gouWuCheList.getData();
                        adapter.setCheckBox(gwc_select_all);
                        adapter.setRecyclerView(gwcRecyclerView);
                        adapter.setData(data);
                        adapter.notifyDataSetChanged();
                        // The row callbacks are installed again on each successful load, so the
                        // listener is reset each time.
                        point();
                        getMoneyItem();
                    }
                } else if (gouWuCheList.getCode() == 136) {
                    // Hides the bottom bar, empties the list and shows the empty message with the
                    // server's text in a toast.
                    gwcBottomRelative.setVisibility(View.GONE);
                    data.remove(getItem());
                    data.clear();
                    adapter.notifyDataSetChanged();
                    emptyTextView.setText("暂无商品,请您添加商品");
                    emptyTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(GouWuCheActivity.this, gouWuCheList.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (gouWuCheList.getCode() == 105 || gouWuCheList.getCode() == 106 || gouWuCheList.getCode() == 112 || gouWuCheList.getCode() == 117) {
                    Log.i("dyd------", "onNext: nn---");
                    // These four codes hand the server message to IntentGotoUtil.logOff.
                    IntentGotoUtil.logOff(GouWuCheActivity.this, gouWuCheList.getMessage());
                } else {
                    Toast.makeText(GouWuCheActivity.this, gouWuCheList.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Installs the adapter's row callbacks. Every callback indexes the current `data` list by the
     * row position it receives.
     */
    private void point() {
        adapter.setOnRecyclerViewListener(new GouWuCheAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {

            }
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void oneSelect(View v, int pos) {
                // Flips the row's checked flag, then makes the select-all box mirror whether every
                // row is now checked. An empty list counts as all checked.
                if (data.get(pos).isChecked()) {
                    data.get(pos).setChecked(false);
                } else {
                    data.get(pos).setChecked(true);
                }
                boolean isChecked = CheckedAll(data);
                if (isChecked) {
                    gwc_select_all.setChecked(true);
                } else {
                    gwc_select_all.setChecked(false);
                }
                adapter.notifyDataSetChanged();
                getMoneyItem();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void updateGuiGe(View v, int pos, TextView tview,EditText et) {
                // Saves the row position and its views so onDialogResult can update them when the
                // dialog's event arrives.
                index=pos;
                view=tview;
                editText=et;
                // The dialog gets code 3, the flag "1" and the row's title, price and SKU list.
                // Its selection comes back through EventBus as a DialogGouwucheMessage, not as a
                // return value.
                Dialogbean dialogbean=new Dialogbean();
                dialogbean.setCode(3);
                dialogbean.setDataBean(data.get(pos));
                dialogbean.setDialog_goodId(data.get(pos).getGood_id());
                dialogbean.setGoodId(data.get(pos).getGood_id());
                dialogbean.setGouwuche("1");
                dialogbean.setPosition(pos);
                dialogbean.setDialog_title(data.get(pos).getTitle());
                dialogbean.setDialog_price(data.get(pos).getGood_price());
                dialogbean.setDialog_skuList(data.get(pos).getSkus());
                MyDialog myDialog=new MyDialog(GouWuCheActivity.this,dialogbean);
            }

            @Override
            public void edit(View v, int pos) {
                // Clears the row's edit flag and redraws only that row.
                data.get(pos).setEdit(false);
                adapter.setData(data);
                adapter.notifyItemChanged(pos);
            }

            @Override
            public void finishi(View v, int pos, String editNumber) {
                // The update sends the cart id, the row's specId and the typed count.
                String cartId = data.get(pos).getId();
                String guijdid=data.get(pos).getSpec_array().isEmpty() ? "" : data.get(pos).getSpec_array().get(0).getId();
                String guige = data.get(pos).getSpecId();
                Log.i("specId", "finishi: " + guige);

                // good_num is the stock limit. Integer.valueOf throws if it is not a plain
                // integer.
                Integer dbKuncunInteger = Integer.valueOf(data.get(pos).getGood_num());
                String shuliang = data.get(pos).getNum();
                Log.i("gwc1", "finishi: " + shuliang);
                // editNumber must be a decimal integer or empty. Empty text counts as 0.
                Integer newNum = TextUtils.isEmpty(editNumber) ? 0 : Integer.valueOf(editNumber);
                Log.i("zhgzhgzhg", "finishi: " + newNum);
                // Rules: 0 is rejected. A count above stock restores the previous count. An
                // unchanged count sends no request. Any other count updates the row and the
                // server.
                if (newNum == 0) {
                    ToastUtil.showToastLong(GouWuCheActivity.this, "数量超出范围");
                } else if (newNum > dbKuncunInteger) {
                    // For example, with stock 5, a stored "2" and "7" typed, the count goes back
                    // to "2" and a toast is shown. Typing "3" sets "3" and sends it to the server.
                    data.get(pos).setNum(shuliang);
                    ToastUtil.showToastLong(GouWuCheActivity.this, "数量超出范围");
                }else if (editNumber.equals(shuliang)){
                    data.get(pos).setNum(shuliang);
                    adapter.setData(data);
                    adapter.notifyItemChanged(pos);
                }else {
                    data.get(pos).setNum(editNumber);
                    Log.d("zhg", "finishi_edit: " + editNumber);
                    UpdateCart(cartId, guige, editNumber);
                    adapter.setData(data);
                    adapter.notifyItemChanged(pos);
                }
            }

            @Override
            public void addNUmber(View v, int pos) {
                // Adds one to the count. For example, with stock 3 and count 3 the new count 4
                // exceeds the stock, so only a toast is shown and nothing is sent.
                Integer dbKuncunInteger = Integer.valueOf(data.get(pos).getGood_num());
                String cartId = data.get(pos).getId();
                Integer num = Integer.valueOf(data.get(pos).getNum());
                int newNum = num + 1;
                String newNumber = String.valueOf(newNum);
                String guijdid=data.get(pos).getSpec_array().isEmpty() ? "" : data.get(pos).getSpec_array().get(0).getId();
                String guige = data.get(pos).getSpecId();
                if (newNum > dbKuncunInteger) {
                    ToastUtil.showToastLong(GouWuCheActivity.this, "数量超出范围");
                } else {
                    // The row count is updated at once and is not undone if the server rejects the
                    // change. The total is recomputed only when the server answers with code 118.
                    UpdateCart(cartId, guige, newNumber);
                    data.get(pos).setNum(newNumber);
                    adapter.notifyItemChanged(pos, v);
                }
            }

            @Override
            public void deleteNumber(View v, int pos) {
                String id = data.get(pos).getId();
                String gwuNum = data.get(pos).getNum();
                String guijdid=data.get(pos).getSpec_array().isEmpty() ? "" : data.get(pos).getSpec_array().get(0).getId();
                String guige = data.get(pos).getSpecId();
                // Subtracts one from the count. For example, "3" becomes "2" and is sent. When the
                // count is the string "1", the whole cart row is deleted instead of sending 0.
                int newNum = Integer.valueOf(gwuNum) - 1;
                String newNumber = String.valueOf(newNum);
                if (!"1".equals(gwuNum)) {
                    UpdateCart(id, guige, newNumber);
                    data.get(pos).setNum(newNumber);
                    adapter.notifyItemChanged(pos, v);

                } else {
                    deleteGoods(id);
                }
            }

            @Override
            public void editext(final EditText edit, int pos) {
                // Stores the field's current text and adds a watcher that updates writeNumber
                // after each edit.
                writeNumber = edit.getText().toString().trim();
                Log.i("dyd", "finishi: " + edit.getText().toString());
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                     writeNumber = edit.getText().toString().trim();
                    }
                });

            }
        });
    }

    /**
     * Shows the progress dialog and sends the new count for one cart row. Code 118 recomputes the
     * total from the local rows and shows the message. The four logout codes go to
     * IntentGotoUtil.logOff, and any other code only shows the message.
     */
    public void UpdateCart(String id, String guige, final String num) {
        circleProgressDialog.showDialog();
        UpdateGuigeRequest.getIntense().UpdateGuige(this, id, guige, num).setListensr(new UpdateGuigeRequest.UpdateGuigeRequestListensr() {
            @Override
            @SuppressLint("NewApi")
            public void resultBack(AllBean allBean) {
                circleProgressDialog.dismiss();
                if (allBean.getCode() == 118) {
                    getMoneyItem();
                    ToastUtil.showToast(GouWuCheActivity.this, allBean.getMessage());
                } else if (allBean.getCode() == 105 || allBean.getCode() == 106 || allBean.getCode() == 112 || allBean.getCode() == 117) {
                    Log.i("dyd------", "onNext: nn---");
                    IntentGotoUtil.logOff(GouWuCheActivity.this, allBean.getMessage());
                } else {
                    ToastUtil.showToast(GouWuCheActivity.this, allBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only closes the dialog, so the local count already set stays.
                circleProgressDialog.dismiss();
            }
        });
    }
    /**
     * Runs on the main thread. It applies the spec chosen in the dialog to the row saved by
     * updateGuiGe and depends on index, view and editText having been set there first. No server
     * request is sent here; only the row, its label and its count field change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogResult(DialogGouwucheMessage event){
        if (event!=null){
            selsectedSku = event.getSelectedSku();
            Log.i("selsectedSku", "onActivityResult: "+selsectedSku);
            String guige=selsectedSku.getId();
            String skuname="";
            String goodNumber=event.getGoodNumber();
            // Joins the attribute values with commas. For example, values red and L give "red,L,"
            // before the trailing comma is cut.
            for (int i=0;i<selsectedSku.getAttributes().size();i++){
                skuname=skuname+selsectedSku.getAttributes().get(i).getValue();
                skuname=skuname+",";
            }
            Log.i("nnnnnn", "onActivityResult: "+skuname);
            // A single one-character value such as "S" gives "S," of length 2, which is cut to
            // "S". With no attributes the name stays empty.
            if (skuname.length() > 1) {
                skuname = skuname.substring(0, skuname.length() - 1);
            }
            Log.i("nnn", "onActivityResult: "+skuname);
            //dialog选择规格后再次更新数据
            String cartId = data.get(index).getId();
            Log.d("", "onDialogResult: "+data.get(index).getNum());
            data.get(index).setSpecId(guige);
            data.get(index).setGood_sepc(skuname);
            Log.i("111111111", "onActivityResult: "+guige);
            adapter.setData(data);
            view.setText(skuname);
            editText.setText(goodNumber);
        }
    }
    /**
     * Collects the ids of checked rows as a comma-joined string. For example, rows 12 (checked),
     * 15 (unchecked) and 20 (checked) give "12,20," and then "12,20". With nothing checked the
     * result is "".
     */
    private String getItem() {
        String delStr = "";
        for (GouWuCheList.DataBean dataBean : data) {
            if (dataBean.isChecked()) {
                delStr += dataBean.getId();
                delStr += ",";
            }
        }
        if (delStr.length() > 1) {
            delStr = delStr.substring(0, delStr.length() - 1);
        }
        return delStr;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private float getMoneyItem() {
        float total = 0;
        Integer integer = 0;
        float integer2 = 0;
        for (int i = 0; i < data.size(); i++) {
            GouWuCheList.DataBean dataBean = data.get(i);
            Log.i("11", "getMoneyItem: " + dataBean.isChecked());
            if (dataBean.isChecked()) {
                String priceText = dataBean.getGood_price();
                String num = dataBean.getNum();
                float price = Float.valueOf(priceText);
                float count = Integer.valueOf(num);
                float amount = price * count;
                total = total + amount;
                Log.i("nn3", "getMoneyItem: " + total);
            }
        }
        gwuAllMoney.setText(Money.money(this, "￥" + df_2.format(total)));
        return total;
    }


    /**
     * Returns true when no row is unchecked, which includes an empty list.
     */
    private boolean CheckedAll(List<GouWuCheList.DataBean> list) {
        boolean isAllChecked = true;
        for (GouWuCheList.DataBean dataBean : list) {
            if (!dataBean.isChecked()) {
                isAllChecked = false;
            }
        }
        return isAllChecked;
    }

    /**
     * Sets every row to the same state and redraws the whole list; callers recompute the total
     * themselves.
     */
    private void setAllChecked(boolean isAllCheck) {
        for (GouWuCheList.DataBean dataBean : data) {
            dataBean.setChecked(isAllCheck);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // After 500 ms, reloads from page 0 and unchecks select-all. Row checked states come from
        // the new response.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                getGouWuChe();
                gwc_select_all.setChecked(false);
            }
        }, 500);
    }

    @Override
    public void loadMore() {
        // After 500 ms, requests the next page. A successful load replaces the rows instead of
        // appending to them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ++page;
                getGouWuChe();
            }
        }, 500);
    }

    /**
     * Deletes the given cart rows, whose comma-joined cart ids are sent under the key "shopId". On
     * code 131 it reloads the cart, so the list reflects what the server now holds. Any other code
     * only shows the message.
     */
    public void deleteGoods(final String cartIds) {
        circleProgressDialog.showDialog();
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "getSuggetion: " + userId);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("shopId", cartIds);
            Log.i("nn--", "getSuggetion: " + userId + "," + ExampleUtil.getDeviceId(this) + ",");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AllBean>>() {
            @Override
            public Observable<AllBean> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).cartDeleteGoods(time.getData().getTimestamp() + "", jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AllBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                circleProgressDialog.dismiss();
                Log.i("dyd", "onError: " + e.toString());
            }

            @Override
            public void onNext(AllBean allBean) {
                circleProgressDialog.dismiss();
                if (allBean.getCode() == 131) {
                    // With select-all checked, every row was deleted, so the local list is emptied
                    // and the box unchecked before the reload.
                    if (gwc_select_all.isChecked()) {
                        data.remove(getItem());
                        data.clear();
                        gwc_select_all.setChecked(false);
                    }
                    getGouWuChe();
                    Toast.makeText(GouWuCheActivity.this, allBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GouWuCheActivity.this, allBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Receives String events on the posting thread. "OrderFinishActivity" reloads the cart,
     * "SettingActivity" closes the screen, and any other string is ignored.
     */
    @Subscribe
    public void getMsg(String string) {
        switch (string) {
            case "OrderFinishActivity":
                getGouWuChe();
                // The reload is asynchronous, so this size is still that of the list before the
                // response arrives.
                if (data.size() == 0) {
                    data.remove(getItem());
                    data.clear();
                }

                break;
            case "SettingActivity":
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after destruction do not reach this activity, and
        // closes any progress dialog still showing.
        EventBus.getDefault().unregister(this);
        if (circleProgressDialog!=null) {
            circleProgressDialog.dismiss();
        }
    }

/**
 * Always two decimal places with a dot separator, whatever the device locale. As a field
 * initializer it is ready before onCreate uses it.
 */
private DecimalFormat df_2=new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.ENGLISH));
}
