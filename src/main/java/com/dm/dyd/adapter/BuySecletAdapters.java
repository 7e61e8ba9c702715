/*
 * Shows a list of selectable options as rows of text. onCreateViewHolder inflates a row and binds
 * its text view. onBindViewHolder gives the holder the item at that position, and refresh then
 * sets the text and picks colours from the item's flag. A click on the row reports its position to
 * whatever listener was registered. The list given to the constructor is kept by reference, so
 * each flag is read again whenever a row is bound.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;
import com.dm.dyd.model.order.Select;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuySecletAdapters extends RecyclerView.Adapter{
    //定义一个logger
    private static final Logger logger=LoggerFactory.getLogger(BuySecletAdapters.class);
    /**
     * Source of both the row count and each row's text and flag; null is treated as empty.
     */
    private List<Select> selects;
    private Context context;
    private View view;
    private OnRecyclerViewListener onRecyclerViewListener;
    public void setOnRecyclerViewListener(BuySecletAdapters.OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
    //自定义的OnRecyclerViewListener，并在回调方法中将int position返回
    public interface OnRecyclerViewListener {
        void onItemClick(int postion);
        boolean onItemLongClick(int position);
    }
    public BuySecletAdapters(Context context, List<Select> select) {
        this.selects = select;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row gets default layout params instead of ones from the
        // RecyclerView.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buying_select_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BuySecletAdapters.ViewHolder viewHolder = (BuySecletAdapters.ViewHolder) holder;
        // setItem must come before refresh, because refresh reads the text from the stored item.
        viewHolder.setItem(selects.get(position));
        viewHolder.refresh(position);
        // A non-recyclable holder is not reused for another position, so the click listener
        // captured below stays tied to this row.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    // position is the index at bind time; with no listener set, a click does
                    // nothing.
                    onRecyclerViewListener.onItemClick(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list yields 0, so onBindViewHolder is never reached with it.
        return selects == null ? 0 : selects.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Select select;
        @BindView(R.id.bsa_text)
        TextView bsaText;

        void setItem(Select select) {
            this.select = select;
        }

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * 刷新
         */

        void refresh(int position) {
            bsaText.setText(select.getText());
            // The flag is read from the list at position rather than from the stored item; since
            // setItem just stored that same element, both agree.
            if (selects.get(position).isFlage()){
                bsaText.setTextColor(context.getResources().getColor(R.color.white));
                bsaText.setBackground(context.getResources().getDrawable(R.drawable.orange));
            }else
            {
                bsaText.setTextColor(context.getResources().getColor(R.color.black));
                bsaText.setBackground(context.getResources().getDrawable(R.drawable.gray));
            }


        }


    }
}
