/*
 * Binds OrderFinishActivity's view fields to the views in its layout and routes clicks on four of
 * those views to the activity's onClick, using ButterKnife's Utils helpers. The constructor looks
 * up each view by resource id inside the source view and assigns it to the matching activity
 * field. For the clickable views it also keeps a private reference and attaches a
 * DebouncingOnClickListener. unbind() reverses this: it nulls every activity field, detaches the
 * four listeners, and may run only once per binding.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class OrderFinishActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind(), which treats
   * null here as a sign of a second call.
   */
  private OrderFinishActivity target;

  /**
   * Views that received a click listener are also kept here, besides the activity field, so
   * unbind() can still reach them to detach their listeners after the activity's fields are
   * nulled.
   */
  private View titleRelativeBackView;

  private View tvStateBtnView;

  private View tvCallShopView;

  private View tvBackToHomeView;

  @UiThread
  public OrderFinishActivity_ViewBinding(OrderFinishActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found. The target must already have its content view set, or the first lookup below
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinishActivity_ViewBinding(final OrderFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // names the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and throws with the given
    // description if it is not.
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    titleRelativeBackView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so clicks arriving before then reach target.onClick only once. onClick tells the
    // four views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call. No extra reference is
    // kept for them, because unbind() only needs to null the activity field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_state, "field 'tv_state'", TextView.class);
    target.tv_stateText = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_stateText, "field 'tv_stateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_order_finish_stateBtn, "field 'tv_stateBtn' and method 'onClick'");
    target.tv_stateBtn = Utils.castView(view, R.id.tv_act_order_finish_stateBtn, "field 'tv_stateBtn'", TextView.class);
    tvStateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_express = Utils.findRequiredViewAsType(source, R.id.rl_act_order_finish_express, "field 'rl_express'", RelativeLayout.class);
    target.tv_expressState = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_expressState, "field 'tv_expressState'", TextView.class);
    target.tv_stateTime = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_expressTime, "field 'tv_stateTime'", TextView.class);
    target.recyclerView_order = Utils.findRequiredViewAsType(source, R.id.recyclerView_act_order_finish_order, "field 'recyclerView_order'", RecyclerView.class);
    target.tv_expressPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_expressPrice, "field 'tv_expressPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_order_finish_callShop, "field 'tv_callShop' and method 'onClick'");
    target.tv_callShop = Utils.castView(view, R.id.tv_act_order_finish_callShop, "field 'tv_callShop'", TextView.class);
    tvCallShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_orderPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_orderPrice, "field 'tv_orderPrice'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_orderPayType = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_orderPayType, "field 'tv_orderPayType'", TextView.class);
    target.tv_orderTime = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_orderTime, "field 'tv_orderTime'", TextView.class);
    target.tv_guess = Utils.findRequiredViewAsType(source, R.id.tv_act_order_finish_guess, "field 'tv_guess'", TextView.class);
    target.recyclerView_recommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_act_order_finish_recommend, "field 'recyclerView_recommend'", RecyclerView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_act_order_finish_order, "field 'll_order'", LinearLayout.class);
    target.ll_finish = Utils.findRequiredViewAsType(source, R.id.ll_act_order_finish_finish, "field 'll_finish'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_act_order_finish_backToHome, "field 'tv_backToHome' and method 'onClick'");
    target.tv_backToHome = Utils.castView(view, R.id.tv_act_order_finish_backToHome, "field 'tv_backToHome'", TextView.class);
    tvBackToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ofaDealWith = Utils.findRequiredViewAsType(source, R.id.ofa_deal_with, "field 'ofaDealWith'", TextView.class);
    target.tv_CkName = Utils.findRequiredViewAsType(source, R.id.tv_cangku_name, "field 'tv_CkName'", TextView.class);
    target.tv_guestbook = Utils.findRequiredViewAsType(source, R.id.tv_act_order_guestbook, "field 'tv_guestbook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFinishActivity target = this.target;
    // A second unbind() fails here, because this.target is cleared just below. The binding cannot
    // be reused after it has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree. Activity code that
    // touches any of them after unbind() would get a NullPointerException.
    target.titleRelativeBack = null;
    target.titleText = null;
    target.tv_state = null;
    target.tv_stateText = null;
    target.tv_stateBtn = null;
    target.rl_express = null;
    target.tv_expressState = null;
    target.tv_stateTime = null;
    target.recyclerView_order = null;
    target.tv_expressPrice = null;
    target.tv_callShop = null;
    target.tv_orderPrice = null;
    target.tv_orderId = null;
    target.tv_orderPayType = null;
    target.tv_orderTime = null;
    target.tv_guess = null;
    target.recyclerView_recommend = null;
    target.ll_order = null;
    target.ll_finish = null;
    target.tv_backToHome = null;
    target.ofaDealWith = null;
    target.tv_CkName = null;
    target.tv_guestbook = null;

    // Each anonymous listener captures the final target parameter, so detaching the listeners
    // stops these views from keeping the activity reachable.
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
    tvStateBtnView.setOnClickListener(null);
    tvStateBtnView = null;
    tvCallShopView.setOnClickListener(null);
    tvCallShopView = null;
    tvBackToHomeView.setOnClickListener(null);
    tvBackToHomeView = null;
  }
}
