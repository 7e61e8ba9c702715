/*
 * Connects an order row's holder to its views. The constructor looks up each required view by id
 * in the row's layout, casts it to the field's type and stores it on the holder. unbind later sets
 * every one of those fields back to null. The binding keeps the holder only until unbind, so a
 * binding can be cleared only once.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class OrderAdapter$ViewHolderOrder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private OrderAdapter.ViewHolderOrder target;

  @UiThread
  public OrderAdapter$ViewHolderOrder_ViewBinding(OrderAdapter.ViewHolderOrder target,
      View source) {
    this.target = target;

    // Each lookup is required: the description string names the field in the error raised when the
    // id is absent or the view has another type, so the row layout must contain all eleven ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_item_order_frag, "field 'recyclerView'", RecyclerView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_item_order_frag_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_order_frag_totalPrice, "field 'tv_totalPrice'", TextView.class);
    target.tv_postage = Utils.findRequiredViewAsType(source, R.id.tv_item_order_frag_postage, "field 'tv_postage'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_item_order_frag_state, "field 'tv_state'", TextView.class);
    target.tv_cancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_item_order_frag_cancelOrder, "field 'tv_cancelOrder'", TextView.class);
    target.tv_delOrder = Utils.findRequiredViewAsType(source, R.id.tv_item_order_frag_delOrder, "field 'tv_delOrder'", TextView.class);
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_item_order_fragment_logistics, "field 'tv_logistics'", TextView.class);
    target.tv_getOrder = Utils.findRequiredViewAsType(source, R.id.tv_item_order_fragment_getOrder, "field 'tv_getOrder'", TextView.class);
    target.tv_appraise = Utils.findRequiredViewAsType(source, R.id.tv_item_order_fragment_appraise, "field 'tv_appraise'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_item_stay_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied into a local before the field is cleared, so its views can still be
    // nulled afterwards; calling unbind twice throws instead of doing nothing.
    OrderAdapter.ViewHolderOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_totalNum = null;
    target.tv_totalPrice = null;
    target.tv_postage = null;
    target.tv_state = null;
    target.tv_cancelOrder = null;
    target.tv_delOrder = null;
    target.tv_logistics = null;
    target.tv_getOrder = null;
    target.tv_appraise = null;
    target.tv_pay = null;
  }
}
