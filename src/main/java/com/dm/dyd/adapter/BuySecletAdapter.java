/*
 * Shows a list of selectable options as text chips in a RecyclerView and reports taps on them.
 * Each bound row shows its Select's text and is styled from that item's flag. Selected rows are
 * white on orange and the rest black on gray. A click listener set on the adapter gets the tapped
 * position; the adapter itself never changes the flags.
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

public class BuySecletAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(BuySecletAdapter.class);

    private View view;
    private List<Select> selects;
    private Context context;
    /**
     * Read at click time rather than bind time, so a listener set after rows are bound still
     * receives clicks.
     */
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public BuySecletAdapter(Context context, List<Select> selects) {
        this.selects = selects;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buying_select_adapter, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setItem(selects.get(position));
        // The position is passed so refresh can read the flag from the adapter's list for this
        // row.
        viewHolder.refresh(position);
        holder.setIsRecyclable(false);
        // A new click listener is set on each bind; it reports the position captured here, which
        // is the position the row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list shows as no rows.
        return selects == null ? 0 : selects.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        Select select;

        @BindView(R.id.bsa_text)
        TextView bsaText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setItem(Select select) {
            this.select = select;
        }

        void refresh(int position) {
            bsaText.setText(select.getText());

            // selects.get(position) is the same item setItem stored, so the flag and the text come
            // from one Select.
            if (selects.get(position).isFlage()) {
                bsaText.setTextColor(context.getResources().getColor(R.color.white));
                bsaText.setBackground(context.getResources().getDrawable(R.drawable.orange));
            } else {
                bsaText.setTextColor(context.getResources().getColor(R.color.black));
                bsaText.setBackground(context.getResources().getDrawable(R.drawable.gray));
            }

        }
    }


    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

}
