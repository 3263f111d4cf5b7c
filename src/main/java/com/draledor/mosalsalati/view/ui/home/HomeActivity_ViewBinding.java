/*
 * Wires views from the home layout into a HomeActivity's fields and sends clicks on five "more"
 * buttons to the activity's single onViewClicked method. The constructor must run before the
 * activity touches any of these fields. unbind undoes everything, and only one call is allowed.
 * The one-argument constructor searches the whole window, while the two-argument form accepts any
 * root view. Each button view is also kept in a field of its own, so its listener can be detached
 * later.
 */
package com.draledor.mosalsalati.view.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.custom.MyDrawerLayout;

/**
 * A binding is live from construction until its single unbind call; calling unbind again throws
 * instead of silently doing nothing.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private HomeActivity target;

  /**
   * Holds one of the five buttons found in the constructor so unbind can remove its click
   * listener; the four fields below do the same for the other buttons.
   */
  private View view7f0900a2;

  private View view7f0900a4;

  private View view7f0900a1;

  private View view7f0900a3;

  private View view7f0900a5;

  /**
   * Uses the activity's decor view as the root, so every id is looked up across the whole window
   * rather than inside one subtree.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the
   * requested class; the quoted text names the field or method in that error message.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.RomanticRecyclerView = Utils.findRequiredViewAsType(source, R.id.RomanticRecyclerView, "field 'RomanticRecyclerView'", RecyclerView.class);
    target.DramaRecyclerView = Utils.findRequiredViewAsType(source, R.id.DramaRecyclerView, "field 'DramaRecyclerView'", RecyclerView.class);
    target.PopularRecyclerView = Utils.findRequiredViewAsType(source, R.id.PopularRecyclerView, "field 'PopularRecyclerView'", RecyclerView.class);
    target.ActionRecyclerView = Utils.findRequiredViewAsType(source, R.id.ActionRecyclerView, "field 'ActionRecyclerView'", RecyclerView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", MyDrawerLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.TurkishMoviesRecyclerView = Utils.findRequiredViewAsType(source, R.id.TurkishMoviesRecyclerView, "field 'TurkishMoviesRecyclerView'", RecyclerView.class);
    target.sliderShow = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderShow'", SliderLayout.class);
    target.sliderLay = Utils.findRequiredViewAsType(source, R.id.sliderLay, "field 'sliderLay'", RelativeLayout.class);
    target.slideLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'slideLayout'", LinearLayout.class);
    // Buttons are fetched as plain Views because only their clicks matter; all five share one
    // handler, which receives the clicked view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.btnMoreDramaSeries, "method 'onViewClicked'");
    view7f0900a2 = view;
    // A debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so one tap cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreRomantic, "method 'onViewClicked'");
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreAction, "method 'onViewClicked'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreHitorical, "method 'onViewClicked'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreTurkishMovies, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Each listener references target through the anonymous class, so detaching all five here, along
   * with nulling the fields, lets the activity be garbage-collected.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.toolbar = null;
    target.RomanticRecyclerView = null;
    target.DramaRecyclerView = null;
    target.PopularRecyclerView = null;
    target.ActionRecyclerView = null;
    target.bannerContainer = null;
    target.mDrawerLayout = null;
    target.content = null;
    target.shimmerViewContainer = null;
    target.TurkishMoviesRecyclerView = null;
    target.sliderShow = null;
    target.sliderLay = null;
    target.slideLayout = null;

    // Never null at this point, because the constructor assigned all five buttons or threw before
    // returning.
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
