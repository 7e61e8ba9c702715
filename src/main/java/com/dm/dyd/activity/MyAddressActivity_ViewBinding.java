/*
 * Connects MyAddressActivity's annotated fields to the views in its layout, and routes clicks on
 * the back row, save row and area row to its onClick. The constructor looks up each id once, casts
 * the view and stores it in the matching field. It keeps the three clickable views so unbind can
 * later detach their listeners. unbind nulls the target's fields, and a second call fails.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View titleRelativeBackView;
  private View titleRightRelativeView;
  private View maAreaView;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error raised when the
    // required id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    titleRelativeBackView = view;
    // Each listener passes the clicked view to target.onClick, whose switch picks the action by
    // the view's id.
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
    target.maName = Utils.findRequiredViewAsType(source, R.id.ma_name, "field 'maName'", EditText.class);
    target.maPhone = Utils.findRequiredViewAsType(source, R.id.ma_phone, "field 'maPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ma_area, "field 'maArea' and method 'onClick'");
    target.maArea = Utils.castView(view, R.id.ma_area, "field 'maArea'", RelativeLayout.class);
    maAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.maAreaText = Utils.findRequiredViewAsType(source, R.id.ma_area_text, "field 'maAreaText'", TextView.class);
    target.maAddressInfo = Utils.findRequiredViewAsType(source, R.id.ma_address_info, "field 'maAddressInfo'", EditText.class);
    target.maTureCheck = Utils.findRequiredViewAsType(source, R.id.ma_ture_check, "field 'maTureCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of acting on
    // fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightRelative = null;
    target.maName = null;
    target.maPhone = null;
    target.maArea = null;
    target.maAreaText = null;
    target.maAddressInfo = null;
    target.maTureCheck = null;

    // Removing the listeners drops the references the views hold to the activity through them.
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
    titleRightRelativeView.setOnClickListener(null);
    titleRightRelativeView = null;
    maAreaView.setOnClickListener(null);
    maAreaView = null;
  }
}
