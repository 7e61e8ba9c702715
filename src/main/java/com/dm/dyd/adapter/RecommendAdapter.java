/*
 * Shows recommended goods in a RecyclerView, each row with title, reason, sold count, stock, a
 * price in mixed text sizes and a cover image; tapping a row opens the goods detail screen for
 * that item's id. onCreateViewHolder inflates a row, and the ViewHolder binds its views and
 * installs the click listener once. onBindViewHolder stores the item with setItem and then calls
 * refresh, which reads only that stored item, so setItem must come first. The adapter's context is
 * shared by every holder for image loading, dip conversion and starting the activity.
 */
package com.dm.dyd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.util.ChangeView;
import com.dm.dyd.util.ImageLoadUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecommendAdapter extends RecyclerView.Adapter {
    private List<Commoditys.DataBean> data;
    private static final Logger logger = LoggerFactory.getLogger(RecommendAdapter.class);
    /**
     * Holds only the most recently inflated row and is overwritten on each onCreateViewHolder
     * call.
     */
    private View view;

    private Context context;

    public RecommendAdapter(Context context, List<Commoditys.DataBean> data) {
        this.data = data;
        this.context = context;
        Log.i("dyd", "RecommendAdapter: "+data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("111", "onBindViewHolder: "+position);
        ((ViewHolder) holder).setItem(data.get(position));
        ((ViewHolder) holder).refresh();
        // A holder marked not recyclable is kept out of the recycle pool, so rows scrolled back
        // into view get a newly created holder.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommend_name)
        TextView recommendName;
        @BindView(R.id.ra_image)
        ImageView raImage;
        @BindView(R.id.recommend_description)
        TextView recommendDescription;
        @BindView(R.id.recommend_relative)
        RelativeLayout recommend_relative;
        @BindView(R.id.recommend_sole)
        TextView recommendSole;
        @BindView(R.id.recommend_stock)
        TextView recommendStock;
        @BindView(R.id.recommend_money)
        TextView recommend_money;
        Commoditys.DataBean dataBean;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            recommend_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取商品详情，传入商品详情页
                    Intent intent = new Intent(context,GoodDetilsActivity.class);
                    // NEW_TASK lets startActivity run from a context that may not be an Activity;
                    // EXCLUDE_FROM_RECENTS keeps the new task out of the recent-apps list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // dataBean is read at tap time, so the id sent is that of the item most
                    // recently set on this holder.
                    intent.putExtra("goodId",dataBean.getGood_id());
                    context.startActivity(intent);
                }
            });
        }

        void setItem(Commoditys.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        @SuppressLint("SetTextI18n")
        void refresh() {
            recommendName.setText(dataBean.getTitle());
            //判断推荐原因是否为空
            if (TextUtils.isEmpty(dataBean.getRecom_reason())) {
                recommendDescription.setText("热卖推荐！");
            } else {
                recommendDescription.setText(dataBean.getRecom_reason());
            }
            recommendSole.setText("已售" + dataBean.getSold() + "件");
            recommendStock.setText("库存" + dataBean.getNum());
            recommend_money.setText("￥" + dataBean.getList_price());
            // The price is read back from the view so the span indexes below match the shown text
            // exactly.
            String money = recommend_money.getText().toString().trim();
            ImageLoadUtil.MakeImage(context, dataBean.getCover(), raImage);
            //对价格进行不同大小规格设置
            SpannableStringBuilder builder = new SpannableStringBuilder(money);
            // For the text ￥12.50 the spans cover index 0 (the currency sign) at 12dp, 1 to 3
            // ("12") at 14dp and 3 to 6 (".50") at 12dp; these ranges need a '.' after the
            // currency sign.
            builder.setSpan(new AbsoluteSizeSpan(ChangeView.dip2px(context, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(ChangeView.dip2px(context, 14)), 1, money.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(ChangeView.dip2px(context, 12)), money.indexOf("."), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            recommend_money.setText(builder);
        }


    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
