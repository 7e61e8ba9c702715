/*
 * Looks up twenty views of a GoodDetilsActivity under a source view and stores each one in the
 * activity's field of the same name. They include an ImageView, texts, a FrameLayout, a ViewPager
 * and a RecyclerView. Clickable views are also kept in private fields, so unbind can first null
 * all twenty activity fields and then detach listeners from the saved views. A binding serves one
 * bind and one unbind, and the activity's onClick receives every wired click and has to branch on
 * the view id.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;

/**
 * Binds GoodDetilsActivity's views from a source view and routes five of them to target.onClick;
 * unbind undoes both.
 */
public class GoodDetilsActivity_ViewBinding implements Unbinder {
  private GoodDetilsActivity target;

  /**
   * Saved only for unbind. Each one holds the same view as the matching activity field until
   * unbind clears both.
   */
  private View viewGdBack;

  private View viewGdImage;

  private View viewGdAddGwc;

  private View viewGdGoBuy;

  private View viewGdRelative1;

  @UiThread
  public GoodDetilsActivity_ViewBinding(GoodDetilsActivity target) {
    // The window decor view is the search root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetilsActivity_ViewBinding(final GoodDetilsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and castView throws when the
    // view is not an ImageView. In either case the quoted text names the field in the message.
    view = Utils.findRequiredView(source, R.id.gd_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.gd_back, "field 'back'", ImageView.class);
    viewGdBack = view;
    // Every wired click goes through a debouncing listener that lets one click per main-thread
    // pass reach onClick, so a quick double tap on gd_add_gwc or gd_go_buy is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_image, "field 'gdImage' and method 'onClick'");
    target.gdImage = Utils.castView(view, R.id.gd_image, "field 'gdImage'", ImageView.class);
    viewGdImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display data are fetched in one step together with their type check, and
    // they get no listener.
    target.ddNumberText = Utils.findRequiredViewAsType(source, R.id.dd_number_text, "field 'ddNumberText'", TextView.class);
    target.ddNumberFrame = Utils.findRequiredViewAsType(source, R.id.dd_number_frame, "field 'ddNumberFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.gd_add_gwc, "field 'gdAddGwc' and method 'onClick'");
    target.gdAddGwc = Utils.castView(view, R.id.gd_add_gwc, "field 'gdAddGwc'", TextView.class);
    viewGdAddGwc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_go_buy, "field 'gdGoBuy' and method 'onClick'");
    target.gdGoBuy = Utils.castView(view, R.id.gd_go_buy, "field 'gdGoBuy'", TextView.class);
    viewGdGoBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gdGoBuyGray has no listener, unlike gdGoBuy above, so taps on it never reach onClick.
    target.gdGoBuyGray = Utils.findRequiredViewAsType(source, R.id.gd_go_buy_gray, "field 'gdGoBuyGray'", TextView.class);
    target.gdMoney = Utils.findRequiredViewAsType(source, R.id.gd_money, "field 'gdMoney'", TextView.class);
    target.gdShopName = Utils.findRequiredViewAsType(source, R.id.gd_shop_name, "field 'gdShopName'", TextView.class);
    target.gdViewpager = Utils.findRequiredViewAsType(source, R.id.gd_viewpager, "field 'gdViewpager'", ViewPager.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.gdGoodDescription = Utils.findRequiredViewAsType(source, R.id.gd_good_description, "field 'gdGoodDescription'", TextView.class);
    target.gdSold = Utils.findRequiredViewAsType(source, R.id.gd_sold, "field 'gdSold'", TextView.class);
    target.gdStock = Utils.findRequiredViewAsType(source, R.id.gd_stock, "field 'gdStock'", TextView.class);
    target.gdRecyclerview = Utils.findRequiredViewAsType(source, R.id.gd_recyclerview, "field 'gdRecyclerview'", RecyclerView.class);
    // gdRelative1 is a RelativeLayout, so taps anywhere in its area go to onClick, including on
    // child views that do not take clicks themselves.
    view = Utils.findRequiredView(source, R.id.gd_relative1, "field 'gdRelative1' and method 'onClick'");
    target.gdRelative1 = Utils.castView(view, R.id.gd_relative1, "field 'gdRelative1'", RelativeLayout.class);
    viewGdRelative1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gdAssess = Utils.findRequiredViewAsType(source, R.id.gd_assess, "field 'gdAssess'", TextView.class);
    target.gdAllMoney = Utils.findRequiredViewAsType(source, R.id.gd_all_money, "field 'gdAllMoney'", TextView.class);
    target.gdGongji = Utils.findRequiredViewAsType(source, R.id.gd_gongji, "field 'gdGongji'", TextView.class);
    target.gdWxg = Utils.findRequiredViewAsType(source, R.id.gd_wxg, "field 'gdWxg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetilsActivity target = this.target;
    // target is cleared before the fields, so a second call throws and nothing is nulled twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.gdImage = null;
    target.ddNumberText = null;
    target.ddNumberFrame = null;
    target.gdAddGwc = null;
    target.gdGoBuy = null;
    target.gdGoBuyGray = null;
    target.gdMoney = null;
    target.gdShopName = null;
    target.gdViewpager = null;
    target.textInfo = null;
    target.gdGoodDescription = null;
    target.gdSold = null;
    target.gdStock = null;
    target.gdRecyclerview = null;
    target.gdRelative1 = null;
    target.gdAssess = null;
    target.gdAllMoney = null;
    target.gdGongji = null;
    target.gdWxg = null;

    // The saved views are used here because the activity's fields were nulled above. Each listener
    // is removed before its reference is dropped.
    viewGdBack.setOnClickListener(null);
    viewGdBack = null;
    viewGdImage.setOnClickListener(null);
    viewGdImage = null;
    viewGdAddGwc.setOnClickListener(null);
    viewGdAddGwc = null;
    viewGdGoBuy.setOnClickListener(null);
    viewGdGoBuy = null;
    viewGdRelative1.setOnClickListener(null);
    viewGdRelative1 = null;
  }
}
