/*
 * ButterKnife binding for the origin row: it fills the icon and text fields and attaches a
 * debounced click to the container that calls onFilterClicked. The container reference is kept
 * only so unbind can remove that listener.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

public class FilterFromViewHolder_ViewBinding implements Unbinder
{
  private FilterFromViewHolder target;

  private View filterView;

  public FilterFromViewHolder_ViewBinding(final FilterFromViewHolder target, View source)
  {
    this.target = target;

    target.locationIconView = Utils.findRequiredViewAsType(source, R.id.view_flights_from_location_icon, "field 'locationIconView'", ImageView.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.view_flights_from_location, "field 'locationTextView'", JsrTextView.class);
    View view;
    // The destination row's binding also looks up this id, so both rows use the same container
    // layout.
    view = Utils.findRequiredView(source, R.id.flight_filter_from_container, "method 'onFilterClicked'");
    filterView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // Dispatched virtually, so a FilterToViewHolder target runs its own override.
        target.onFilterClicked();
      }
    });
  }

  @Override
  public void unbind()
  {
    FilterFromViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationIconView = null;
    target.locationTextView = null;

    // Detaches the click handler so the view no longer calls into the holder.
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
