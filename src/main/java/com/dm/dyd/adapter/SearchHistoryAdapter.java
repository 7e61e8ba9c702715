/*
 * Lists saved search strings as text rows and passes the tapped row's text to a listener the host
 * registers with setOnRecyclerViewListener. onBindViewHolder stores the string with setItem before
 * refresh shows it and attaches the click handler. The listener field is read only when a tap
 * happens, so registering it after rows are shown still takes effect, and with no listener set a
 * tap does nothing.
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

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private List<String> searchList;
    private Context context;
    private View view;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onItemClickListener) {
        this.onRecyclerViewListener = onItemClickListener;
    }
    public SearchHistoryAdapter.OnRecyclerViewListener onRecyclerViewListener;
    public SearchHistoryAdapter(Context context, List<String> searchList) {
        this.searchList = searchList;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setItem(searchList.get(position));
        ((ViewHolder) holder).refresh();
        // Holders are kept out of the recycle pool, so each row shown anew gets a fresh holder.
        holder.setIsRecyclable(false);

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return searchList == null ? 0 : searchList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        String searchText;
        @BindView(R.id.sh_text)
        TextView sh_text;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        void setItem(String searchText) {
            this.searchText = searchText;

        }

        void refresh() {
           sh_text.setText(searchText);
            // The listener is reassigned on every refresh and reads searchText when tapped.
            sh_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("nn--111", "onClick: ");
                    // 这里触发接口回调
                    if (onRecyclerViewListener != null) {
                        // The position argument is always 0, not the row index, so a receiver must
                        // identify the row by the search string.
                        onRecyclerViewListener.onItemClick(0,searchText);
                    }
                }
            });
        }
    }
    public interface OnRecyclerViewListener {
        void onItemClick(int position,String search);

        boolean onItemLongClick(int position);
    }
}
