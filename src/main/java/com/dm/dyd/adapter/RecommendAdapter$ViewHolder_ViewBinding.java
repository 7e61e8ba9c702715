/*
 * Binds the seven view fields of a RecommendAdapter row holder to the views with matching ids in
 * the inflated row, and releases them again. The constructor looks up every id in source and
 * assigns each result straight into the holder's package-visible fields. unbind clears its stored
 * target before nulling those fields, so the holder stops referencing its views and any later
 * unbind fails.
 */
package com.dm.dyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dm.dyd.R;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field text only names the field in that error.
    target.recommendName = Utils.findRequiredViewAsType(source, R.id.recommend_name, "field 'recommendName'", TextView.class);
    target.raImage = Utils.findRequiredViewAsType(source, R.id.ra_image, "field 'raImage'", ImageView.class);
    target.recommendDescription = Utils.findRequiredViewAsType(source, R.id.recommend_description, "field 'recommendDescription'", TextView.class);
    target.recommend_relative = Utils.findRequiredViewAsType(source, R.id.recommend_relative, "field 'recommend_relative'", RelativeLayout.class);
    target.recommendSole = Utils.findRequiredViewAsType(source, R.id.recommend_sole, "field 'recommendSole'", TextView.class);
    target.recommendStock = Utils.findRequiredViewAsType(source, R.id.recommend_stock, "field 'recommendStock'", TextView.class);
    target.recommend_money = Utils.findRequiredViewAsType(source, R.id.recommend_money, "field 'recommend_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendName = null;
    target.raImage = null;
    target.recommendDescription = null;
    target.recommend_relative = null;
    target.recommendSole = null;
    target.recommendStock = null;
    target.recommend_money = null;
  }
}
