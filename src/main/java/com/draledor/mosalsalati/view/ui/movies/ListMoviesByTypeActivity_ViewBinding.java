/*
 * Assigns the seven annotated view fields of ListMoviesByTypeActivity from a layout root and sets
 * them back to null in unbind. The activity's ButterKnife.bind call in onCreate uses this class.
 * Unlike the home binding, it attaches no click handlers, so it keeps no views of its own.
 */
package com.draledor.mosalsalati.view.ui.movies;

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

public class ListMoviesByTypeActivity_ViewBinding implements Unbinder {
  private ListMoviesByTypeActivity target;

  /**
   * Searches the activity's whole window by using its decor view as the root.
   */
  public ListMoviesByTypeActivity_ViewBinding(ListMoviesByTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or has the wrong view class, so the
   * activity never holds a null view from this step.
   */
  public ListMoviesByTypeActivity_ViewBinding(ListMoviesByTypeActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    target.floatingSearchView = Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'floatingSearchView'", FloatingSearchView.class);
  }

  /**
   * Only the first call clears the fields; a second one throws, because target is already null.
   */
  @Override
  public void unbind() {
    ListMoviesByTypeActivity target = this.target;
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
