/*
 * Shows the home page's recommended goods as cards in a RecyclerView, one per RecomBean in the
 * list. Each bind stores the item in its ViewHolder and calls refresh, which fills the title,
 * description, image, sold count and stock. The price is shown only when a user id is stored.
 * Tapping a card opens the goods detail screen for whichever item the holder holds at that moment.
 */
package com.dm.dyd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dm.dyd.model.Home.HomeInfo;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.Money;
import com.dm.dyd.util.SPUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 首页各类型商品的适配器。
 */
public class HomeGoodsAdapter extends RecyclerView.Adapter {

    private static final Logger logger = LoggerFactory.getLogger(HomeGoodsAdapter.class);
    private Context context;
    private View view;
    /**
     * May be null; getItemCount then reports zero rows so onBindViewHolder never reads it.
     */
    private List<HomeInfo.DataBean.RecomBean> recom;

    /**
     * The list is held by reference and not copied.
     */
    public HomeGoodsAdapter(Context context, List<HomeInfo.DataBean.RecomBean> recom) {
        this.recom = recom;
        this.context = context;
    }


    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }


    /**
     * Unlike the cart adapter's setData, this one calls notifyDataSetChanged itself, so the cards
     * redraw from the new list right away.
     */
    public void setData(List<HomeInfo.DataBean.RecomBean> recom) {
        this.recom = recom;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with no parent, so the root's layout_ attributes are not applied
        // against the RecyclerView.
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_home_goods_adapter, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setItem(recom.get(position));
        viewHolder.refresh();

        // Turning recycling off keeps this holder from being reused for another position.
        holder.setIsRecyclable(false);
    }


    @Override
    public int getItemCount() {
        return recom == null ? 0 : recom.size();
    }


    /**
     * An inner class so the click handler and refresh can use the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

       @BindView(R.id.hga_shop_name)
        TextView hga_shop_name;
        @BindView(R.id.home_goods_relative)
        RelativeLayout homeGoods;
        @BindView(R.id.hga_money)
        TextView hgaMoney;
        @BindView(R.id.hga_description)
        TextView hgaDescription;
        @BindView(R.id.hga_color)
        TextView hgaColor;
        @BindView(R.id.hga_rule)
        TextView hgaRule;
        @BindView(R.id.hga_iamge)
        ImageView hgaIamge;

        HomeInfo.DataBean.RecomBean recomBean;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Registered once per holder, and it reads recomBean at click time, so it opens the
            // item bound last.
            homeGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, GoodDetilsActivity.class);
                    intent.putExtra("goodId",recomBean.getGood_id());
                    context.startActivity(intent);
                }
            });

        }

        void setItem(HomeInfo.DataBean.RecomBean item) {
            this.recomBean = item;
        }

        @SuppressLint("SetTextI18n")
        void refresh() {
            hga_shop_name.setText(recomBean.getTitle());//标题
            // A null or empty reason shows the fixed fallback text instead.
            if(TextUtils.isEmpty(recomBean.getRecom_reason())){
                hgaDescription.setText("热卖推荐！");

            }else {
                hgaDescription.setText( recomBean.getRecom_reason());//描述
            }
            ImageLoadUtil.MakeImage(context,recomBean.getCover(),hgaIamge);//图片
            // Builds the labels by concatenation, so a sold count of 5 shows as "已售5件" and a stock
            // of 20 as "库存20".
            hgaColor.setText("已售" + recomBean.getSold() + "件");//销量
            hgaRule.setText("库存" + recomBean.getNum());//库存
            // The user id is read on every refresh. The price appears only when it is non-empty
            // and the list price is non-null, and "99" parses to 99.0f and shows as "￥99.0".
            // Otherwise hgaMoney keeps whatever visibility and text it already had.
            String userId = SPUtils.getInstance("user_info").getString("user_id");
            if(!TextUtils.isEmpty(userId) && recomBean.getList_price()!=null ) {
                Float aFloat = Float.valueOf(recomBean.getList_price());
                Log.i("aFloat", "refresh: " + aFloat);
                String money = "￥" + aFloat;
                hgaMoney.setVisibility(View.VISIBLE);
                hgaMoney.setText(Money.money(context, money));//价格
            }
        }

    }


}
