package com.dm.dyd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.contract.OnItemClickListener;
import com.dm.dyd.model.OrderDetailBean;
import com.dm.dyd.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价商品列表adapter: one row per goods line of the order, with grade, text, up to three photos
 * and the anonymity box. Clicks on the photos, the add-photo view and the anonymity box go to the
 * listener with the row position. Rows are never recycled, and getLinearLayoutList() holds each
 * row's root at its position, so the activity can read the entered values back.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> implements View.OnClickListener {
    private List<OrderDetailBean> list;
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;

    public CommentAdapter(List<OrderDetailBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<LinearLayout> getLinearLayoutList() {
        return linearLayoutList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_act_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderDetailBean orderDetailBean = list.get(position);
        ImageLoadUtil.loadImagine(context, orderDetailBean.getCover(), holder.iv_cover);
        holder.tv_title.setText(orderDetailBean.getTitle());
        holder.tv_spec.setText("规格：" + orderDetailBean.getSpec());
        View[] clickViews = {holder.iv_photo1, holder.iv_photo2, holder.iv_photo3, holder.iv_photoDefault, holder.cbox_isAnonymity};
        for (View view : clickViews) {
            // Glide keeps its request in the photo views' plain tag, so the position goes under a key.
            view.setTag(R.id.radioGroup_item_act_comment, position);
            view.setOnClickListener(this);
        }
        while (linearLayoutList.size() <= position) {
            linearLayoutList.add(null);
        }
        linearLayoutList.set(position, (LinearLayout) holder.itemView);
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag(R.id.radioGroup_item_act_comment));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_spec;
        ImageView iv_photo1;
        ImageView iv_photo2;
        ImageView iv_photo3;
        ImageView iv_photoDefault;
        CheckBox cbox_isAnonymity;

        ViewHolder(View view) {
            super(view);
            iv_cover = view.findViewById(R.id.iv_item_act_comment_cover);
            tv_title = view.findViewById(R.id.tv_item_act_comment_title);
            tv_spec = view.findViewById(R.id.tv_item_act_comment_spec);
            iv_photo1 = view.findViewById(R.id.iv_item_act_comment_photo1);
            iv_photo2 = view.findViewById(R.id.iv_item_act_comment_photo2);
            iv_photo3 = view.findViewById(R.id.iv_item_act_comment_photo3);
            iv_photoDefault = view.findViewById(R.id.iv_item_act_comment_photoDefault);
            cbox_isAnonymity = view.findViewById(R.id.cbox_item_act_comment_isAnonymity);
        }
    }
}
