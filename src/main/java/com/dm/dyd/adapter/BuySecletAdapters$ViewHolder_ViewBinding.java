/*
 * Binds the row holder of the select-option adapter to its layout: the constructor finds the text
 * view by id inside the row and stores it on the holder, and unbind clears that reference.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class BuySecletAdapters$ViewHolder_ViewBinding implements Unbinder {
  private BuySecletAdapters.ViewHolder target;

  @UiThread
  public BuySecletAdapters$ViewHolder_ViewBinding(BuySecletAdapters.ViewHolder target, View source) {
    this.target = target;

    target.bsaText = Utils.findRequiredViewAsType(source, R.id.bsa_text, "field 'bsaText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySecletAdapters.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bsaText = null;
  }
}
