/*
 * Binds the shop-name text view of one shop-list holder and clears it on unbind, where a second
 * unbind call throws.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class HomeShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeShopAdapter.ViewHolder target;

  @UiThread
  public HomeShopAdapter$ViewHolder_ViewBinding(HomeShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if shop_text is missing or is not a TextView.
    target.shopText = Utils.findRequiredViewAsType(source, R.id.shop_text, "field 'shopText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopText = null;
  }
}
