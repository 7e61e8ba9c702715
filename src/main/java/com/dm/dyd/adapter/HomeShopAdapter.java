/*
 * A RecyclerView adapter lists shops by name. Tapping the name saves that shop's id under
 * "shop_id" in the "shop_info" store and finishes the hosting ShopActivity. Tapping elsewhere on
 * the row goes to the adapter's own onClick, which passes the row's position to the registered
 * listener. The position travels as the row view's tag, set in onBindViewHolder and read back in
 * onClick. Both setters write the same listener field, so whichever is called last wins.
 */
package com.dm.dyd.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;
import com.dm.dyd.activity.ShopActivity;
import com.dm.dyd.model.Home.Shop;
import com.dm.dyd.util.SPUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeShopAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private static final Logger logger = LoggerFactory.getLogger(HomeShopAdapter.class);
    private List<Shop.DataBean> data;
    private View view;
    private Activity activity;
    private Context context;//上下文

    private OnRecyclerViewListener onRecyclerViewListener;//自定义监听

    public HomeShopAdapter(Context context, List<Shop.DataBean> data){
        activity = (Activity) this.context;
        this.data = data;
        this.context = context;
        Log.i("1111", "HomeShopAdapter: "+getItemCount());
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, row taps are ignored.
        if(onRecyclerViewListener != null){
            // The tag is the Integer stored at bind time; a row bound at position 3 reports 3.
            onRecyclerViewListener.onItemClick(v,(Integer)v.getTag());
        }
    }

    //接口
    public interface OnRecyclerViewListener{
        void onItemClick(View view,int position);
        boolean onItemLongClick(View view ,int position);
    }

    /**
     * Same effect as setOnRecyclerViewListener: replaces any listener set before.
     */
    public void setOnItemClickListener(OnRecyclerViewListener listener){
        onRecyclerViewListener = listener;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_shop_adapter,null);
        // Every row shares the adapter as its click handler.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder =(ViewHolder)holder;
        Log.i("111", "onBindViewHolder: "+position);
        viewHolder.setItem(data.get(position));
        viewHolder.refresh();
        // The position is stored at bind time so onClick can recover which row was tapped.
        viewHolder.itemView.setTag(position);
        // The holder is not reused, so its tag stays tied to the row it was bound for.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        Shop.DataBean dataBean;
        @BindView(R.id.shop_text)
        TextView shopText;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // The cast below requires the adapter's context to be a ShopActivity; any other
            // context throws ClassCastException on tap.
            shopText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils spUtils = SPUtils.getInstance("shop_info");//shop_id
                    // The id is stored before the screen is finished.
                    spUtils.put("shop_id",dataBean.getId());
                    Log.i("nn--", "shopid 店铺"+dataBean.getId());
                    Log.e("nn--", dataBean.getEntrepot_name());
                    ((ShopActivity)context).finish();
                }
            });
        }

        void setItem(Shop.DataBean dataBean){
            this.dataBean = dataBean;
        }

         void refresh(){
             // The row shows the entrepot name of its bound item.
             shopText.setText(dataBean.getEntrepot_name());
            Log.i("dyd", "refresh: "+dataBean.getEntrepot_name());
        }
    }
}
