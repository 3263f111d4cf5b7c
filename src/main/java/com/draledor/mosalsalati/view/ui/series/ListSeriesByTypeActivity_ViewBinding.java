/*
 * Fills the activity's view fields from its layout and clears them again. ButterKnife.bind(this)
 * in onCreate leads here, with the window's decor view as the root to search. Each field gets the
 * view with the matching id, cast to the field's declared type, and unbind sets the target and
 * every field back to null.
 */
package com.draledor.mosalsalati.view.ui.series;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.draledor.mosalsalati.R;

public class ListSeriesByTypeActivity_ViewBinding implements Unbinder {
  private ListSeriesByTypeActivity target;

  /**
   * Searches the whole window, so views in both the content layout and the toolbar can be found.
   */
  public ListSeriesByTypeActivity_ViewBinding(ListSeriesByTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListSeriesByTypeActivity_ViewBinding(ListSeriesByTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout that lacks one of these ids cannot open this screen.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    target.floatingSearchView = Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'floatingSearchView'", FloatingSearchView.class);
  }

  @Override
  public void unbind() {
    ListSeriesByTypeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.swipeContainer = null;
    target.shimmerViewContainer = null;
    target.bannerContainer = null;
    target.floatingSearchView = null;
  }
}
