/*
 * Wires the home screen's views into HomeFragment: the title bar, refresh layout, two lists and a
 * layout are looked up by id and stored in the fragment's fields, and five of them also get a
 * click listener that calls target.onClick with the clicked view. Each clickable view is also kept
 * in a field of this class, because unbind must reach it to remove the listener after the
 * fragment's own fields are nulled. Unbind may run once; a second call throws.
 */
package com.dm.dyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.dm.dyd.views.TitleBarView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewHomeRelativeList;

  private View viewHomeImage1;

  private View viewHomeImage2;

  private View viewHomeImage3;

  private View viewMainGouwuche;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; the raw view is needed both for the cast into the field
    // and for setting the listener.
    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.titleBarView_frag_home, "field 'titleBarView'", TitleBarView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefresh_frag_home, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.homeGoodsRecyclView = Utils.findRequiredViewAsType(source, R.id.home_goods_recycl_view, "field 'homeGoodsRecyclView'", RecyclerView.class);
    // The message names both the field and onClick, so a missing view reports that the click
    // target is missing too.
    view = Utils.findRequiredView(source, R.id.home_relative_list, "field 'homeRelativeList' and method 'onClick'");
    target.homeRelativeList = Utils.castView(view, R.id.home_relative_list, "field 'homeRelativeList'", RelativeLayout.class);
    viewHomeRelativeList = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly; all five
    // listeners go to the same target.onClick, which has to tell the views apart itself, for
    // example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeGoodsListRecycler = Utils.findRequiredViewAsType(source, R.id.home_goods_list_recycler, "field 'homeGoodsListRecycler'", RecyclerView.class);
    target.homeRelative3 = Utils.findRequiredViewAsType(source, R.id.home_relative3, "field 'homeRelative3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_image1, "field 'homeImage1' and method 'onClick'");
    target.homeImage1 = Utils.castView(view, R.id.home_image1, "field 'homeImage1'", ImageView.class);
    viewHomeImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_image2, "field 'homeImage2' and method 'onClick'");
    target.homeImage2 = Utils.castView(view, R.id.home_image2, "field 'homeImage2'", ImageView.class);
    viewHomeImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_image3, "field 'homeImage3' and method 'onClick'");
    target.homeImage3 = Utils.castView(view, R.id.home_image3, "field 'homeImage3'", ImageView.class);
    viewHomeImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_gouwuche, "field 'mainGouwuche' and method 'onClick'");
    target.mainGouwuche = Utils.castView(view, R.id.main_gouwuche, "field 'mainGouwuche'", ImageView.class);
    viewMainGouwuche = view;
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
    HomeFragment target = this.target;
    // Throws if unbind already ran, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.pullToRefreshLayout = null;
    target.homeGoodsRecyclView = null;
    target.homeRelativeList = null;
    target.homeGoodsListRecycler = null;
    target.homeRelative3 = null;
    target.homeImage1 = null;
    target.homeImage2 = null;
    target.homeImage3 = null;
    target.mainGouwuche = null;

    // The listeners hold the fragment, so removing them here stops the views from calling into it
    // after unbind.
    viewHomeRelativeList.setOnClickListener(null);
    viewHomeRelativeList = null;
    viewHomeImage1.setOnClickListener(null);
    viewHomeImage1 = null;
    viewHomeImage2.setOnClickListener(null);
    viewHomeImage2 = null;
    viewHomeImage3.setOnClickListener(null);
    viewHomeImage3 = null;
    viewMainGouwuche.setOnClickListener(null);
    viewMainGouwuche = null;
  }
}
