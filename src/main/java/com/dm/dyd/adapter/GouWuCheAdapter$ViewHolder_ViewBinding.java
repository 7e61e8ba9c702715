/*
 * Looks up each view of a shopping cart row by its resource id and stores it in the matching field
 * of GouWuCheAdapter.ViewHolder, then clears those same fields when unbind is called. The
 * constructor fills the holder, and unbind may follow it only once. The target field is the only
 * state, and it acts as the bound or unbound flag: it is set in the constructor and nulled by the
 * first unbind.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class GouWuCheAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; non-null from construction until the first unbind, so null
   * here means the bindings were already cleared.
   */
  private GouWuCheAdapter.ViewHolder target;

  @UiThread
  public GouWuCheAdapter$ViewHolder_ViewBinding(GouWuCheAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an error naming the quoted field if the id is
    // missing from source or the view is of another type, so the row layout must contain all
    // eighteen ids with these types.
    target.gwc1_name = Utils.findRequiredViewAsType(source, R.id.gwc1_name, "field 'gwc1_name'", TextView.class);
    target.gwcGoodsImage = Utils.findRequiredViewAsType(source, R.id.gwc_goods_image, "field 'gwcGoodsImage'", ImageView.class);
    target.gwcEdit = Utils.findRequiredViewAsType(source, R.id.gwc_edit, "field 'gwcEdit'", ImageView.class);
    target.gwc1 = Utils.findRequiredViewAsType(source, R.id.gwc1, "field 'gwc1'", RelativeLayout.class);
    target.gwc2 = Utils.findRequiredViewAsType(source, R.id.gwc2, "field 'gwc2'", RelativeLayout.class);
    target.gwc2FinishiText = Utils.findRequiredViewAsType(source, R.id.gwc2_finishi_text, "field 'gwc2FinishiText'", TextView.class);
    target.gwcAdd = Utils.findRequiredViewAsType(source, R.id.gwc_add, "field 'gwcAdd'", ImageView.class);
    target.gwcDelete = Utils.findRequiredViewAsType(source, R.id.gwc_delete, "field 'gwcDelete'", ImageView.class);
    // gwc_dead_text is typed as EditText because the adapter reads the typed quantity from it and
    // hands it to listeners as an EditText.
    target.gwcDeadText = Utils.findRequiredViewAsType(source, R.id.gwc_dead_text, "field 'gwcDeadText'", EditText.class);
    target.gwc2Info = Utils.findRequiredViewAsType(source, R.id.gwc2_info, "field 'gwc2Info'", RelativeLayout.class);
    target.gwc1Number = Utils.findRequiredViewAsType(source, R.id.gwc1_number, "field 'gwc1Number'", TextView.class);
    target.gwc_relative_all = Utils.findRequiredViewAsType(source, R.id.gwc_relative_all, "field 'gwc_relative_all'", RelativeLayout.class);
    target.gwc_goods_check = Utils.findRequiredViewAsType(source, R.id.gwc_goods_check, "field 'gwc_goods_check'", CheckBox.class);
    target.gwc1Spec = Utils.findRequiredViewAsType(source, R.id.gwc1_spec, "field 'gwc1Spec'", TextView.class);
    target.gwca_money = Utils.findRequiredViewAsType(source, R.id.gwca_money, "field 'gwca_money'", TextView.class);
    target.gwcGuige = Utils.findRequiredViewAsType(source, R.id.gwc_guige, "field 'gwcGuige'", TextView.class);
    target.dydClose = Utils.findRequiredViewAsType(source, R.id.dyd_close, "field 'dydClose'", ImageView.class);
    target.linearClose = Utils.findRequiredViewAsType(source, R.id.lin_close, "field 'linearClose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing, so a second unbind call hits
    // the check below and throws instead of clearing twice.
    GouWuCheAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the holder stops referencing the row's
    // views; a field added above needs a matching line in this list.
    target.gwc1_name = null;
    target.gwcGoodsImage = null;
    target.gwcEdit = null;
    target.gwc1 = null;
    target.gwc2 = null;
    target.gwc2FinishiText = null;
    target.gwcAdd = null;
    target.gwcDelete = null;
    target.gwcDeadText = null;
    target.gwc2Info = null;
    target.gwc1Number = null;
    target.gwc_relative_all = null;
    target.gwc_goods_check = null;
    target.gwc1Spec = null;
    target.gwca_money = null;
    target.gwcGuige = null;
    target.dydClose = null;
    target.linearClose = null;
  }
}
