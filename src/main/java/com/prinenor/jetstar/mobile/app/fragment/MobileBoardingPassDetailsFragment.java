/*
 * Builds the back of a mobile boarding pass for one passenger on one leg. onCreateView reads the
 * passenger and leg from the fragment arguments, resolves the pass and the passenger's first seat
 * on the journey, inflates a scroll layout, binds its views and fills them in a fixed order.
 * Detail, product and information rows are inflated from list-item layouts through the shared
 * inflater field and appended to the bound containers. Labels and texts come from CultureManager
 * translation keys. detailValues maps translated labels to values, so it must be filled before
 * addFlightDetails reads it.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;
import com.prinenor.jetstar.mobile.app.data.model.booking.Ssr;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment;
import unnamed.BoardingPassInformation;
import unnamed.BoardingPassManager;
import unnamed.CheckInHelper;
import unnamed.CultureManager;
import unnamed.FlightStatusUtils;
import unnamed.PassengerNameFormatter;
import unnamed.ProductCategories;
import unnamed.SegmentUtils;
import unnamed.UtcDateFormat;

public class MobileBoardingPassDetailsFragment extends BaseFragment
{
    /**
     * Set at the start of onCreateView and used by every row-building helper, all of which run
     * only from onCreateView after this assignment.
     */
    private LayoutInflater inflater;

    private BoardingPass boardingPass;
    private Passenger passenger;
    private Leg leg;
    private Journey journey;
    private Seat seat;

    private ScrollView scrollView;

    @BindView(R.id.flight_details)
    LinearLayout flightDetailsLinearLayout;

    @BindView(R.id.inflight_extras)
    LinearLayout inflightExtrasListView;

    @BindView(R.id.baggage)
    LinearLayout baggageListView;

    @BindView(R.id.operational_code)
    JsrTextView operationalCodeTextView;

    @BindView(R.id.information)
    LinearLayout informationListView;

    /**
     * Keyed by translated label strings, which is why addFlightDetails receives translated labels
     * and uses them directly as lookup keys.
     */
    private Map<String,String> detailValues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.inflater = inflater;

        // Arguments carry "passenger" and "leg" as Serializable values and "booking_reference" as
        // a String; the pass is fetched or created from those, and the journey is taken from the
        // pass's segment.
        Bundle bundle = this.getArguments();
        if (bundle != null)
        {
            this.passenger = (Passenger) bundle.getSerializable("passenger");
            this.leg = (Leg) bundle.getSerializable("leg");
            this.boardingPass = BoardingPassManager.getOrCreatePass(bundle.getString("booking_reference"), leg, passenger);
            this.journey = this.boardingPass.getSegment().getJourney();
        }

        // Only the first seat the passenger holds on the journey is shown, and it also feeds the
        // detail values below.
        seat = (Seat) CheckInHelper.getSeatsForJourney(this.boardingPass.getPassenger(), journey).get(0);
        scrollView = (ScrollView) inflater.inflate(R.layout.fragment_mobile_boardingpass_details, container, false);
        // Fills the @BindView fields from the inflated scroll view; this must run before any
        // populate or add method touches those fields.
        ButterKnife.bind(this, scrollView);

        // Built once the seat is known and before addFlightDetails, which reads values by
        // translated label.
        detailValues = FlightStatusUtils.getBoardingPassDetails(leg, seat, getActivity());

        // Title is lower-cased, then joined to first and last name with single spaces before
        // toTitleCase is applied to the whole string.
        String fullName = this.boardingPass.getPassenger().getTitle().toLowerCase() + " " + this.boardingPass.getPassenger().getFirstName() + " " + this.boardingPass.getPassenger().getLastName();
        ((JsrTextView) scrollView.findViewById(R.id.passenger_name)).setText(PassengerNameFormatter.toTitleCase(fullName));
        ((JsrTextView) scrollView.findViewById(R.id.seat)).setText(seat.getSeatNumber());
        ((JsrTextView) scrollView.findViewById(R.id.flight_origin_destination)).setText(Html.fromHtml(String.format("<b>%s</b> to <b>%s</b>", CultureManager.lookupTranslation("DG-" + leg.getDeparture()), CultureManager.lookupTranslation("DG-" + leg.getArrival()))));

        // Pattern gives the hour without a leading zero, minutes, the AM/PM marker, short weekday,
        // two-digit day, short month and four-digit year.
        UtcDateFormat flightDateFormat = new UtcDateFormat("h:mm a E dd MMM yyyy");
        ((JsrTextView) scrollView.findViewById(R.id.flight_departure_date)).setText(flightDateFormat.format(leg.getActualDepartureDateTime()));

        // Each label is translated once here and serves both as the row title and as the
        // detailValues key; the code-share label is dropped inside addFlightDetails when the
        // segment has no code share.
        addFlightDetails(CultureManager.lookupTranslation("App-MBP-Back-Flight"),
                         CultureManager.lookupTranslation("App-MBP-Back-FlightCodeShare"),
                         CultureManager.lookupTranslation("App-MBP-Back-Duration"),
                         CultureManager.lookupTranslation("App-MBP-Back-Aircraft"),
                         CultureManager.lookupTranslation("App-MBP-Back-Operator"),
                         CultureManager.lookupTranslation("App-MBP-Back-Class"),
                         CultureManager.lookupTranslation("App-MBP-Back-BookingReference"));

        // Meal and inflight-extra products share one container; if neither adds a row,
        // populateSection appends a "no extras purchased" row.
        populateSection(false, this.inflightExtrasListView, ProductCategories.meal, ProductCategories.inflightExtras);
        // True selects the operational-code branch, which ignores the container and categories, so
        // null and a one-element null array are passed.
        populateSection(true, null, new String[]{null});
        populateSection(false, this.baggageListView, ProductCategories.baggage);
        // Baggage rows end up in this order: allowance rows, the carry-on top-up row when SSRs
        // match by code, then the oversize count row.
        LinearLayout view = this.baggageListView;

        ArrayList<Ssr> ssrs = SegmentUtils.getSsrsByCode(this.boardingPass.getSegment(), this.passenger);
        if (ssrs.size() > 0)
            addInfoRow(CultureManager.lookupTranslation("MT-app-TopupCarryOnKg"), view);

        populateSection(false, this.baggageListView, ProductCategories.oversizedBaggage);
        addInformationItems();

        return scrollView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        setNotificationsEnabled(false);

        if (getView() != null)
            getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        setDefaultActionBar(false);
        setToolbarTitle(CultureManager.lookupTranslation("MCI-BoardingPass"));
    }

    /**
     * The operational-code branch sets or hides a single text view. Otherwise each category is
     * routed: baggage gives allowance rows, oversized baggage one count row, and any other
     * category one product row per SSR in that group.
     */
    private void populateSection(boolean operationalCodeSection, LinearLayout view, String... categories)
    {
        if(operationalCodeSection)
        {
            String onBoardingPassText = SegmentUtils.getOnBoardingPassText(this.passenger, this.leg);
            if (onBoardingPassText.isEmpty())
            {
                this.operationalCodeTextView.setVisibility(View.GONE);
            }
            else
            {
                // Drops everything from the last comma on, so "ABC,DEF," becomes "ABC,DEF".
                onBoardingPassText = onBoardingPassText.substring(0, onBoardingPassText.lastIndexOf(","));
                this.operationalCodeTextView.setText(onBoardingPassText);
            }
        }
        else
        {
            for(String category : categories)
            {
                if (category.equals(ProductCategories.baggage))
                {
                    for(PaxSegment paxSegment : this.boardingPass.getSegment().getPaxSegments())
                    {
                        // Passengers are matched by number, and each matching pax segment adds one
                        // row.
                        if (paxSegment.getPassenger().getPassengerNumber() == this.boardingPass.getPassenger().getPassengerNumber())
                        {
                            if (paxSegment.getBaggageAllowanceWeight() != 0)
                            {
                                // With an allowance of 20, the row reads the "MT-app-Kg" text
                                // formatted with "20", a space, then the checked-baggage label.
                                addInfoRow(String.format("%s %s",
                                        CultureManager.formatTranslation("MT-app-Kg", String.valueOf(paxSegment.getBaggageAllowanceWeight())),
                                        CultureManager.lookupTranslation("App-MBP-Back-CheckedBaggage")),
                                        view);
                            }
                            else if (category.equals(ProductCategories.baggage))
                            {
                                // A zero allowance yields a "no baggage" row instead of a weight.
                                addInfoRow(CultureManager.lookupTranslation("MT-app-NoBaggage"), view);
                            }
                        }
                    }
                }
                else if (category.equals(ProductCategories.oversizedBaggage))
                {
                    // Oversize SSRs are shown as a count, not listed: three SSRs give the
                    // "MMB-app-AdditionalOversize" text formatted with "3", and none gives no row.
                    ArrayList<Ssr> ssrs = SegmentUtils.getSsrsByGroup(this.boardingPass.getSegment(), category, this.passenger);
                    if (ssrs.size() > 0)
                    {
                        String s1 = String.valueOf(ssrs.size());
                        addInfoRow(CultureManager.formatTranslation("MMB-app-AdditionalOversize", s1), view);
                    }
                }
                else
                {
                    for (Ssr ssr : SegmentUtils.getSsrsByGroup(this.boardingPass.getSegment(), category, this.passenger))
                    {
                        // Product rows show the SSR display name with its SSR code in the price
                        // slot.
                        RelativeLayout row = (RelativeLayout) this.inflater.inflate(R.layout.list_item_boardingpass_product, null);
                        ((JsrTextView) row.findViewById(R.id.name)).setText(ssr.getDisplayName());
                        ((JsrTextView) row.findViewById(R.id.price)).setText(ssr.getSsrCode());
                        view.addView(row);
                    }
                }
            }

            // Checked after all categories are processed, so the placeholder appears only when
            // meals and extras together added nothing; other containers never get one here.
            if(view.equals(inflightExtrasListView) && view.getChildCount() == 0)
                addInfoRow(CultureManager.lookupTranslation("App-MBP-Back-NoExtrasPurchased"),view);
        }
    }

    /**
     * Builds an ordered list of information items; each row's title is the item key's translation
     * and its body comes from a "Txt" key refined by flexibiz, carrier and equipment variants.
     */
    private void addInformationItems()
    {
        List<BoardingPassInformation> items = new LinkedList<>();

        // True only when the carrier code upper-cases to "3K"; a null code gives false. Only items
        // built with this flag use the "-3K" body text.
        boolean is3k;
        if(this.leg.getCarrierCode() != null)
        {
            is3k = "3K".equals(this.leg.getCarrierCode().toUpperCase());
        }
        else
        {
            is3k = false;
        }

        // The carry-on heading switches to the 3KG variant when the on-boarding-pass text contains
        // a cabin-bag code.
        if (SegmentUtils.containsCabinBagCode(SegmentUtils.getOnBoardingPassText(this.passenger, this.leg)))
            items.add(new BoardingPassInformation("App-MBP-Back-CarryOnBaggage3KG"));
        else
            items.add(new BoardingPassInformation("App-MBP-Back-CarryOnBaggage"));

        items.add(new BoardingPassInformation("App-MBP-Back-AllowPlentyOfTime"));
        items.add(new BoardingPassInformation("App-MBP-Back-CounterAndBagDropOpen"));
        items.add(new BoardingPassInformation("App-MBP-Back-CounterAndBagDropClose", is3k));
        items.add(new BoardingPassInformation("App-MBP-Back-BoardingTime", is3k));

        // "Before you travel" appears only for international segments, and the legal item always
        // comes last.
        if (this.boardingPass.getSegment().isInternationalFlight())
            items.add(new BoardingPassInformation("App-MBP-Back-BeforeYouTravel"));
        items.add(new BoardingPassInformation("App-MBP-Back-Legal", is3k));

        for (BoardingPassInformation item : items)
        {
            LinearLayout itemRow = (LinearLayout) this.inflater.inflate(R.layout.list_item_boardingpass_info, null);
            ((JsrTextView) itemRow.findViewById(R.id.title)).setText(CultureManager.lookupTranslation(item.key));

            JsrTextView txtView = (JsrTextView) itemRow.findViewById(R.id.info_message);
            // For example, "App-MBP-Back-BoardingTime" with is3k true becomes
            // "App-MBP-Back-BoardingTimeTxt-3K".
            String key = String.format(item.is3k ? "%sTxt-3K" : "%sTxt", item.key);
            Leg leg = this.leg;
            boolean isFlexibiz = leg.getSegment().getJourney().isFlexibiz();
            // Only the plain carry-on body key gets the flexibiz text, not the 3KG one, and it
            // skips the suffix search below.
            if ("App-MBP-Back-CarryOnBaggageTxt".equals(key) && isFlexibiz)
                key = "App-MBP-Back-CarryOnBaggageTxt-FBIZ";
            else
            {
                // Use the most specific variant of the key that has a translation; an untranslated key comes back unchanged
                String k = String.format("%s-%s-%s", key, leg.getDisplayOperatedByCarrierCode(), leg.getEquipmentType());
                // With operated-by code C, carrier R and equipment E, the search order is key-C-E,
                // key-R, key-E, key-C, then the bare key.
                if (CultureManager.lookupTranslation(k).equals(k))
                {
                    String k2 = String.format("%s-%s", key, leg.getCarrierCode());
                    if (CultureManager.lookupTranslation(k2).equals(k2))
                    {
                        String k3 = String.format("%s-%s", key, leg.getEquipmentType());
                        if (CultureManager.lookupTranslation(k3).equals(k3))
                        {
                            String k4 = String.format("%s-%s", key, leg.getDisplayOperatedByCarrierCode());
                            if (CultureManager.lookupTranslation(k4).equals(k4))
                            {
                                key = String.format("%s", key);
                            }
                            else
                                key = k4;
                        }
                        else
                            key = k3;
                    }
                    else
                        key = k2;
                }
                else
                    key = k;
            }

            txtView.setText(CultureManager.lookupTranslation(key));
            informationListView.addView(itemRow);
        }
    }

    /**
     * A row is added for every key except the translated code-share label when the segment's code
     * share is null or empty; && binds before ||, so a present code share admits every key.
     */
    private void addFlightDetails(String... keys)
    {
        for (String key : keys)
        {
            if (this.boardingPass.getSegment().getCodeShare() != null && !this.boardingPass.getSegment().getCodeShare().isEmpty()
                    || !key.equals(CultureManager.lookupTranslation("App-MBP-Back-FlightCodeShare")))
            {
                RelativeLayout row = (RelativeLayout) this.inflater.inflate(R.layout.list_item_boardingpass_detail, null);
                ((JsrTextView) row.findViewById(R.id.title_detail)).setText(key + ":");
                ((JsrTextView) row.findViewById(R.id.flight_detail_value)).setText(detailValues.get(key));
                flightDetailsLinearLayout.addView(row);
            }
        }
    }

    /**
     * Reuses the product row layout with the price view hidden, so only the message shows.
     */
    private void addInfoRow(String message, LinearLayout container)
    {
        RelativeLayout row = (RelativeLayout) this.inflater.inflate(R.layout.list_item_boardingpass_product, null);
        ((JsrTextView) row.findViewById(R.id.name)).setText(message);
        row.findViewById(R.id.price).setVisibility(View.GONE);
        container.addView(row);
    }
}
