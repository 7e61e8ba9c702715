/*
 * Connects each view field of the activity to its layout id and sends clicks on the confirm, minus
 * and plus views to the activity's onClick. unbind clears every field and listener, and it may run
 * only once.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.dm.dyd.util.guige.SkuSelectScrollView;

public class BuyingSelectNumActivity_ViewBinding implements Unbinder {
  private BuyingSelectNumActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewSelectFinishi;

  private View viewBsnDelete;

  private View viewBsnAdd;

  @UiThread
  public BuyingSelectNumActivity_ViewBinding(BuyingSelectNumActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyingSelectNumActivity_ViewBinding(final BuyingSelectNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequired… throws if an id is missing or has the wrong view type, naming the field in the
    // message.
    target.bsn_image = Utils.findRequiredViewAsType(source, R.id.bsn_image, "field 'bsn_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_finishi, "field 'selectFinishi' and method 'onClick'");
    target.selectFinishi = Utils.castView(view, R.id.select_finishi, "field 'selectFinishi'", TextView.class);
    viewSelectFinishi = view;
    // The debouncing wrapper drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bsn_money = Utils.findRequiredViewAsType(source, R.id.bsn_money, "field 'bsn_money'", TextView.class);
    target.scroll_sku_list = Utils.findRequiredViewAsType(source, R.id.scroll_sku_list, "field 'scroll_sku_list'", SkuSelectScrollView.class);
    target.bsnTitle = Utils.findRequiredViewAsType(source, R.id.bsn_title, "field 'bsnTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bsn_delete, "field 'bsnDelete' and method 'onClick'");
    target.bsnDelete = Utils.castView(view, R.id.bsn_delete, "field 'bsnDelete'", ImageView.class);
    viewBsnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bsnDeadText = Utils.findRequiredViewAsType(source, R.id.bsn_dead_text, "field 'bsnDeadText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bsn_add, "field 'bsnAdd' and method 'onClick'");
    target.bsnAdd = Utils.castView(view, R.id.bsn_add, "field 'bsnAdd'", ImageView.class);
    viewBsnAdd = view;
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
    BuyingSelectNumActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bsn_image = null;
    target.selectFinishi = null;
    target.bsn_money = null;
    target.scroll_sku_list = null;
    target.bsnTitle = null;
    target.bsnDelete = null;
    target.bsnDeadText = null;
    target.bsnAdd = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewSelectFinishi.setOnClickListener(null);
    viewSelectFinishi = null;
    viewBsnDelete.setOnClickListener(null);
    viewBsnDelete = null;
    viewBsnAdd.setOnClickListener(null);
    viewBsnAdd = null;
  }
}
