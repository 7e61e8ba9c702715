/*
 * Binds the four views of one goods-list row holder by looking each up by id in the row view, and
 * clears them again on unbind. The constructor fills the holder's fields; unbind empties them, and
 * a second unbind call throws.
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

public class HomeGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGoodsListAdapter.ViewHolder target;

  @UiThread
  public HomeGoodsListAdapter$ViewHolder_ViewBinding(HomeGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row or the view is of another type,
    // and the message names the field.
    target.hglName = Utils.findRequiredViewAsType(source, R.id.hgl_name, "field 'hglName'", TextView.class);
    target.hglRelative = Utils.findRequiredViewAsType(source, R.id.hgl_relative, "field 'hglRelative'", RelativeLayout.class);
    target.hglMoney = Utils.findRequiredViewAsType(source, R.id.hgl_money, "field 'hglMoney'", TextView.class);
    target.hglImage = Utils.findRequiredViewAsType(source, R.id.hgl_image, "field 'hglImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsListAdapter.ViewHolder target = this.target;
    // A null target marks bindings that were already cleared, so repeat calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.hglName = null;
    target.hglRelative = null;
    target.hglMoney = null;
    target.hglImage = null;
  }
}
