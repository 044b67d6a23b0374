/*
 * Binds the four text views of a RecentSearchViewHolder from an inflated row and clears them
 * again. The constructor looks up each id under the source view and casts it to JsrTextView,
 * failing if a view is missing or has another type. unbind nulls the same fields and may run only
 * once per binding.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;


public class RecentSearchesContainer$RecentSearchViewHolder_ViewBinding implements Unbinder {
    private RecentSearchesContainer.RecentSearchViewHolder target;

    public RecentSearchesContainer$RecentSearchViewHolder_ViewBinding(RecentSearchesContainer.RecentSearchViewHolder target, View source) {
        this.target = target;

        target.recentSearchRegion = Utils.findRequiredViewAsType(source, R.id.recent_search_region, "field 'recentSearchRegion'", JsrTextView.class);
        target.passenger = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passenger'", JsrTextView.class);
        target.recentRearchFlightType = Utils.findRequiredViewAsType(source, R.id.recent_search_flight_type, "field 'recentRearchFlightType'", JsrTextView.class);
        target.recentSearchDate = Utils.findRequiredViewAsType(source, R.id.recent_search_date, "field 'recentSearchDate'", JsrTextView.class);
    }

    @Override
    public void unbind() {
        RecentSearchesContainer.RecentSearchViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws, so a double release is
        // reported instead of ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recentSearchRegion = null;
        target.passenger = null;
        target.recentRearchFlightType = null;
        target.recentSearchDate = null;
    }
}
