/*
 * Binds the category-row holder to its layout: the text view and the plain marker view are found
 * by id in the row and put on the holder, and unbind nulls both references.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class BuyingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyingAdapter.ViewHolder target;

  @UiThread
  public BuyingAdapter$ViewHolder_ViewBinding(BuyingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.buding_text = Utils.findRequiredViewAsType(source, R.id.buding_text, "field 'buding_text'", TextView.class);
    target.text_view = Utils.findRequiredView(source, R.id.text_view, "field 'text_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buding_text = null;
    target.text_view = null;
  }
}
