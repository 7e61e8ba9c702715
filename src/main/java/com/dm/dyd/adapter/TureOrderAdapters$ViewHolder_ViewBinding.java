/*
 * Wires the seven widget fields of a TureOrderAdapters.ViewHolder to views found by id inside its
 * item view, and nulls them again on unbind. The holder can use its fields only after this
 * constructor has run. unbind works once: a second call finds target already null and throws.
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

public class TureOrderAdapters$ViewHolder_ViewBinding implements Unbinder {
  private TureOrderAdapters.ViewHolder target;

  @UiThread
  public TureOrderAdapters$ViewHolder_ViewBinding(TureOrderAdapters.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws while the holder is being built if the row layout lacks the id or the
    // view has another type. So removing one of these ids from the layout breaks every row.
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
    TureOrderAdapters.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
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
