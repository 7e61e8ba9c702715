/*
 * Connects CouponActivity's annotated fields to views found by id and sends clicks on the back and
 * right title buttons to its onClick. unbind undoes all of it. The two click views are kept in
 * their own fields because unbind must still remove their listeners after the activity's fields
 * are nulled.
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

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View titleRelativeBackView;

  private View titleRightRelativeView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // With only the activity given, ids are looked up under the window's decor view, which holds
    // the content set by setContentView. This must therefore run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has a different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_pager_parent, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.coupon_tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    titleRelativeBackView = view;
    // ButterKnife's debouncing listener drops a tap that follows another too closely. Otherwise it
    // passes the tapped view to onClick, where its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_relative, "field 'titleRightRelative' and method 'onClick'");
    target.titleRightRelative = Utils.castView(view, R.id.title_right_relative, "field 'titleRightRelative'", RelativeLayout.class);
    titleRightRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.titleRelativeBack = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightRelative = null;

    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
    titleRightRelativeView.setOnClickListener(null);
    titleRightRelativeView = null;
  }
}
