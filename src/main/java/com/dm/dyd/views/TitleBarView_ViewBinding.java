/*
 * Connects a TitleBarView's annotated fields to the child views found by id in a source view, and
 * later clears them again. The constructor fills all six fields, and unbind nulls the same six and
 * may run only once.
 */
package com.dm.dyd.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class TitleBarView_ViewBinding implements Unbinder {
  private TitleBarView target;

  @UiThread
  public TitleBarView_ViewBinding(TitleBarView target) {
    // With only a target, the target view itself is searched for the children.
    this(target, target);
  }

  @UiThread
  public TitleBarView_ViewBinding(TitleBarView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // text names the field in that error.
    target.title_bar_left = Utils.findRequiredViewAsType(source, R.id.title_bar_left, "field 'title_bar_left'", TextView.class);
    target.title_bar_center = Utils.findRequiredViewAsType(source, R.id.title_bar_center, "field 'title_bar_center'", LinearLayout.class);
    target.title_bar_right = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'title_bar_right'", FrameLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
    target.title_bar_top = Utils.findRequiredViewAsType(source, R.id.title_bar_top, "field 'title_bar_top'", TextView.class);
    target.title_bar_right_point = Utils.findRequiredViewAsType(source, R.id.title_bar_right_point, "field 'title_bar_right_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarView target = this.target;
    // A second unbind finds target null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_left = null;
    target.title_bar_center = null;
    target.title_bar_right = null;
    target.title_bar = null;
    target.title_bar_top = null;
    target.title_bar_right_point = null;
  }
}
