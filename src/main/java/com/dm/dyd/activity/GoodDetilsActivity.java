/*
 * Shows one product's detail page. On each resume it reads the stored user id, then fetches the
 * product details and the user's cart; each fetch first requests a server timestamp and then
 * chains into the API call. A successful details response fills the image pager, price, title,
 * stock and comments, builds one SKU for each combination of spec values, and enables the
 * add-to-cart button. That button waits out a 500 ms buffer and then passes the product and its
 * SKUs to a dialog. The cart response drives the cart badge, the total and the buy button, and
 * EventBus messages either refresh the cart after the dialog or close the page.
 */
package com.dm.dyd.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.AssessAdapter;
import com.dm.dyd.dialog.DialogGoodDetilsMessage;
import com.dm.dyd.dialog.Dialogbean;
import com.dm.dyd.dialog.MyDialog;
import com.dm.dyd.model.Home.GoodDetils;
import com.dm.dyd.model.ShopModel;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.gouwuche.GouWuCheList;
import com.dm.dyd.model.guige.SkuAttribute;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.util.CartesianProductUtils;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.FullyLinearLayoutManager;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.Money;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.StatusBarCompat;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.dm.dyd.views.TiShiDialog;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GoodDetilsActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final int[] PICTURE = {R.drawable.bannen, R.drawable.bannen,
            R.drawable.bannen, R.drawable.bannen, R.drawable.bannen};
    @BindView(R.id.gd_back)
    ImageView back;
    @BindView(R.id.gd_image)
    ImageView gdImage;
    @BindView(R.id.dd_number_text)
    TextView ddNumberText;
    @BindView(R.id.dd_number_frame)
    FrameLayout ddNumberFrame;
    @BindView(R.id.gd_add_gwc)
    TextView gdAddGwc;
    @BindView(R.id.gd_go_buy)
    TextView gdGoBuy;
    @BindView(R.id.gd_go_buy_gray)
    TextView gdGoBuyGray;
    @BindView(R.id.gd_money)
    TextView gdMoney;
    @BindView(R.id.gd_shop_name)
    TextView gdShopName;
    @BindView(R.id.gd_viewpager)
    ViewPager gdViewpager;
    @BindView(R.id.text_info)
    TextView textInfo;
    private int shopingNumber = 0;
    private List<ShopModel> shopModels = new ArrayList<ShopModel>();
    private String userId="";
    private String goodId ="";

    @BindView(R.id.gd_good_description)
    TextView gdGoodDescription;
    @BindView(R.id.gd_sold)
    TextView gdSold;
    @BindView(R.id.gd_stock)
    TextView gdStock;
    @BindView(R.id.gd_recyclerview)
    RecyclerView gdRecyclerview;
    @BindView(R.id.gd_relative1)
    RelativeLayout gdRelative1;
    @BindView(R.id.gd_assess)
    TextView gdAssess;
    private String gdsId = "";
    MyAdapter myAdapter;
    /**
     * Raw price string from the details response, parsed with Float.valueOf in onNext and also
     * passed to the add-to-cart dialog.
     */
    private String list_price="";//商品的价格
    /**
     * Display form of list_price with a yuan sign prefixed, built after the Float round trip, so
     * "12.50" becomes "￥12.5".
     */
    private String oneMoney="";//商品的价格
    private String goodNumber ="";//当前商品的数量
    private String cartId = "";

    @BindView(R.id.gd_all_money)
    TextView gdAllMoney;
    @BindView(R.id.gd_gongji)
    TextView gdGongji;

    @BindView(R.id.gd_wxg)
    TextView gdWxg;
    /**
     * Comment count string from the details response; it is shown as "N条评价" and decides whether
     * tapping the comment row opens EvaluateActivity.
     */
    private String com_num = "";
    private Dialog mDialog;
    /**
     * Holds the buffered add-to-cart click stream so that a new click, and onDestroy, can cancel
     * the previous one.
     */
    private Subscription mSubscription;
    private String shopId="";
    /**
     * Product data from the last successful details response. The add-to-cart handler and
     * getSelectImage read it, so they depend on a code 115 response having arrived first.
     */
    private GoodDetils.DataBean goodDetils1;
    /**
     * Cart items from the last successful cart response; getItem, getMoneyItem and the cart icon
     * click all read it.
     */
    private List<GouWuCheList.DataBean> data =  new ArrayList<GouWuCheList.DataBean>();
    /**
     * Gallery image URLs. The pager adapter's count and the page indicator both come from this
     * list, so it must be replaced before setAdapter is called.
     */
    private List<String> img;
    private int number = 0;

    /**
     * SKUs rebuilt on each successful details response, one per combination of spec values, with
     * id, price, stock and image taken from the matching spec_array entry.
     */
    private List<Skus> skus;
    private List<GoodDetils.DataBean.CommentBean> comment;
    private String type;
    private CircleProgressDialog circleProgressDialog;
    private String title = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
        view = View.inflate(GoodDetilsActivity.this, R.layout.activity_good_detils, null);
        setContentView(view);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; it lets goodDetils and
        // onDialogResult receive posted events.
        EventBus.getDefault().register(this);
        // These three views are raised above any overlapping sibling so they stay visible and
        // clickable over the content.
        back.bringToFront();
        gdImage.bringToFront();
        ddNumberFrame.bringToFront();
        // The same progress dialog is shown and dismissed by both the details request and the cart
        // request.
        circleProgressDialog = new CircleProgressDialog(GoodDetilsActivity.this);
        // The shop (warehouse) id from the "shop_info" preferences is sent as entrepotId /
        // entrepot_id in both requests.
        shopId = SPUtils.getInstance("shop_info").getString("shop_id");
        goodId = getIntent().getStringExtra("goodId");
        Log.i("dyd", "onCreate: "+goodId);
        initView();
    }
    /**
     * The root view is kept so that a code 183 response can hide the whole page before its dialog
     * appears.
     */
    private View view;

    private void initView() {
        shopModels.add(new ShopModel("测试"));
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(GoodDetilsActivity.this);
        gdRecyclerview.setNestedScrollingEnabled(false);
        gdRecyclerview.setLayoutManager(linearLayoutManager);
        // The layout manager set last is the one the RecyclerView uses, which here is a one-column
        // grid.
        gdRecyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        gdViewpager.addOnPageChangeListener(this);
        img = new ArrayList<>();
        myAdapter = new MyAdapter();
        // The add-to-cart button stays disabled until a code 115 details response enables it, so
        // its handler never runs before goodDetils1 and skus are set.
        gdAddGwc.setEnabled(false);
    }
    /**
     * Two fixed decimals with an English-locale dot separator, so the formatted total can be
     * parsed back with Float.valueOf, for example 8.0 to "8.00" to 8.0.
     */
    private DecimalFormat df_2 = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.ENGLISH));

    @Override
    @OnClick({R.id.gd_back, R.id.gd_go_buy, R.id.gd_image, R.id.gd_add_gwc, R.id.gd_relative1})
    public void onClick(final View v) {
        // userId is refreshed in onResume, so a login finished elsewhere takes effect when this
        // page comes back; until then every button except back opens LoginActivity.
        if (TextUtils.isEmpty(userId)){
            if (v.getId()==R.id.gd_back){
                finish();
            }else {
                startActivity(new Intent(GoodDetilsActivity.this,LoginActivity.class));
            }
        }else {
            switch (v.getId()) {
                case R.id.gd_back:
                    finish();
                    break;
                case R.id.gd_go_buy:
                    // The buy button sends the ids of every cart item as one comma-joined string,
                    // not just this product.
                    String s = getItem();
                    Intent intent = new Intent(this, TureOrderActivity.class);
                    intent.putExtra("goodsId", s);
                    Log.i("dyd", "onClick: "+s);
                    startActivity(intent);
                    break;
                case R.id.gd_add_gwc:
                    // Cancelling the earlier stream drops any click still waiting in its buffer,
                    // so a burst of taps yields at most one dialog from the latest subscription.
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    // buffer clicks for 500 ms so only the latest one opens the dialog
                    mSubscription = Observable.create(new Observable.OnSubscribe<View>() {
                        @Override
                        public void call(Subscriber<? super View> subscriber) {
                            subscriber.onNext(v);
                        }
                    }).buffer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<List<View>>() {
                                @Override
                                public void call(List<View> views) {
                                    // The buffer keeps emitting a list every 500 ms, and the lists
                                    // after the first window are empty, so the size check makes
                                    // those emissions do nothing.
                                    if (views.size() != 0) {
                                        View secondView = views.get(views.size() - 1);
                                        if (!TextUtils.isEmpty(goodId)){
                                            // All three lists must be non-empty; a product without
                                            // specs or without any built SKU only gets the error
                                            // toast.
                                            if (goodDetils1.getSpec_array().size()>0&&goodDetils1.getSpec().size()>0&&skus.size()>0){
                                                Dialogbean dialogbean = new Dialogbean();
                                                dialogbean.setGoodDetils1(goodDetils1);
                                                dialogbean.setDialog_goodId(goodId);
                                                dialogbean.setGoodId(goodId);
                                                dialogbean.setDialog_price(list_price);
                                                dialogbean.setDialog_title(title);
                                                dialogbean.setDialog_skuList(skus);
                                                dialogbean.setCode(1);
                                                // The dialog takes the bean with code 1 plus the
                                                // product, price, title and SKU list; any result
                                                // comes back as a DialogGoodDetilsMessage event.
                                                MyDialog myDialog = new MyDialog(GoodDetilsActivity.this, dialogbean);
                                            }else {
                                                ToastUtil.showToast(GoodDetilsActivity.this,"此商品数据有误");
                                            }
                                        }
                                    }
                                }
                            });
                    break;
                case R.id.gd_image:
                    // The cart icon opens the cart only when the last cart response held items,
                    // and this page then closes.
                    if (data.size() > 0) {
                        startActivity(new Intent(GoodDetilsActivity.this, GouWuCheActivity.class));
                        finish();
                    }
                    break;
                case R.id.gd_relative1:
                    // com_num is "" until a details response fills it, and then holds a number.
                    if (!TextUtils.isEmpty(com_num) && Integer.valueOf(com_num)!=0){
                        Intent intent1 = new Intent(GoodDetilsActivity.this,EvaluateActivity.class);
                        // The comment list is opened with good_id from the details response
                        // (gdsId), not with the goodId extra this page was started with.
                        intent1.putExtra("goodId",gdsId);
                        startActivity(intent1);
                    }else {
                        ToastUtil.showToast(GoodDetilsActivity.this,"商品暂无评论");
                    }
                    break;

            }
        }
    }

    /**
     * Shows the progress dialog, builds the JSON body from the user id, the device id, goodId and
     * shopId, and then chains the timestamp request into the details call. Results are handled on
     * the main thread, and only code 115 updates the page.
     */
    public void getGoodDetils() {
        circleProgressDialog.showDialog();
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId", userId);
                    jsonObject.put("new_device", ExampleUtil.getDeviceId(GoodDetilsActivity.this));
                    jsonObject.put("goodId", goodId);
                    jsonObject.put("entrepotId", shopId);
                    Log.i("dyd", "`: " + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<GoodDetils>>() {
                    @Override
                    public Observable<GoodDetils> call(Time time) {
                        // The details call takes the server timestamp as a string together with
                        // the JSON body as a string.
                        return RetrofitHelper.getService(RequestService.class).getGoodGetils("" + time.getData().getTimestamp(), jsonObject.toString());
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GoodDetils>() {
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
                            public void onNext(GoodDetils goodDetils) {
                                circleProgressDialog.dismiss();
                                    Log.i("dyd", "onCompleted: " + goodDetils.toString());
                                    // goodDetils1 is replaced only on success, so a failed
                                    // response keeps whatever data was shown before.
                                    if (goodDetils.getCode() == 115) goodDetils1 = goodDetils.getData();
                                    if (goodDetils.getCode() == 115) {
                                        // A new list is built on every success, so repeated
                                        // resumes do not pile up duplicate SKUs.
                                        skus = new ArrayList<Skus>();

                                        if (goodDetils.getData().getSpec().size()>0&&goodDetils.getData().getSpec_array().size()>0){
                                            // every combination of spec values becomes one SKU
                                            List<String> resultBack = CartesianProductUtils.cartesianProduct(goodDetils.getData().getSpec());
                                            for (int i = 0; i < resultBack.size(); i++) {
                                                // These defaults stay in place when no spec_array
                                                // entry's combination string equals this one, which
                                                // yields an SKU with id "0", price "0", stock "0"
                                                // and no image.
                                                String id = "0";
                                                String price = "0";
                                                String num = "0";
                                                String img = "";
                                                Log.d("---", "get: " + resultBack.get(i));
                                                Skus sku = new Skus();
                                                // The scan goes through every entry, so when two
                                                // entries carry the same combination string the last
                                                // one wins.
                                                for (int j = 0; j < goodDetils.getData().getSpec_array().size(); j++) {
                                                    if (resultBack.get(i).equals(goodDetils.getData().getSpec_array().get(j).getSepc())) {
                                                        id = goodDetils.getData().getSpec_array().get(j).getId();
                                                        price = goodDetils.getData().getSpec_array().get(j).getPrice();
                                                        num = goodDetils.getData().getSpec_array().get(j).getNum();
                                                        img = goodDetils.getData().getSpec_array().get(j).getImg();
                                                        Log.i("", "resultBack: " + id + "," + price + "," + num);
                                                    }
                                                }
                                                sku.setId(id);
                                                sku.setSellingPrice(price);
                                                sku.setStockQuantity(num);
                                                sku.setImg(img);
                                                Log.i("id", "resultBack: " + sku.getId());
                                                Log.i("price", "resultBack: " + sku.getImg());
                                                Log.i("num", "resultBack: " + sku.getId());
                                                List<SkuAttribute> attributes = new ArrayList<>();
                                                String[] split = resultBack.get(i).split(",");
                                                // Each attribute pairs the spec name at position k
                                                // with the k-th value of the combination, so for
                                                // "Red,S" it yields Color=Red and Size=S.
                                                for (int k = 0; k < goodDetils.getData().getSpec().size(); k++) {
                                                    SkuAttribute skuAttribute = new SkuAttribute();
                                                    skuAttribute.setKey(goodDetils.getData().getSpec().get(k).getName());
                                                    skuAttribute.setValue(split[k]);
                                                    attributes.add(skuAttribute);
                                                }
                                                sku.setAttributes(attributes);
                                                skus.add(sku);
                                            }
                                        }
                                        goodDetils.getData().setSkus(skus);
                                        Log.i("damai", "onNext: " + goodDetils.getData().getSkus());
                                        Log.i("failure", "onNext: " + goodDetils.getData().getFailure());
                                        img = goodDetils.getData().getImg();
                                        // The indicator starts on the first page; onPageSelected
                                        // updates it as the user swipes.
                                        textInfo.setText("1/" + img.size());
                                        // The adapter is set again after img is replaced so the
                                        // pager picks up the new image count.
                                        gdViewpager.setAdapter(myAdapter);
                                        list_price = goodDetils.getData().getList_price();
                                        // Going through Float drops trailing zeros, so "12.50" is
                                        // displayed as "￥12.5" before Money.money formats it.
                                        Float aFloat = Float.valueOf(list_price);
                                        Log.i("nn--", "onNext: " + list_price);
                                        oneMoney = "￥" + aFloat;
                                        gdMoney.setText(Money.money(GoodDetilsActivity.this, oneMoney));
                                        title = goodDetils.getData().getTitle();
                                        gdShopName.setText(title);
                                        gdGoodDescription.setText(goodDetils.getData().getInfo());
                                        Log.d("!!", "!!!onNext: " + goodDetils.getData().getInfo());
                                        gdSold.setText("已售" + goodDetils.getData().getSold() + "件");
                                        gdStock.setText("库存" + goodDetils.getData().getNum());
                                        Log.i("库存", "onNext: " + goodDetils.getData().getNum());
                                        com_num = goodDetils.getData().getCom_num();
                                        gdAssess.setText(com_num + "条评价");
                                        gdsId = goodDetils.getData().getGood_id();
                                        Log.i("assess", "onNext: " + goodDetils.getData().getComment().size());
                                        // The comment list adapter is set only when comments
                                        // exist, so an empty list leaves the previous adapter, or
                                        // none at all, in place.
                                        if (goodDetils.getData().getComment().size() > 0) {
                                            comment = goodDetils.getData().getComment();
                                            gdRecyclerview.setAdapter(new AssessAdapter(getApplicationContext(), comment));
                                        }
                                        // Enabling the button here guarantees that goodDetils1,
                                        // skus and list_price are all set before a click can reach
                                        // the dialog code.
                                        gdAddGwc.setEnabled(true);
                                    } else if (goodDetils.getCode() == 105 || goodDetils.getCode() == 106 || goodDetils.getCode() == 112 || goodDetils.getCode() == 117) {
                                        Log.i("dyd------", "onNext: nn---");
                                        IntentGotoUtil.logOff(GoodDetilsActivity.this, goodDetils.getMessage());
                                    } else if (goodDetils.getCode()==183){
                                        // For code 183 the content is hidden, and the dialog's
                                        // confirm button closes the page.
                                        view.setVisibility(View.GONE);
                                        final TiShiDialog tiShiDialog1 = new TiShiDialog("商品已经下架", GoodDetilsActivity.this,"", "确定");
                                        tiShiDialog1.getOk().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        });
                                    }else {
                                        ToastUtil.showToast(GoodDetilsActivity.this, goodDetils.getMessage());
                                    }
                            }
                        });

}

    /**
     * Sums price times quantity over all cart items and also totals the quantities. The total and
     * count labels are rewritten after each item, so after the loop they show the full cart. For
     * example, 2 × "2.50" plus 3 × "1.00" gives 8.0 and a count of 5, which shows as "￥8.0". An
     * empty cart leaves both labels untouched and returns 0.
     */
    private float getMoneyItem() {
        float total = 0.0f;
        Integer sum = 0;
        Integer count = 0;
        Log.d("zz", "getMoneyItem: zzz");
        for (GouWuCheList.DataBean cartItem : data) {
            float price = Float.valueOf(cartItem.getGood_price());
            Integer num = Integer.valueOf(cartItem.getNum());
            float amount = price * num;
            Log.e("nn1", "getMoneyItem: delStr" + cartItem.getId());
            Log.i("nn2", "getMoneyItem: v " + amount);

            total += amount;
            count = count + num;
            Log.i("nn3", "getMoneyItem: " + total);

            // The total is rounded to two decimals through df_2 and then read back as a Float, so
            // a sum such as 8.000001 is displayed as 8.0.
            Float aFloat = Float.valueOf(df_2.format(total));
            gdAllMoney.setText(Money.money(GoodDetilsActivity.this, "￥" + aFloat));
            ddNumberText.setText(String.valueOf(count));

        }


        return total;

    }

    /**
     * Joins the ids of all cart items with commas. Each id is followed by a comma and the trailing
     * one is cut off, so ids 12 and 15 give "12,15", one id 7 gives "7", and an empty cart gives
     * "".
     */
    private String getItem() {
        String delStr = "";
        for (GouWuCheList.DataBean cartItem : data) {
            delStr += cartItem.getId();
            delStr += ",";
        }
        if (delStr.length() > 1) {
            delStr = delStr.substring(0, delStr.length() - 1);
        }

        return delStr;

    }


    /**
     * Both requests run again on every resume, so coming back from login, the cart or a dialog
     * refreshes the details and the cart; when offline, only a toast is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userId = SPUtils.getInstance("user_info").getString("user_id");
        if (NetWork.isNetWork(GoodDetilsActivity.this)) {
            getGoodDetils();
            getGoodWuChe();
        } else {
            ToastUtil.showToast(GoodDetilsActivity.this, getString(R.string.Internet_error));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is always below the adapter count, img.size(), so the modulo leaves it
        // unchanged and the label reads position + 1 over the total.
        int newPosition = position % img.size();
        if (img.size() > 0) {
            textInfo.setText(newPosition + 1 + "/" + img.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The page closes when the string event "OrderFinishActivity" or "SettingActivity" is posted,
     * and any other string is ignored.
     */
    @Subscribe
    public void goodDetils(String message) {
        switch (message) {
            case "OrderFinishActivity":
            case "SettingActivity":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribing stops a pending buffered click from reaching this activity after it is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Runs on the main thread after the cart dialog posts its result; it stores the type and cart
     * id and fetches the cart again so the badge and total update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogResult(DialogGoodDetilsMessage messageEvent) {
        Log.i("kyy", "onDialogResult: ");
        if (messageEvent != null) {
            type = messageEvent.getType();
            cartId = messageEvent.getCartId();
            getGoodWuChe();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("onStop", "onPause: onStop");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("onStop", "onStop: onStop");

    }

    /**
     * Pager adapter over img with one full-width ImageView per page; tapping an image opens
     * PhotoViewActivity with the tapped position and the whole list.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return img.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (img.size() > 0) {
                // instantiateItem only receives positions below getCount, img.size(), so
                // newPosition equals position.
                int newPosition = position % img.size();
                ImageLoadUtil.MakeImage(GoodDetilsActivity.this.getApplicationContext(), img.get(newPosition), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GoodDetilsActivity.this, PhotoViewActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("imgList", (ArrayList<String>) img);
                        startActivity(intent);
                    }
                });
            }
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view is the same ImageView returned by instantiateItem, which
            // isViewFromObject compares by identity.
            container.removeView((View) object);
        }
    }

    /**
     * Fetches the user's cart as page "0" for this shop, using the same timestamp-then-request
     * chain and the same progress dialog as getGoodDetils.
     */
    public void getGoodWuChe() {
        circleProgressDialog.showDialog();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(GoodDetilsActivity.this));
            jsonObject.put("entrepot_id", shopId);
            jsonObject.put("page", "0");
            Log.i("kyy", "`: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<GouWuCheList>>() {
            @Override
            public Observable<GouWuCheList> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).gouWuCheList("" + time.getData().getTimestamp(), jsonObject.toString());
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
                            Log.i("kyy", "onNext: " + gouWuCheList.getCode());
                            // On success the list replaces data even when it is empty, so getItem
                            // and the cart icon see the latest cart.
                            if (gouWuCheList.getCode() == 115) {

                                data = gouWuCheList.getData();
                                Log.i("kyy", "onNext: 成功" + data.size());
                                // The cart widgets are switched to their visible state only for a
                                // non-empty cart; with an empty cart the views keep whatever state
                                // they had before.
                                if (data.size()>0){
                                    ddNumberText.setVisibility(View.VISIBLE);
                                    gdWxg.setVisibility(View.GONE);
                                    gdGongji.setVisibility(View.VISIBLE);
                                    gdAllMoney.setVisibility(View.VISIBLE);
                                    gdGoBuy.setVisibility(View.VISIBLE);
                                    gdGoBuyGray.setVisibility(View.GONE);
                                    float moneyItem = getMoneyItem();
                                }
                            } else if (gouWuCheList.getCode() == 105 || gouWuCheList.getCode() == 106 || gouWuCheList.getCode() == 112 || gouWuCheList.getCode() == 117) {
                                Log.i("dyd------", "onNext: nn---");
                                IntentGotoUtil.logOff(GoodDetilsActivity.this, gouWuCheList.getMessage());
                            } else if (gouWuCheList.getCode()==136){

                            }else {
                                ToastUtil.showToast(GoodDetilsActivity.this, gouWuCheList.getMessage());
                            }
                    }
                });
    }
    /**
     * With an empty argument it falls back to the product's first gallery image, if there is one.
     * Otherwise it prefixes the API base address unless the string already contains it, so a
     * relative path becomes a full URL. It reads goodDetils1, so it needs a successful details
     * response first.
     */
    public String getSelectImage(String img) {
        if (TextUtils.isEmpty(img)){
            if (goodDetils1.getImg() != null && goodDetils1.getImg().size()>0){
                img = goodDetils1.getImg().get(0);
            }
        }else {
            if (!img.contains("http://api.shop.example/")){
                img =  "http://api.shop.example/"+img;
            }
        }
        return img;
    }
}
