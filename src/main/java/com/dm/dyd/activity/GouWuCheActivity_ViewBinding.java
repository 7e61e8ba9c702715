/*
 * Stores ten views of a GouWuCheActivity, found under a source view, in its fields. They are text
 * labels, a RecyclerView, a select-all CheckBox, the title bar items, a bottom RelativeLayout and
 * an empty-list text. Clicks on gwu_buyding, the select-all box and both title items all reach the
 * activity's one onClick, which must branch on the view id. unbind runs once and then throws.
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

/**
 * Binds GouWuCheActivity's views from a source view and routes four of them to target.onClick;
 * unbind undoes both.
 */
public class GouWuCheActivity_ViewBinding implements Unbinder {
  private GouWuCheActivity target;

  /**
   * Kept only so unbind can remove each listener after the activity's fields have been nulled.
   */
  private View viewGwuBuyding;

  private View viewGwcSelectAll;

  private View viewTitleRightRelative;

  private View viewTitleRelativeBack;

  @UiThread
  public GouWuCheActivity_ViewBinding(GouWuCheActivity target) {
    // Searches the window decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GouWuCheActivity_ViewBinding(final GouWuCheActivity target, View source) {
    this.target = target;

    View view;
    // Throws with 'gwuBuyding' in the message when the id is missing, and castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.gwu_buyding, "field 'gwuBuyding' and method 'onClick'");
    target.gwuBuyding = Utils.castView(view, R.id.gwu_buyding, "field 'gwuBuyding'", TextView.class);
    viewGwuBuyding = view;
    // The debouncing listener lets one click per main-thread pass through, so a fast double tap on
    // this view calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.gwuAllMoney = Utils.findRequiredViewAsType(source, R.id.gwu_all_money, "field 'gwuAllMoney'", TextView.class);
    target.gwcRecyclerView = Utils.findRequiredViewAsType(source, R.id.gwc_recycler_view, "field 'gwcRecyclerView'", RecyclerView.class);
    // The CheckBox toggles its own checked state before any click listener runs, so onClick reads
    // the new state.
    view = Utils.findRequiredView(source, R.id.gwc_select_all, "field 'gwc_select_all' and method 'onClick'");
    target.gwc_select_all = Utils.castView(view, R.id.gwc_select_all, "field 'gwc_select_all'", CheckBox.class);
    viewGwcSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_relative, "field 'titleRightRelative' and method 'onClick'");
    target.titleRightRelative = Utils.castView(view, R.id.title_right_relative, "field 'titleRightRelative'", RelativeLayout.class);
    viewTitleRightRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    viewTitleRelativeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gwcBottomRelative = Utils.findRequiredViewAsType(source, R.id.gwc_bottom_relative, "field 'gwcBottomRelative'", RelativeLayout.class);
    // This is a required view, so the layout has to include the tv_item_recycler_view_empty id or
    // binding throws.
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_item_recycler_view_empty, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GouWuCheActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gwuBuyding = null;
    target.titleText = null;
    target.gwuAllMoney = null;
    target.gwcRecyclerView = null;
    target.gwc_select_all = null;
    target.titleRightRelative = null;
    target.titleRightText = null;
    target.titleRelativeBack = null;
    target.gwcBottomRelative = null;
    target.emptyTextView = null;

    // Listeners are removed through the saved views, after every activity field is already null.
    viewGwuBuyding.setOnClickListener(null);
    viewGwuBuyding = null;
    viewGwcSelectAll.setOnClickListener(null);
    viewGwcSelectAll = null;
    viewTitleRightRelative.setOnClickListener(null);
    viewTitleRightRelative = null;
    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
  }
}
