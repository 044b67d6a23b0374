/*
 * Fills a caller-supplied ViewGroup with one inflated select_ancillary_item row per upsell option
 * group or per next-best offer, and reports taps through an UpsellSelectionListener. The int mode
 * selects the behaviour: 1 and 2 both build rows, mode 1 for offers also sends a viewed event for
 * each offer, and any other value builds nothing. After the rows are built, the bottom divider of
 * the last child is hidden so the list ends without a trailing line. Group rows take their icon
 * and text from the cheapest option's type, its price and the group key, while offer rows take
 * them straight from the offer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.boxever.BoxeverTracker;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellItem;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOption;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.text.NumberFormat;
import java.util.List;

public final class UpsellViewBuilder {

    /**
     * Rows are appended after any children the ViewGroup already holds, and addGroupView skips
     * null groups.
     */
    public static void populateGroups(int i, List<UpsellOptionGroup> list, ViewGroup viewGroup, final UpsellSelectionListener upsellSelectionListener) {
        switch (i) {
            case 1:
            case 2:
                for (UpsellOptionGroup group : list) {
                    addGroupView(group, viewGroup, upsellSelectionListener);
                }
                break;
            default:
                break;
        }
        // The check covers the whole ViewGroup, so when no row is added, the existing last child,
        // if there is one, still has its divider hidden.
        if (viewGroup.getChildCount() > 0) {
            View findViewById = viewGroup.getChildAt(viewGroup.getChildCount() - 1).findViewById(R.id.bottom_divider);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
        }
    }

    public static void populateOffers(int i, BoxeverOfferCollection boxeverOfferCollection, ViewGroup viewGroup, final UpsellSelectionListener upsellSelectionListener) {
        switch (i) {
            case 1:
                // Mode 1 sends a viewed event after each offer row is added; mode 2 builds the
                // same rows without view tracking.
                for (final BoxeverNextBestOffer boxeverNextBestOffer : boxeverOfferCollection.getBoxeverNextBestOffersByPriority()) {
                    addOfferView(boxeverNextBestOffer, viewGroup, upsellSelectionListener);
                    BoxeverTracker.trackViewedBehavior(boxeverNextBestOffer.getViewedHref());
                }
                break;
            case 2:
                for (final BoxeverNextBestOffer offer : boxeverOfferCollection.getBoxeverNextBestOffersByPriority()) {
                    addOfferView(offer, viewGroup, upsellSelectionListener);
                }
                break;
            default:
                break;
        }
        if (viewGroup.getChildCount() > 0) {
            View findViewById = viewGroup.getChildAt(viewGroup.getChildCount() - 1).findViewById(R.id.bottom_divider);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null offer adds nothing. Inflating with a null parent means the row gets default layout
     * params from addView instead of the params on the layout's root.
     */
    private static void addOfferView(final BoxeverNextBestOffer boxeverNextBestOffer, final ViewGroup viewGroup, final UpsellSelectionListener upsellSelectionListener) {
        if (boxeverNextBestOffer != null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_ancillary_item, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iconView);
            JsrTextView titleView = (JsrTextView) inflate.findViewById(R.id.titleText);
            JsrTextView descriptionView = (JsrTextView) inflate.findViewById(R.id.descriptionText);
            GlideImageLoader.with(viewGroup.getContext()).load(boxeverNextBestOffer.getImage()).centerCrop().placeholder(R.drawable.ancillary_default).into(imageView);
            titleView.setText(boxeverNextBestOffer.getTitle());
            // The description is set as plain text here, while UpsellContainerView parses it as
            // HTML.
            descriptionView.setText(boxeverNextBestOffer.getDescription());
            viewGroup.addView(inflate);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener gets the offer's group key and URL first, and then the click is
                    // reported to both trackers.
                    upsellSelectionListener.onUpsellSelected(boxeverNextBestOffer.getGroupKey(), boxeverNextBestOffer.getUrl());
                    BoxeverTracker.trackClickedBehavior(boxeverNextBestOffer.getClickedHref());
                    AdobeTracker.trackOfferTap(boxeverNextBestOffer);
                }
            });
        }
    }

    /**
     * A row is built only for a non-null group with at least one option; if the cheapest option is
     * not of type Manage and has no item, no row is added either.
     */
    private static void addGroupView(final UpsellOptionGroup group, final ViewGroup viewGroup, final UpsellSelectionListener upsellSelectionListener) {
        if (group != null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_ancillary_item, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iconView);
            JsrTextView titleView = (JsrTextView) inflate.findViewById(R.id.titleText);
            JsrTextView descriptionView = (JsrTextView) inflate.findViewById(R.id.descriptionText);
            final String groupKey = group.getGroupKey();
            UpsellOption cheapestOption = findCheapestOption(group);
            if (cheapestOption != null) {
                // Manage options show fixed seats or meals text with no price; under Manage, any
                // other group key keeps the layout's default icon and text.
                if (cheapestOption.getUpsellType().equals("Manage")) {
                    if (UpsellOptionGroup.SEATS.equals(groupKey)) {
                        imageView.setImageResource(R.drawable.ancillary_seats);
                        titleView.setTranslatedText("MMB-app-UpsellSeatsTitle2");
                        descriptionView.setText(CultureManager.lookupTranslation("MMB-app-UpsellSeatsSubTitle2"));
                    } else if (UpsellOptionGroup.MEALS.equals(groupKey)) {
                        imageView.setImageResource(R.drawable.ancillary_meals);
                        titleView.setTranslatedText("MMB-app-UpsellMealsTitle2");
                        descriptionView.setText(CultureManager.lookupTranslation("MMB-app-UpsellMealsSubTitle2"));
                    }
                } else {
                    UpsellItem upsellItem = cheapestOption.getUpsellItem();
                    if (upsellItem == null) {
                        return;
                    }
                    // The price stays empty when there is no currency code, so the translations
                    // are formatted with an empty price.
                    String price = "";
                    String currencyCode = upsellItem.getCurrencyCode();
                    if (currencyCode != null && !currencyCode.isEmpty()) {
                        NumberFormat currencyFormat = CurrencyFormats.getCurrencyFormatForCode(upsellItem.getCurrencyCode());
                        // With a minimum of 0 and a maximum of the currency's decimal count, 25
                        // shows no fraction, 25.5 shows one digit, and digits beyond the maximum
                        // are rounded away.
                        currencyFormat.setMinimumFractionDigits(0);
                        currencyFormat.setMaximumFractionDigits(AppUtils.getCurrencyDecimals(upsellItem.getCurrencyCode()));
                        price = currencyFormat.format(upsellItem.getDisplayAmount());
                    }
                    if (UpsellOptionGroup.BAGGAGE.equals(groupKey)) {
                        imageView.setImageResource(R.drawable.ancillary_baggage);
                        // The weighted text is used only when the group has no existing item and
                        // the item's weight is positive; the weight is then passed as the second
                        // format argument.
                        if (!group.isHasExistingItem() && upsellItem.getWeight() > 0) {
                            titleView.setTranslatedText("MMB-app-UpsellBaggageTitle1");
                            descriptionView.setText(CultureManager.formatTranslation("MMB-app-UpsellBaggageSubTitle1", price, String.valueOf(upsellItem.getWeight())));
                        } else {
                            titleView.setTranslatedText("MMB-app-UpsellBaggageTitle2");
                            descriptionView.setText(CultureManager.formatTranslation("MMB-app-UpsellBaggageSubTitle2", price));
                        }
                    } else if (UpsellOptionGroup.SEATS.equals(groupKey)) {
                        imageView.setImageResource(R.drawable.ancillary_seats);
                        titleView.setTranslatedText("MMB-app-UpsellSeatsTitle1");
                        descriptionView.setText(CultureManager.formatTranslation("MMB-app-UpsellSeatsSubTitle1", price));
                    } else if (UpsellOptionGroup.MEALS.equals(groupKey)) {
                        imageView.setImageResource(R.drawable.ancillary_meals);
                        titleView.setTranslatedText("MMB-app-UpsellMealsTitle");
                        descriptionView.setText(CultureManager.formatTranslation("MMB-app-UpsellMealsSubTitle", price));
                    } else if (UpsellOptionGroup.ENTERTAINMENT.equals(groupKey)) {
                        imageView.setImageResource(R.drawable.ancillary_ife);
                        titleView.setTranslatedText("MMB-app-UpsellIFETitle");
                        descriptionView.setText(CultureManager.formatTranslation("MMB-app-UpsellIFESubTitle", price));
                    }
                }
                // The row is added even when the group key matches no branch, leaving the layout's
                // default icon and text.
                viewGroup.addView(inflate);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AdobeTracker.trackUpsellTap(AppUtils.getScreenAnalyticsName(view.getContext(), R.string.upsell), group);
                        // Groups pass an empty URL, while offers pass their own URL.
                        upsellSelectionListener.onUpsellSelected(groupKey, "");
                    }
                });
                if (viewGroup.getChildCount() == 0) {
                    imageView.setImageResource(R.drawable.ancillary_default);
                }
            }
        }
    }

    // Picks the option with the lowest amount; an option without an item is always replaced.
    private static UpsellOption findCheapestOption(UpsellOptionGroup upsellOptionGroup) {
        UpsellOption upsellOption = null;
        for (UpsellOption candidate : upsellOptionGroup.getOptions()) {
            if (upsellOption != null) {
                UpsellItem upsellItem = upsellOption.getUpsellItem();
                UpsellItem candidateItem = candidate.getUpsellItem();
                // Example: amounts 30, then 20, then an option with no item give 20, because an
                // option with no item never replaces one that has an item. If the first option has
                // no item, the next option replaces it whatever that option holds, and on a tie
                // the earlier option is kept.
                if (upsellItem == null || (candidateItem != null && candidateItem.getAmount() < upsellItem.getAmount())) {
                    upsellOption = candidate;
                }
            } else {
                upsellOption = candidate;
            }
        }
        // Returns null when the group has no options, and addGroupView then adds no row.
        return upsellOption;
    }

}
