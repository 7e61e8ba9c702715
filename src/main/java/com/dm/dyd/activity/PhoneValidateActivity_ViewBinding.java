/*
 * Binds PhoneValidateActivity's six view fields by resource id under a source view. Clicks on the
 * back area, the code-request text and the commit button are sent to the activity's onClick
 * through debouncing listeners. unbind() nulls the fields, removes the three listeners, and throws
 * if it is called a second time.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class PhoneValidateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). Null here means the binding has already been released.
   */
  private PhoneValidateActivity target;

  private View titleRelativeBackView;

  private View pvGetPhoneNumberView;

  private View pvCommitView;

  @UiThread
  public PhoneValidateActivity_ViewBinding(PhoneValidateActivity target) {
    // Searches from the window's decor view, so this constructor only works after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneValidateActivity_ViewBinding(final PhoneValidateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    titleRelativeBackView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a
    // re-enable posted to the main thread runs. Taps that arrive before then reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The phone and code inputs get no listener. The activity reads their text only when the
    // commit button is clicked.
    target.pvPhone = Utils.findRequiredViewAsType(source, R.id.pv_phone, "field 'pvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pv_get_phone_number, "field 'pvGetPhoneNumber' and method 'onClick'");
    target.pvGetPhoneNumber = Utils.castView(view, R.id.pv_get_phone_number, "field 'pvGetPhoneNumber'", TextView.class);
    pvGetPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pvValidateNumber = Utils.findRequiredViewAsType(source, R.id.pv_validate_number, "field 'pvValidateNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pv_commit, "field 'pvCommit' and method 'onClick'");
    target.pvCommit = Utils.castView(view, R.id.pv_commit, "field 'pvCommit'", Button.class);
    pvCommitView = view;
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
    PhoneValidateActivity target = this.target;
    // this.target is nulled right after this check, so a repeated unbind() reaches this throw
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.pvPhone = null;
    target.pvGetPhoneNumber = null;
    target.pvValidateNumber = null;
    target.pvCommit = null;

    // Each listener captures target, so it is detached to stop the views from keeping the activity
    // alive.
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
    pvGetPhoneNumberView.setOnClickListener(null);
    pvGetPhoneNumberView = null;
    pvCommitView.setOnClickListener(null);
    pvCommitView = null;
  }
}
