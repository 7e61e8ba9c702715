/*
 * Shows coupons in a RecyclerView: each row takes the discount, the minimum spend and the end date
 * from the coupon at its position, and its discount tile is colored by the list's type. Clicks on
 * a row come back to the adapter itself, which passes the view and the position stored in its tag
 * to the listener set from outside, if there is one.
 */
package com.dm.dyd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.basal.BasalEmptyAdapter;
import com.dm.dyd.contract.OnItemClickListener;
import com.dm.dyd.model.CouponBean;
import com.dm.dyd.model.CouponTypeBean;

import java.util.List;

/**
 * 优惠券列表adapter. couponType is CouponTypeBean.USE ("可消费") or USE_NOT ("已失效"); expired
 * coupons are drawn in gray. The empty placeholder row sends no clicks, so the reported position
 * always indexes the coupon list.
 */
public class CouponAdapter extends BasalEmptyAdapter<CouponBean> {
    /**
     * The same list handed to the base class; rows are read from it by position, so it must hold a
     * coupon for every position that gets bound.
     */
    private List<CouponBean> couponList;
    private String couponType;
    private OnItemClickListener onItemClickListener;

    public CouponAdapter(List<CouponBean> couponList, String couponType) {
        super(couponList);
        this.couponList = couponList;
        this.couponType = couponType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item layout's params apply while
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    protected void onBindViewHolderRecyclerView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CouponBean couponBean = couponList.get(position);
        // For example minus "10" and full "100" give "￥10" and "满100元可用".
        viewHolder.tv_minus.setText("￥" + couponBean.getMinus());
        viewHolder.tv_full.setText("满" + couponBean.getFull() + "元可用");
        viewHolder.tv_overTime.setText("有效期至：" + couponBean.getOverTime());
        // Only an exact match with USE gives orange; USE_NOT, null or any other value gives gray.
        viewHolder.tv_minus.setBackgroundResource(CouponTypeBean.USE.equals(couponType) ? R.color.orange : R.color.gray);
        // The position is boxed into the tag here and unboxed again in onClick, which relies on
        // this Integer being present.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    protected String setEmptyText() {
        return "暂无优惠券";
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_minus;
        TextView tv_full;
        TextView tv_overTime;

        ViewHolder(View view) {
            super(view);
            tv_minus = view.findViewById(R.id.tv_item_coupon_minus);
            tv_full = view.findViewById(R.id.tv_item_coupon_full);
            tv_overTime = view.findViewById(R.id.tv_item_coupon_overTime);
        }
    }
}
