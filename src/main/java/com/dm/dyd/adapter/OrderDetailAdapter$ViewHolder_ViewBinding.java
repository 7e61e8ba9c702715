/*
 * Connects an order-detail row's holder to its image, four text views and the clickable row
 * container. unbind releases them again by nulling every field, and it throws if called a second
 * time.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private OrderDetailAdapter.ViewHolder target;

  @UiThread
  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the requested class, so the
    // detail layout must provide all six ids.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_item_order_fragment_detail, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_item_order_fragment_detail_name, "field 'tv_name'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_item_order_fragment_detail_spec, "field 'tv_spec'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_item_order_fragment_detail_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_item_order_fragment_detail_num, "field 'tv_num'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item_order_frag_detail_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the already-cleared check.
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.tv_spec = null;
    target.tv_price = null;
    target.tv_num = null;
    target.ll_item = null;
  }
}
