/*
 * Shows a user's orders as rows, each with a nested list of its goods, its totals, a status line
 * and only the action buttons that suit the order status. One adapter instance listens to every
 * button, and each button's tag holds its row position. onClick uses that position to find the
 * order and then opens a dialog or screen, forwards the tap to the item-click listener, or starts
 * payment. Payment runs in a fixed order: payOrder asks the server for payment data and stores it
 * in info, then pay hands it to the Alipay PayTask on a background thread. The payment result
 * comes back through mHandler and is shown as a toast.
 */
package com.dm.dyd.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.dm.dyd.R;
import com.dm.dyd.activity.LogisticsActivity;
import com.dm.dyd.basal.BasalEmptyAdapter;
import com.dm.dyd.contract.OnItemClickListener;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.dialog.DeleteOrderDialog;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.pay.PayResult;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.Money;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.net.GetPayOrder;
import com.dm.dyd.views.TiShiDialog;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//订单列表adapter
public class OrderAdapter extends BasalEmptyAdapter<OrderBean> implements View.OnClickListener {

    /**
     * Public tag string; nothing in this class reads it.
     */
    public static final String Tag = "OrderAdapter";
    /**
     * Receives the delete-confirmation and confirm-receipt taps with the row position; while it is
     * null, those taps only close the dialog or do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 为类名，获取一个日志的logger
     */
    private static final Logger logger = LoggerFactory.getLogger(OrderAdapter.class);
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * Same list that is passed to the base class; rows, counts and clicks all read it, so changes
     * to it show after a notify call.
     */
    private List<OrderBean> orderList;
    /**
     * Reused for every payment request this adapter makes.
     */
    private GetPayOrder getPayOrder = new GetPayOrder();
    /**
     * Payment string from the last response with code 159; pay reads it when it starts, so it must
     * be set before pay runs.
     */
    String info = "";

    public OrderAdapter(List<OrderBean> orderList) {
        super(orderList);
        this.orderList = orderList;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the parent's layout parameters are not applied to the row
        // root.
        return new ViewHolderOrder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frag_order, null));
    }

    @Override
    protected void onBindViewHolderRecyclerView(RecyclerView.ViewHolder holder, int position) {
        showListView((ViewHolderOrder) holder, position);
    }

    @Override
    protected String setEmptyText() {
        return "暂无订单,请您添加商品";
    }

    private void showListView(ViewHolderOrder holder, int position) {

        // A fresh nested adapter is built for the order's goods on every bind; the label
        // "OrderAdapter" makes a tap on a goods row open the whole order.
        holder.orderDetailAdapter = new OrderDetailAdapter(orderList.get(position).getOrder_detail(), orderList.get(position).getId(), "OrderAdapter");
        holder.recyclerView.setAdapter(holder.orderDetailAdapter);

        holder.tv_totalNum.setText("共" + orderList.get(position).getTotal_num() + "件商品");

        holder.tv_totalPrice.setText(Money.totalMoney(context, "合计：" + orderList.get(position).getPrice()));
        holder.tv_postage.setText("(包含邮费" + orderList.get(position).getFreight() + ")");

        // 按订单状态设置状态文字和按钮显示
        switch (orderList.get(position).getOrder_status()) {
            // Buttons are passed in the order cancel, delete, logistics, confirm receipt,
            // appraise, pay, so status "1" shows only logistics and confirm receipt. A status
            // outside "0" to "5" changes nothing, so a reused holder keeps the text and buttons of
            // the order it showed before.
            case "0":
                holder.tv_state.setText("买家已下单");
                setBtnVisiable(holder, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case "1":
                holder.tv_state.setText("卖家已发货");
                setBtnVisiable(holder, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case "2":
                holder.tv_state.setText("买家已收货");
                setBtnVisiable(holder, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case "3":
                holder.tv_state.setText("交易已完成");
                setBtnVisiable(holder, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case "4":
                holder.tv_state.setText("订单已取消");
                setBtnVisiable(holder, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case "5":
                holder.tv_state.setText("订单待付款");
                setBtnVisiable(holder, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;

        }
        // Listeners and position tags are set again on every bind because holders are reused for
        // other positions.
        holder.tv_cancelOrder.setOnClickListener(this);
        holder.tv_cancelOrder.setTag(position);
        holder.tv_delOrder.setOnClickListener(this);
        holder.tv_delOrder.setTag(position);
        holder.tv_logistics.setOnClickListener(this);
        holder.tv_logistics.setTag(position);
        holder.tv_getOrder.setOnClickListener(this);
        holder.tv_getOrder.setTag(position);
        holder.tv_appraise.setOnClickListener(this);
        holder.tv_appraise.setTag(position);
        holder.tv_pay.setOnClickListener(this);
        holder.tv_pay.setTag(position);
    }

    /**
     * Each argument is a View visibility constant that is applied to one button, in the order the
     * parameters are listed.
     */
    private void setBtnVisiable(ViewHolderOrder holder, int cancel, int del, int logis, int getorder, int appraise, int pay) {
        holder.tv_cancelOrder.setVisibility(cancel);
        holder.tv_delOrder.setVisibility(del);
        holder.tv_logistics.setVisibility(logis);
        holder.tv_getOrder.setVisibility(getorder);
        holder.tv_appraise.setVisibility(appraise);
        holder.tv_pay.setVisibility(pay);
    }


    @Override
    public int getItemCount() {
        // Reports one row when the list is null or empty; otherwise it reports one row per order.
        return orderList!=null&&orderList.size()>0 ? orderList.size() : 1;
    }


    /**
     * Holds the most recently created cancel dialog; each cancel tap replaces it.
     */
    DeleteOrderDialog deleteOrderDialog;

    @Override
    public void onClick(View view) {
        // Every button carries its row position as an Integer tag that was set in showListView.
        int position = (int) view.getTag();
        // Ignores a tap whose position no longer exists: a tag of 3 with three orders gives 3 < 4,
        // so the method returns.
        if (orderList==null||orderList.size()<position + 1){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_item_order_frag_cancelOrder:
                //删除订单Dialog
                deleteOrderDialog = new DeleteOrderDialog(context, orderList.get((int) view.getTag()).getId());
                // Refreshes every row as soon as the dialog is created, without waiting for the
                // dialog to close.
                notifyDataSetChanged();
                //删除订单列表联动
                break;

            case R.id.tv_item_order_frag_delOrder:
                TiShiDialog tiShiDialog = new TiShiDialog("确认删除订单?", context, "是", "否");
                // The button from getNo reports the tap to the item-click listener with the row
                // position before it closes the dialog; the button from getOk only closes it.
                tiShiDialog.getNo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // Here view is the outer delete button, so the listener receives that
                            // button's id and tag.
                            onItemClickListener.onItemClick(view, (int) view.getTag());
                        }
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

            case R.id.tv_item_order_fragment_logistics://物流
                Intent intent = new Intent(context, LogisticsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an
                // Activity; EXCLUDE_FROM_RECENTS keeps the new task out of the recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Logistics details come from the tapped order, and the cover comes from its first
                // goods item.
                intent.putExtra("address", orderList.get((int) view.getTag()).getAddress());
                intent.putExtra("express",  orderList.get((int) view.getTag()).getExpress());
                intent.putExtra("expressNum",  orderList.get((int) view.getTag()).getExpress_num());
                //商品图片
                intent.putExtra("cover", orderList.get(position).getOrder_detail().get(0).getCover());
                intent.putExtra("orderId", orderList.get((int) view.getTag()).getId());
                intent.putExtra("order_state", orderList.get(position).getOrder_status());
                context.startActivity(intent);
                break;

            case R.id.tv_item_order_fragment_getOrder://确认收货
                //传位置input
                if (onItemClickListener != null) {
                    // Confirming receipt is left to the listener, which gets the button and the
                    // row position.
                    onItemClickListener.onItemClick(view, (int) view.getTag());
                }
                break;

            case R.id.tv_item_order_fragment_appraise://评价
                IntentGotoUtil.gotoCommentActivity(context, orderList.get(position));
                break;
            case R.id.tv_item_stay_pay:
                // Payment needs the order id and a stored user id; see payOrder.
                payOrder(orderList.get((int) view.getTag()));
                break;
        }


    }


    /**
     * Sends no request when no user_id is stored. Code 159 starts payment and also opens the order
     * finish page; any other code shows the server message.
     */
    public void payOrder(final OrderBean orderBean) {
        // The user id is read from the "user_info" preferences store; when it is empty, no request
        // is sent.
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            getPayOrder.request(context, orderBean.getId(), userId).setOnRequestListener(new OnRequestListener() {
                @Override
                public void resultBack(RequestDataBean requestDataBean) {
                    if (159 == requestDataBean.getCode()) {
                        // Stores the response data as the payment string before pay reads it. The
                        // finish screen opens at once and does not wait for the payment result.
                        info = requestDataBean.getData().toString();
                        pay();
                        IntentGotoUtil.gotoOrderFinishActivity(context, orderBean.getId());
                    } else {
                        ToastUtil.showToast(context, requestDataBean.getMessage());
                    }

                }

                // A request failure tells the user the network failed.
                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast(context, context.getString(R.string.Internet_error));
                }

                @Override
                public void logOff(String s) {
                    IntentGotoUtil.logOff(context,s);
                }
            });
        }
    }


    private final int SDK_PAY_FLAG = 1;

    /**
     * Must run after info is set. PayTask.payV2 blocks until the payment flow ends, so it runs on
     * a new thread with its loading indicator enabled, and its result map is posted to mHandler.
     */
    public void pay() {
        final String orderInfo = info;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                // The context is cast to Activity, so this adapter must have been given an
                // Activity context.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Only obj is set, because mHandler treats every message as a payment result.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        // 必须异步调用
        new Thread(payRunnable).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Every message is assumed to carry the result map posted by pay.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                ToastUtil.showToast(context, "支付成功");
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                ToastUtil.showToast(context, "支付结果确认中");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // 支付取消
                ToastUtil.showToast(context, "支付取消");
            } else if (TextUtils.equals(resultStatus, "6002")) {
                // 网络连接出错
                ToastUtil.showToast(context, "网络异常");
            } else if (TextUtils.equals(resultStatus, "5000")) {
                // 重复请求
                ToastUtil.showToast(context, "重复请求");
            } else {
                // 其他值就可以判断为支付失败
                ToastUtil.showToast(context, "支付失败");
            }
        }
    };

    /**
     * The class is non-static so that its constructor can use the adapter's context for the layout
     * manager.
     */
    class ViewHolderOrder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView_item_order_frag)
        RecyclerView recyclerView;
        @BindView(R.id.tv_item_order_frag_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_item_order_frag_totalPrice)
        TextView tv_totalPrice;
        @BindView(R.id.tv_item_order_frag_postage)
        TextView tv_postage;
        @BindView(R.id.tv_item_order_frag_state)
        TextView tv_state;
        @BindView(R.id.tv_item_order_frag_cancelOrder)
        TextView tv_cancelOrder;
        @BindView(R.id.tv_item_order_frag_delOrder)
        TextView tv_delOrder;
        @BindView(R.id.tv_item_order_fragment_logistics)
        TextView tv_logistics;
        @BindView(R.id.tv_item_order_fragment_getOrder)
        TextView tv_getOrder;
        @BindView(R.id.tv_item_order_fragment_appraise)
        TextView tv_appraise;
        @BindView(R.id.tv_item_stay_pay)
        TextView tv_pay;

        /**
         * showListView replaces this on each bind.
         */
        OrderDetailAdapter orderDetailAdapter;

        ViewHolderOrder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The nested list gets its vertical layout manager once here; showListView only swaps
            // the adapter.
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
        }
    }
}
