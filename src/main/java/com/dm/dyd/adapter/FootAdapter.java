/*
 * Shows a list of FootDetailBean items as grid cells with a title, a price written on a check box,
 * and a cover image. Each cell's position is stored as a tag on its check box so the one shared
 * onClick can copy the checked state into the list item and then report the view and position to
 * the registered listener. Tapping the cell's clickable area opens the goods detail screen for
 * that item instead. The context used for price text and image loading is captured in
 * onCreateViewHolder, so binding relies on a holder having been created first.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;
import com.dm.dyd.contract.OnItemClickListener;
import com.dm.dyd.model.FootDetailBean;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.Money;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FootAdapter extends RecyclerView.Adapter<FootAdapter.ViewHolder> implements View.OnClickListener {
private static final Logger logger = LoggerFactory.getLogger(FootAdapter.class);
private Context context;
private List<FootDetailBean> footList;
private OnItemClickListener onItemClickListener;

public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
}

public FootAdapter(List<FootDetailBean> footList) {
    this.footList = footList;
}

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_act,null));
}

@Override
public void onBindViewHolder(final ViewHolder holder, final int position) {

    holder.tv_name.setText(footList.get(position).getTitle());
    Log.i("money", "onBindViewHolder: "+footList.get(position).getList_price());
    if (footList.get(position).getList_price()!=null){
        // The price is parsed as a float, so "12" becomes 12.0 and the text becomes "￥12.0" before
        // Money.money formats it; a price that is not a number throws NumberFormatException here.
        Float aFloat=Float.valueOf(footList.get(position).getList_price());
        String good_price = "￥"+aFloat;
        holder.cbx_check_money.setText(Money.money(context,good_price));
    } else {
        holder.cbx_check_money.setText("");
    }

    ImageLoadUtil.loadImagine(context,footList.get(position).getCover(),holder.mhaImage);
    // Both branches set the state because holders are recycled; without the else a reused box
    // would keep the previous item's tick.
    if (footList.get(position).isChecked()){
        holder.cbx_check_money.setChecked(true);
    }
    else {
        holder.cbx_check_money.setChecked(false);
    }
    //设置位置的tag
    //跳转到商品详情页面
    holder.ll_click.setTag(position);
    holder.ll_click.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this cell was bound.
                    IntentGotoUtil.gotoGoodDetilsActivity(context,footList.get(position).getGood_id());
                }
            }
    );
    // The tag is the only link onClick has from the clicked box back to its list item.
    holder.cbx_check_money.setTag(position);
    holder.cbx_check_money.setOnClickListener(this);

}

@Override
public int getItemCount() {
    return footList==null?0:footList.size();
}

class ViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_item_foot_act_name)
    TextView tv_name;
    @BindView(R.id.cbox_item_foot_act_check)
    CheckBox cbx_check_money;
    @BindView(R.id.mha_image)
    ImageView mhaImage;
    @BindView(R.id.ll_item_foot_act_click)
    LinearLayout ll_click;

    ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}

/**
 * By the time this runs the box has already toggled, so isChecked is the new state; it is written
 * into the item so it survives rebinding, and the listener is told only if one was set.
 */
@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.cbox_item_foot_act_check:
            if (((CheckBox)v).isChecked()) {
                footList.get((Integer) v.getTag()).setChecked(true);
            }
            else {
                footList.get((Integer) v.getTag()).setChecked(false);;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, (Integer) v.getTag());
            }
            break;
    }
}

}
