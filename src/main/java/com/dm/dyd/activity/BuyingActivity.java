/*
 * Shows one store's product categories in a left list and the selected category's products in a
 * paged right list, and lets a signed-in user change cart quantities and go to checkout. onCreate
 * reads the store and user ids from shared preferences and loads the categories. The first
 * category then loads its products through getCommodity, which also builds each product's SKU list
 * from its spec combinations. The cart rows in datas are fetched again after every cart change and
 * on each resume, and getMoneyItem turns them into the total and the item count. Adding goes
 * through MyDialog and its result arrives over EventBus in onDialogResult; removing either deletes
 * the cart row or lowers its quantity by one. Each request built here fetches the server time
 * first and sends its timestamp along with a JSON body.
 */
package com.dm.dyd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.BuyingAdapter;
import com.dm.dyd.adapter.BuyingsAdapter;
import com.dm.dyd.dialog.DialogMessage;
import com.dm.dyd.dialog.Dialogbean;
import com.dm.dyd.dialog.MyDialog;
import com.dm.dyd.model.AllBean;
import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.model.ShopModels;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.buying.ShopClassify;
import com.dm.dyd.model.gouwuche.GouWuCheList;
import com.dm.dyd.model.guige.SkuAttribute;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.model.order.AddCart;
import com.dm.dyd.util.CartesianProductUtils;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.Money;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.net.CommodityRequest;
import com.dm.dyd.util.net.UpdateGuigeRequest;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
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

/**
 * onClick serves both as the View.OnClickListener method and as the ButterKnife click target, and
 * BaseRefreshListener supplies refresh and loadMore for the pull-to-refresh layout.
 */
public class BuyingActivity extends AppCompatActivity implements View.OnClickListener, BaseRefreshListener {
    @BindView(R.id.number_text)
    TextView number_text;
    public boolean number = false;
    /**
     * These four views belong to the product row whose plus or minus button was tapped last;
     * addClick and deleteClick overwrite them on every tap.
     */
    private ImageView budingsAdd;
    private ImageView budingsDelete;
    private TextView shop_number_text;
    private RelativeLayout buyings_relative;
    /**
     * Adapter for the product list (right side), fed from commodityData and given the item
     * listeners by rightClick.
     */
    private BuyingsAdapter buyingsAdapter;
    private CircleProgressDialog circleProgressDialog;
    @BindView(R.id.buying_recycler1)
    RecyclerView buyingRecycler1;
    @BindView(R.id.budyings_recyclerview2)
    RecyclerView buyingRecycler2;
    private BuyingAdapter buyingAdapter;
    @BindView(R.id.buying_back)
    RelativeLayout buyingBack;
    @BindView(R.id.buying_search)
    LinearLayout buying_search;
    @BindView(R.id.buying_go_buy_gray)
    TextView buyingGoBuyGray;
    private int shopingNumber = 0;
    @BindView(R.id.buying_image)
    ImageView buyingImage;
    @BindView(R.id.number_frame)
    FrameLayout number_frame;
    @BindView(R.id.buying_gongji)
    TextView buyingGongji;
    @BindView(R.id.buying_wxg)
    TextView buyingWxg;
    private List<ShopModels> shopModels = new ArrayList<>();
    private List<ShopModels> shopModelss = new ArrayList<>();
    /**
     * Main-thread handler, used only to delay loadMore by 500 ms.
     */
    private Handler handler = new Handler();
    @BindView(R.id.buying_go_buy)
    TextView buyingGoBuy;
    @BindView(R.id.buying_money)
    TextView buyingMoney;

    /**
     * Good id of the product tapped last; addCart sends this field, so it must be set by a click
     * before addCart runs.
     */
    private String goodId = "";
    /**
     * Cart id from the last DialogMessage.
     */
    private String cartId = "";
    /**
     * An empty value means signed out: onClick and addClick branch on it. It is reread on the
     * "login" event and in deleteGoods.
     */
    private String userId = "";
    /**
     * Store id sent as entrepotId or entrepot_id in every request body here.
     */
    private String shopId = "";
    @BindView(R.id.buying_pulltorefreshlayout)
    PullToRefreshLayout buyingPulltorefreshlayout;
    /**
     * Product whose plus button was tapped last, handed to the dialog.
     */
    private Commoditys.DataBean dataBean;
    private Commoditys commoditys;
    private Commoditys firstPageCommoditys;
    public static final String BSNA = "finishi";
    /**
     * Zero-based page index. 0 means the product list is replaced; a larger value means the
     * response is appended. It is lowered again when a later page fails.
     */
    private int page = 0;
    /**
     * Categories from the last successful category response; null until that arrives, so the
     * category adapter starts with null data.
     */
    private List<ShopClassify.DataBean> data;
    /**
     * Product list shown on the right. A first-page response replaces it with the response's own
     * list.
     */
    private List<Commoditys.DataBean> commodityData = new ArrayList<>();
    /**
     * Cart rows from the last successful cart response. They drive the total, the badge count, the
     * checkout ids and whether the cart icon opens the cart.
     */
    private List<GouWuCheList.DataBean> datas = new ArrayList<>();
    /**
     * Id of the selected category, sent with every product request.
     */
    private String classifyId;
    private List<List<Skus>> listSku = new ArrayList<>();
    /**
     * Shared with getCommodity, which overwrites it for every spec combination. After a load it
     * holds the price of the last combination built.
     */
    String price;
    /**
     * Spec name from the last DialogMessage.
     */
    private String guige = "";
    private String type;
    /**
     * Adapter position of the last plus tap; -1 until then. onDialogResult indexes
     * firstPageCommoditys with it.
     */
    private int index = -1;
    private String money;
    /**
     * Two decimals with English symbols, so the decimal separator is always "." and Float.valueOf
     * in getMoneyItem can parse the result whatever the device locale. For example, 12.5f formats
     * as "12.50".
     */
    private DecimalFormat df_2 = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.ENGLISH));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying);
        //绑定View
        ButterKnife.bind(this);

        // Created before any request, because every request method shows this dialog first.
        circleProgressDialog = new CircleProgressDialog(this);
        // Registration for getMsg and onDialogResult; onDestroy undoes it.
        EventBus.getDefault().register(this);
        shopId = SPUtils.getInstance("shop_info").getString("shop_id");
        Log.i("nn", "onCreate: 店铺id" + shopId);
        // Raises the cart icon and its count badge above the views they overlap.
        buyingImage.bringToFront();
        number_frame.bringToFront();
        userId = SPUtils.getInstance("user_info").getString("user_id");
        // When offline, only a toast is shown and no data is requested. initView still runs, so
        // the lists exist, only empty.
        if (NetWork.isNetWork(this)) {
            getShopClassify();
            getGoodWuChe();
        } else {
            ToastUtil.showToast(this, getString(R.string.net_work));
        }
        // Running after the requests start is fine: their results come through the main-thread
        // scheduler, which runs only after onCreate returns, so the adapters exist by then.
        initView();
    }

    private void initView() {
        // A one-column grid works as a plain vertical list.
        buyingRecycler1.setLayoutManager(new GridLayoutManager(this, 1));
        // data is usually still null at this point; getShopClassify passes the real list later
        // through setData.
        buyingAdapter = new BuyingAdapter(getApplicationContext(), data);
        buyingRecycler1.setAdapter(buyingAdapter);
        buyingRecycler2.setLayoutManager(new GridLayoutManager(this, 1));

        //刷新监听
        buyingPulltorefreshlayout.setRefreshListener(this);
        buyingsAdapter = new BuyingsAdapter(getApplicationContext(), commodityData);
        buyingsAdapter.setRecyclerView(buyingRecycler2);
        buyingRecycler2.setAdapter(buyingsAdapter);
        // A "no more data" row is placed after the products as a footer.
        View endLayout = LayoutInflater.from(this).inflate(R.layout.list_no_more_data, null);
        buyingsAdapter.addFooterView(endLayout);

        // Selecting a category flags only the tapped row, stores its id, empties the product list,
        // resets page to 0 and loads that category's products.
        buyingAdapter.setOnRecyclerViewListener(new BuyingAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        //选中的
                        data.get(i).setFlage(true);
                        classifyId = data.get(i).getClassify_id();
                        Log.i("dyd", "onItemClick: " + classifyId);
                    } else {
                        data.get(i).setFlage(false);
                    }
                }
                // Clearing first removes the old category's products from view while the new ones
                // load.
                commodityData.clear();
                buyingsAdapter.notifyDataSetChanged();
                buyingAdapter.notifyDataSetChanged();
                page = 0;
                //获取当前选中
                getCommodity();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.buying_back, R.id.buying_search, R.id.buying_go_buy, R.id.buying_image})
    public void onClick(View v) {
        // A signed-out user can still go back or open search. The checkout button and the cart
        // icon send them to the login screen instead.
        if (TextUtils.isEmpty(userId)) {
            //没有登录
            if (v.getId() == R.id.buying_search) {
                startActivity(new Intent(this, SearchActivity.class));
            } else if (v.getId() == R.id.buying_back) {
                finish();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            //登录
            switch (v.getId()) {
                case R.id.buying_back:
                    finish();
                    break;
                case R.id.buying_search:
                    startActivity(new Intent(this, SearchActivity.class));
                    break;
                case R.id.buying_go_buy:
                    // The checkout screen gets the cart row ids joined by commas, e.g. ids 7 and 9
                    // give "7,9", and this screen closes.
                    String item = getItem();
                    Intent intent = new Intent(this, TureOrderActivity.class);
                    intent.putExtra("goodsId", item);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.buying_image:
                    // The cart icon does nothing unless the last cart fetch returned rows.
                    if (datas.size() > 0) {
                        startActivity(new Intent(this, GouWuCheActivity.class));
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Loads the store's categories and, on success, selects the first one and loads its products.
     * The progress dialog is dismissed in both outcomes.
     */
    public void getShopClassify() {
        circleProgressDialog.showDialog();
        Log.i("dyd", "getSuggetion: " + userId);

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("entrepotId", shopId);
            Log.i("dyd", "getShopClassify: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // flatMap starts the category request only after the server time arrives and passes its
        // timestamp as the first argument. Both calls run on the io scheduler, and results are
        // handled on the main thread.
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<ShopClassify>>() {
            @Override
            public Observable<ShopClassify> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).
                        shopClassify(time.getData().getTimestamp() + "", jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShopClassify>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed category load is not retried; the left list keeps whatever it showed.
                circleProgressDialog.dismiss();
                Log.i("dyd", "onError: " + e.toString());
            }

            @Override
            public void onNext(ShopClassify shopClassify) {
                circleProgressDialog.dismiss();
                Log.i("dyd------", "onNext: " + shopClassify.getCode());
                // Each endpoint here uses its own success code: 140 for categories, 115 for
                // products and the cart, 144 for adding, 118 for updating and 131 for deleting.
                if (shopClassify.getCode() == 140) {
                    //获取成功
                    if (shopClassify.getData().size() > 0) {
                        //有数据
                        data = shopClassify.getData();
                        buyingAdapter.setData(data);
                        // Only index 0 passes the check, so the first category is flagged and
                        // selected and its products are requested once. A success with no rows
                        // changes nothing.
                        for (int i = 0; i < data.size(); i++) {
                            if (i == 0) {
                                data.get(i).setFlage(true);
                                classifyId = data.get(i).getClassify_id();
                                Log.i("dyd", "get: " + classifyId);
                                //商品数据
                                getCommodity();
                            }
                        }
                    }
                } else if (shopClassify.getCode() == 105 || shopClassify.getCode() == 106 ||
                        shopClassify.getCode() == 112 || shopClassify.getCode() == 117) {
                    Log.i("dyd------", "onNext: nn---");
                    // These four codes are passed with the server message to
                    // IntentGotoUtil.logOff; every handler in this class that checks them uses the
                    // same set.
                    IntentGotoUtil.logOff(BuyingActivity.this, shopClassify.getMessage());

                } else {
                    //获取失败
                    ToastUtil.showToast(BuyingActivity.this, shopClassify.getMessage());
                }
            }
        });
    }

    //获取商品
    public void getCommodity() {
        Log.i("number", "getCommodity: number" + number);
        circleProgressDialog.showDialog();
        Log.i("dyd", "getCommodity: " + classifyId);
        CommodityRequest.getIntense().Commodity(BuyingActivity.this, page, shopId, classifyId, "", "1").setListensr(new CommodityRequest.commodityRequestListensr() {
            @Override
            public void resultBack(Commoditys commoditys) {
                Log.i("dyd", "resultBack: " + commoditys.getData().toString());
                circleProgressDialog.dismiss();
                Log.i("dyd", "resultBack: " + commoditys.getCode());
                if (commoditys.getCode() == 115) {
                    //获取成功
                    listSku.clear();
                    // Kept so the add and delete handlers can look items up by adapter position:
                    // later pages are appended to the first page's list.
                    if (page == 0) firstPageCommoditys = commoditys;
                    // Each product gets its own skuList, even if it stays empty.
                    for (int i = 0; i < commoditys.getData().size(); i++) {
                        List<Skus> skuList = new ArrayList<>();

                        // A product with no spec names or no spec_array entries keeps an empty SKU
                        // list.
                        if (commoditys.getData().get(i).getSpec().size() > 0 && commoditys.getData().get(i).getSpec_array().size() > 0) {
                            //处理规格
                            List<String> specList = CartesianProductUtils.cartesianProducts(commoditys.getData().get(i).getSpec());
                            Log.i("specList", "resultBack: " + specList.size());
                            for (int j = 0; j < specList.size(); j++) {
                                Log.d("---", "get: " + specList.get(j));
                                Skus sku = new Skus();
                                // A combination with no matching spec_array entry keeps id "0",
                                // price "0", stock "0" and no image.
                                String id = "0";
                                price = "0";
                                String num = "0";
                                String img = "";
                                // Matching uses exact string equality with getSepc(); if several
                                // entries match, the last one wins.
                                for (int k = 0; k < commoditys.getData().get(i).getSpec_array().size(); k++) {
                                    if (specList.get(j).equals(commoditys.getData().get(i).getSpec_array().get(k).getSepc())) {
                                        id = commoditys.getData().get(i).getSpec_array().get(k).getId();
                                        price = commoditys.getData().get(i).getSpec_array().get(k).getPrice();
                                        num = commoditys.getData().get(i).getSpec_array().get(k).getNum();
                                        img = commoditys.getData().get(i).getSpec_array().get(k).getImg();
                                        Log.i("", "resultBack: " + id + "," + price + "," + num);
                                    }
                                }
                                sku.setId(id);
                                sku.setSellingPrice(price);
                                sku.setStockQuantity(num);
                                sku.setImg(img);
                                Log.i("id", "resultBack: " + sku.getId());
                                Log.i("price", "resultBack: " + sku.getId());
                                Log.i("num", "resultBack: " + sku.getId());
                                //具体规则  key和value值
                                List<SkuAttribute> list = new ArrayList<>();
                                // Part k of the combination becomes the value for spec k, so each
                                // combination needs at least as many parts as there are specs. For
                                // example, specs Color and Size with the combination "Red,M" give
                                // Color=Red and Size=M.
                                String[] spec = specList.get(j).split(",");
                                for (int k = 0; k < commoditys.getData().get(i).getSpec().size(); k++) {
                                    SkuAttribute skuAttribute = new SkuAttribute();
                                    skuAttribute.setKey(commoditys.getData().get(i).getSpec().get(k).getName());
                                    skuAttribute.setValue(spec[k]);
                                    list.add(skuAttribute);
                                }

                                //每一个规格一个
                                sku.setAttributes(list);

                                skuList.add(sku);
                            }
                        }

                        // The SKUs are stored on the product so addClick can pass them to the
                        // dialog.
                        commoditys.getData().get(i).setSkus(skuList);
                        Log.i("damai", "onNext: " + commoditys.getData().get(i).getSkus());
                    }
                    // The first page, even an empty one, replaces the list with the response list
                    // and reinstalls the item listeners. Later pages are appended.
                    if (page == 0) {
                        // The refresh indicator is closed on page 0 even when a category tap
                        // started the load rather than a pull.
                        buyingPulltorefreshlayout.finishRefresh();
                        commodityData.clear();
                        commodityData = commoditys.getData();
                        buyingsAdapter.setData(commodityData);
                        rightClick();
                    } else {
                        buyingPulltorefreshlayout.finishLoadMore();
                        // The adapter gets the same list again after the append, so it shows the
                        // grown list.
                        commodityData.addAll(commoditys.getData());
                        buyingsAdapter.setData(commodityData);
                    }
                } else if (commoditys.getCode() == 105 || commoditys.getCode() == 106 ||
                        commoditys.getCode() == 112 || commoditys.getCode() == 117) {
                    Log.i("dyd------", "onNext: nn---");
                    IntentGotoUtil.logOff(BuyingActivity.this, commoditys.getMessage());

                } else {
                    //获取失败
                    if (page == 0) {
                        buyingPulltorefreshlayout.finishRefresh();
                    } else {
                        buyingPulltorefreshlayout.finishLoadMore();
                        page--;
                    }
                    ToastUtil.showToast(BuyingActivity.this, commoditys.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                circleProgressDialog.dismiss();
                // Closes whichever gesture started the request, chosen by the current page. A
                // failed page is asked for again by the next load-more.
                if (page == 0) {
                    buyingPulltorefreshlayout.finishRefresh();
                } else {
                    buyingPulltorefreshlayout.finishLoadMore();
                    buyingPulltorefreshlayout.finishLoadMore();
                    page--;
                }
                Log.i("dyd", "onError: " + e.toString());
            }
        });
    }

    //下拉指定刷新接口
    @Override
    public void refresh() {
        page = 0;
        getCommodity();
    }

    //上拉反馈刷新接口
    @Override
    public void loadMore() {
        // After 500 ms the page number is raised before the request, so from page 0 this asks for
        // page 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                getCommodity();
            }
        }, 500);
    }

    /**
     * Installs the product list's item, plus and minus handlers. getCommodity calls it each time a
     * first page arrives.
     */
    public void rightClick() {
        buyingsAdapter.setOnRecyclerViewListener(new BuyingsAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                //短点       跳转   GoodDetilsActivity界面
                for (int i = 0; i < commodityData.size(); i++) {
                    if (i == position) {
                        goodId = commodityData.get(i).getGood_id();
                        Intent intent = new Intent(BuyingActivity.this, GoodDetilsActivity.class);
                        intent.putExtra("goodId", goodId);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void addClick(BuyingsAdapter.ViewsHolder v, int pos) {
                Log.i("buying", "addClick: " + pos);
                // Saved before the sign-in check; onDialogResult uses it to write the chosen spec
                // back to this product.
                index = pos;
                if (!TextUtils.isEmpty(userId)) {
                    //第几个
                    for (int i = 0; i < commodityData.size(); i++) {
                        if (i == pos) {
                            goodId = commodityData.get(i).getGood_id();
                            Log.i("nngoodId", "addClick: " + goodId);
                        }
                    }
                    Log.i("", "addClick: " + pos);
                    // The row's views are kept so the row state can be changed later outside this
                    // callback.
                    budingsAdd = v.budingsAdd;
                    budingsDelete = v.budingsDelete;
                    shop_number_text = v.shop_number_text;
                    buyings_relative = v.buyings_relative;
                    dataBean = firstPageCommoditys.getData().get(pos);
                    //弹框
                    Dialogbean dialogbean = new Dialogbean();
                    dialogbean.setBuying_dataBean(dataBean);
                    dialogbean.setDialog_goodId(goodId);
                    dialogbean.setGoodId(goodId);
                    dialogbean.setDialog_price(dataBean.getList_price());
                    dialogbean.setDialog_title(firstPageCommoditys.getData().get(pos).getTitle());
                    dialogbean.setDialog_skuList(firstPageCommoditys.getData().get(pos).getSkus());
                    dialogbean.setCode(2);
                    new MyDialog(BuyingActivity.this, dialogbean);

                } else {
                    // Signed-out users go to the login screen instead of the dialog.
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }

            @Override
            public void deleteClick(BuyingsAdapter.ViewsHolder v, int pos) {
                shop_number_text = v.shop_number_text;
                budingsDelete = v.budingsDelete;
                buyings_relative = v.buyings_relative;
                Integer.valueOf(shop_number_text.getText().toString());
                // The product's guige_name, written by onDialogResult, is matched against each
                // cart row's specId together with the good id.
                String guiId = firstPageCommoditys.getData().get(pos).getGuige_name();
                String goodId = firstPageCommoditys.getData().get(pos).getGood_id();
                Log.i("dyd111111111111111", "deleteClick: " + guiId + "," + goodId);
                String number = "0";
                String cartId = "";
                //获取
                for (int i = 0; i < datas.size(); i++) {
                    String good_id = datas.get(i).getGood_id();
                    String specId = datas.get(i).getSpecId();
                    Log.i("dyd22222222222222", "deleteClick: " + specId + "," + good_id);
                    if (guiId.equals(specId) && goodId.equals(good_id)) {
                        Log.i("nnn----", "deleteClick: " + datas.get(i).getNum());
                        number = datas.get(i).getNum();
                        cartId = datas.get(i).getId();
                        datas.get(i).getSpecId();
                        Log.i("dydnnnnnnnnnn", "deleteClick: " + number);
                    }
                }
                // A quantity of exactly "1" hides the minus button and count, then deletes the
                // cart row; a larger one is lowered by one.
                if ("1".equals(number)) {
                    budingsDelete.setVisibility(View.GONE);
                    shop_number_text.setVisibility(View.GONE);
                    shop_number_text.setText("");
                    buyings_relative.setBackground(getResources().getDrawable(R.color.white));
                    // getMoneyItem here totals the cart rows still held, before either request
                    // returns. The success handler in deleteGoods fetches the cart and totals it
                    // again.
                    deleteGoods(cartId);
                    getGoodWuChe();
                    //总价
                    getMoneyItem();
                } else if (!"0".equals(number)) {
                    UpdateCart(cartId, guiId, String.valueOf(Integer.valueOf(number) - 1));
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }


    /**
     * Adds stockQuantity units of the goodId field's product with spec guige to the cart. Code 144
     * means success and triggers a cart refresh; every outcome shows the server message.
     */
    public void addCart(String stockQuantity, String guige) {
        circleProgressDialog.showDialog();
        Log.i("dyd", "getSuggetion: " + userId);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(BuyingActivity.this));
            jsonObject.put("entrepot_id", shopId);
            jsonObject.put("goodId", goodId);
            jsonObject.put("num", stockQuantity);
            jsonObject.put("specId", guige);
            Log.i("dyd", "addAddress: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AddCart>>() {
            @Override
            public Observable<AddCart> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).
                        addGouwuche(time.getData().getTimestamp() + "", jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddCart>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The dismiss here runs only when a dialog exists and is showing.
                if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
                    circleProgressDialog.dismiss();
                }

                Log.i("dyd", "onError: " + e.toString());
            }

            @Override
            public void onNext(AddCart addCart) {
                circleProgressDialog.dismiss();
                Log.i("nn", "onNext: " + addCart.getCode());
                if (addCart.getCode() == 144) {
                    getGoodWuChe();
                    ToastUtil.showToast(BuyingActivity.this, addCart.getMessage());
                } else {
                    ToastUtil.showToast(BuyingActivity.this, addCart.getMessage());
                }
            }
        });
    }

    //接受广播事件
    @Subscribe
    public void getMsg(String msg) {
        // EventBus string events. "login" rereads the user id and reloads the categories,
        // "SettingActivity" closes this screen, and other strings are ignored.
        switch (msg) {
            case "login":
                userId = SPUtils.getInstance("user_info").getString("user_id");
                if (NetWork.isNetWork(BuyingActivity.this)) {
                    getShopClassify();
                } else {
                    ToastUtil.showToast(BuyingActivity.this, getString(R.string.net_work));
                }
                break;
            case "SettingActivity":
                finish();
                break;
        }

    }

    /**
     * Sets the quantity of cart row cartId with spec guige to num. Code 118 refreshes the cart and
     * the total; the session codes go to logOff.
     */
    public void UpdateCart(String cartId, String guige, String num) {
        circleProgressDialog.showDialog();

        UpdateGuigeRequest.getIntense().UpdateGuige(BuyingActivity.this, cartId, guige, num).setListensr(new UpdateGuigeRequest.UpdateGuigeRequestListensr() {
            @Override
            public void resultBack(AllBean allBean) {
                circleProgressDialog.dismiss();
                if (allBean.getCode() == 118) {
                    getGoodWuChe();
                    getMoneyItem();
                    ToastUtil.showToast(BuyingActivity.this, allBean.getMessage());
                } else if (allBean.getCode() == 105 || allBean.getCode() == 106 ||
                        allBean.getCode() == 112 || allBean.getCode() == 117) {
                    Log.i("dyd------", "onNext: nn---");
                    IntentGotoUtil.logOff(BuyingActivity.this, allBean.getMessage());

                } else {
                    ToastUtil.showToast(BuyingActivity.this, allBean.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                circleProgressDialog.dismiss();
            }
        });
    }


    /**
     * The argument is sent under the key "shopId"; deleteClick passes the matched cart row id. The
     * user id is reread from preferences before the body is built.
     */
    public void deleteGoods(String goodId) {

        circleProgressDialog.showDialog();
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "getSuggetion: " + userId);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(BuyingActivity.this));
            jsonObject.put("shopId", goodId);
            Log.i("nn--", "getSuggetion: " + userId + "," + ExampleUtil.getDeviceId(BuyingActivity.this) + ",");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AllBean>>() {
            @Override
            public Observable<AllBean> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).
                        cartDeleteGoods(time.getData().getTimestamp() + "", jsonObject.toString());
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
            public void onNext(AllBean userInfo) {
                circleProgressDialog.dismiss();
                //获取成功
                if (userInfo.getCode() == 131) {

                    getGoodWuChe();
                    getMoneyItem();

                    ToastUtil.showToast(BuyingActivity.this, userInfo.getMessage());
                } else {
                    ToastUtil.showToast(BuyingActivity.this, userInfo.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed activity, and dismissing the dialog
        // keeps its window from outliving the activity.
        EventBus.getDefault().unregister(this);
        if (circleProgressDialog != null) {
            circleProgressDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread. Needs index set by addClick and firstPageCommoditys loaded, since it
     * writes the chosen spec name into that item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogResult(DialogMessage dialogMessage) {
        type = dialogMessage.getType();
        money = dialogMessage.getMoney();
        guige = dialogMessage.getGuige();
        // Writing the chosen spec name onto the product lets a later minus tap find the matching
        // cart row by specId.
        firstPageCommoditys.getData().get(index).setGuige_name(guige);
        Log.e("type", "onNext: " + type);
        cartId = dialogMessage.getCartId();
        // Refetching the cart updates the badge and the total after the dialog's change.
        getGoodWuChe();
        if ("1".equals(type)) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen and also right after onCreate, so the first start
        // requests the cart twice.
        if (NetWork.isNetWork(BuyingActivity.this)) {
            getGoodWuChe();
        } else {
            ToastUtil.showToast(BuyingActivity.this, getString(R.string.net_work));
        }
    }

    /**
     * Fetches cart page "0" for this user and store and switches the bottom bar between checkout
     * mode and empty-cart mode.
     */
    public void getGoodWuChe() {
        circleProgressDialog.showDialog();

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(BuyingActivity.this));
            jsonObject.put("entrepot_id", shopId);
            jsonObject.put("page", "0");
            Log.i("dyd", "`: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<GouWuCheList>>() {
            @Override
            public Observable<GouWuCheList> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).
                        gouWuCheList(time.getData().getTimestamp() + "", jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GouWuCheList>() {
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
                Log.i("nnn123", "onNext: " + gouWuCheList.getCode());
                // On success datas is always replaced. Only a non-empty list switches the bar to
                // checkout mode and recomputes the total; an empty one leaves the views as they
                // were.
                if (gouWuCheList.getCode() == 115) {
                    Log.e("成功", "onNext: 成功");
                    datas = gouWuCheList.getData();

                    Log.e("nnn123", "onNext: " + datas.size());
                    if (datas.size() > 0) {
                        number_text.setVisibility(View.VISIBLE);
                        //结算
                        buyingWxg.setVisibility(View.GONE);
                        buyingGongji.setVisibility(View.VISIBLE);
                        buyingMoney.setVisibility(View.VISIBLE);
                        buyingGoBuy.setVisibility(View.VISIBLE);
                        buyingGoBuyGray.setVisibility(View.GONE);

                        getMoneyItem();
                    }
                } else if (gouWuCheList.getCode() == 105 || gouWuCheList.getCode() == 106 ||
                        gouWuCheList.getCode() == 112 || gouWuCheList.getCode() == 117) {
                    Log.i("dyd------", "onNext: nn---");
                    IntentGotoUtil.logOff(BuyingActivity.this, gouWuCheList.getMessage());

                } else if (gouWuCheList.getCode() == 136) {
                    number_text.setVisibility(View.GONE);
                    buyingWxg.setVisibility(View.VISIBLE);
                    buyingGongji.setVisibility(View.GONE);
                    buyingMoney.setVisibility(View.GONE);
                    buyingGoBuy.setVisibility(View.GONE);
                    buyingGoBuyGray.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Adds price times quantity over every cart row and writes the total and the unit count into
     * the views. good_price must parse as a float and num as an integer.
     */
    private float getMoneyItem() {
        Integer count = 0;
        float total = 0f;
        Integer num;
        //获取购物车
        for (GouWuCheList.DataBean dataBean : datas) {
            float price = Float.valueOf(dataBean.getGood_price());
            num = Integer.valueOf(dataBean.getNum());
            float itemTotal = price * num;
            Log.e("nn1", "getMoneyItem: delStr" + dataBean.getId());
            Log.i("nn2", "getMoneyItem: v " + itemTotal);
            total += itemTotal;
            count += num;
            Log.i("nn3", ": " + total);
        }
        // The two-decimal string goes back through Float, so trailing zeros drop. Rows (12.5 × 2)
        // and (3 × 1) give 28.0, then "28.00", then the text "￥28.0" passed to Money.money, with a
        // count of 3.
        buyingMoney.setText(Money.money(this,"￥"+Float.valueOf(df_2.format(total))));
        number_text.setText(String.valueOf(count));
        return total;
    }

    /**
     * Joins the cart row ids with commas. Ids 7 and 9 give "7,9," and the last comma is cut off to
     * leave "7,9". An empty cart gives "".
     */
    private String getItem() {
        String ids = "";
        //获取购物车
        for (GouWuCheList.DataBean dataBean : datas) {
            ids += dataBean.getId();
            ids += ",";
        }
        if (ids.length() > 1) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

}
