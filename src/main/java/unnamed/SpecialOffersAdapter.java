/*
 * Recycler adapter that lays out special offers between fixed tiles: a leading empty spacer and a
 * view-all tile, then the offers, then a trailing spacer and a second view-all tile.
 * getItemViewType picks a type per position. onCreateViewHolder inflates the matching layout and
 * passes the listener to offer cards and view-all tiles. onBindViewHolder binds only offer cards,
 * so the fixed tiles carry no per-position data.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaign;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;
import com.prinenor.jetstar.mobile.app.fragment.homepage.SpecialOfferCardViewHolder;

import java.util.List;

public final class SpecialOffersAdapter extends RecyclerView.Adapter {
    public List<SpecialOffer> offers;

    private SpecialOfferListener listener;

    public SpecialOffersAdapter(SpecialOfferListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        // With 3 offers: position 0 gives type 1, position 1 gives 2, positions 2 to 4 give 0,
        // position 5 gives 3, and position 6 gives 2, matching the count of 7.
        if (position == 0) return 1; // empty item at beggining
        else if (position == 1) return 2; // view all
        else if (position == offers.size() + 2) return 3; // empty item at end
        else if (position == offers.size() + 2 + 1) return 2; // view all
        else return 0; // regular special offer
    }

    @Override
    public final int getItemCount() {
        // A null list shows nothing, not even the fixed tiles; the two leading and two trailing
        // tiles add 4 to the offer count.
        return offers != null ? 2 + offers.size() + 2 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.home_special_offer_card, parent, false);
                return new SpecialOfferCardViewHolder(view, listener);
            case 1:
                return new EmptyViewHolder(inflater.inflate(R.layout.home_special_offer_empty_start, parent, false));
            case 2:
                return new ViewAllViewHolder(inflater.inflate(R.layout.home_special_offer_view_all, parent, false),
                        listener);
            case 3:
                return new EmptyViewHolder(inflater.inflate(R.layout.home_special_offer_empty_end, parent, false));
        }

        // Only types 0 to 3 are produced by getItemViewType, so any other value signals a mismatch
        // between the two methods.
        throw new IllegalStateException("unknown viewType: " + viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (viewHolder instanceof SpecialOfferCardViewHolder) {
            // The two leading tiles shift positions by 2, so position 2 is offer 0; firstInRow is
            // true for offers 0, 3, 6 and so on.
            int specialOfferPosition = position - 2;

            boolean firstInRow = ((specialOfferPosition) % 3 == 0);

            SpecialOffer offer = this.offers.get(specialOfferPosition);
            Campaign campaign = offer.getCampaign();

            OfferViewModel offerViewModel = new OfferViewModel(offer, firstInRow, campaign.isEarlyAccessDatesPresent(),
                    campaign.isDuringEarlyAccessTime());

            ((SpecialOfferCardViewHolder) viewHolder).bindOffer(offerViewModel);
        }
    }
}
