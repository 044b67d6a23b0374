/*
 * ButterKnife binding for the hero banner row. It fills seven view fields by id and attaches a
 * debounced click on the view-deals button that calls onViewDealsClicked. Each lookup throws if a
 * view is missing or of the wrong type. unbind nulls every field and removes the click listener. A
 * second unbind throws.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

public class HeroBannerViewHolder_ViewBinding implements Unbinder
{
  private HeroBannerViewHolder target;

  private View dealsView;

  public HeroBannerViewHolder_ViewBinding(final HeroBannerViewHolder target, View source)
  {
    this.target = target;

    target.heroImageView = Utils.findRequiredViewAsType(source, R.id.special_offer_hero_image, "field 'heroImageView'", ImageView.class);
    target.heroTitleTextView = Utils.findRequiredViewAsType(source, R.id.special_offer_hero_title, "field 'heroTitleTextView'", JsrTextView.class);
    target.fromLabelText = Utils.findRequiredViewAsType(source, R.id.special_offer_hero_from_label, "field 'fromLabelText'", JsrTextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.special_offer_hero_price, "field 'priceTextView'", JsrTextView.class);
    target.egRouteTextView = Utils.findRequiredViewAsType(source, R.id.special_offer_hero_cities, "field 'egRouteTextView'", JsrTextView.class);
    View view;
    // One lookup serves both the button field and the click handler.
    view = Utils.findRequiredView(source, R.id.special_offer_view_deals, "field 'viewDealsButton' and method 'onViewDealsClicked'");
    // castView checks that the view found is a JsrButton before assigning it.
    target.viewDealsButton = Utils.castView(view, R.id.special_offer_view_deals, "field 'viewDealsButton'", JsrButton.class);
    // Kept so unbind can remove the click listener.
    dealsView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewDealsClicked();
      }
    });
    // The background is held as a plain View, so no cast is checked.
    target.heroBannerBackground = Utils.findRequiredView(source, R.id.special_offers_hero_background, "field 'heroBannerBackground'");
  }

  @Override
  public void unbind()
  {
    HeroBannerViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heroImageView = null;
    target.heroTitleTextView = null;
    target.fromLabelText = null;
    target.priceTextView = null;
    target.egRouteTextView = null;
    target.viewDealsButton = null;
    target.heroBannerBackground = null;

    // Removes the listener so later taps no longer reach the holder.
    dealsView.setOnClickListener(null);
    dealsView = null;
  }
}
