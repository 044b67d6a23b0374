/*
 * Binds one special-offer row to an OfferViewModel and forwards taps on the row to an
 * OfferClickListener. The constructor looks up the row's child views and resolves the two price
 * colours once, so bindOffer only copies values and picks a layout. bindOffer shows either the
 * club price next to the standard price, or the standard price alone in highlight or standard
 * colour. It keeps the bound model in specialOffer so a later click can pass that model's offer to
 * the listener.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers;

import com.prinenor.jetstar.mobile.app.R;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.BaseViewHolder;
import unnamed.OfferClickListener;
import unnamed.OfferViewModel;
import unnamed.PriceFormatter;

public class SpecialOfferViewHolder extends BaseViewHolder<OfferViewModel>
{
	@BindView(R.id.from_label_text_view)  TextView      fromLabelTextView;
	@BindView(R.id.destination_text_view)  TextView      destinationTextView;
	@BindView(R.id.vial_label_text_view)  TextView      vialLabelTextView;
	@BindView(R.id.duration_text_view)  TextView      durationTextView;
	@BindView(R.id.sales_ends_label_text_view)  TextView      salesEndsLabelTextView;
	@BindView(R.id.price_label_text_view)  JsrTextView   priceLabelTextView;
	@BindView(R.id.cj_price_text_view)  TextView      cjPriceTextView;
	@BindView(R.id.standard_price_text_view)  TextView      standardPriceTextView;
	@BindView(R.id.business_fare_type)  TextView      businessFareType;

	protected OfferViewModel specialOffer;

	private OfferClickListener clickListener;

	/**
	 * Highlight and standard colours are read once per holder here, so each bind applies cached
	 * ints instead of looking up resources again.
	 */
	private int                highlightColor;
	private int                standardColor;


	public SpecialOfferViewHolder(View rootView, OfferClickListener clickListener)
	{
		super(rootView);
		ButterKnife.bind(this, rootView);
		this.rootView = rootView;
		this.clickListener = clickListener;
		this.highlightColor = ContextCompat.getColor(rootView.getContext(), R.color.early_access_overlay);
		this.standardColor = ContextCompat.getColor(rootView.getContext(), R.color.sso_standard_price);
	}


	public void bindOffer(OfferViewModel offer)
	{
		this.specialOffer = offer;

		fromLabelTextView.setText(offer.departureLabel);
		destinationTextView.setText(offer.arrivalLabel);
		durationTextView.setText(offer.travelPeriod);
		salesEndsLabelTextView.setText(offer.saleEnds);
		businessFareType.setVisibility(offer.business ? View.VISIBLE : View.GONE);
		// Optional.fromNullable(...).orNull() gives back offer.via unchanged, so a null via
		// reaches setText as null.
		vialLabelTextView.setText(Optional.fromNullable(offer.via).orNull());

		// The club price is used only when there are no early-access dates, the club fare is
		// available and clubPrice is non-null. For example, earlyAccessDatesPresent=false,
		// clubAvailable=true and clubPrice="99" takes the club branch, while the same values with
		// clubPrice=null fall through to the normal price.
		final boolean useClubPrice = !offer.earlyAccessDatesPresent && offer.clubAvailable && Optional.fromNullable(offer.clubPrice).isPresent();

		if(useClubPrice)
		{
			final String clubPrice = Optional.fromNullable(offer.clubPrice).orNull();
			priceLabelTextView.setTextColor(highlightColor);
			priceLabelTextView.setTranslatedText("SSO-ClubJetstarFrom");
			cjPriceTextView.setVisibility(View.VISIBLE);
			cjPriceTextView.setText(PriceFormatter.formatPriceWithSuffix(clubPrice, rootView.getContext(), true));
			standardPriceTextView.setText(PriceFormatter.formatPriceWithSuffix(offer.price, rootView.getContext(), true));
			// When the club price is shown, the standard price is shrunk to the small size. Each
			// branch sets visibility, size and colour itself so that rebinding this holder never
			// keeps styling from the other branch.
			standardPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rootView.getResources().getDimensionPixelSize(R.dimen.sso_price_text_size_small));
			standardPriceTextView.setTextColor(standardColor);
		}
		else
		{
			/* normal price */
			priceLabelTextView.setTranslatedText("BF01-From");
			cjPriceTextView.setVisibility(View.GONE);
			standardPriceTextView.setText(PriceFormatter.formatPriceWithSuffix(offer.price, rootView.getContext(), true));
			standardPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rootView.getResources().getDimensionPixelSize(R.dimen.sso_price_text_size));
			/* override the colours if during early access */
			if(offer.duringEarlyAccess)
			{
				standardPriceTextView.setTextColor(highlightColor);
				priceLabelTextView.setTextColor(highlightColor);
			}
			else
			{
				standardPriceTextView.setTextColor(standardColor);
				priceLabelTextView.setTextColor(standardColor);
			}
		}
	}

	/**
	 * Called by the binding's click listener on the row. A null listener makes the tap a no-op.
	 */
	@OnClick void onSpecialOfferClicked()
	{
		if(clickListener != null)
		{
			clickListener.onOfferClicked(specialOffer.offer);
		}
	}
}
