/*
 * Shows one order's details, lets the user act on it according to its status, and lists
 * recommended goods below. onCreate binds views, registers on EventBus and sets up the
 * recommendation grid, which starts its own request, then reads the "orderId" extra. The order
 * itself is fetched in onResume, so it reloads every time the screen comes back to the front.
 * orderDetail starts null and is filled only by a successful getOrder, which then runs
 * setOtherView to fill the order views and build the item list. Pay, confirm-receipt, delete and
 * review actions go through request objects or other screens. String EventBus events can close the
 * screen or reveal the logistics row.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.OrderDetailAdapter;
import com.dm.dyd.adapter.RecommendAdapter;
import com.dm.dyd.basal.BasalActivity;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.model.OrderFragmentType;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.pay.ZhiFuBaoPay;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.Money;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.net.AffirmOrderRequest;
import com.dm.dyd.util.net.CommodityRequest;
import com.dm.dyd.util.net.DelOrderRequest;
import com.dm.dyd.util.net.GetOrderRequest;
import com.dm.dyd.views.SpacesItemDecoration;
import com.dm.dyd.views.TiShiDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFinishActivity extends BasalActivity implements View.OnClickListener {
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;

    //未完成
    @BindView(R.id.ll_act_order_finish_order)
    LinearLayout ll_order;
    //已完成
    @BindView(R.id.ll_act_order_finish_finish)
    LinearLayout ll_finish;

    //物流状态
    @BindView(R.id.tv_act_order_finish_state)
    TextView tv_state;
    @BindView(R.id.tv_act_order_finish_stateText)
    TextView tv_stateText;
    @BindView(R.id.tv_act_order_finish_expressTime)
    TextView tv_stateTime;
    @BindView(R.id.tv_act_order_finish_stateBtn)
    TextView tv_stateBtn;
    //列表
    @BindView(R.id.recyclerView_act_order_finish_order)
    RecyclerView recyclerView_order;
    //运费
    @BindView(R.id.tv_act_order_finish_expressPrice)
    TextView tv_expressPrice;
    //总价
    @BindView(R.id.ofa_deal_with)
    TextView ofaDealWith;
    //联系商家
    @BindView(R.id.tv_act_order_finish_callShop)
    TextView tv_callShop;
    //物流
    @BindView(R.id.rl_act_order_finish_express)
    RelativeLayout rl_express;
    @BindView(R.id.tv_act_order_finish_expressState)
    TextView tv_expressState;
    @BindView(R.id.tv_act_order_finish_orderTime)
    TextView tv_orderTime;
    //订单编号
    @BindView(R.id.tv_act_order_finish_orderId)
    TextView tv_orderId;
    @BindView(R.id.tv_cangku_name)
    TextView tv_CkName;
    //实付价格
    @BindView(R.id.tv_act_order_finish_orderPrice)
    TextView tv_orderPrice;
    @BindView(R.id.tv_act_order_finish_orderPayType)
    TextView tv_orderPayType;

    @BindView(R.id.tv_act_order_guestbook)
    TextView tv_guestbook;

    //返回首页
    @BindView(R.id.tv_act_order_finish_backToHome)
    TextView tv_backToHome;
    //推荐商品
    @BindView(R.id.tv_act_order_finish_guess)
    TextView tv_guess;
    @BindView(R.id.recyclerView_act_order_finish_recommend)
    RecyclerView recyclerView_recommend;
    /**
     * Adapter over commendList; it holds that same list object, so updates must change the list in
     * place.
     */
    private RecommendAdapter guessLikeAdapter;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Null until getOrder succeeds; setOtherView and gotoStateBtnClick return early while it is
     * null.
     */
    private OrderBean orderDetail;

    public static final String Tag = "OrderFinishActivity";
    /**
     * Posted on EventBus when going back home; MyOrderActivity finishes when it receives this
     * string. Also passed to OrderDetailAdapter as the source tag.
     */
    public static final String FINISH = "OrderFinishActivity";
    /**
     * Replaced in getIntentData by the "orderId" extra, which can be null; onResume fetches only
     * when it is non-empty.
     */
    private String orderId = "";
    /**
     * Backing list shared with guessLikeAdapter; getRecommendList clears and refills it.
     */
    private List<Commoditys.DataBean> commendList = new ArrayList<>();
    private GetOrderRequest getOrderRequest = new GetOrderRequest();
    private DelOrderRequest delOrderRequest = new DelOrderRequest();
    private AffirmOrderRequest affirmOrderRequest = new AffirmOrderRequest();
    /**
     * Built in the field initializer with this activity, before onCreate runs.
     */
    private ZhiFuBaoPay zhiFuBaoPay = new ZhiFuBaoPay(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        ButterKnife.bind(this);
        titleText.setText("订单详情");
        EventBus.getDefault().register(this);
        initView();
        // Only records the order id here; the fetch happens in onResume, which always follows
        // onCreate.
        loadData();
    }

    private void loadData() {
        getIntentData();
    }

    private void getIntentData() {
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initView() {
        // orderDetail is still null at this point, so this call returns at once; the views are
        // filled only after getOrder succeeds.
        setOtherView();
        setRecyclerViewRecommend();
    }

    private void setOtherView() {
        // Called once from initView with no data, then again after each successful fetch. Each
        // such call builds a new item-list adapter.
        if (orderDetail == null || TextUtils.isEmpty(orderDetail.getOrder_status())) {
            return;
        }
        // Status "3" swaps to the finished panel and wires the back-to-home link; any other status
        // shows the order panel.
        if (TextUtils.equals(orderDetail.getOrder_status(), "3")) {
            ll_order.setVisibility(View.GONE);
            ll_finish.setVisibility(View.VISIBLE);
            tv_backToHome.setOnClickListener(this);
        } else {
            ll_order.setVisibility(View.VISIBLE);
            ll_finish.setVisibility(View.GONE);
            // The logistics row stays visible only for status "1"; a later "condition" event can
            // show it again.
            if (!TextUtils.equals(orderDetail.getOrder_status(), "1")) {
                rl_express.setVisibility(View.GONE);
            }
        }

        tv_state.setText(OrderFragmentType.getState(orderDetail.getOrder_status()));
        tv_stateText.setText(OrderFragmentType.getStateText(orderDetail.getOrder_status()));
        tv_stateBtn.setText(OrderFragmentType.getStateBtn(orderDetail.getOrder_status()));
        tv_stateBtn.setOnClickListener(this);

        setRecyclerViewOrder();

        // Amounts arrive as numeric strings, and Float.valueOf throws on text that is not a
        // number. A freight of "5" displays as "5.0", since a Float prints with a decimal part.
        Float freightFloat = Float.valueOf(orderDetail.getFreight());
        tv_expressPrice.setText(freightFloat + "");
        Float priceFloat = Float.valueOf(orderDetail.getPrice());
        // A price of "12.5" becomes "￥12.5" before Money.money formats it for the view.
        ofaDealWith.setText(Money.money(this, "￥" + priceFloat));

        Float payMoneyFloat = Float.valueOf(orderDetail.getPay_money());
        tv_orderPrice.setText(Money.money(this, "￥" + payMoneyFloat));
        tv_callShop.setOnClickListener(this);

        tv_orderId.setText(orderDetail.getOrder_num());
        tv_CkName.setText(orderDetail.getEntrepot_name());
        tv_orderPayType.setText(orderDetail.getPaymentText());
        tv_orderTime.setText(orderDetail.getCreate_time());
        // An empty remark shows a placeholder text instead of a blank field.
        if (!orderDetail.getRemark().equals(""))
            tv_guestbook.setText(orderDetail.getRemark());
        else
            tv_guestbook.setText("无留言内容");
    }

    /**
     * Parses both strings as floats and returns their sum as text; for example, "1.5" and "2" give
     * "3.5". Non-numeric input throws NumberFormatException.
     */
    private String addPrice(String a, String b) {
        Float af = Float.valueOf(a);
        Float bf = Float.valueOf(b);
        return (af + bf) + "";
    }

    private void setRecyclerViewRecommend() {
        //推荐商品列表
        recyclerView_recommend.setLayoutManager(new GridLayoutManager(this, 2));
        guessLikeAdapter = new RecommendAdapter(this, commendList);
        recyclerView_recommend.setAdapter(guessLikeAdapter);
        // Added only once here, because every addItemDecoration call stacks another spacing on top
        // of the existing ones.
        recyclerView_recommend.addItemDecoration(new SpacesItemDecoration(6, 6));
        // With nested scrolling off, the grid does not run its own nested scroll inside the page
        // layout.
        recyclerView_recommend.setNestedScrollingEnabled(false);
        // This request fires during onCreate, independently of the order fetch.
        getRecommendList();
    }

    private void setRecyclerViewOrder() {
        //订单列表
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(OrderFinishActivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_order.setLayoutManager(mLinearLayoutManager);
        // Built from the current orderDetail, so this may run only once it is non-null;
        // setOtherView makes sure of that before calling here.
        orderDetailAdapter = new OrderDetailAdapter(orderDetail.getOrder_detail(), orderDetail.getId(), FINISH);
        recyclerView_order.setAdapter(orderDetailAdapter);
        recyclerView_order.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.title_relative_back, R.id.tv_act_order_finish_stateBtn,
            R.id.tv_act_order_finish_callShop, R.id.tv_act_order_finish_backToHome})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.tv_act_order_finish_stateBtn:
                gotoStateBtnClick();
                break;
            case R.id.tv_act_order_finish_backToHome:
                // Opens the main screen, posts FINISH so the order list screen also closes, then
                // closes this one.
                IntentGotoUtil.gotoMainActivity(this);
                EventBus.getDefault().post(FINISH);
                finish();
                break;
            case R.id.tv_act_order_finish_callShop:
                // getNo's listener only dismisses the dialog; getOk's dials the number shown in
                // the prompt and then dismisses.
                TiShiDialog tiShiDialog = new TiShiDialog("是否拨打4001234567?", this,
                        "取消", "呼叫");
                tiShiDialog.getNo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tiShiDialog.dis();
                    }
                });
                tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentGotoUtil.gotoCall(OrderFinishActivity.this, "4001234567");
                        tiShiDialog.dis();
                    }
                });
                break;
        }
    }

    private void gotoStateBtnClick() {
        // Action depends on status: "0" opens delete, "1" confirms receipt, "2" opens assess, "4"
        // asks to delete, "5" pays. "3" and any other code do nothing, as does a tap before an
        // order has loaded.
        if (orderDetail == null) {
            return;
        }
        switch (orderDetail.getOrder_status()) {
            case "0":
                IntentGotoUtil.gotoDeleteOrderActivity(this, orderDetail.getId());
                break;
            case "1":
                confirmationReceipt(orderDetail.getId());
                break;
            case "2":
                // Passes the whole order to the review screen and closes this one.
                IntentGotoUtil.gotoAssessActivity(this, orderDetail.getId(), orderDetail);
                finish();
                break;
            case "4":
                // getNo's listener runs the delete and then closes the dialog; getOk's listener
                // only closes it.
                TiShiDialog tiShiDialog = new TiShiDialog("确认删除订单?", this,
                        "是", "否");
                tiShiDialog.getNo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delOrder(orderDetail.getId());
                        tiShiDialog.dis();
                    }
                });
                tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tiShiDialog.dis();
                    }
                });
                break;
            case "5":
                // Payment is handed to ZhiFuBaoPay together with the whole order; this class
                // handles no payment result.
                zhiFuBaoPay.payOrder(orderDetail);
                break;
        }
    }

    @Subscribe
    public void getMsg(String state) {
        switch (state) {
            case "assess":
            case "close":
                finish();
                break;
            case "condition":
                rl_express.setVisibility(View.VISIBLE);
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order requests here share one pattern. Nothing is sent without a stored user id, and the
     * progress dialog is shown while the request runs. Every callback dismisses the dialog, and
     * logOff passes the server's text to IntentGotoUtil.logOff.
     */
    public void delOrder(String orderId) {
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            showCircleProgressDialog();
            delOrderRequest.request(OrderFinishActivity.this, orderId, userId)
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean requestDataBean) {
                            dismissCircleProgressDialog();
                            // Code 131 means the delete succeeded, so the screen closes; any other
                            // code shows the server's message.
                            if (131 == requestDataBean.getCode()) {
                                finish();
                            } else {
                                showToastShort(requestDataBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // Errors only close the dialog; no message is shown.
                            dismissCircleProgressDialog();
                        }

                        @Override
                        public void logOff(String logOff) {
                            dismissCircleProgressDialog();
                            IntentGotoUtil.logOff(OrderFinishActivity.this, logOff);
                        }
                    });
        }
    }

    private void getOrder(String orderId) {
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            showCircleProgressDialog();
            getOrderRequest.request(OrderFinishActivity.this, orderId, userId)
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean requestDataBean) {
                            dismissCircleProgressDialog();
                            // 115 is the success code here; the returned data is cast to OrderBean
                            // and replaces orderDetail.
                            if (115 == requestDataBean.getCode()) {
                                orderDetail = (OrderBean) requestDataBean.getData();
                                if (orderDetailAdapter != null) {
                                    // Refreshes the current adapter if one exists; setOtherView
                                    // below then installs a new one built from the new order.
                                    orderDetailAdapter.notifyDataSetChanged();
                                }
                                setOtherView();
                            } else {
                                showToastShort(requestDataBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            dismissCircleProgressDialog();
                        }

                        @Override
                        public void logOff(String logOff) {
                            dismissCircleProgressDialog();
                            IntentGotoUtil.logOff(OrderFinishActivity.this, logOff);
                        }
                    });
        }
    }

    public void confirmationReceipt(String orderId) {
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            showCircleProgressDialog();
            affirmOrderRequest.request(OrderFinishActivity.this, orderId, userId)
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean requestDataBean) {
                            dismissCircleProgressDialog();
                            // 159 confirms the receipt; the order is fetched again so the status,
                            // texts and button match the new state.
                            if (159 == requestDataBean.getCode()) {
                                getOrder(orderId);
                            } else {
                                showToastShort(requestDataBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            dismissCircleProgressDialog();
                        }

                        @Override
                        public void logOff(String logOff) {
                            dismissCircleProgressDialog();
                            IntentGotoUtil.logOff(OrderFinishActivity.this, logOff);
                        }
                    });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the press and the release of back dismiss the progress dialog. The event still
        // passes on, so back still closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//监听返回键
            dismissCircleProgressDialog();
        }
        return super.dispatchKeyEvent(event);
    }

    //推荐商品
    public void getRecommendList() {
        // Needs a stored user id, like the order requests; the shop id comes from the "shop_info"
        // store.
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            showCircleProgressDialog();
            String shopId = SPUtils.getInstance("shop_info").getString("shop_id");
            CommodityRequest.getIntense()
                    .Commodity(this, 0, shopId, "", "", "4")
                    .setListensr(new CommodityRequest.commodityRequestListensr() {
                        @Override
                        public void resultBack(Commoditys commoditys) {
                            dismissCircleProgressDialog();
                            // Code 115 replaces the list contents in place and shows the heading.
                            // Code 142 hides the heading with INVISIBLE, which keeps its space.
                            // Any other code shows the message and leaves the list as it was.
                            if (commoditys.getCode() == 115) {
                                tv_guess.setVisibility(View.VISIBLE);
                                commendList.clear();
                                commendList.addAll(commoditys.getData());
                                guessLikeAdapter.notifyDataSetChanged();
                            } else if (142 == commoditys.getCode()) {
                                tv_guess.setVisibility(View.INVISIBLE);
                            } else {
                                showToastShort(commoditys.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            dismissCircleProgressDialog();
                            // Errors are only logged, under the tag "dyd".
                            Log.i("dyd", "onError: " + ex.toString());
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the order is fetched again
        // each time, for example after coming back from the delete or pay screens.
        if (!TextUtils.isEmpty(orderId)) {
            getOrder(orderId);
        }
    }
}
