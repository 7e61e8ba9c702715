/*
 * Fills AddressAreaActivity's bound fields with views and wires the back area's clicks to its
 * onClick; unbind undoes both. The one-argument constructor searches the activity's decor view,
 * while the two-argument one searches source. A missing or wrongly typed view raises an exception
 * that names the field. unbind may run only once.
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
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class AddressAreaActivity_ViewBinding implements Unbinder {
  private AddressAreaActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's field has been
   * cleared.
   */
  private View viewTitleRelativeBack;

  @UiThread
  public AddressAreaActivity_ViewBinding(AddressAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAreaActivity_ViewBinding(final AddressAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    viewTitleRelativeBack = view;
    // Rapid repeat taps are ignored, so a double tap gives one onClick call; onClick then
    // dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.aaaRecyclerview = Utils.findRequiredViewAsType(source, R.id.aaa_recyclerview, "field 'aaaRecyclerview'", RecyclerView.class);
    target.aaaPulltorefresh = Utils.findRequiredViewAsType(source, R.id.aaa_pulltorefresh, "field 'aaaPulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.aaaRecyclerview = null;
    target.aaaPulltorefresh = null;

    // Uses the saved reference, because target.titleRelativeBack was nulled just above.
    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
  }
}
