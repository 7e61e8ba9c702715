/*
 * Shows the goods of an order being confirmed, one RecyclerView row per CartGoOrder list entry,
 * with title, quantity, price and cover image. Tapping a row opens GoodDetilsActivity with that
 * entry's good_id. onBindViewHolder hands the entry to the holder with setItem and then calls
 * refresh. Both refresh and the click listener read that listBean field, so a holder only works
 * after it has been bound. The list is kept by reference and read on every bind and count.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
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
import com.dm.dyd.util.ChangeView;
import com.dm.dyd.util.ImageLoadUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 确认订单adapters
 */

public class TureOrderAdapters extends RecyclerView.Adapter {

    private static final Logger logger = LoggerFactory.getLogger(TureOrderAdapters.class);
    private List<CartGoOrder.DataBean.ListBean> list;
    private Context context;
    /**
     * Holds only the most recently inflated row, overwritten on each onCreateViewHolder.
     */
    private  View view;

    public TureOrderAdapters(Context context,List<CartGoOrder.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the row's root are not applied
        // and the layout manager gives the row default layout params.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ture_order_adapter, null);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setItem(list.get(position));
        viewHolder.refresh();
        // Marks the holder as not recyclable, so rows scrolled away are not reused from the pool
        // and new holders are created instead.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * item的监听事件
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }


    /**
     * 用来复用，一条数据存在多个点击事件也方便
     */
      class ViewHolder extends  RecyclerView.ViewHolder {
        /**
         * Null until setItem runs in onBindViewHolder; refresh and the click listener both depend
         * on it.
         */
        CartGoOrder.DataBean.ListBean listBean;
        @BindView(R.id.to_order)
        RelativeLayout to_order;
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

          ViewHolder(View view) {
            super(view);
            // Must come before the listener is attached, because to_order is null until
            // ButterKnife fills it.
            ButterKnife.bind(this,view);
        //点击事件
        to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listBean is read when the click happens, so the activity opens with whichever
                // entry is bound at that moment.
                context.startActivity(new Intent(context, GoodDetilsActivity.class).putExtra("goodId", listBean.getGood_id()));
            }
        });
        }

          void setItem(CartGoOrder.DataBean.ListBean listBean){
            this.listBean = listBean;
        }

          void refresh(){
            to_text1.setText(listBean.getTitle());
            // A num of 3 shows as "×3".
            toaNumber.setText("×"+ listBean.getNum());
            String good_price = "￥"+listBean.getGood_price();
            toa_money.setText(good_price);
            // 加载图片
              ImageLoadUtil.MakeImage(context, listBean.getCover(), toaImage);
              // Rebuilds the price text with three sizes. For "￥12.50", index 0 (￥) gets 12dp,
              // indices 1 to 3 ("12") get 15dp, and ".50" from index 3 to the end gets 13dp.
              SpannableStringBuilder builder = new SpannableStringBuilder(good_price);
              builder.setSpan(new AbsoluteSizeSpan(ChangeView.dip2px(context, 12)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              builder.setSpan(new AbsoluteSizeSpan(ChangeView.dip2px(context, 15)), 1, good_price.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              //设置小数部分文本大小
              builder.setSpan(new AbsoluteSizeSpan(ChangeView.dip2px(context, 13)), good_price.indexOf("."), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

              // Replaces the plain price text set above with the sized version.
              toa_money.setText(builder);
        }

    }
}
