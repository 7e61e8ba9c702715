/*
 * Looks up the time label and the nested list of one time group row in the source view and stores
 * them in the holder. unbind clears both fields and the stored holder, and throws if it has
 * already run.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class FootTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FootTimeAdapter.ViewHolder target;

  @UiThread
  public FootTimeAdapter$ViewHolder_ViewBinding(FootTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_item_foot_time_act, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_item_foot_time_act, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootTimeAdapter.ViewHolder target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.recyclerView = null;
  }
}
