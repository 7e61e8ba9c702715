/*
 * Finds each view of a home page goods card by its resource id and stores it in the matching field
 * of HomeGoodsAdapter.ViewHolder. unbind clears those fields and may run only once after
 * construction, since it nulls the target field that it checks.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class HomeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which nulls it.
   */
  private HomeGoodsAdapter.ViewHolder target;

  @UiThread
  public HomeGoodsAdapter$ViewHolder_ViewBinding(HomeGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if an id is missing from
    // source or the view has another type, so the card layout must hold all seven ids.
    target.hga_shop_name = Utils.findRequiredViewAsType(source, R.id.hga_shop_name, "field 'hga_shop_name'", TextView.class);
    target.homeGoods = Utils.findRequiredViewAsType(source, R.id.home_goods_relative, "field 'homeGoods'", RelativeLayout.class);
    target.hgaMoney = Utils.findRequiredViewAsType(source, R.id.hga_money, "field 'hgaMoney'", TextView.class);
    target.hgaDescription = Utils.findRequiredViewAsType(source, R.id.hga_description, "field 'hgaDescription'", TextView.class);
    target.hgaColor = Utils.findRequiredViewAsType(source, R.id.hga_color, "field 'hgaColor'", TextView.class);
    target.hgaRule = Utils.findRequiredViewAsType(source, R.id.hga_rule, "field 'hgaRule'", TextView.class);
    target.hgaIamge = Utils.findRequiredViewAsType(source, R.id.hga_iamge, "field 'hgaIamge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field before clearing means a second unbind throws at the check above.
    HomeGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hga_shop_name = null;
    target.homeGoods = null;
    target.hgaMoney = null;
    target.hgaDescription = null;
    target.hgaColor = null;
    target.hgaRule = null;
    target.hgaIamge = null;
  }
}
