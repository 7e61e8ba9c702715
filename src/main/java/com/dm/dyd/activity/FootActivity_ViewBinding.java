/*
 * Binds FootActivity's views from a source view into its fields. Clicks on the back item, the
 * select-all CheckBox and the mh_delete text go to the activity's one onClick. The RecyclerView,
 * title text and PullToRefreshLayout are only stored. unbind nulls the six fields and detaches the
 * three listeners, once.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class FootActivity_ViewBinding implements Unbinder {
  private FootActivity target;

  private View viewTitleRelativeBack;

  private View viewCbxActFootCheckAll;

  private View viewMhDelete;

  @UiThread
  public FootActivity_ViewBinding(FootActivity target) {
    // The search root is the window decor view, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootActivity_ViewBinding(final FootActivity target, View source) {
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_history_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The CheckBox is wired with a plain click listener, so onClick sees the tap after the box has
    // already toggled its own checked state.
    view = Utils.findRequiredView(source, R.id.cbx_act_foot_checkAll, "field 'cbx_checkAll' and method 'onClick'");
    target.cbx_checkAll = Utils.castView(view, R.id.cbx_act_foot_checkAll, "field 'cbx_checkAll'", CheckBox.class);
    viewCbxActFootCheckAll = view;
    // The debouncing listener passes one click per main-thread pass, so a rapid double tap reaches
    // onClick once, though the box itself may still toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mh_delete, "field 'mh_delete' and method 'onClick'");
    target.mh_delete = Utils.castView(view, R.id.mh_delete, "field 'mh_delete'", TextView.class);
    viewMhDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.footPulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh_act_foot, "field 'footPulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootActivity target = this.target;
    // Clearing target first makes a repeated unbind throw. The saved views then let the listeners
    // be removed after the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRelativeBack = null;
    target.recyclerView = null;
    target.titleText = null;
    target.cbx_checkAll = null;
    target.mh_delete = null;
    target.footPulltorefresh = null;

    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
    viewCbxActFootCheckAll.setOnClickListener(null);
    viewCbxActFootCheckAll = null;
    viewMhDelete.setOnClickListener(null);
    viewMhDelete = null;
  }
}
