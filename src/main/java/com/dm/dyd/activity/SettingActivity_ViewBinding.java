/*
 * Wires SettingActivity to its layout. Six views are found and stored on the activity, and four of
 * them (back area, set_relative, setDeleteLongin, aboutRelative) get debounced listeners that all
 * call the activity's onClick(View). Because one handler serves all four, the activity has to tell
 * them apart by the tapped view. The four listener views are also kept here, so unbind() can clear
 * their listeners after nulling the activity's fields.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewTitleRelativeBack;

  private View viewSetRelative;

  private View viewSetDeleteLongin;

  private View viewAboutRelative;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the settings layout must already be the content
    // view or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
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
    // setCache gets no listener, so no extra reference to it is kept for unbind().
    target.setCache = Utils.findRequiredViewAsType(source, R.id.set_cache, "field 'setCache'", TextView.class);
    // A missing id throws here, leaving this field and every later field in the constructor unset.
    view = Utils.findRequiredView(source, R.id.set_relative, "field 'set_relative' and method 'onClick'");
    target.set_relative = Utils.castView(view, R.id.set_relative, "field 'set_relative'", RelativeLayout.class);
    viewSetRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_delete_longin, "field 'setDeleteLongin' and method 'onClick'");
    target.setDeleteLongin = Utils.castView(view, R.id.set_delete_longin, "field 'setDeleteLongin'", TextView.class);
    viewSetDeleteLongin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners hand over the tapped view, and the shared debouncer drops a second
        // tap that comes before the previous one's re-enable has run.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_relative, "field 'aboutRelative' and method 'onClick'");
    target.aboutRelative = Utils.castView(view, R.id.about_relative, "field 'aboutRelative'", RelativeLayout.class);
    viewAboutRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind() throws at the check instead of
    // dereferencing the four view references already set to null.
    this.target = null;

    target.titleRelativeBack = null;
    target.setCache = null;
    target.set_relative = null;
    target.setDeleteLongin = null;
    target.aboutRelative = null;
    target.titleText = null;

    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
    viewSetRelative.setOnClickListener(null);
    viewSetRelative = null;
    viewSetDeleteLongin.setOnClickListener(null);
    viewSetDeleteLongin = null;
    viewAboutRelative.setOnClickListener(null);
    viewAboutRelative = null;
  }
}
