/*
 * ButterKnife binding that fills the seek bar and price label fields by id, throwing if either is
 * missing or of the wrong type. unbind nulls both fields and can run only once.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

public class FilterPriceViewHolder_ViewBinding implements Unbinder
{
  private FilterPriceViewHolder target;

  public FilterPriceViewHolder_ViewBinding(FilterPriceViewHolder target, View source)
  {
    this.target = target;

    target.seekBar = Utils.findRequiredViewAsType(source, R.id.special_offers_filter_seekBar, "field 'seekBar'", SeekBar.class);
    target.priceLabelText = Utils.findRequiredViewAsType(source, R.id.special_offers_price_label_text, "field 'priceLabelText'", JsrTextView.class);
  }

  @Override
  public void unbind()
  {
    FilterPriceViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.priceLabelText = null;
  }
}
