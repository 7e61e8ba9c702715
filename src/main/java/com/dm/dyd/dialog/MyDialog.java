/*
 * Lets the user pick one SKU of a product and a quantity in a dialog pinned to the bottom of the
 * screen, then either adds that choice to the cart on the server or hands it back through
 * EventBus. The constructor copies its inputs from a Dialogbean, shows the dialog, binds the
 * views, wires the buttons and then runs inDialog. inDialog picks a starting SKU, installs the SKU
 * selection listener, fills the views through updateSkuData and fetches the cart list. The chosen
 * SKU in selectedSku and the cart lines in data drive the finish button. View binding has to come
 * before the listeners and inDialog, because both read the view fields.
 */
package com.dm.dyd.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dm.dyd.R;
import com.dm.dyd.activity.PhotoViewActivity;
import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.model.Home.GoodDetils;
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
import com.dm.dyd.views.OuterScrollView;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Bottom dialog for choosing a SKU and a quantity. code selects the source bean: 1 uses
 * goodDetils1, 2 uses buyingDataBean, 3 uses cartDataBean. Codes 1 and 2 add to the cart through
 * addCart. Code 3 posts a DialogGouwucheMessage and closes.
 */
public class MyDialog {
    /**
     * Rebuilt on each SKU choice to hold that SKU's attribute values, each in double quotes and
     * separated by a full-width space, for the selected label.
     */
    private StringBuilder builder;
    private ImageView bsn_image;
    /**
     * 产品名称
     */
    private TextView bsn_title;
    /**
     * 产品金额
     */
    private TextView bsn_money;

    /**
     * Quantity input and the only record of the amount. The minus and plus buttons rewrite its
     * text, and the text watcher in inDialog clamps it to the selected SKU's stock.
     */
    private EditText bsn_dead_text;
    /**
     * 添加商品
     */
    private ImageView bsn_add;
    /**
     * 删除商品
     */
    private ImageView bsn_delete;
    /**
     * 选择规格
     */
    private SkuSelectScrollView scroll_sku_list;
    /**
     * 滚动条
     */
    private OuterScrollView scrollView;
    /**
     * 完成
     */
    private TextView select_finishi;
    /**
     * 选择规格
     */
    private TextView specification;
    /**
     * 库存
     */
    private TextView repertory;
    /**
     * 关闭按钮
     */
    private ImageView close;
    /**
     * 屏蔽点击事件
     */
    private RelativeLayout relativeLayout;
    /**
     * 所选的规格参数
     */
    private Skus selectedSku;
    /**
     * Image URL of the current SKU, or of the product cover after an attribute is deselected.
     */
    private String ImgPath;
    /**
     * Start page passed to PhotoViewActivity. updateSkuData resets it to 0. For code 1,
     * onSkuSelected sets it to the last index whose image equals the selected SKU's image, so with
     * three SKUs and a match at index 1 it becomes 1.
     */
    private int selectionposition;
    /**
     * SKU image URLs handed to PhotoViewActivity when the product image is tapped. updateSkuData
     * appends to it, and so does onSkuSelected for codes 2 and 3.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * 接收每个规格参数
     */
    private List<Skus> skuList;
    /**
     * Read from the user_info preferences in inDialog and sent as userId in both requests.
     */
    private String userId = "";
    /**
     * Created in inDialog, shown at the start of each request and dismissed in that request's
     * onNext or onError.
     */
    private CircleProgressDialog circleProgressDialog;
    private Subscription mSubscription;
    private String gdsId = "";
    /**
     * Base price text, set when an attribute is deselected and sent in DialogGoodDetilsMessage for
     * code 1.
     */
    private String oneMoney = "";
    /**
     * Raw quantity text, captured when the finish button is pressed for codes 1 and 3 and sent in
     * the posted message.
     */
    private String goodNumber = "";
    /**
     * Id of the cart line returned by a successful add (reply code 144), posted to listeners
     * afterwards.
     */
    private String cartId = "";
    private String com_num = "";
    /**
     * Warehouse id from the shop_info preferences, sent as entrepot_id.
     */
    private String shopId = "";
    /**
     * Cart lines of the current user, replaced by getGoodWuChe on a 115 reply. While it is empty,
     * no line matches on the finish button, so the cart amount counts as 0.
     */
    private List<GouWuCheList.DataBean> data = new ArrayList<>();
    private int number = 0;
    /**
     * Product id compared with each cart line's good_id to find the line for the selected SKU, and
     * sent as goodId when adding to the cart.
     */
    private String goodId = "";
    private String price = "";
    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Echoed back in DialogGouwucheMessage for code 3.
     */
    private int position;

 /**
  * Base price text, parsed with Float.valueOf whenever no complete SKU is chosen. Text that is not
  * a number makes that call throw.
  */
 private   String dialog_price;
 private        String dialog_goodId;
  private  String dialog_title;
   /**
    * SKUs offered in the selector. inDialog reads its size straight away, so it must not be null.
    */
   private List<Skus> dialog_skuList;

    /**
     * Dereferenced only in code 1 branches, so it may be null for the other codes.
     */
    private GoodDetils.DataBean goodDetils1;
    /**
     * Attribute values joined by commas. When it is not empty, inDialog picks the SKU whose values
     * join to the same string.
     */
    private String good_sepc;
/**
 * Dismissed by the close button, by a successful add and by the code 3 finish path.
 */
private Dialog mDialog;
    /**
     * Chooses the bean that every switch reads and what the finish button does. A value other than
     * 1, 2 or 3 matches no case, so no stock or image list is set and the finish button does
     * nothing.
     */
    private int code;
    /**
     * Dereferenced only in code 2 branches.
     */
    private Commoditys.DataBean buyingDataBean;
    /**
     * Dereferenced only in code 3 branches.
     */
    private GouWuCheList.DataBean cartDataBean;
    private final View dialogView;

    /**
     * Builds and shows the dialog at once, so callers need no separate show call.
     */
    public MyDialog(final Context context, Dialogbean dialogbean) {
       this. dialog_price = dialogbean.getDialog_price();
        this.dialog_goodId = dialogbean.getDialog_goodId();
        this.dialog_title = dialogbean.getDialog_title();
        this.dialog_skuList = dialogbean.getDialog_skuList();
        this.goodId = dialogbean.getGoodId();
        this.goodDetils1 = dialogbean.getGoodDetils1();
        this.position = dialogbean.getPosition();
        this.code = dialogbean.getCode();
        this.goodDetils1 = dialogbean.getGoodDetils1();
        this.buyingDataBean = dialogbean.getBuying_dataBean();
        this.cartDataBean = dialogbean.getDataBean();
        mDialog = new Dialog(context, R.style.CustomDialog);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content has been set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's own layout parameters are not applied; the window
        // size comes from lp below.
        dialogView = LayoutInflater.from(context).inflate(R.layout.activity_buying_select_num, null);
        mDialog.setContentView(dialogView);
        // lp copies the window's current attributes first, so only width and height change: full
        // width, content height, at the bottom edge.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.show();
        window.setAttributes(lp);
        // Tapping outside the dialog or pressing back cancels it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        //组件初始化
        initDialogView(dialogView);
        //组件监听
        initDialogListener(context, code);
      // Runs last because it reads the bound views and the bean fields set above, and it starts
      // the cart request.
      inDialog(context);

    }

    public View getDialogView() {
        return dialogView;
    }

    /**
     * The minus button starts disabled; only a plus press re-enables it.
     */
    private void inDialog(Context context) {
        bsn_delete.setEnabled(false);
        // The watcher also fires for the setText calls made inside it and by the buttons, so a
        // corrected value is checked again.
        bsn_dead_text.addTextChangedListener(new TextWatcher() {
                                                 @Override
                                                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                 }

                                                 @Override
                                                 public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                     String num = "/^[1-9]\\d*$/";
                                                     String trim = bsn_dead_text.getText().toString().trim();
                                                     boolean matches = trim.matches(num);
                                                 }

                                                 @Override
                                                 public void afterTextChanged(Editable s) {

                                                     // Empty text is rewritten to 0, which runs this
                                                     // method again with 0. The minus icon turns light
                                                     // below 2, and a too-few toast appears below 1. A
                                                     // value above stock is replaced by the stock with
                                                     // the cursor at its end, so stock 5 and input 8 give
                                                     // 5. Text that is not an integer makes parseInt
                                                     // throw.
                                                     if (selectedSku != null) {
                                                         String trim = bsn_dead_text.getText().toString().trim();

                                                         String stockQuantity = selectedSku.getStockQuantity();
                                                         Log.i("lln", "afterTextChanged: " + trim);
                                                         Log.i("lln", "afterTextChanged: " + stockQuantity);
                                                         if (TextUtils.isEmpty(trim)) {
                                                             trim = "0";
                                                             bsn_dead_text.setText(trim);
                                                         }
                                                         Integer count = Integer.parseInt(trim);
                                                         if (count < 2) {
                                                             bsn_delete.setImageResource(R.drawable.icon_minus_light);
                                                         } else {
                                                             bsn_delete.setImageResource(R.drawable.icon_minus_deep);
                                                         }
                                                         if (count < 1) {
                                                             ToastUtil.showToast(context, "不能再少了");
                                                         }
                                                         if (Integer.parseInt(trim) > Integer.parseInt(stockQuantity)) {
                                                             bsn_dead_text.setText(stockQuantity);
                                                             bsn_dead_text.setSelection(stockQuantity.length());
                                                             ToastUtil.showToast(context, "数量超出范围");
                                                         }

                                                     } else {
                                                         // With no complete SKU chosen, any edit only shows
                                                         // an error toast.
                                                         ToastUtil.showToast(context, "数据有误");
                                                     }
                                                 }
                                             }
        );
        // Both ids are read before either request is built.
        userId = SPUtils.getInstance("user_info").getString("user_id");

        shopId = SPUtils.getInstance("shop_info").getString("shop_id");
        bsn_title.setText(dialog_title);
        // A single SKU counts as chosen outright. Otherwise, when good_sepc is empty, the first
        // SKU with stock above 0 is chosen, and if none has stock selectedSku stays null. When
        // good_sepc is set, the loop has no break, so the last SKU that matches it wins.
        if (dialog_skuList.size() == 1) {
            selectedSku = dialog_skuList.get(0);
        } else {
            if (TextUtils.isEmpty(good_sepc)) {
                for (int i = 0; i < dialog_skuList.size(); i++) {
                    if (Integer.valueOf(dialog_skuList.get(i).getStockQuantity()) > 0) {
                        selectedSku = dialog_skuList.get(i);
                        Log.i("damai", "inDialog: " + dialog_skuList.get(i).getImg());
                        break;
                    }
                }
            } else {
                for (int i = 0; i < dialog_skuList.size(); i++) {
                    // Joins the values with commas and no trailing comma, so Red and XL give
                    // Red,XL.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = 0; j < dialog_skuList.get(i).getAttributes().size(); j++) {
                        if (j == dialog_skuList.get(i).getAttributes().size() - 1) {
                            stringBuilder.append(dialog_skuList.get(i).getAttributes().get(j).getValue());
                        } else {
                            stringBuilder.append(dialog_skuList.get(i).getAttributes().get(j).getValue()).append(",");
                        }
                    }
                    if (good_sepc.equals(stringBuilder.toString())) {
                        selectedSku = dialog_skuList.get(i);
                    }
                }
            }
        }
        // Created before getGoodWuChe, which shows it.
        circleProgressDialog = new CircleProgressDialog(context);
        scroll_sku_list.setListener(new OnSkuListener() {
            // onUnselected runs when an attribute is cleared. It drops the SKU, shows the base
            // price, prompts for the first open attribute, shows product-level stock and cover for
            // the current code, and disables finishing.
            @SuppressLint("SetTextI18n")
            @Override
            public void onUnselected(SkuAttribute unselectedAttribute) {
                selectedSku = null;
                // Formatting a Float through %s always gives at least one decimal, so 12 shows as
                // ¥12.0 and 12.5 as ¥12.5.
                Float aFloat = Float.valueOf(dialog_price);
                bsn_money.setText(String.format("¥%s", aFloat));
                oneMoney = String.format("¥%s", aFloat);
                String firstUnselectedAttributeName = scroll_sku_list.getFirstUnelectedAttributeName();
                specification.setText(String.format("请选择：%s", firstUnselectedAttributeName));
                switch (code) {
                    case 1:
                        // Stock of 0 or below is shown as 0.
                        if (Integer.valueOf(goodDetils1.getNum()) <= 0) {
                            repertory.setText("库存：0");
                        } else {
                            repertory.setText(String.format("库存：%s", goodDetils1.getNum()));
                        }
                        ImageLoadUtil.loadImage(context, bsn_image, goodDetils1.getCover());
                        ImgPath = goodDetils1.getCover();
                        break;
                    case 2:
                        if (Integer.valueOf(buyingDataBean.getNum()) <= 0) {
                            repertory.setText("库存：0");
                        } else {
                            repertory.setText("库存：" + buyingDataBean.getNum());
                        }
                        ImageLoadUtil.loadImage(context, bsn_image, buyingDataBean.getCover());
                        ImgPath = buyingDataBean.getCover();
                        break;
                    case 3:
                        if (Integer.valueOf(cartDataBean.getNum()) <= 0) {
                            repertory.setText("库存：0");
                        } else {
                            repertory.setText("库存：" + cartDataBean.getNum());
                        }
                        ImageLoadUtil.loadImage(context, bsn_image, cartDataBean.getCover());
                        ImgPath = cartDataBean.getCover();
                        break;
                }
                // Disable add to cart button
                select_finishi.setEnabled(false);
            }
            @Override
            public void onSelect(SkuAttribute selectAttribute) {
                // At least one unselected
                String firstUnselectedAttributeName = scroll_sku_list.getFirstUnelectedAttributeName();
                specification.setText("请选择：" + firstUnselectedAttributeName);
            }
            // onSkuSelected fires once every attribute has a value. It stores the SKU, shows its
            // price, image, label and stock, and enables finishing whatever the stock, whereas
            // updateSkuData enables it only for stock above 0.
            @Override
            public void onSkuSelected(Skus sku) {
                selectedSku = sku;
                Log.i("damai", "onSkuSelected: " + sku.getImg());
                Float aFloat = Float.valueOf(sku.getSellingPrice());
                bsn_money.setText(String.format("¥%s", aFloat));
                ImageLoadUtil.loadImage(context, bsn_image, selectedSku.getImg());
                ArrayList<String> list = new ArrayList<>();
                switch (code) {
                    case 1:
                        // For code 1 the image list is built locally and only the matching index
                        // is kept, so imgList is unchanged. Codes 2 and 3 append every SKU image
                        // to imgList instead.
                        for (int i = 0; i < goodDetils1.getSkus().size(); i++) {
                            list.add(goodDetils1.getSkus().get(i).getImg());
                            if (selectedSku.getImg().equals(goodDetils1.getSkus().get(i).getImg())) {
                                selectionposition = list.size() - 1;
                            }
                        }
                        break;
                    case 2:
                        for (int i = 0; i < buyingDataBean.getSkus().size(); i++) {
                            imgList.add(buyingDataBean.getSkus().get(i).getImg());
                        }
                        break;
                    case 3:
                        for (int i = 0; i < cartDataBean.getSkus().size(); i++) {
                            imgList.add(cartDataBean.getSkus().get(i).getImg());
                        }
                        break;
                }
Log.d("Z", "onSkuSelected: "+selectionposition);
                List<SkuAttribute> attributeList = selectedSku.getAttributes();
                builder = new StringBuilder();
                for (int i = 0; i < attributeList.size(); i++) {
                    if (i != 0) {
                        builder.append("　");
                    }
                    SkuAttribute attribute = attributeList.get(i);
                    builder.append("\"" + attribute.getValue() + "\"");
                }
                specification.setText("已选：" + builder.toString());
                repertory.setText("库存：" + selectedSku.getStockQuantity());
                select_finishi.setEnabled(true);

            }
        });
        updateSkuData(context);
        getGoodWuChe(context);
    }

    /**
     * Binds each field to its view in activity_buying_select_num. It must run before any method
     * that reads these fields.
     */
    private void initDialogView(View view) {
        bsn_image = view.findViewById(R.id.bsn_image);
        bsn_title = view.findViewById(R.id.bsn_title);

        bsn_dead_text = view.findViewById(R.id.tv_counts);
        bsn_delete = view.findViewById(R.id.iv_minus_counts);
        bsn_add = view.findViewById(R.id.iv_plus_counts);
        scroll_sku_list = view.findViewById(R.id.scroll_sku_list);
        bsn_money = view.findViewById(R.id.bsn_money);
        select_finishi = view.findViewById(R.id.select_finishi);
        specification = view.findViewById(R.id.tv_guige);
        repertory = view.findViewById(R.id.tv_repertory);
        close = view.findViewById(R.id.iv_dismiss_dialog);
        relativeLayout = view.findViewById(R.id.zhanwei);
    }

    /**
     * The code parameter holds the same value as the field, so the click handlers capture it once.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initDialogListener(final Context context, final int code) {
        // Opens the image viewer on imgList at selectionposition.
        bsn_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                intent.putExtra("position", selectionposition);
                intent.putStringArrayListExtra("imgList", imgList);
                context.startActivity(intent);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Lowers the quantity by 1 when it is above 0. At 0 or below it resets the text to 1,
        // shows a range toast and disables itself. Empty text does nothing. Going from 1 to 0 lets
        // the text watcher show its too-few toast.
        bsn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku != null) {
                    String trim = bsn_dead_text.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        Integer count = Integer.valueOf(trim);
                        int newCount = count - 1;
                        if (count <= 0) {
                            bsn_dead_text.setText("1");
                            ToastUtil.showToast(context, "数量超出范围");
                            bsn_delete.setEnabled(false);
                        } else {
                            bsn_dead_text.setText(String.valueOf(newCount));
                        }
                    }
                } else {
                    ToastUtil.showToast(context, "数据有误");
                }
            }
        });
        // The stock check looks at the value before the increment. With stock 5, a quantity of 5
        // becomes 6 and the text watcher then clamps it back to 5 with a range toast. Only a value
        // already above stock is replaced directly.
        bsn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku != null) {
                    bsn_delete.setEnabled(true);
                    String stockQuantity = selectedSku.getStockQuantity();
                    String trim = bsn_dead_text.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        trim = "0";
                    }
                    Integer count = Integer.valueOf(trim);
                    int newCount = count + 1;
                    if (Integer.valueOf(trim) > Integer.valueOf(stockQuantity)) {
                        bsn_dead_text.setText(stockQuantity);
                        ToastUtil.showToast(context, "数量超出范围");
                    } else {
                        bsn_dead_text.setText(String.valueOf(newCount));
                    }
                } else {
                    ToastUtil.showToast(context, "数据有误");
                }
            }
        });
        // For every code the handler finds the cart line for this product and SKU, refuses when
        // stock minus that amount is negative, and then stops on an empty or 0 quantity before
        // acting.
        select_finishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (code) {
                    case 1:
                        goodNumber = bsn_dead_text.getText().toString();
                        if (selectedSku != null) {
                            Log.i("dydddd", "onClick: " + selectedSku.getStockQuantity());
                            String nums = "0";
                            if (selectedSku != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    String specId = data.get(i).getSpecId();
                                    // For code 1 a matching cart line sets nums to the typed
                                    // quantity, so the check compares stock with the amount being
                                    // added.
                                    if (goodId.equals(data.get(i).getGood_id()) && specId.equals(selectedSku.getId())) {
                                        nums = bsn_dead_text.getText().toString();
                                        Log.i("buying1100", "onClick: " + nums);
                                    }
                                }
                                String stockQuantity = selectedSku.getStockQuantity();
                                Integer stock = Integer.valueOf(stockQuantity);
                                Integer cartNum = Integer.valueOf(nums);

                                Log.i("buyingsqqq", "onClick: " + cartNum);
                                // Stock 3 and an amount of 5 give -2, so nothing is added.
                                if (stock - cartNum < 0) {
                                    ToastUtil.showToast(context, "此商品规格库存不足");
                                    return;
                                } else {
                                    String num = bsn_dead_text.getText().toString().trim();
                                    if (TextUtils.isEmpty(num)) {
                                        ToastUtil.showToast(context, "数量必须大于0");
                                        return;
                                    }
                                    if ("0".equals(num)) {
                                        ToastUtil.showToast(context, "数量必须大于0");
                                        return;
                                    }
                                    // Sends the trimmed quantity. The dialog closes only when the
                                    // server reports success.
                                    addCart(num, context, code);
                                }

                            } else {
                                Toast.makeText(context, "请选择规格尺寸", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            ToastUtil.showToast(context, "数据有误");
                        }

                        break;
                    case 2:
                        if (selectedSku != null) {
                            Log.i("dydddd", "onClick: " + selectedSku.getStockQuantity());
                            String nums = "0";
                            if (selectedSku != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    String specId = data.get(i).getSpecId();
                                    if (goodId.equals(data.get(i).getGood_id()) && specId.equals(selectedSku.getId())) {
                                        // For code 2 nums is the amount already in the cart, so
                                        // with stock 5 and 2 in the cart, remain is 3 and the
                                        // check passes.
                                        nums = data.get(i).getNum();
                                        Log.i("buying1100", "onClick: " + nums);
                                    }
                                }
                                String stockQuantity = selectedSku.getStockQuantity();
                                Integer stock = Integer.valueOf(stockQuantity);
                                Log.i("buying3333", "onClick: " + stock);
                                Integer cartNum = Integer.valueOf(nums);
                                Log.i("buying111", "onClick: " + cartNum);

                                int remain = stock - cartNum;
                                Log.i("buyingsqqq", "onClick: " + remain);
                                if (stock - cartNum < 0) {
                                    ToastUtil.showToast(context, "此商品规格库存不足");
                                    return;
                                } else {
                                    String num = bsn_dead_text.getText().toString().trim();
                                    if (TextUtils.isEmpty(num)) {
                                        ToastUtil.showToast(context, "数量必须大于0");
                                        return;
                                    }
                                    if ("0".equals(num)) {
                                        ToastUtil.showToast(context, "数量必须大于0");
                                        return;
                                    }
                                    // Same request as code 1, but the success reply posts
                                    // DialogMessage instead.
                                    addCart(num, context, code);
                                }

                            } else {
                                Toast.makeText(context, "请选择规格尺寸", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            ToastUtil.showToast(context, "数据有误");
                        }

                        break;
                    case 3:

                        goodNumber = bsn_dead_text.getText().toString();
                        if (selectedSku != null) {
                            Log.i("dydddd", "onClick: " + selectedSku.getStockQuantity());

                            // For code 3 the chosen SKU, position and raw quantity text are posted
                            // once the checks below pass. This branch then only dismisses and never
                            // calls addCart.
                            String nums = "0";
                            if (selectedSku != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    String specId = data.get(i).getSpecId();
                                    if (goodId.equals(data.get(i).getGood_id()) && specId.equals(selectedSku.getId())) {
                                        // As for code 2, the amount already in the cart is
                                        // compared with stock.
                                        nums = data.get(i).getNum();
                                        Log.i("buying1100", "onClick: " + nums);
                                    }
                                }
                                String stockQuantity = selectedSku.getStockQuantity();
                                Integer stock = Integer.valueOf(stockQuantity);
                                Integer cartNum = Integer.valueOf(nums);

                                int remain = stock - cartNum;
                                Log.i("buyingsqqq", "onClick: " + remain);
                                if (stock - cartNum < 0) {
                                    ToastUtil.showToast(context, "此商品规格库存不足");
                                    return;
                                } else {
                                    String num = bsn_dead_text.getText().toString().trim();
                                    if (TextUtils.isEmpty(num)) {
                                        ToastUtil.showToast(context, "数量必须大于0");
                                        return;
                                    }
                                    if ("0".equals(num)) {
                                        ToastUtil.showToast(context, "数量必须大于0");
                                        return;
                                    }
                                    // Sends goodNumber, which was read before trimming.
                                    EventBus.getDefault().post(new DialogGouwucheMessage(selectedSku, position, goodNumber));
                                    mDialog.dismiss();
                                }

                            } else {
                                Toast.makeText(context, "请选择规格尺寸", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            ToastUtil.showToast(context, "数据有误");
                        }

                        break;
                }


            }
        });
    }

    //获取购物车列表
    public void getGoodWuChe(final Context context) {
        // Loads the user's cart so the finish button can compare stock with what the cart already
        // holds. A server timestamp is fetched first and sent with the JSON body. The work runs on
        // the io scheduler and results arrive on the main thread.
        circleProgressDialog.showDialog();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(context));
            jsonObject.put("entrepot_id", shopId);
            // Only page 0 is requested, so data holds at most that page.
            jsonObject.put("page", "0");
            Log.i("dyd", "`: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // flatMap starts the cart call only after the timestamp arrives, so a failure in either
        // call ends in onError.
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
                circleProgressDialog.dismiss();
                Log.i("dyd", "onError: " + e.toString());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(GouWuCheList gouWuCheList) {
                circleProgressDialog.dismiss();
                // On 115, data is replaced with the cart lines. On 105, 106, 112 or 117, the user
                // is logged off with the server message. 136 is ignored, and any other code shows
                // its message as a toast.
                if (gouWuCheList.getCode() == 115) {
                    data = gouWuCheList.getData();
                    Log.i("buyings", "onNext: " + data.size());

                } else if (gouWuCheList.getCode() == 105 || gouWuCheList.getCode() == 106 || gouWuCheList.getCode() == 112 || gouWuCheList.getCode() == 117) {
                    Log.i("dyd------", "onNext: nn---");
                    IntentGotoUtil.logOff(context, gouWuCheList.getMessage());
                } else if (gouWuCheList.getCode() != 136) {
                    ToastUtil.showToast(context, gouWuCheList.getMessage());
                }
            }
        });
    }

    /**
     * Resets the image index. With a starting SKU it marks finish as selected, collects the SKU
     * images, shows price, label, stock and image, and passes the list and choice to the selector.
     * With no starting SKU it returns at once, so setSkuList is not called.
     */
    private void updateSkuData(Context context) {
        selectionposition = 0;
        if (selectedSku != null) {
            select_finishi.setSelected(true);
        } else {
            return;
        }
        ImgPath = selectedSku.getImg();

            Log.d("Z", "updateSkuData: "+ImgPath);
            switch (code) {

                case 1:
                    for (int i = 0; i < goodDetils1.getSkus().size(); i++) {
                        imgList.add(goodDetils1.getSkus().get(i).getImg());
                    }
                    break;
                case 2:
                    for (int i = 0; i < buyingDataBean.getSkus().size(); i++) {
                        imgList.add(buyingDataBean.getSkus().get(i).getImg());
                    }
                    break;
                case 3:
                    for (int i = 0; i < cartDataBean.getSkus().size(); i++) {
                        imgList.add(cartDataBean.getSkus().get(i).getImg());
                    }
                    break;
            }
            Log.d("zhg", "updateSkuData: " + imgList.size());

        Float aFloat = Float.valueOf(selectedSku.getSellingPrice());
        bsn_money.setText(String.format("¥%s", aFloat));
        List<SkuAttribute> attributeList = selectedSku.getAttributes();
        builder = new StringBuilder();
        for (int i = 0; i < attributeList.size(); i++) {
            if (i != 0) {
                builder.append("　");
            }
            SkuAttribute attribute = attributeList.get(i);
            builder.append("\"" + attribute.getValue() + "\"");
        }
        specification.setText("已选：" + builder.toString());
        repertory.setText("库存：" + selectedSku.getStockQuantity());
        // Parses the stock text, so a stock of 0 leaves finishing disabled.
        Integer stock = new Integer(selectedSku.getStockQuantity());
        select_finishi.setEnabled(stock > 0);
        ImageLoadUtil.loadImage(context, bsn_image, selectedSku.getImg());

        scroll_sku_list.setSkuList(dialog_skuList);
        if (selectedSku == null) {
            for (int i = 0; i < dialog_skuList.size(); i++) {
                if (Integer.valueOf(dialog_skuList.get(i).getStockQuantity()) > 0) {
                    scroll_sku_list.setSelectedSku(dialog_skuList.get(i));
                    return;
                }
            }
        } else {
            scroll_sku_list.setSelectedSku(selectedSku);
        }
    }

    //加入购物车
    public void addCart(final String num, final Context context, final int code) {
        // Posts the quantity for the selected SKU to the cart after fetching a server timestamp.
        // selectedSku must be set, because its id is read while the body is built.
        circleProgressDialog.showDialog();
        Log.i("dyd", "getSuggetion: " + userId);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(context));
            jsonObject.put("entrepot_id", shopId);
            jsonObject.put("goodId", goodId);
            jsonObject.put("num", num);
            jsonObject.put("specId", selectedSku.getId());
            Log.i("dyd", "addAddress: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AddCart>>() {
            @Override
            public Observable<AddCart> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).addGouwuche(time.getData().getTimestamp() + "", jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddCart>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Dismisses the progress dialog only if it exists and is still showing.
                if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
                    circleProgressDialog.dismiss();
                }
                Log.i("dyd", "onError: " + e.toString());
            }

            @Override
            public void onNext(AddCart addCart) {
                circleProgressDialog.dismiss();
                Log.i("nn", "onNext: " + addCart.getCode());
                // 144 means the item was added. The new cart id is kept and posted, the message is
                // shown and the dialog closes. 105, 106, 112 and 117 log off as in getGoodWuChe.
                if (addCart.getCode() == 144) {
                    cartId = addCart.getData().getId();
                    if (code == 1) {
                        // Code 1 posts type 1 with the cart id, base price text and quantity. Code
                        // 2 posts the shown price, SKU id and cart id. Any other code posts
                        // nothing here.
                        EventBus.getDefault().post(new DialogGoodDetilsMessage("1", cartId, oneMoney, goodNumber));
                    } else if (code == 2) {
                        EventBus.getDefault().post(new DialogMessage("1", bsn_money.getText().toString(), selectedSku.getId(), cartId));
                    }
                    Log.i("nn----------", "onNext: " + cartId);
                    Toast.makeText(context, addCart.getMessage(), Toast.LENGTH_SHORT).show();
                    String bsn_moneys = bsn_money.getText().toString();
                    Intent intents = new Intent();
                    intents.putExtra("type", "1");
                    intents.putExtra("money", bsn_moneys);
                    intents.putExtra("cartId", cartId);
                    intents.putExtra("guige", selectedSku.getId());
                    mDialog.dismiss();

                } else if (addCart.getCode() == 105 || addCart.getCode() == 106 || addCart.getCode() == 112 || addCart.getCode() == 117) {
                    Log.i("dyd------", "onNext: nn---");
                    IntentGotoUtil.logOff(context, addCart.getMessage());
                } else {
                    ToastUtil.showToast(context, addCart.getMessage());
                }
            }
        });
    }
}
