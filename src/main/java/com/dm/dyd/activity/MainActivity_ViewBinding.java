/*
 * Connects MainActivity to its layout. Three tappable views (two TextViews and a RelativeLayout)
 * and a NoScrollViewPager are found under the root and stored on the activity, and each tappable
 * view forwards debounced taps to onClick(View). The binding keeps its own references to those
 * three views because unbind() must remove their listeners after it has nulled the activity's
 * fields.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.dm.dyd.views.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewMain;

  private View viewMainGoodsImages1;

  private View viewMy;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up from the window's decor view, so the content view has to be in place first or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onClick'");
    target.main = Utils.castView(view, R.id.main, "field 'main'", TextView.class);
    viewMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id ends in 1, but the field and the kept reference drop that suffix. The view must be a
    // RelativeLayout, or the cast on the next line throws.
    view = Utils.findRequiredView(source, R.id.main_goods_images1, "field 'mainGoodsImages' and method 'onClick'");
    target.mainGoodsImages = Utils.castView(view, R.id.main_goods_images1, "field 'mainGoodsImages'", RelativeLayout.class);
    viewMainGoodsImages1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my, "field 'my' and method 'onClick'");
    target.my = Utils.castView(view, R.id.my, "field 'my'", TextView.class);
    viewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind(), which would otherwise call setOnClickListener on the view
    // references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.mainGoodsImages = null;
    target.my = null;
    target.view_pager = null;

    viewMain.setOnClickListener(null);
    viewMain = null;
    viewMainGoodsImages1.setOnClickListener(null);
    viewMainGoodsImages1 = null;
    viewMy.setOnClickListener(null);
    viewMy = null;
  }
}
