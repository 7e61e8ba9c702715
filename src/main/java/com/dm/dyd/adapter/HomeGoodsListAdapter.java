/*
 * A RecyclerView adapter shows a list of guessed goods, one row per item, with title, cover image
 * and, when a user id is stored, the price. onCreateViewHolder inflates a row, and the ViewHolder
 * binds its views and attaches the click listener once. onBindViewHolder hands the holder its item
 * through setItem and then calls refresh, which fills the views from that item. Tapping the row
 * area opens GoodDetilsActivity with the item's goods id, read when the tap happens. The context
 * given to the constructor starts that activity and also formats the price and loads the image.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class HomeGoodsListAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(HomeGoodsListAdapter.class);
    private List<HomeInfo.DataBean.GuessBean> guess;
    private View view;
    private Context context;

    public HomeGoodsListAdapter(Context context, List<HomeInfo.DataBean.GuessBean> guess){
        this.guess = guess;
        this.context = context;
    }


    public interface OnRecyclerViewListener{
        void onItemClick(int position);
        boolean onItemLongClick(int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_goods_list_adapter,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.setItem(guess.get(position));
        viewHolder.refresh();
        // refresh only ever makes the price visible, so this holder is kept out of reuse and
        // cannot carry a shown price over to a row that has none.
        holder.setIsRecyclable(false);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty and shows no rows.
        return guess == null ? 0 : guess.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        HomeInfo.DataBean.GuessBean guessBean;
        @BindView(R.id.hgl_name)
        TextView hglName;
        @BindView(R.id.hgl_relative)
        RelativeLayout hglRelative;
        @BindView(R.id.hgl_money)
        TextView hglMoney;
        @BindView(R.id.hgl_image)
        ImageView hglImage;

        ViewHolder( View view){
            super(view);
            ButterKnife.bind(this,view);
            hglRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =  new Intent(context, GoodDetilsActivity.class);
                    // NEW_TASK lets startActivity work when the context is not an Activity, and
                    // EXCLUDE_FROM_RECENTS keeps the opened task out of the recents list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // guessBean is read at click time, so this sends the id of the item most
                    // recently given by setItem.
                    intent.putExtra("goodId",guessBean.getGood_id());
                    context.startActivity(intent);
                }
            });
        }

        void setItem(HomeInfo.DataBean.GuessBean guessBean){
            this.guessBean = guessBean;
        }

        void refresh(){
            // The price shows only when the "user_info" store holds a non-empty user id and the
            // item has a price; otherwise the money view keeps its layout visibility.
            String userId = SPUtils.getInstance("user_info").getString("user_id");
            hglName.setText(guessBean.getTitle());
            if(!TextUtils.isEmpty(userId) && guessBean.getList_price()!= null){
                // A non-numeric price throws NumberFormatException here. For example "12.50"
                // parses to 12.5 and the text becomes "￥12.5".
                Float aFloat = Float.valueOf(guessBean.getList_price());
                hglMoney.setVisibility(View.VISIBLE);
                String money = "￥"+aFloat;
                    hglMoney.setText(Money.money(context,money));
            }

            // The cover is loaded again on each refresh.
            ImageLoadUtil.MakeImage(context,guessBean.getCover(),hglImage);
        }

    }
}
