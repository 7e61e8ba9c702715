/*
 * Binds a list of ShopModel entries to rows that each show the entry's getText1 value in one text
 * view. onCreateViewHolder inflates the row and lets ButterKnife fill the holder's view field;
 * onBindViewHolder hands the entry to the holder with setItem and then calls refresh to write the
 * text.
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
import com.dm.dyd.model.ShopModel;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddressAreaAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(AddressAreaAdapter.class);
    private List<ShopModel> shopModels;
    private Context context;
    private View view;

    public AddressAreaAdapter(Context context, List<ShopModel> shopModels) {
        this.shopModels = shopModels;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's own layout parameters from the XML are not
        // applied.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_area_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setItem(shopModels.get(position));
        viewHolder.refresh();
        // Marks the holder as not recyclable, so the RecyclerView does not put it back in its pool
        // for reuse while the flag is set.
        holder.setIsRecyclable(false);
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return shopModels == null ? 0 : shopModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.aaa_area_text)
        TextView aaa_area_text;

        ShopModel shopModel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setItem(ShopModel s) {
            shopModel = s;
        }

        /**
         * Reads the entry stored by setItem, so setItem must run first, as onBindViewHolder does.
         */
        void refresh() {
            aaa_area_text.setText(shopModel.getText1());
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
