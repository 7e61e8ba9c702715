/*
 * Fills AddressSuperviseActivity's bound fields with views and routes two clickable views, the
 * back area and the add-address text, to its single onClick; unbind reverses this. The
 * one-argument constructor searches the activity's decor view, while the two-argument one searches
 * source. A missing or wrongly typed view raises an exception that names the field. After the
 * first unbind, the target is gone and a second call throws.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class AddressSuperviseActivity_ViewBinding implements Unbinder {
  private AddressSuperviseActivity target;

  /**
   * Saved so unbind can remove the back area's listener after the field on the activity is nulled.
   */
  private View viewTitleRelativeBack;

  /**
   * Saved for the same reason for the add-address view.
   */
  private View viewAddNewAddress;

  @UiThread
  public AddressSuperviseActivity_ViewBinding(AddressSuperviseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSuperviseActivity_ViewBinding(final AddressSuperviseActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    viewTitleRelativeBack = view;
    // Rapid repeat taps are ignored, so one tap opens at most one new screen or finishes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.asRecyclerview = Utils.findRequiredViewAsType(source, R.id.as_recyclerview, "field 'asRecyclerview'", RecyclerView.class);
    // Reuses the view variable; this click also goes to onClick, which tells the two apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.add_new_address, "field 'addNewAddress' and method 'onClick'");
    target.addNewAddress = Utils.castView(view, R.id.add_new_address, "field 'addNewAddress'", TextView.class);
    viewAddNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up by the layout id, which differs from the field name emptyTextView.
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_item_recycler_view_empty, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSuperviseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above instead of touching nulled fields.
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.asRecyclerview = null;
    target.addNewAddress = null;
    target.emptyTextView = null;

    // Uses the saved view references, because the matching activity fields were nulled just above.
    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
    viewAddNewAddress.setOnClickListener(null);
    viewAddNewAddress = null;
  }
}
