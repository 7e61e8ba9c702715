/*
 * Binds AllServiceWebActivity's back area, title text and WebView into the activity's fields, and
 * sends debounced taps on the back area to the activity's onClick(View). unbind() may run once; it
 * nulls the three fields and detaches the listener, and it makes no call on the WebView itself.
 */
package com.dm.dyd.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class AllServiceWebActivity_ViewBinding implements Unbinder {
  private AllServiceWebActivity target;

  private View viewTitleRelativeBack;

  @UiThread
  public AllServiceWebActivity_ViewBinding(AllServiceWebActivity target) {
    // Lookups start at the window's decor view, so the activity's layout must already be set or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllServiceWebActivity_ViewBinding(final AllServiceWebActivity target, View source) {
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
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServiceWebActivity target = this.target;
    // A repeated unbind() stops here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.webView = null;

    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
  }
}
