/*
 * Binds the login screen's views from the layout into fields of LoginActivity and sends taps on
 * the validate, commit and back views to the activity's single onClick(View). The constructor
 * looks up each id under the given root, checks its type, stores it on the activity, and keeps the
 * three clickable views so unbind() can detach their listeners later. unbind() may run only once:
 * it nulls every field it set and drops the listeners, so those views stop holding the activity
 * through them.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginValidate;

  private View viewLoginCommit;

  private View viewTitleRelativeBack;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the activity must already have set its
    // content view. A missing id makes the lookup throw, and the quoted field description appears
    // in the error message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    // One untyped lookup serves both the field and the listener. The quoted text is used only in
    // the error thrown when the id is not under source.
    view = Utils.findRequiredView(source, R.id.login_validate, "field 'loginValidate' and method 'onClick'");
    target.loginValidate = Utils.castView(view, R.id.login_validate, "field 'loginValidate'", TextView.class);
    viewLoginValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, so onClick tells the three buttons apart by that
        // view. The debouncing wrapper drops a second tap that arrives before the previous one's
        // re-enable has run on the main thread.
        target.onClick(p0);
      }
    });
    target.loginNumber = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'loginNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_commit, "field 'loginCommit' and method 'onClick'");
    target.loginCommit = Utils.castView(view, R.id.login_commit, "field 'loginCommit'", TextView.class);
    viewLoginCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginDecription = Utils.findRequiredViewAsType(source, R.id.login_decription, "field 'loginDecription'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so a second call fails at the check above
    // instead of reaching the already-nulled view references below.
    this.target = null;

    target.loginPhone = null;
    target.loginValidate = null;
    target.loginNumber = null;
    target.loginCommit = null;
    target.loginDecription = null;
    target.titleRelativeBack = null;
    target.titleText = null;

    viewLoginValidate.setOnClickListener(null);
    viewLoginValidate = null;
    viewLoginCommit.setOnClickListener(null);
    viewLoginCommit = null;
    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
  }
}
