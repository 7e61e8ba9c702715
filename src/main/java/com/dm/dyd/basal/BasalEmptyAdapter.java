/*
 * Base RecyclerView adapter that shows one placeholder row when its list is null or empty, and
 * otherwise hands row creation and binding to subclasses. View type 0 is a data row and 1 is the
 * placeholder. getItemViewType and getItemCount both decide from the list alone, so with no data
 * the count is 1 and that single position gets type 1. context is set in onCreateViewHolder, so
 * subclasses can rely on it only from then on.
 */
package com.dm.dyd.basal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;

import java.util.List;

/**
 * 空界面的基础recyclerview
 */

public abstract class BasalEmptyAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {
    protected Context context;

    private static final int VIEW_TYPE_COUNT = 2;
    private List<T> list;

    public BasalEmptyAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not on position. An empty list makes position 0 type
        // 1; a list of three makes positions 0 to 2 type 0.
        return list == null || list.size() == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        context = parent.getContext();
        // getItemViewType yields only 0 or 1; any other value would return a null holder.
        switch (viewType) {
            case 0:
                holder = getViewHolder(parent, viewType);
                break;
            case 1:
                holder = new ViewHolderEmpty(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view_empty, parent, false));
        }
        return holder;
    }

    abstract protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list here, which matches the type used when this holder
        // was created.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                onBindViewHolderRecyclerView(holder, position);
                break;
            case 1:
                ((ViewHolderEmpty) holder).tv_empty.setText(setEmptyText());
                break;
        }
    }

    protected abstract void onBindViewHolderRecyclerView(RecyclerView.ViewHolder holder, int position);

    protected abstract String setEmptyText();

    @Override
    public int getItemCount() {
        // Three items give a count of 3; a null or empty list gives 1 so the placeholder row can
        // appear.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    class ViewHolderEmpty extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_recycler_view_empty)
        TextView tv_empty;

        ViewHolderEmpty(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
