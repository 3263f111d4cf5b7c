/*
 * Binds DetailsSeriesActivity's @BindView fields by finding each id inside a root view and casting
 * it to the field's type; the single-argument constructor uses the activity window's decor view as
 * that root. unbind clears every bound field and may run only once per binding.
 */
package com.draledor.mosalsalati.view.ui.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draledor.mosalsalati.R;

public class  DetailsSeriesActivity_ViewBinding implements Unbinder {
    private DetailsSeriesActivity target;

    @UiThread
    public DetailsSeriesActivity_ViewBinding(DetailsSeriesActivity target) {
        // The whole window's view tree is searched, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsSeriesActivity_ViewBinding(DetailsSeriesActivity target, View source) {
        this.target = target;

        // Each lookup names the field, so a missing or wrongly typed view fails with a message
        // naming it rather than leaving the field null.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.nameSeries, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
        target.Year= Utils.findRequiredViewAsType(source, R.id.Year, "field 'Year'", TextView.class);
        target.season= Utils.findRequiredViewAsType(source, R.id.seson, "field 'season'", TextView.class);
        target.txtType= Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);

    }

    @Override
    public void unbind() {
        DetailsSeriesActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's view references.
        target.titleText = null;
        target.toolbar = null;
        target.recycleView = null;
        target.shimmerViewContainer = null;
        target.image = null;
        target.name = null;
        target.description = null;
        target.bannerContainer = null;
        target.Year = null;
        target.season = null;
        target.txtType = null;

    }
}
