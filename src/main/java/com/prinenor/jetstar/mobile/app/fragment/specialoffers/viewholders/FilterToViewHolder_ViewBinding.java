/*
 * Binding for the destination row, built on the origin row's binding. The super constructor fills
 * the fields and attaches a click listener. This constructor then sets a second listener on the
 * same container, which replaces the first. Both call target.onFilterClicked.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;

public class FilterToViewHolder_ViewBinding extends FilterFromViewHolder_ViewBinding
{
  private FilterToViewHolder target;

  private View filterView;

  public FilterToViewHolder_ViewBinding(final FilterToViewHolder target, View source)
  {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flight_filter_from_container, "method 'onFilterClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onFilterClicked();
      }
    });
  }

  @Override
  public void unbind()
  {
    // Clears its own state before super.unbind, which throws if the parent binding was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    filterView.setOnClickListener(null);
    filterView = null;

    super.unbind();
  }
}
