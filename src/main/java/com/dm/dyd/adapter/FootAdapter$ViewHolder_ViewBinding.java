/*
 * Looks up the four views of one foot item row in the source view by id and stores them in the
 * holder's fields. unbind later clears those fields and the stored holder, so the views are not
 * kept alive through the holder.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class FootAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FootAdapter.ViewHolder target;

  @UiThread
  public FootAdapter$ViewHolder_ViewBinding(FootAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a layout that lacks the id, or has a view of
    // another type there, fails naming which field it could not fill.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_item_foot_act_name, "field 'tv_name'", TextView.class);
    target.cbx_check_money = Utils.findRequiredViewAsType(source, R.id.cbox_item_foot_act_check, "field 'cbx_check_money'", CheckBox.class);
    target.mhaImage = Utils.findRequiredViewAsType(source, R.id.mha_image, "field 'mhaImage'", ImageView.class);
    target.ll_click = Utils.findRequiredViewAsType(source, R.id.ll_item_foot_act_click, "field 'll_click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.cbx_check_money = null;
    target.mhaImage = null;
    target.ll_click = null;
  }
}
