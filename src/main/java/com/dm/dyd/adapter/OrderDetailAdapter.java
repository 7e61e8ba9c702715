/*
 * Lists the goods of a single order, showing each item's picture, title, spec, quantity and price,
 * and opens another screen when a row is tapped. The owner passes the item list, the order id and
 * a caller label. The label decides what a tap does: "OrderAdapter" opens the order-finish screen
 * for the whole order, and "OrderFinishActivity" opens the tapped product.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;
import com.dm.dyd.model.OrderDetailBean;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.Money;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//订单详情列表适配器
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * 为类名，获取一个日志的logger
     */
    private static final Logger logger = LoggerFactory.getLogger(OrderAdapter.class);


    private List<OrderDetailBean> orderList;
    /**
     * Taken from the parent in onCreateViewHolder; binding and clicks both use it, so they rely on
     * a holder having been created first.
     */
    private Context context;
    private String type;
    private String viewType;
    private String orderId;



    public void setType(String type) {
        this.type = type;
    }

    public OrderDetailAdapter(List<OrderDetailBean> orderList, String orderId, String viewType) {
        this.orderList = orderList;
        this.orderId = orderId;
        this.viewType = viewType;
    }

    @Override
    public OrderDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null root skips the parent's layout parameters for the row root.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frag_order_detail, null));
    }

    @Override
    public void onBindViewHolder(OrderDetailAdapter.ViewHolder holder, int position) {
        ImageLoadUtil.loadImagine(context, orderList.get(position).getCover(), holder.iv_cover);
        holder.tv_name.setText(orderList.get(position).getTitle());
        holder.tv_spec.setText("规格：" + orderList.get(position).getSpec());

        // A quantity of exactly "1" shows nothing, while "3" shows "×3".
        holder.tv_num.setText(orderList.get(position).getShop_num().equals("1") ? "" : "×" + orderList.get(position).getShop_num());
        // The price string is parsed as a Float, so "12.50" becomes 12.5 and is shown as "￥12.5";
        // a non-numeric price throws NumberFormatException.
        Float aFloat = Float.valueOf(orderList.get(position).getShop_price());
        holder.tv_price.setText(Money.money(context,  "￥" + aFloat));
        holder.ll_item.setOnClickListener(this);
        // The tag carries the row position so onClick can look up the tapped item.
        holder.ll_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return orderList != null ? orderList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item_order_frag_detail_item:
                // Any other label, including null, makes a tap do nothing.
                if (TextUtils.equals("OrderFinishActivity",viewType)){
                    IntentGotoUtil.gotoGoodDetilsActivity(context,orderList.get((int) view.getTag()).getGoods_id());
                }else if (TextUtils.equals("OrderAdapter",viewType)){
                    IntentGotoUtil.gotoOrderFinishActivity(context, orderId);
                }
                break;
        }
    }


    // 继承 RecyclerView.ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_order_fragment_detail)
        ImageView iv_cover;
        @BindView(R.id.tv_item_order_fragment_detail_name)
        TextView tv_name;
        @BindView(R.id.tv_item_order_fragment_detail_spec)
        TextView tv_spec;
        @BindView(R.id.tv_item_order_fragment_detail_price)
        TextView tv_price;
        @BindView(R.id.tv_item_order_fragment_detail_num)
        TextView tv_num;
        @BindView(R.id.ll_item_order_frag_detail_item)
        LinearLayout ll_item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
