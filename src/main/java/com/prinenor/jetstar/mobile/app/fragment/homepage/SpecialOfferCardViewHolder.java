/*
 * Holds one carousel card. The constructor finds the four text views and, when a listener is
 * given, sets one click listener on the card. bindOffer fills the text views and records the offer
 * that the listener reads. Because a holder is rebound to different offers, a click reports the
 * offer bound most recently.
 */
package com.prinenor.jetstar.mobile.app.fragment.homepage;

import android.view.View;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.BaseViewHolder;
import unnamed.OfferViewModel;
import unnamed.PriceFormatter;
import unnamed.SpecialOfferListener;

/**
 * Offer card of the home carousel: route, travel period and the lowest price. A tap reports the
 * offer to the listener.
 */
public class SpecialOfferCardViewHolder extends BaseViewHolder<OfferViewModel> {
    final TextView destinationView;
    final TextView departureView;
    final TextView travelPeriodView;
    final TextView priceView;
    /**
     * Null until the first bindOffer, and the click handler ignores taps until then.
     */
    OfferViewModel offer;

    public SpecialOfferCardViewHolder(View itemView, final SpecialOfferListener listener) {
        super(itemView);
        destinationView = (TextView) itemView.findViewById(R.id.destination_text_view);
        departureView = (TextView) itemView.findViewById(R.id.from_label_text_view);
        travelPeriodView = (TextView) itemView.findViewById(R.id.duration_text_view);
        priceView = (TextView) itemView.findViewById(R.id.standard_price_text_view);
        // Without a listener the card gets no click handler at all.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (offer != null) {
                        // Reports the offer that the view model wraps, not the view model itself.
                        listener.onOfferSelected(offer.offer);
                    }
                }
            });
        }
    }

    /**
     * offer must not be null, because its fields are read at once.
     */
    public void bindOffer(OfferViewModel offer) {
        this.offer = offer;
        destinationView.setText(offer.arrivalLabel);
        departureView.setText(offer.departureLabel);
        travelPeriodView.setText(offer.travelPeriod);
        // rootView comes from BaseViewHolder, and PriceFormatter formats the price with its
        // context.
        priceView.setText(PriceFormatter.formatPriceWithSuffix(offer.price, rootView.getContext(), true));
    }
}
