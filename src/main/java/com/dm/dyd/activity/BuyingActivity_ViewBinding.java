/*
 * Binds the views of a BuyingActivity layout onto the activity's fields and sends clicks on four
 * of them to the activity's onClick. The constructor looks up each view by id under the source
 * root and casts it to the field's type. It also keeps the four clickable views in its own fields
 * so that unbind can detach their listeners later. unbind may be called once after construction;
 * it clears the target's fields and those listeners.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class BuyingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null target to detect a second call.
   */
  private BuyingActivity target;

  /**
   * The clickable views are held here as well as on the target, so unbind can still reach them
   * after it has nulled the target's fields.
   */
  private View viewBuyingBack;

  private View viewBuyingImage;

  private View viewBuyingGoBuy;

  private View viewBuyingSearch;

  @UiThread
  public BuyingActivity_ViewBinding(BuyingActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyingActivity_ViewBinding(final BuyingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted description names
    // the field and method in that error; castView throws the same way if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.buying_back, "field 'buyingBack' and method 'onClick'");
    target.buyingBack = Utils.castView(view, R.id.buying_back, "field 'buyingBack'", RelativeLayout.class);
    viewBuyingBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks; every clickable view forwards to the
    // same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buying_image, "field 'buyingImage' and method 'onClick'");
    target.buyingImage = Utils.castView(view, R.id.buying_image, "field 'buyingImage'", ImageView.class);
    viewBuyingImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buying_go_buy, "field 'buyingGoBuy' and method 'onClick'");
    target.buyingGoBuy = Utils.castView(view, R.id.buying_go_buy, "field 'buyingGoBuy'", TextView.class);
    viewBuyingGoBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.buyingGoBuyGray = Utils.findRequiredViewAsType(source, R.id.buying_go_buy_gray, "field 'buyingGoBuyGray'", TextView.class);
    target.buyingRecycler1 = Utils.findRequiredViewAsType(source, R.id.buying_recycler1, "field 'buyingRecycler1'", RecyclerView.class);
    target.buyingRecycler2 = Utils.findRequiredViewAsType(source, R.id.budyings_recyclerview2, "field 'buyingRecycler2'", RecyclerView.class);
    target.number_text = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'number_text'", TextView.class);
    target.number_frame = Utils.findRequiredViewAsType(source, R.id.number_frame, "field 'number_frame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.buying_search, "field 'buying_search' and method 'onClick'");
    target.buying_search = Utils.castView(view, R.id.buying_search, "field 'buying_search'", LinearLayout.class);
    viewBuyingSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buyingWxg = Utils.findRequiredViewAsType(source, R.id.buying_wxg, "field 'buyingWxg'", TextView.class);
    target.buyingGongji = Utils.findRequiredViewAsType(source, R.id.buying_gongji, "field 'buyingGongji'", TextView.class);
    target.buyingMoney = Utils.findRequiredViewAsType(source, R.id.buying_money, "field 'buyingMoney'", TextView.class);
    target.buyingPulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.buying_pulltorefreshlayout, "field 'buyingPulltorefreshlayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so the binding counts as released from
    // this point.
    this.target = null;

    target.buyingBack = null;
    target.buyingImage = null;
    target.buyingGoBuy = null;
    target.buyingGoBuyGray = null;
    target.buyingRecycler1 = null;
    target.buyingRecycler2 = null;
    target.number_text = null;
    target.number_frame = null;
    target.buying_search = null;
    target.buyingWxg = null;
    target.buyingGongji = null;
    target.buyingMoney = null;
    target.buyingPulltorefreshlayout = null;

    // The listeners are anonymous classes that capture target, so detaching them stops the views
    // from keeping the activity reachable.
    viewBuyingBack.setOnClickListener(null);
    viewBuyingBack = null;
    viewBuyingImage.setOnClickListener(null);
    viewBuyingImage = null;
    viewBuyingGoBuy.setOnClickListener(null);
    viewBuyingGoBuy = null;
    viewBuyingSearch.setOnClickListener(null);
    viewBuyingSearch = null;
  }
}
