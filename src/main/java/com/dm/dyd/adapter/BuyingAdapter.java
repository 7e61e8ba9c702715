/*
 * Lists shop categories as tappable rows. Data comes in through the constructor or setData, which
 * replaces the list and asks the RecyclerView to redraw every row. On each bind the holder stores
 * the item and refreshes it: the name goes into the text view, and the item's flag decides between
 * orange text with a visible marker and black text with the marker gone. A row click passes its
 * position to the registered listener, so the caller can update flags and call setData again.
 */
package com.dm.dyd.adapter;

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
import com.dm.dyd.model.buying.ShopClassify;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuyingAdapter extends RecyclerView.Adapter {
    //定义一个logger
    private static final Logger logger = LoggerFactory.getLogger(BuyingAdapter.class);
    /**
     * Read on every bind and count, so a caller that changes flags in place must call setData or
     * notify the adapter to see the change.
     */
    private List<ShopClassify.DataBean> data;
    private Context context;
    private View view;
    public OnRecyclerViewListener onRecyclerViewListener;

    public void setData(List<ShopClassify.DataBean> data) {
        this.data = data;
        // The whole list's toString goes to the debug log on each call.
        Log.d("!", "@: "+this.data.toString());
        // A full refresh rebinds every row, so each row's flag and marker get read again.
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public BuyingAdapter(Context context, List<ShopClassify.DataBean> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buying_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // setItem has to run before refresh, because refresh takes the name from the stored item.
        viewHolder.setItem(data.get(position));
        viewHolder.refresh(position);
        // Keeps this holder from being reused for a different position, which would leave the
        // captured position stale.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // With a null list there are no rows; e.g. 5 categories give 5 rows.
        return data == null ? 0 : data.size();
    }

    //自定义的OnRecyclerViewListener，并在回调方法中将int position返回
    public interface OnRecyclerViewListener {
        void onItemClick(int postion);//item点击

        boolean onItemLongClick(int position);//长按点击
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ShopClassify.DataBean dataBean;
        @BindView(R.id.buding_text)
        TextView buding_text;
        @BindView(R.id.text_view)
        View text_view;

        void setItem(ShopClassify.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * 刷新
         */

        void refresh(int position) {
            buding_text.setText(dataBean.getName());
            Log.d("@@", "refresh@: "+dataBean.getName());
            // Flag set: orange name and a visible marker; otherwise black and GONE, so the marker
            // takes no space.
            if (data.get(position).isFlage()){
                buding_text.setTextColor(context.getResources().getColor(R.color.orange1));
                text_view.setVisibility(View.VISIBLE);


            }
            else
            {
                buding_text.setTextColor(context.getResources().getColor(R.color.black));
                text_view.setVisibility(View.GONE);
            }

        }




    }
}
