/*
 * Connects SearchActivity's annotated fields and click handler to the views of its layout when
 * ButterKnife.bind(this) runs in onCreate. The constructor looks each view up by id, assigns it
 * straight into the activity's package-private fields, and hooks the back, search and
 * clear-history views to SearchActivity.onClick through debouncing listeners. unbind undoes both
 * steps, and a second call to it fails.
 */
package com.dm.dyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dm.dyd.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewTitleRelativeBack;

  private View viewSearchTex;

  private View viewSCleanHistory;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_item_recycler_view_empty, "field 'emptyTextView'", TextView.class);
    target.searchHistoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_history_recyclerview, "field 'searchHistoryRecyclerview'", RecyclerView.class);
    // Lookup and cast are separate steps because the same view also receives a click listener
    // below.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "field 'titleRelativeBack' and method 'onClick'");
    target.titleRelativeBack = Utils.castView(view, R.id.title_relative_back, "field 'titleRelativeBack'", RelativeLayout.class);
    viewTitleRelativeBack = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchPulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.search_pulltorefreshlayout, "field 'searchPulltorefreshlayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_tex, "field 'searchTex' and method 'onClick'");
    target.searchTex = Utils.castView(view, R.id.search_tex, "field 'searchTex'", TextView.class);
    viewSearchTex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", RelativeLayout.class);
    target.searchBackground = Utils.findRequiredViewAsType(source, R.id.search_background, "field 'searchBackground'", RelativeLayout.class);
    target.searchGoodslistRecycleview = Utils.findRequiredViewAsType(source, R.id.search_goodslist_recycleview, "field 'searchGoodslistRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.s_clean_history, "field 'sCleanHistory' and method 'onClick'");
    target.sCleanHistory = Utils.castView(view, R.id.s_clean_history, "field 'sCleanHistory'", ImageView.class);
    viewSCleanHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTextView = null;
    target.searchHistoryRecyclerview = null;
    target.titleRelativeBack = null;
    target.searchPulltorefreshlayout = null;
    target.searchTex = null;
    target.searchHistory = null;
    target.searchBackground = null;
    target.searchGoodslistRecycleview = null;
    target.sCleanHistory = null;
    target.searchEdit = null;

    // Removes the click listeners so the views no longer call back into the activity.
    viewTitleRelativeBack.setOnClickListener(null);
    viewTitleRelativeBack = null;
    viewSearchTex.setOnClickListener(null);
    viewSearchTex = null;
    viewSCleanHistory.setOnClickListener(null);
    viewSCleanHistory = null;
  }
}
