/*
 * Finds the order list screen's refresh layout and RecyclerView in the source view by id and puts
 * them in the fragment's fields; unbind nulls them and can run only once.
 */
package com.dm.dyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.pulltorefresh_list = Utils.findRequiredViewAsType(source, R.id.pulltorefresh_frag_order_list, "field 'pulltorefresh_list'", PullToRefreshLayout.class);
    target.orderAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_all_recycler_view, "field 'orderAllRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind fail at the check above.
    this.target = null;

    target.pulltorefresh_list = null;
    target.orderAllRecyclerView = null;
  }
}
