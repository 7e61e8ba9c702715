/*
 * Connects the row views of an assessment list item to the fields of AllAssessAdapter.ViewHolder,
 * and later clears them again. The constructor looks up each view by id in the row and stores it
 * on the holder. unbind reverses this once, and it relies on the target reference to tell whether
 * the bindings are still in place.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class AllAssessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllAssessAdapter.ViewHolder target;

  /**
   * ButterKnife.bind(this, view) in the holder's constructor reaches this constructor; each lookup
   * fails with an exception if the id is missing from the row or the view has a different type, so
   * the layout and the field types must stay in step.
   */
  @UiThread
  public AllAssessAdapter$ViewHolder_ViewBinding(AllAssessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception message, so it identifies which binding
    // failed.
    target.assess_name = Utils.findRequiredViewAsType(source, R.id.assess_name, "field 'assess_name'", TextView.class);
    target.imageLinear = Utils.findRequiredViewAsType(source, R.id.image_linear, "field 'imageLinear'", LinearLayout.class);
    target.assessTime = Utils.findRequiredViewAsType(source, R.id.assess_time, "field 'assessTime'", TextView.class);
    target.assessResult = Utils.findRequiredViewAsType(source, R.id.assess_result, "field 'assessResult'", TextView.class);
    target.assessInfo = Utils.findRequiredViewAsType(source, R.id.assess_info, "field 'assessInfo'", TextView.class);
    target.asssessIamge1 = Utils.findRequiredViewAsType(source, R.id.asssess_iamge1, "field 'asssessIamge1'", ImageView.class);
    target.asssessIamge2 = Utils.findRequiredViewAsType(source, R.id.asssess_iamge2, "field 'asssessIamge2'", ImageView.class);
    target.asssessIamge3 = Utils.findRequiredViewAsType(source, R.id.asssess_iamge3, "field 'asssessIamge3'", ImageView.class);
    target.assess_iamge = Utils.findRequiredViewAsType(source, R.id.assess_iamge, "field 'assess_iamge'", ImageView.class);
    target.shop_reply = Utils.findRequiredViewAsType(source, R.id.shop_reply, "field 'shop_reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target and nulling the field before clearing the views makes a second call fail
    // on the null check instead of clearing an already cleared holder.
    AllAssessAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the holder drop its references to the row's views; after this, any
    // use of these fields by the holder fails.
    target.assess_name = null;
    target.imageLinear = null;
    target.assessTime = null;
    target.assessResult = null;
    target.assessInfo = null;
    target.asssessIamge1 = null;
    target.asssessIamge2 = null;
    target.asssessIamge3 = null;
    target.assess_iamge = null;
    target.shop_reply = null;
  }
}
