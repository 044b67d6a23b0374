/*
 * A LinearLayout that fills itself with upsell rows for a journey, from one of two sources.
 * showOffers shows up to three personalised next-best offers, sends view and tap tracking, and
 * routes a tap either to the upsell screen or to a posted TextEvent that carries the offer URL.
 * showUpsellOptions shows up to three option groups in priority order, either as full-width list
 * rows or as equal-width tiles, depending on a config flag and the option count. Neither method
 * removes existing children, so a second call on the same view appends another set.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.Space;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.boxever.BoxeverTracker;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class UpsellContainerView extends LinearLayout {
    /**
     * Read once at construction from the application component; only showUpsellOptions uses it.
     */
    private OptimizelyConfig settings = JsrApplication.appComponent.getOptimizelyConfig();

    public UpsellContainerView(Context context) {
        super(context);
    }

    /**
     * Does nothing when the journey has no offers; otherwise limitOffers sorts the offers and caps
     * them at three before any row is built.
     */
    public final void showOffers(Journey journey, final FragmentManager fragmentHost) {
        if (!CollectionUtils.isEmpty(journey.getBoxeverNextBestOffers())) {
            List<BoxeverNextBestOffer> limitOffers = UpsellOptionView.limitOffers(journey.getBoxeverNextBestOffers());
            final String reservationNumber = journey.getBooking().getReservationNumber();
            final String lastName = BookingHelper.getPrimaryContact(journey.getBooking()).getLastName();
            int dpToPx = AppUtils.dpToPx(getContext(), 2);
            // 1 is LinearLayout.VERTICAL, so the rows stack from top to bottom.
            setOrientation(1);
            for (final BoxeverNextBestOffer boxeverNextBestOffer : limitOffers) {
                // A 2dp spacer with MATCH_PARENT width comes before each row, including the first.
                addView(new Space(getContext()), new LayoutParams(-1, dpToPx));
                UpsellOptionView upsellOptionView = new UpsellOptionView(getContext());
                addView(upsellOptionView);
                GlideImageLoader.with(upsellOptionView.getContext()).load(boxeverNextBestOffer.getImage()).centerCrop().placeholder(R.drawable.ancillary_default).into(upsellOptionView.iconView);
                upsellOptionView.titleView.setText(boxeverNextBestOffer.getTitle());
                upsellOptionView.descriptionView.setText(Html.fromHtml(boxeverNextBestOffer.getDescription()));
                // The view-tracking flag is checked for each offer, and stopTrackingViewAction
                // runs only after the loop, so this method does not change the flag between
                // offers.
                if (!BoxeverTracker.isViewActionTracked()) {
                    BoxeverTracker.trackViewedBehavior(boxeverNextBestOffer.getViewedHref());
                }
                upsellOptionView.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AdobeTracker.trackOfferTap(boxeverNextBestOffer);
                        BoxeverTracker.trackClickedBehavior(boxeverNextBestOffer.getClickedHref());
                        // Only a non-empty group key listed in SUPPORT_GROUP_KEY opens the upsell
                        // screen, using the reservation number and primary contact last name
                        // captured before the loop; any other offer posts its URL in a TextEvent
                        // instead.
                        if (!StringUtils.isEmpty(boxeverNextBestOffer.getGroupKey()) && BoxeverNextBestOffer.SUPPORT_GROUP_KEY.contains(boxeverNextBestOffer.getGroupKey())) {
                            UpsellRouter.openUpsell(fragmentHost, reservationNumber, lastName, boxeverNextBestOffer.getGroupKey());
                        } else {
                            EventBusHelper.post(new TextEvent(boxeverNextBestOffer.getUrl()));
                        }
                    }
                });
            }
            BoxeverTracker.stopTrackingViewAction();
            AdobeTracker.enabled = true;
        }
    }

    /**
     * Uses list rows when the config flag is set or when the journey has fewer than three upsell
     * options, and tiles otherwise. Example: with the flag false, 2 options give list rows and 4
     * options give tiles.
     */
    public final void showUpsellOptions(Journey journey, FragmentManager fragmentHost) {
        UpsellOptionView upsellOptionView;
        boolean isHomeAncillary = this.settings.isHomeAncillary();
        if (!isHomeAncillary && journey.getUpsellOptions().size() < 3) {
            isHomeAncillary = true;
        }
        Collection upsellOptionsByPriority = journey.getUpsellOptionsByPriority();
        List linkedList = new LinkedList();
        Iterator it = upsellOptionsByPriority.iterator();
        // Copies at most the first three groups in priority order, or fewer if fewer exist.
        while (it.hasNext() && linkedList.size() < 3) {
            linkedList.add((UpsellOptionGroup) it.next());
        }
        String reservationNumber = journey.getBooking().getReservationNumber();
        int dpToPx = AppUtils.dpToPx(getContext(), 2);
        if (isHomeAncillary) {
            setOrientation(1);
        } else {
            // 0 is HORIZONTAL and 17 is Gravity.CENTER, so the tiles sit side by side, centred.
            setOrientation(0);
            setGravity(17);
        }
        Iterator groupIterator = linkedList.iterator();
        while (groupIterator.hasNext()) {
            UpsellOptionGroup upsellOptionGroup = (UpsellOptionGroup) groupIterator.next();
            if (isHomeAncillary) {
                addView(new Space(getContext()), new LayoutParams(-1, dpToPx));
                upsellOptionView = new UpsellOptionView(getContext());
                addView(upsellOptionView);
            } else {
                // Width 0, height MATCH_PARENT and weight 1 split the row equally among up to
                // three tiles; tiles get no spacer.
                LayoutParams layoutParams = new LayoutParams(0, -1, 1.0f);
                upsellOptionView = new UpsellTileView(getContext());
                addView(upsellOptionView, layoutParams);
            }
            // Rows and tiles are bound through the same call, and UpsellTileView overrides bind;
            // the last name or email comes from the booking contact.
            upsellOptionView.bind(upsellOptionGroup, reservationNumber, BookingHelper.getContactLastNameOrEmail(journey.getBooking()), fragmentHost);
        }
    }
}
