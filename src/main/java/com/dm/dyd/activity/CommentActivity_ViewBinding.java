/*
 * Binds CommentActivity's title bar views and its CustomRecyclerView from a source view into the
 * activity's fields. The back item and the right-hand title item both send clicks to the
 * activity's single onClick, which has to tell them apart by view id. unbind clears both the
 * fields and the listeners.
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
import com.dm.dyd.widget.CustomRecyclerView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewTitleRelativeBack;

  private View viewTitleRightRelative;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the window decor view, so this form only works after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    viewTitleRelativeBack = view;
    // The debouncing listener drops a click that arrives before the main thread's next pass, so a
    // rapid double tap reaches onClick once.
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
    viewTitleRightRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws an exception naming the quoted field if the id is absent or
    // belongs to a view of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_act_comment, "field 'recyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightRelative = null;
    target.recyclerView = null;

    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
    viewTitleRightRelative.setOnClickListener(null);
    viewTitleRightRelative = null;
  }
}
