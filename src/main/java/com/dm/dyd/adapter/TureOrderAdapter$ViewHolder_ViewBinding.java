/*
 * Binds the seven view fields of a TureOrderAdapter row holder to views found by id in the
 * inflated row, and nulls them on unbind. Each lookup throws if its id is missing or has the wrong
 * widget class, so the row layout must contain all seven. unbind drops the stored target before
 * clearing the fields, so a second call throws.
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

public class TureOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TureOrderAdapter.ViewHolder target;

  @UiThread
  public TureOrderAdapter$ViewHolder_ViewBinding(TureOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field to_text1 is filled from the view with id toa_text1; the field and id names differ.
    target.to_text1 = Utils.findRequiredViewAsType(source, R.id.toa_text1, "field 'to_text1'", TextView.class);
    target.toaText2 = Utils.findRequiredViewAsType(source, R.id.toa_text2, "field 'toaText2'", TextView.class);
    target.toaText3 = Utils.findRequiredViewAsType(source, R.id.toa_text3, "field 'toaText3'", TextView.class);
    target.toaNumber = Utils.findRequiredViewAsType(source, R.id.toa_number, "field 'toaNumber'", TextView.class);
    target.toaImage = Utils.findRequiredViewAsType(source, R.id.toa_image, "field 'toaImage'", ImageView.class);
    target.toa_money = Utils.findRequiredViewAsType(source, R.id.toa_money, "field 'toa_money'", TextView.class);
    target.to_order = Utils.findRequiredViewAsType(source, R.id.to_order, "field 'to_order'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TureOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.to_text1 = null;
    target.toaText2 = null;
    target.toaText3 = null;
    target.toaNumber = null;
    target.toaImage = null;
    target.toa_money = null;
    target.to_order = null;
  }
}
