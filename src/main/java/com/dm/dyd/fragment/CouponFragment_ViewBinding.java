/*
 * Finds the coupon screen's refresh layout and list in the source view by id and stores them in
 * the fragment's fields; unbind sets those fields back to null and can run only once.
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

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes this throw with the quoted field name in the
    // message.
    target.couponPulltorefresh = Utils.findRequiredViewAsType(source, R.id.coupon_pulltorefresh, "field 'couponPulltorefresh'", PullToRefreshLayout.class);
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'couponRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponPulltorefresh = null;
    target.couponRecyclerView = null;
  }
}
