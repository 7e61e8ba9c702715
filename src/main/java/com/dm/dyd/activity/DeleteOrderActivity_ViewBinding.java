/*
 * Binds six clickable views of a DeleteOrderActivity, four radio buttons and two dialog texts,
 * into the activity's fields. Every click on them goes to the activity's one onClick, which must
 * branch on the view id. Each view is also kept in a private field here, so unbind can detach its
 * listener after the activity's fields are nulled. A binding is used once: unbind clears target,
 * and a second call throws.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class DeleteOrderActivity_ViewBinding implements Unbinder {
  private DeleteOrderActivity target;

  /**
   * Private copies of the six clicked views, held only so unbind can remove their listeners;
   * unbind nulls them afterwards.
   */
  private View viewRbActDeleteOrderCheck1;

  private View viewRbActDeleteOrderCheck2;

  private View viewRbActDeleteOrderCheck3;

  private View viewRbActDeleteOrderCheck4;

  private View viewDilogFalse;

  private View viewDilogTure;

  @UiThread
  public DeleteOrderActivity_ViewBinding(DeleteOrderActivity target) {
    // The decor view of the activity's window is the search root, so the layout holding these ids
    // has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteOrderActivity_ViewBinding(final DeleteOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws with 'check1' in the message if the id is missing from source; castView likewise
    // throws if the view found is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_act_delete_order_check1, "field 'check1' and method 'onClick'");
    target.check1 = Utils.castView(view, R.id.rb_act_delete_order_check1, "field 'check1'", RadioButton.class);
    viewRbActDeleteOrderCheck1 = view;
    // Clicks go through the debouncing listener, which lets one click through per main-thread
    // pass, so a fast double tap on a choice reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_act_delete_order_check2, "field 'check2' and method 'onClick'");
    target.check2 = Utils.castView(view, R.id.rb_act_delete_order_check2, "field 'check2'", RadioButton.class);
    viewRbActDeleteOrderCheck2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_act_delete_order_check3, "field 'check3' and method 'onClick'");
    target.check3 = Utils.castView(view, R.id.rb_act_delete_order_check3, "field 'check3'", RadioButton.class);
    viewRbActDeleteOrderCheck3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_act_delete_order_check4, "field 'check4' and method 'onClick'");
    target.check4 = Utils.castView(view, R.id.rb_act_delete_order_check4, "field 'check4'", RadioButton.class);
    viewRbActDeleteOrderCheck4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two dialog texts use the same wiring as the radio buttons. The field names are kept
    // exactly as the activity declares them.
    view = Utils.findRequiredView(source, R.id.dilog_false, "field 'dilogFalse' and method 'onClick'");
    target.dilogFalse = Utils.castView(view, R.id.dilog_false, "field 'dilogFalse'", TextView.class);
    viewDilogFalse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dilog_ture, "field 'dilogTure' and method 'onClick'");
    target.dilogTure = Utils.castView(view, R.id.dilog_ture, "field 'dilogTure'", TextView.class);
    viewDilogTure = view;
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
    DeleteOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what makes a repeat unbind throw instead of detaching
    // listeners twice.
    this.target = null;

    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.check4 = null;
    target.dilogFalse = null;
    target.dilogTure = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled just
    // above.
    viewRbActDeleteOrderCheck1.setOnClickListener(null);
    viewRbActDeleteOrderCheck1 = null;
    viewRbActDeleteOrderCheck2.setOnClickListener(null);
    viewRbActDeleteOrderCheck2 = null;
    viewRbActDeleteOrderCheck3.setOnClickListener(null);
    viewRbActDeleteOrderCheck3 = null;
    viewRbActDeleteOrderCheck4.setOnClickListener(null);
    viewRbActDeleteOrderCheck4 = null;
    viewDilogFalse.setOnClickListener(null);
    viewDilogFalse = null;
    viewDilogTure.setOnClickListener(null);
    viewDilogTure = null;
  }
}
