/*
 * Shows FootBean groups as rows, each with its time turned into text by DateUtil above a
 * two-column grid of that group's items, shown by a nested FootAdapter. This adapter registers
 * itself as every inner adapter's listener, so a check box click goes from FootAdapter.onClick to
 * this onItemClick and then to the listener set here. The context is captured in
 * onCreateViewHolder and reused when binding.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;
import com.dm.dyd.contract.OnItemClickListener;
import com.dm.dyd.model.FootBean;
import com.dm.dyd.util.DateUtil;
import com.dm.dyd.views.SpacesItemDecoration;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FootTimeAdapter extends RecyclerView.Adapter<FootTimeAdapter.ViewHolder> implements OnItemClickListener {
private static final Logger logger = LoggerFactory.getLogger(FootAdapter.class);
private Context context;
private List<FootBean> footList;
private OnItemClickListener onItemClickListener;

public FootTimeAdapter(List<FootBean> footList) {
    this.footList = footList;
}

public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
}

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_act_time,parent, false));
}

@Override
public void onBindViewHolder(final ViewHolder holder, final int position) {
    holder.tv_time.setText(DateUtil.TimeTransForm2Chinese(footList.get(position).getTime()));

    // A new layout manager and inner adapter are set on each bind, so a recycled row shows only
    // the current group's items.
    holder.recyclerView.setLayoutManager(new GridLayoutManager(context,2));
    holder.footAdapter=new FootAdapter(footList.get(position).getInfo());
    holder.recyclerView.setAdapter(holder.footAdapter);
    // A rebound row already has its spacing, so it is added only once.
    if (holder.recyclerView.getItemDecorationCount() == 0) {
        holder.recyclerView.addItemDecoration(new SpacesItemDecoration(6, 6));
    }
    // Registering this adapter as the inner listener is what routes check box clicks up to this
    // class.
    holder.footAdapter.setOnItemClickListener(this);
}


@Override
public int getItemCount() {
    return footList==null?0:footList.size();
}

@Override
public void onItemClick(View view, int position) {
    // Only check box clicks are passed on. The position sent is the tag from FootAdapter, the
    // item's index within its own group rather than the group's row index, so (3) means the fourth
    // item of some group.
    switch (view.getId()) {
        case R.id.cbox_item_foot_act_check:
          onItemClickListener.onItemClick(view, (Integer) view.getTag());
            break;
    }

}

class ViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_item_foot_time_act)
    TextView tv_time;
    @BindView(R.id.recyclerView_item_foot_time_act)
    RecyclerView recyclerView;
    FootAdapter footAdapter;
    ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
}
