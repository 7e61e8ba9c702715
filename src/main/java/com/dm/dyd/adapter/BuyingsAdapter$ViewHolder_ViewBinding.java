/*
 * Binds the product-row holder to its layout. The constructor finds each widget by id in the row
 * view (image, add and delete buttons, quantity badge, text fields and the whole item layout) and
 * stores it on the matching holder field; unbind later nulls every one of them.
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

public class BuyingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyingsAdapter.ViewHolder target;

  @UiThread
  public BuyingsAdapter$ViewHolder_ViewBinding(BuyingsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so the layout must contain all ten ids.
    target.shop_number_text = Utils.findRequiredViewAsType(source, R.id.shop_number_text, "field 'shop_number_text'", TextView.class);
    target.baImage = Utils.findRequiredViewAsType(source, R.id.ba_image, "field 'baImage'", ImageView.class);
    target.budingsAdd = Utils.findRequiredViewAsType(source, R.id.budings_add, "field 'budingsAdd'", ImageView.class);
    target.budingsDelete = Utils.findRequiredViewAsType(source, R.id.budings_delete, "field 'budingsDelete'", ImageView.class);
    target.buyingsName = Utils.findRequiredViewAsType(source, R.id.buyings_name, "field 'buyingsName'", TextView.class);
    target.buydingsDescription = Utils.findRequiredViewAsType(source, R.id.buydings_description, "field 'buydingsDescription'", TextView.class);
    target.buyingsSold = Utils.findRequiredViewAsType(source, R.id.buyings_sold, "field 'buyingsSold'", TextView.class);
    target.buyingsStock = Utils.findRequiredViewAsType(source, R.id.buyings_stock, "field 'buyingsStock'", TextView.class);
    target.buyingsMoney = Utils.findRequiredViewAsType(source, R.id.buyings_money, "field 'buyingsMoney'", TextView.class);
    target.buyings_relative = Utils.findRequiredViewAsType(source, R.id.buyings_relative, "field 'buyings_relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingsAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second call throws and the fields are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_number_text = null;
    target.baImage = null;
    target.budingsAdd = null;
    target.budingsDelete = null;
    target.buyingsName = null;
    target.buydingsDescription = null;
    target.buyingsSold = null;
    target.buyingsStock = null;
    target.buyingsMoney = null;
    target.buyings_relative = null;
  }
}
