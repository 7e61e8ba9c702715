/*
 * Binds the empty-state TextView of a BasalEmptyAdapter.ViewHolderEmpty by id from its item view
 * and nulls it on unbind. A second unbind throws because target has already been cleared.
 */
package com.dm.dyd.basal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class BasalEmptyAdapter$ViewHolderEmpty_ViewBinding implements Unbinder {
  private BasalEmptyAdapter.ViewHolderEmpty target;

  @UiThread
  public BasalEmptyAdapter$ViewHolderEmpty_ViewBinding(BasalEmptyAdapter.ViewHolderEmpty target,
      View source) {
    this.target = target;

    // Throws while the placeholder holder is being built if item_recycler_view_empty lacks this
    // TextView id.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_item_recycler_view_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasalEmptyAdapter.ViewHolderEmpty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
