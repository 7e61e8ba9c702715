/*
 * Connects DydInfoActivity's annotated fields to views looked up by id in a source view, and
 * routes clicks on four rows to its onClick. The constructor finds, casts and stores each view,
 * giving the clickable ones a debouncing listener. It also keeps those clickable ones in fields so
 * unbind can detach them. unbind clears every bound field and listener. A second call throws,
 * since the target is nulled on the first.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.dm.dyd.views.CircleImageView;

public class DydInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then serves as the already-unbound marker.
   */
  private DydInfoActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View titleRelativeBackView;
  private View userPhoneRelativeView;
  private View userInfoRelativeView;
  private View imageRelativeView;

  @UiThread
  public DydInfoActivity_ViewBinding(DydInfoActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DydInfoActivity_ViewBinding(final DydInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    titleRelativeBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_phone_relative, "field 'userPhoneRelative' and method 'onClick'");
    target.userPhoneRelative = Utils.castView(view, R.id.user_phone_relative, "field 'userPhoneRelative'", RelativeLayout.class);
    userPhoneRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_relative, "field 'userInfoRelative' and method 'onClick'");
    target.userInfoRelative = Utils.castView(view, R.id.user_info_relative, "field 'userInfoRelative'", RelativeLayout.class);
    userInfoRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_name_text = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'user_name_text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.di_image, "field 'image'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.image_relative, "field 'image_relative' and method 'onClick'");
    target.image_relative = Utils.castView(view, R.id.image_relative, "field 'image_relative'", RelativeLayout.class);
    imageRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dyd_phone = Utils.findRequiredViewAsType(source, R.id.dyd_phone, "field 'dyd_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DydInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.userPhoneRelative = null;
    target.userInfoRelative = null;
    target.user_name_text = null;
    target.image = null;
    target.image_relative = null;
    target.dyd_phone = null;

    // Detaching the listeners stops the views from calling back into an activity whose fields are
    // now null.
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
    userPhoneRelativeView.setOnClickListener(null);
    userPhoneRelativeView = null;
    userInfoRelativeView.setOnClickListener(null);
    userInfoRelativeView = null;
    imageRelativeView.setOnClickListener(null);
    imageRelativeView = null;
  }
}
