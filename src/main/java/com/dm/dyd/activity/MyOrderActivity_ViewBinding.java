/*
 * Binds MyOrderActivity's title bar, tab strip and ViewPager from the layout into the activity's
 * fields. Only the back area is clickable, and its debounced taps reach the activity's
 * onClick(View). unbind() works once: it nulls the four fields and removes that listener.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View viewTitleRelativeBack;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The search starts at the decor view, so the activity's content view must already be set. A
    // missing id throws with its field description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    viewTitleRelativeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // This binding makes no link between the tab layout and the pager. Each is only found and
    // stored.
    target.myOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.my_order_tab_layout, "field 'myOrderTabLayout'", TabLayout.class);
    target.myOrderPagerParent = Utils.findRequiredViewAsType(source, R.id.my_order_pager_parent, "field 'myOrderPagerParent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind() throw at the check above instead of
    // touching the cleared view reference.
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.myOrderTabLayout = null;
    target.myOrderPagerParent = null;

    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
  }
}
