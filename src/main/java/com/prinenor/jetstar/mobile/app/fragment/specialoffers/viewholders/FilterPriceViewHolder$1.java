/*
 * Seek bar listener that turns slider progress into a maximum price within the filter's range.
 * While dragging it only redraws the price label; on release it reports the price to the listener.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.widget.SeekBar;

import unnamed.PriceRange;

public final class FilterPriceViewHolder$1 implements SeekBar.OnSeekBarChangeListener
{
  final FilterPriceViewHolder holder;

  final PriceRange filter;

  public FilterPriceViewHolder$1(FilterPriceViewHolder holder, PriceRange filter)
  {
    this.holder = holder;
    this.filter = filter;
  }

  // The progress is a percentage of the filter's price range above its minimum price
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Example: minPrice 100, range 200, progress 50 gives 100 + 50 * 200 / 100 = 200; multiplying
    // before dividing keeps integer precision.
    int maxPrice = filter.minPrice + progress * filter.getRange() / 100;
    holder.bindPrices(filter.minPrice, maxPrice, filter.currency);
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
    int maxPrice = filter.minPrice + seekBar.getProgress() * filter.getRange() / 100;
    // Only the final position on release triggers a refilter, not every drag step.
    holder.listener.onPriceFilterChanged(maxPrice);
  }
}
