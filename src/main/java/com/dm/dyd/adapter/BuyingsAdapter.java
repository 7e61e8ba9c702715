/*
 * Shows product rows with price, stock, sales and add or remove buttons, plus an optional footer
 * view. getItemCount adds one for the footer, and getItemViewType marks the last position as the
 * footer. onCreateViewHolder then wraps the footer view in a plain holder, while other positions
 * get an inflated product row. onBindViewHolder fills product rows only. It also forwards row, add
 * and remove clicks to the registered listener, passing the row's position and a ViewsHolder that
 * carries the add, delete, badge and item views. setData replaces the list and redraws every row.
 */
package com.dm.dyd.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.util.ChangeView;
import com.dm.dyd.util.ImageLoadUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuyingsAdapter extends RecyclerView.Adapter {
    //定义一个logger
    private static final Logger logger = LoggerFactory.getLogger(BuyingsAdapter.class);
    private List<Commoditys.DataBean> data;
    private Context context;
    private Activity activity;
    private View view;
    private RecyclerView recyclerView;
    private TextView textView;
    public int page = 0;
    public OnRecyclerViewListener onRecyclerViewListener;

    // 底部View
    private View VIEW_FOOTER;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Type for product rows; any position that is not the footer gets this type.
     */
    private int TYPE_NORMAL = 1000;
    // 头部View
    private View VIEW_HEADER;
    public void setTextView(TextView textView) {
        this.textView = textView;
    }
    /**
     * A header type is declared, but getItemViewType only returns the footer or normal type.
     */
    private int TYPE_HEADER = 1001;
    /**
     * Returned for the last position when a footer exists; onCreateViewHolder keys off this value.
     */
    private int TYPE_FOOTER = 1002;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
    public void setPage(int page) {
        this.page = page;
    }

    public void setData(List<Commoditys.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public BuyingsAdapter(Context context, List<Commoditys.DataBean> data) {
        this.data = data;
        activity = (Activity) this.context;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // The footer holder wraps the already-created VIEW_FOOTER instead of inflating anything.
        if (viewType == TYPE_FOOTER) {
            holder = new BuyingsAdapter.MyHolder(VIEW_FOOTER);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buyings_adapter, null);
            holder = new ViewHolder(view);
        }
        return holder;

    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer has no data item, so binding it does nothing; any other position indexes
        // straight into data.
        if (!isFooterView(position)) {

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.setItem(data.get(position));
            viewHolder.refresh();
            // Non-recyclable, so the position captured by the three listeners below always matches
            // this row.
            holder.setIsRecyclable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onItemClick(position);
                    }
                }
            });
            // A new ViewsHolder is built on each bind so the listener gets the row's add, delete,
            // badge and item views and can change the badge without the adapter's inner holder
            // type.
            final BuyingsAdapter.ViewsHolder views = new BuyingsAdapter.ViewsHolder();
            views.budingsAdd = viewHolder.budingsAdd;//初始化增加按钮
            views.budingsDelete = viewHolder.budingsDelete;//初始化删除按钮
            views.buyings_relative = viewHolder.buyings_relative;//初始化购物列表项整个item
            views.shop_number_text = viewHolder.shop_number_text;
            // The row's position is stored as its tag; the add and remove buttons are looked up by
            // id in the row and report the same captured position.
            holder.itemView.setTag(position);
            //给增加按钮添加点击事件
            holder.itemView.findViewById(R.id.budings_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.addClick(views, position);
                    }
                }
            });
            // Remove click, sent to deleteClick with the same views and position as the add
            // button.
            holder.itemView.findViewById(R.id.budings_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.deleteClick(views, position);
                    }
                }
            });
        }
        return;
    }


    @Override
    public int getItemCount() {
        // E.g. 3 products plus a footer give 4; a header view would add one more.
        int count = data == null ? 0 : data.size();
        //如果有底部View，则Item+1
        if (VIEW_FOOTER != null) {
            count++;
        }
        //如果有头部View，则Item+1
        if (VIEW_HEADER != null) {
            count++;
        }
        return count;
    }

    /**
     * Only two types come out: the footer type for the last position when a footer exists, and the
     * normal type otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        //足部View或普通item
        return isFooterView(position) ? TYPE_FOOTER : TYPE_NORMAL;
    }

    /**
     * 添加底部View
     */
    public void addFooterView(View view) {
        // Only one footer is allowed; a second call throws and leaves the first one in place.
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //设置宽度为全屏
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            VIEW_FOOTER = view;
            // VIEW_FOOTER is already set, so getItemCount includes the footer and getItemCount() -
            // 1 is its new index; with 3 products that is 3.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * 是否有底部View
     */
    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * 根据postion判断是否是底部View
     */
    private boolean isFooterView(int position) {
        // With 3 products and a footer, only position 3 matches; with no footer this is always
        // false.
        return haveFooterView() && position == getItemCount() - 1;
    }

    //自定义的OnRecyclerViewListener，并在回调方法中将BuyingsAdapter.ViewsHolder和int position返回，
    public interface OnRecyclerViewListener {
        void onItemClick(int postion);//item点击

        boolean onItemLongClick(int position);//长按点击

        /**
         * Gets the row's views so the receiver can update the quantity badge for the tapped
         * product.
         */
        void addClick(ViewsHolder itemViewHolder, int position);//增加点击事件

        void deleteClick(ViewsHolder itemViewHolder, int position);//减小点击事件
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Commoditys.DataBean dataBean;
        //小圆圈显示购物车所用商品的数量
        @BindView(R.id.shop_number_text)
        TextView shop_number_text;
        @BindView(R.id.ba_image)
        ImageView baImage;
        @BindView(R.id.budings_add)
        ImageView budingsAdd;
        @BindView(R.id.budings_delete)
        ImageView budingsDelete;
        @BindView(R.id.buyings_name)
        TextView buyingsName;
        @BindView(R.id.buydings_description)
        TextView buydingsDescription;
        @BindView(R.id.buyings_sold)
        TextView buyingsSold;
        @BindView(R.id.buyings_stock)
        TextView buyingsStock;
        @BindView(R.id.buyings_money)
        TextView buyingsMoney;
        @BindView(R.id.buyings_relative)
        RelativeLayout buyings_relative;

        void setItem(Commoditys.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * 刷新
         */
        @SuppressLint("SetTextI18n")
        void refresh() {
            // A null title shows as empty text rather than the word null.
            buyingsName.setText(dataBean.getTitle() != null ? dataBean.getTitle() : "");
            buyingsSold.setText("已售" + dataBean.getSold() + "件");
            buyingsStock.setText("库存" + dataBean.getNum());
            buydingsDescription.setText(dataBean.getRecom_reason());
            // Going through Float means the price text always has a decimal point, e.g. 12 becomes
            // 12.0, which the span split below depends on.
            Float aFloat = Float.valueOf(dataBean.getList_price());
            String money = "￥" + aFloat;
            buyingsMoney.setText(money);

            // Loads the cover image into baImage through ImageLoadUtil, using the adapter's
            // context.
            ImageLoadUtil.MakeImage(context,dataBean.getCover(),baImage);
            //调整购物车界面价格的显示
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(money);
            // For ￥12.5, the symbol at 0 to 1 gets 12, the digits 12 at 1 to 3 get 14, and .5 from
            // 3 to the end gets 12, each size passed through ChangeView.dip2px.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ChangeView.dip2px(context, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ChangeView.dip2px(context, 14)), 1, money.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ChangeView.dip2px(context, 12)), money.indexOf("."), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyingsMoney.setText(spannableStringBuilder);
        }

    }

    /**
     * Plain carrier of the four row views handed to addClick and deleteClick; its fields are
     * filled right after construction in onBindViewHolder.
     */
    public static class ViewsHolder {
        public RelativeLayout buyings_relative;
        public ImageView budingsDelete;
        public ImageView budingsAdd;
        public TextView shop_number_text;

        public ViewsHolder() {

        }
    }
}
