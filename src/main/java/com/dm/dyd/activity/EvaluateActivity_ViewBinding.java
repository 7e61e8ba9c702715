/*
 * Binds EvaluateActivity's views from a source view. The back item and five radio buttons are
 * clickable, and all of them report to the activity's one onClick. The RecyclerView, the title
 * text and a PullToRefreshLayout are only stored. unbind nulls the nine activity fields, detaches
 * the six listeners through views saved here, and can run only once per binding.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * One saved view per clickable field, kept so unbind can still reach each listener after the
   * activity's own fields are cleared.
   */
  private View viewTitleRelativeBack;

  private View viewAssessAll;

  private View viewAssessBad;

  private View viewAssessComments;

  private View viewAssessGood;

  private View viewAssessImage;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or of the wrong type, with the quoted field name in
    // the message. A layout missing any of these ids therefore fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    viewTitleRelativeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five radio buttons share one handler, so onClick can tell which one was tapped only from
    // the view's id.
    view = Utils.findRequiredView(source, R.id.assess_all, "field 'assessAll' and method 'onClick'");
    target.assessAll = Utils.castView(view, R.id.assess_all, "field 'assessAll'", RadioButton.class);
    viewAssessAll = view;
    // The debouncing listener lets only one click through per main-thread pass, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assess_bad, "field 'assessBad' and method 'onClick'");
    target.assessBad = Utils.castView(view, R.id.assess_bad, "field 'assessBad'", RadioButton.class);
    viewAssessBad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assess_comments, "field 'assessComments' and method 'onClick'");
    target.assessComments = Utils.castView(view, R.id.assess_comments, "field 'assessComments'", RadioButton.class);
    viewAssessComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assess_image, "field 'assessImage' and method 'onClick'");
    target.assessImage = Utils.castView(view, R.id.assess_image, "field 'assessImage'", RadioButton.class);
    viewAssessImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assess_good, "field 'assessGood' and method 'onClick'");
    target.assessGood = Utils.castView(view, R.id.assess_good, "field 'assessGood'", RadioButton.class);
    viewAssessGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evaluateRecyclerview = Utils.findRequiredViewAsType(source, R.id.evaluate_recyclerview, "field 'evaluateRecyclerview'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The field name keeps the underscore form the activity declares; the quoted name only feeds
    // the error message.
    target.evaluate_pulltorefresh = Utils.findRequiredViewAsType(source, R.id.evaluate_pulltorefresh, "field 'evaluate_pulltorefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // target is read and cleared first, so a second unbind throws instead of clearing fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRelativeBack = null;
    target.assessAll = null;
    target.assessBad = null;
    target.assessComments = null;
    target.assessImage = null;
    target.assessGood = null;
    target.evaluateRecyclerview = null;
    target.titleText = null;
    target.evaluate_pulltorefresh = null;

    // Detaching goes through the saved views, because the activity's fields were just set to null.
    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
    viewAssessAll.setOnClickListener(null);
    viewAssessAll = null;
    viewAssessBad.setOnClickListener(null);
    viewAssessBad = null;
    viewAssessComments.setOnClickListener(null);
    viewAssessComments = null;
    viewAssessGood.setOnClickListener(null);
    viewAssessGood = null;
    viewAssessImage.setOnClickListener(null);
    viewAssessImage = null;
  }
}
