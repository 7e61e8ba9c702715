/*
 * Binds LogisticsActivity's views: the title bar, address, telephone, courier name and number, the
 * tracking list, the scroll container, a LinearLayout from id Lin_not_wuliu, an image and the
 * order state. Each is found under the root and stored on the activity. Only the back area and the
 * telephone view get click listeners, and both send the tapped view to the activity's
 * onClick(View). unbind() reverses this once: it forgets the activity, nulls the eleven fields and
 * detaches the two listeners.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.dm.dyd.util.NoScrollListView;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View viewTitleRelativeBack;

  private View viewLogisticsTelephone;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // The decor view is the root, so setContentView must already have run. Any missing id throws
    // during construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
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
    target.logisticsAddress = Utils.findRequiredViewAsType(source, R.id.logistics_address, "field 'logisticsAddress'", TextView.class);
    // The telephone view is found untyped first, so the same instance can be cast into the field
    // and also kept in viewLogisticsTelephone for unbind().
    view = Utils.findRequiredView(source, R.id.logistics_telephone, "field 'logisticsTelephone' and method 'onClick'");
    target.logisticsTelephone = Utils.castView(view, R.id.logistics_telephone, "field 'logisticsTelephone'", TextView.class);
    viewLogisticsTelephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.logisticsExpress = Utils.findRequiredViewAsType(source, R.id.logistics_express, "field 'logisticsExpress'", TextView.class);
    target.logisticsExpressNumber = Utils.findRequiredViewAsType(source, R.id.logistics_express_number, "field 'logisticsExpressNumber'", TextView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The field name differs from its id, so the id, not the field name, decides which view lands
    // here. If that view is not a LinearLayout, the lookup throws.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.Lin_not_wuliu, "field 'linearLayout'", LinearLayout.class);
    target.logisticsImage = Utils.findRequiredViewAsType(source, R.id.logistics_image, "field 'logisticsImage'", ImageView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // A second unbind() fails here, before it could call setOnClickListener on the view references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRelativeBack = null;
    target.titleText = null;
    target.logisticsAddress = null;
    target.logisticsTelephone = null;
    target.logisticsExpress = null;
    target.logisticsExpressNumber = null;
    target.list_view = null;
    target.scrollView = null;
    target.linearLayout = null;
    target.logisticsImage = null;
    target.orderState = null;

    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
    viewLogisticsTelephone.setOnClickListener(null);
    viewLogisticsTelephone = null;
  }
}
