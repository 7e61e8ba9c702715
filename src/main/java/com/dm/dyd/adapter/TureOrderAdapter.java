/*
 * Lists the goods of an order being confirmed, showing each line's title, quantity, unit price,
 * specification and cover image; tapping a row opens the goods detail screen for that line's goods
 * id. onCreateViewHolder inflates a row, and the holder binds its views and sets the click
 * listener once. onBindViewHolder stores the line with setItem before refresh fills the views from
 * it, so that order is required. Every holder uses the adapter's context to load images and start
 * the detail activity.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;
import com.dm.dyd.activity.GoodDetilsActivity;
import com.dm.dyd.model.order.CartGoOrder;
import com.dm.dyd.util.ImageLoadUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TureOrderAdapter extends RecyclerView.Adapter {
    private List<CartGoOrder.DataBean.ListBean> list;
    private static final Logger logger = LoggerFactory.getLogger(TureOrderAdapter.class);
    /**
     * Holds only the most recently inflated row.
     */
    private View view;

    private Context context;

    public TureOrderAdapter(Context context, List<CartGoOrder.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ture_order_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setItem(list.get(position));
        ((ViewHolder) holder).refresh();
        // Holders are kept out of the recycle pool, so rows shown again get newly created holders.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.toa_text1)
        TextView to_text1;
        @BindView(R.id.toa_text2)
        TextView toaText2;
        @BindView(R.id.toa_text3)
        TextView toaText3;
        @BindView(R.id.toa_number)
        TextView toaNumber;
        @BindView(R.id.toa_image)
        ImageView toaImage;
        @BindView(R.id.toa_money)
        TextView toa_money;
        @BindView(R.id.to_order)
        RelativeLayout to_order;
        CartGoOrder.DataBean.ListBean listBean;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            to_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("nn--", "onClick: "+"onClick");
                    Intent intent = new Intent(context, GoodDetilsActivity.class);
                    // NEW_TASK allows starting the activity from a context that may not be an
                    // Activity; EXCLUDE_FROM_RECENTS keeps that task out of the recent-apps list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // listBean is read when tapped, so the id is that of the line most recently
                    // set on this holder.
                    intent.putExtra("goodId",listBean.getGood_id());
                    context.startActivity(intent);
                }
            });

        }


        void setItem(CartGoOrder.DataBean.ListBean listBean) {
            this.listBean = listBean;
        }

        void refresh() {
            // 处理子商品
            to_text1.setText(listBean.getTitle());

            // The quantity gets a multiplication-sign prefix, so a quantity of 2 shows as ×2.
            toaNumber.setText("×" + listBean.getNum());
            // The price goes through Float, so the text takes Float's form: a value of 12.50 shows
            // as ￥12.5 and 3 shows as ￥3.0.
            Float aFloat = Float.valueOf(listBean.getGood_price());
            toa_money.setText("￥" + aFloat);
            ImageLoadUtil.MakeImage(context, listBean.getCover(), toaImage);
            toaText3.setText(listBean.getGood_sepc());
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
