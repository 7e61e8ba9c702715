/*
 * Connects MyFragment to its layout. The constructor looks up each view by id in the inflated
 * root, checks its type and stores it in the fragment's field. For the thirteen tappable items it
 * also installs a listener that forwards to MyFragment.onClick. It keeps its own reference to each
 * of those thirteen views, so unbind can detach their listeners after the fragment's fields are
 * cleared. ButterKnife.bind in MyFragment.onCreateView creates it, MyFragment.onDestroyView calls
 * its unbind, and a second unbind throws.
 */
package com.dm.dyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.dm.dyd.views.ItemView;
import com.dm.dyd.views.TitleBarView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private MyFragment target;

  /**
   * Kept apart from the fragment field so unbind can still reach the view after that field is
   * nulled.
   */
  private View viewMyDydInfo;

  private View viewMyRelative1;

  private View viewMyTextAll;

  private View viewMyTextWaitSend;

  private View viewMyTextStayPay;

  private View viewMyTextWaitGet;

  private View viewMyTextWaitAssess;

  private View viewMyCoupon;

  private View viewMySetting;

  private View viewMyHistory;

  private View viewMyService;

  private View viewMyHelp;

  private View viewMyAddress;

  /**
   * Must run on the main thread. The description strings name the field and method, so the
   * exception thrown when an id is missing from the layout or has the wrong type says which
   * binding failed.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one step, for fields that have
    // no click handler.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.titleBarView_frag_my, "field 'titleBarView'", TitleBarView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefresh_frag_my, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    // Each clickable view is looked up once and then used three ways: cast into the field, stored
    // for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.my_dyd_info, "field 'myDydInfo' and method 'onClick'");
    target.myDydInfo = Utils.castView(view, R.id.my_dyd_info, "field 'myDydInfo'", RelativeLayout.class);
    viewMyDydInfo = view;
    // DebouncingOnClickListener drops clicks until the main thread runs the re-enable it posts.
    // Its flag is shared by every such listener, so two quick taps on different items open one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which tells items apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_relative1, "field 'myRelative1' and method 'onClick'");
    target.myRelative1 = Utils.castView(view, R.id.my_relative1, "field 'myRelative1'", RelativeLayout.class);
    viewMyRelative1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_text_all, "field 'myTextAll' and method 'onClick'");
    target.myTextAll = Utils.castView(view, R.id.my_text_all, "field 'myTextAll'", TextView.class);
    viewMyTextAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_text_wait_send, "field 'myTextWaitSend' and method 'onClick'");
    target.myTextWaitSend = Utils.castView(view, R.id.my_text_wait_send, "field 'myTextWaitSend'", TextView.class);
    viewMyTextWaitSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_text_stay_pay, "field 'myTextStayPay' and method 'onClick'");
    target.myTextStayPay = Utils.castView(view, R.id.my_text_stay_pay, "field 'myTextStayPay'", TextView.class);
    viewMyTextStayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_text_wait_get, "field 'myTextWaitGet' and method 'onClick'");
    target.myTextWaitGet = Utils.castView(view, R.id.my_text_wait_get, "field 'myTextWaitGet'", TextView.class);
    viewMyTextWaitGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_text_wait_assess, "field 'myTextWaitAssess' and method 'onClick'");
    target.myTextWaitAssess = Utils.castView(view, R.id.my_text_wait_assess, "field 'myTextWaitAssess'", TextView.class);
    viewMyTextWaitAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon, "field 'myCoupon' and method 'onClick'");
    target.myCoupon = Utils.castView(view, R.id.my_coupon, "field 'myCoupon'", ItemView.class);
    viewMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onClick'");
    target.mySetting = Utils.castView(view, R.id.my_setting, "field 'mySetting'", ItemView.class);
    viewMySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_history, "field 'myHistory' and method 'onClick'");
    target.myHistory = Utils.castView(view, R.id.my_history, "field 'myHistory'", ItemView.class);
    viewMyHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service, "field 'myService' and method 'onClick'");
    target.myService = Utils.castView(view, R.id.my_service, "field 'myService'", ItemView.class);
    viewMyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help, "field 'myHelp' and method 'onClick'");
    target.myHelp = Utils.castView(view, R.id.my_help, "field 'myHelp'", ItemView.class);
    viewMyHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address, "field 'myAddress' and method 'onClick'");
    target.myAddress = Utils.castView(view, R.id.my_address, "field 'myAddress'", ItemView.class);
    viewMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Header views and badges get no listener here, so taps on them never reach onClick.
    target.myTitleText1 = Utils.findRequiredViewAsType(source, R.id.my_title_text1, "field 'myTitleText1'", TextView.class);
    target.myTitleText2 = Utils.findRequiredViewAsType(source, R.id.my_title_text2, "field 'myTitleText2'", TextView.class);
    target.myTitleImage = Utils.findRequiredViewAsType(source, R.id.my_title_image, "field 'myTitleImage'", ImageView.class);
    target.rl_background = Utils.findRequiredViewAsType(source, R.id.my_title_info, "field 'rl_background'", RelativeLayout.class);
    target.allNum = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'allNum'", TextView.class);
    target.faNum = Utils.findRequiredViewAsType(source, R.id.fa_num, "field 'faNum'", TextView.class);
    target.zhiNum = Utils.findRequiredViewAsType(source, R.id.zhi_num, "field 'zhiNum'", TextView.class);
    target.shouNum = Utils.findRequiredViewAsType(source, R.id.shou_num, "field 'shouNum'", TextView.class);
    target.pingNum = Utils.findRequiredViewAsType(source, R.id.ping_num, "field 'pingNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment lives on, and
    // any later access to them fails at once with a NullPointerException.
    target.titleBarView = null;
    target.pullToRefreshLayout = null;
    target.myDydInfo = null;
    target.myRelative1 = null;
    target.myTextAll = null;
    target.myTextWaitSend = null;
    target.myTextStayPay = null;
    target.myTextWaitGet = null;
    target.myTextWaitAssess = null;
    target.myCoupon = null;
    target.mySetting = null;
    target.myHistory = null;
    target.myService = null;
    target.myHelp = null;
    target.myAddress = null;
    target.myTitleText1 = null;
    target.myTitleText2 = null;
    target.myTitleImage = null;
    target.rl_background = null;
    target.allNum = null;
    target.faNum = null;
    target.zhiNum = null;
    target.shouNum = null;
    target.pingNum = null;

    // Listeners are detached through the stored references, since the fragment's own fields are
    // already null at this point.
    viewMyDydInfo.setOnClickListener(null);
    viewMyDydInfo = null;
    viewMyRelative1.setOnClickListener(null);
    viewMyRelative1 = null;
    viewMyTextAll.setOnClickListener(null);
    viewMyTextAll = null;
    viewMyTextWaitSend.setOnClickListener(null);
    viewMyTextWaitSend = null;
    viewMyTextStayPay.setOnClickListener(null);
    viewMyTextStayPay = null;
    viewMyTextWaitGet.setOnClickListener(null);
    viewMyTextWaitGet = null;
    viewMyTextWaitAssess.setOnClickListener(null);
    viewMyTextWaitAssess = null;
    viewMyCoupon.setOnClickListener(null);
    viewMyCoupon = null;
    viewMySetting.setOnClickListener(null);
    viewMySetting = null;
    viewMyHistory.setOnClickListener(null);
    viewMyHistory = null;
    viewMyService.setOnClickListener(null);
    viewMyService = null;
    viewMyHelp.setOnClickListener(null);
    viewMyHelp = null;
    viewMyAddress.setOnClickListener(null);
    viewMyAddress = null;
  }
}
