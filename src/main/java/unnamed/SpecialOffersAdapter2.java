/*
 * Drives the special-offers RecyclerView: a hero banner, top legals, and three filter rows (from,
 * to, price), followed by either one row per offer or a single no-results row, and finally the
 * bottom legals. Row kind is fixed by position: 0 hero, 1 top legals, 2 from, 3 to, 4 price, 5
 * onward offers, and the last row bottom legals. The public fields campaign, offers, priceFilter,
 * origin and destination are set from outside and read on each bind, and nothing shows until
 * campaign is set. Clicks and scroll requests go out through one SpecialOffersListener, which the
 * offer, banner, filter and no-results holders also receive.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaign;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOfferViewHolder;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders.FilterFromViewHolder;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders.FilterPriceViewHolder;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders.FilterPriceViewHolder$1;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders.FilterToViewHolder;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders.HeroBannerViewHolder;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders.LegalsViewHolder;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders.NoResultsViewHolder;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import java.util.List;

public final class SpecialOffersAdapter2 extends RecyclerView.Adapter implements OffersChangeListener, LegalsLinkListener {

    /**
     * Offer rows read this list at adapter position minus 5, so index 0 is position 5.
     */
    public List<SpecialOffer> offers;
    public Campaign campaign;
    /**
     * Null disables the price seek bar and hides the banner's from-price block.
     */
    public PriceRange priceFilter;
    public String origin;
    public String destination;
    /**
     * Shared with most holders; it also receives scroll requests and offer counts from this
     * adapter.
     */
    private SpecialOffersListener callback;

    public SpecialOffersAdapter2(SpecialOffersListener callback) {
        this.callback = callback;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type codes: 0 offer, 1 hero, 2 top legals, 3 bottom legals, 4 from filter, 5 to filter,
        // 6 price filter, 7 no results; onCreateViewHolder uses the same codes.
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            default:
                // The last position is bottom legals; with 3 offers the count is 9, so positions 5
                // to 7 are offers and 8 is legals.
                if (position == getItemCount() - 1) {
                    return 3;
                }
                // Without offers, the only middle row is position 5, the no-results row.
                return hasOffers() ? 0 : 7;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LegalsViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.sso_offer_row, parent, false);
                return new SpecialOfferViewHolder(view, callback);
            case 1:
                view = inflater.inflate(R.layout.sso_hero_banner, parent, false);
                return new HeroBannerViewHolder(view, callback);
            case 2:
                // Top and bottom legals share one holder class and differ only in layout; each
                // reports link clicks back to this adapter.
                view = inflater.inflate(R.layout.sso_legals_top, parent, false);
                holder = new LegalsViewHolder(view);
                holder.listener = this;
                return holder;
            case 3:
                view = inflater.inflate(R.layout.sso_legals_bottom, parent, false);
                holder = new LegalsViewHolder(view);
                holder.listener = this;
                return holder;
            case 4:
                view = inflater.inflate(R.layout.sso_filter, parent, false);
                return new FilterFromViewHolder(view, callback);
            case 5:
                view = inflater.inflate(R.layout.sso_filter, parent, false);
                return new FilterToViewHolder(view, callback);
            case 6:
                view = inflater.inflate(R.layout.sso_filter_price, parent, false);
                return new FilterPriceViewHolder(view, callback);
            case 7:
                view = inflater.inflate(R.layout.sso_results, parent, false);
                return new NoResultsViewHolder(view, callback);
            default:
                // getItemViewType produces none of the codes that reach this default.
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String departure;
        String arrival;
        // The banner uses the first offer's stations as its example route; with no offers both
        // stay null and the price block below is hidden.
        if (holder instanceof HeroBannerViewHolder) {
            if (offers == null || offers.isEmpty()) {
                departure = null;
                arrival = null;
            } else {
                departure = offers.get(0).getDepartureStation();
                arrival = offers.get(0).getArrivalStation();
            }

            // campaign is non-null here because getItemCount returns 0 while it is null, so no
            // rows bind.
            HeroBannerData heroBannerData = new HeroBannerData(campaign.getHeroBanner(),
                    priceFilter,
                    departure,
                    arrival,
                    campaign.isDuringEarlyAccessTime());
            HeroBannerViewHolder viewHolder = (HeroBannerViewHolder) holder;
            ErrorReporter.log("current culture: " + JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()));
            // During early access the club image replaces the standard one when it is present; the
            // title and button text below follow the same fallback rule.
            GlideImageLoader.with(viewHolder.itemView.getContext())
                    .loadString(
                            heroBannerData.duringEarlyAccess
                                    && !TextUtils.isEmpty(heroBannerData.heroBanner.getCjImage())
                                    ? heroBannerData.heroBanner.getCjImage()
                                    : heroBannerData.heroBanner.getImage()
                    )
                    .centerCrop()
                    .into(viewHolder.heroImageView);

            viewHolder.heroTitleTextView.setText(
                    heroBannerData.duringEarlyAccess
                            && !TextUtils.isEmpty(heroBannerData.heroBanner.getCjTitle())
                            ? heroBannerData.heroBanner.getCjTitle()
                            : heroBannerData.heroBanner.getTitle()
            );

            // Put background
            if (heroBannerData.duringEarlyAccess) {
                viewHolder.heroBannerBackground.setBackgroundResource(R.drawable.bg_sso_banner_early_access);
            } else {
                viewHolder.heroBannerBackground.setBackgroundResource(R.drawable.bg_sso_banner);
            }

            PriceRange priceRange = heroBannerData.priceRange;
            // The from label, price, example route and deals button need a range and both
            // stations; if any of these is missing, all four views are hidden.
            if (priceRange == null ||
                    TextUtils.isEmpty(heroBannerData.departureStation)
                    || TextUtils.isEmpty(heroBannerData.arrivalStation)) {
                viewHolder.fromLabelText.setVisibility(View.GONE);
                viewHolder.priceTextView.setVisibility(View.GONE);
                viewHolder.egRouteTextView.setVisibility(View.GONE);
                viewHolder.viewDealsButton.setVisibility(View.GONE);
            } else {
                viewHolder.fromLabelText.setVisibility(View.VISIBLE);
                viewHolder.priceTextView.setVisibility(View.VISIBLE);
                String formattedPrice = PriceFormatter.formatPrice(priceRange.minPrice, priceRange
                        .currency);
                viewHolder.priceTextView.setText(
                        PriceFormatter.formatPriceWithSuffix(formattedPrice, viewHolder.rootView.getContext(), true)
                );

                viewHolder.egRouteTextView.setVisibility(View.VISIBLE);
                // Station codes are turned into labels before being filled into the example-route
                // template.
                String departureCode = CultureManager.getBfairLabel(heroBannerData.departureStation);
                String arrivalCode = CultureManager.getBfairLabel(heroBannerData.arrivalStation);
                viewHolder.egRouteTextView.setTranslatedText(CultureManager.formatTranslation("SSO-ExampleRoute", departureCode, arrivalCode));

                viewHolder.viewDealsButton.setVisibility(View.VISIBLE);
                viewHolder.viewDealsButton.setTranslatedText(
                        heroBannerData.duringEarlyAccess
                                && !TextUtils.isEmpty(heroBannerData.heroBanner.getCjCTA())
                                ? heroBannerData.heroBanner.getCjCTA()
                                : heroBannerData.heroBanner.getCTA()
                );
            }
        } else if (holder instanceof LegalsViewHolder) {
            boolean duringEarlyAccessTime = campaign.isDuringEarlyAccessTime();
            // Position 1 is the top legals; the only other legals holder is the last row.
            if (position == 1) {
                ((LegalsViewHolder) holder).bind(new SortedLegals<>(campaign.getLegalSection().getTopLegals(), duringEarlyAccessTime));
            } else {
                ((LegalsViewHolder) holder).bind(new SortedLegals<>(campaign.getLegalSection().getBottomLegals(), duringEarlyAccessTime));
            }
        } else if (holder instanceof FilterToViewHolder) {
            ((FilterToViewHolder) holder).bindLocation(destination);
        } else if (holder instanceof FilterFromViewHolder) {
            ((FilterFromViewHolder) holder).bindLocation(origin);
        } else if (holder instanceof FilterPriceViewHolder) {
            FilterPriceViewHolder holder1 = (FilterPriceViewHolder) holder;
            // Rebinding is skipped when the holder already holds an equal range, so a rebind on
            // scroll does not re-run bindPrices or replace the listener.
            PriceRange priceRange = priceFilter;
            if (priceRange == null) {
                holder1.setSeekBarEnabled(false);
            } else if (!priceRange.equals(holder1.filter)) {
                holder1.filter = priceRange;
                holder1.bindPrices(priceRange.minPrice, priceRange.maxPrice, priceRange.currency);
                // Each change of range installs a new listener that captures that range.
                holder1.seekBar.setOnSeekBarChangeListener(new FilterPriceViewHolder$1(holder1, priceRange));
            }
        } else if (holder instanceof NoResultsViewHolder) {
            NoResultsViewHolder holder1 = (NoResultsViewHolder) holder;
            // Wraps the current filters so one null check chooses between the single-station and
            // two-station messages.
            RoutePair route = new RoutePair(origin, destination);
            // With one station chosen, the view offers show-all and names that station; with
            // neither, the title is not set here.
            if (route.origin == null || route.destination == null) {
                holder1.changeOriginButton.setVisibility(View.GONE);
                holder1.changeDestinationButton.setVisibility(View.GONE);
                holder1.showAllButton.setVisibility(View.VISIBLE);
                holder1.showAllText.setVisibility(View.GONE);
                if (route.origin != null) {
                    holder1.noResultsTitleView.setTranslatedText(CultureManager.formatTranslation("SSO-NoDealsFrom", CultureManager.getBfairLabel(route.origin)));
                } else if (route.destination != null) {
                    holder1.noResultsTitleView.setTranslatedText(CultureManager.formatTranslation("SSO-NoDealsTo", CultureManager.getBfairLabel(route.destination)));
                }
            } else {
                // With both stations chosen, the view offers changing either one and names the
                // pair in the title.
                holder1.changeOriginButton.setVisibility(View.VISIBLE);
                holder1.changeDestinationButton.setVisibility(View.VISIBLE);
                holder1.showAllButton.setVisibility(View.GONE);
                holder1.showAllText.setVisibility(View.VISIBLE);
                holder1.noResultsTitleView.setTranslatedText(CultureManager.formatTranslation("SSO-NoDealsFromTo", CultureManager.getBfairLabel(route.origin), CultureManager.getBfairLabel(route.destination)));
            }
        } else if (holder instanceof SpecialOfferViewHolder) {
            // The offer is never highlighted here; the early-access flags come from the campaign.
            OfferViewModel offerViewModel = new OfferViewModel(offers.get(position - 5), false, campaign
                    .isEarlyAccessDatesPresent(), campaign.isDuringEarlyAccessTime());
            ((SpecialOfferViewHolder) holder).bindOffer(offerViewModel);
        }
    }

    @Override
    public final int getItemCount() {
        // No campaign means no rows, so the banner and legals never bind against a null campaign.
        if (campaign == null) {
            return 0;
        }
        if (hasOffers()) {
            // Five leading rows plus bottom legals make 6 more than the offer count; the empty
            // case adds one no-results row, giving 7.
            return offers.size() + 6;
        }
        return 7;
    }

    private boolean hasOffers() {
        return offers != null && !offers.isEmpty();
    }

    /**
     * A things-you-need-to-know link in the top legals scrolls to the bottom legals row, which
     * follows the offers (or the no-results row).
     */
    @Override
    public final void onLegalsLinkClick() {
        callback.scrollToOfferPosition(hasOffers() ? offers.size() : 1);
    }

    @Override
    public final void notifyOffersChanged() {
        // Reports the current offer count, so offers must be non-null when this is called.
        callback.onOffersCount(offers.size());
    }
}
