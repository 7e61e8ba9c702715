/*
 * Links the area adapter's row holder to its layout: the constructor finds the aaa_area_text view
 * in the row and stores it in the holder, and unbind sets that field back to null.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class AddressAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAreaAdapter.ViewHolder target;

  @UiThread
  public AddressAreaAdapter$ViewHolder_ViewBinding(AddressAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.aaa_area_text = Utils.findRequiredViewAsType(source, R.id.aaa_area_text, "field 'aaa_area_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAreaAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aaa_area_text = null;
  }
}
