/*
 * Binds SuggestionActivity's two EditTexts, the submit TextView, the back area and the title text
 * into the activity's fields. Taps on the submit view and on the back area both reach the
 * activity's onClick(View) with the tapped view, through debounced listeners. Both clickable views
 * are also held here, because unbind() must detach them after it has nulled the fields.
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

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  private View viewBtnSuggestion;

  private View viewTitleRelativeBack;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // Uses the decor view as root, so setContentView must come first. A missing id throws with its
    // field description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.suggestionEdit1 = Utils.findRequiredViewAsType(source, R.id.suggestion_edit1, "field 'suggestionEdit1'", EditText.class);
    // Found untyped first so that one instance both fills btnSuggestion and stays in
    // viewBtnSuggestion. A quick second tap on submit is dropped by the debouncer.
    view = Utils.findRequiredView(source, R.id.btn_suggestion, "field 'btnSuggestion' and method 'onClick'");
    target.btnSuggestion = Utils.castView(view, R.id.btn_suggestion, "field 'btnSuggestion'", TextView.class);
    viewBtnSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.suggestionEdit2 = Utils.findRequiredViewAsType(source, R.id.suggestion_edit2, "field 'suggestionEdit2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    // Clearing target first turns a repeated unbind() into an IllegalStateException at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionEdit1 = null;
    target.btnSuggestion = null;
    target.titleRelativeBack = null;
    target.titleText = null;
    target.suggestionEdit2 = null;

    viewBtnSuggestion.setOnClickListener(null);
    viewBtnSuggestion = null;
    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
  }
}
