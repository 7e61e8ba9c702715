/*
 * Binds the single text view of a purchase option row to BuySecletAdapter.ViewHolder and clears it
 * on unbind, which may only run once.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class BuySecletAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuySecletAdapter.ViewHolder target;

  @UiThread
  public BuySecletAdapter$ViewHolder_ViewBinding(BuySecletAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not a TextView.
    target.bsaText = Utils.findRequiredViewAsType(source, R.id.bsa_text, "field 'bsaText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySecletAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bsaText = null;
  }
}
