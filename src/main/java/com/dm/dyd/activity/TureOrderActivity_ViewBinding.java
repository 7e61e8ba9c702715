/*
 * Connects TureOrderActivity's annotated fields to views in its layout and routes taps on the five
 * clickable ids to its onClick. The constructor looks up each id in the given root view and
 * assigns the typed view to the activity field. For clickable ids it also keeps the view and
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of
 * this: it clears the activity fields, removes the listeners and drops its own references, and a
 * second call throws.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class TureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TureOrderActivity target;

  /**
   * Kept only so that unbind can detach the click listener; the other four view fields follow the
   * same pattern.
   */
  private View titleRelativeBackView;

  private View toadadReletiveView;

  private View toCouponView;

  private View gwuBuydingView;

  private View toAddressView;

  /**
   * Uses the window's decor view as the search root, so each id must be found in the activity's
   * window.
   */
  @UiThread
  public TureOrderActivity_ViewBinding(TureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TureOrderActivity_ViewBinding(final TureOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in the message,
    // so a layout without one of these ids fails during binding.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    titleRelativeBackView = view;
    // Each tap calls the activity's onClick with the tapped view, whose id selects the switch
    // case. DebouncingOnClickListener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_adad_reletive, "field 'toadadReletive' and method 'onClick'");
    target.toadadReletive = Utils.castView(view, R.id.to_adad_reletive, "field 'toadadReletive'", RelativeLayout.class);
    toadadReletiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_coupon, "field 'toCoupon' and method 'onClick'");
    target.toCoupon = Utils.castView(view, R.id.to_coupon, "field 'toCoupon'", RelativeLayout.class);
    toCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_gwu_buyding, "field 'gwuBuyding' and method 'onClick'");
    target.gwuBuyding = Utils.castView(view, R.id.to_gwu_buyding, "field 'gwuBuyding'", TextView.class);
    gwuBuydingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toShopNumber = Utils.findRequiredViewAsType(source, R.id.to_shop_number, "field 'toShopNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_address, "field 'to_address' and method 'onClick'");
    target.to_address = Utils.castView(view, R.id.to_address, "field 'to_address'", RelativeLayout.class);
    toAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toRecyclerview = Utils.findRequiredViewAsType(source, R.id.to_recyclerview, "field 'toRecyclerview'", RecyclerView.class);
    target.toMoney = Utils.findRequiredViewAsType(source, R.id.to_money, "field 'toMoney'", TextView.class);
    target.toAllMoney = Utils.findRequiredViewAsType(source, R.id.to_all_money, "field 'toAllMoney'", TextView.class);
    target.to_coupon_money = Utils.findRequiredViewAsType(source, R.id.to_coupon_money, "field 'to_coupon_money'", TextView.class);
    target.toDydName = Utils.findRequiredViewAsType(source, R.id.to_dyd_name, "field 'toDydName'", TextView.class);
    target.toDydPhone = Utils.findRequiredViewAsType(source, R.id.to_dyd_phone, "field 'toDydPhone'", TextView.class);
    target.toDydAddress = Utils.findRequiredViewAsType(source, R.id.to_dyd_address, "field 'toDydAddress'", TextView.class);
    target.to_buy_speak = Utils.findRequiredViewAsType(source, R.id.to_buy_speak, "field 'to_buy_speak'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TureOrderActivity target = this.target;
    // A second call fails here instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.toadadReletive = null;
    target.toCoupon = null;
    target.gwuBuyding = null;
    target.toShopNumber = null;
    target.to_address = null;
    target.toRecyclerview = null;
    target.toMoney = null;
    target.toAllMoney = null;
    target.to_coupon_money = null;
    target.toDydName = null;
    target.toDydPhone = null;
    target.toDydAddress = null;
    target.to_buy_speak = null;

    // The listeners are removed so the views no longer hold the activity through these anonymous
    // listeners.
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
    toadadReletiveView.setOnClickListener(null);
    toadadReletiveView = null;
    toCouponView.setOnClickListener(null);
    toCouponView = null;
    gwuBuydingView.setOnClickListener(null);
    gwuBuydingView = null;
    toAddressView.setOnClickListener(null);
    toAddressView = null;
  }
}
