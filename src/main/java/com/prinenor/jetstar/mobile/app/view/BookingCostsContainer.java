/*
 * Renders a booking's cost breakdown as an expandable list built on MultiLevelContainer. It shows
 * a header with the grand total, one group per cost block with its subtotal, and child rows for
 * each Costs item. Callers set groups, currencyFormat, currencyCode and hasExtras, then call
 * addJourneys and, last, addCharges; both append to groups and add to total. The view callbacks
 * then read that state and label groups by position. The final group is the service fee, and when
 * hasExtras is set the one before it holds additional extras.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.AdditionalCosts;
import com.prinenor.jetstar.mobile.app.data.custom.Charge;
import com.prinenor.jetstar.mobile.app.data.custom.Costs;
import com.prinenor.jetstar.mobile.app.data.custom.JourneyCosts;
import com.prinenor.jetstar.mobile.app.data.model.booking.BookingCharge;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.BaggageCodes;
import unnamed.DateFormatter;
import unnamed.LocalizedStrings;

public class BookingCostsContainer extends MultiLevelContainer {
    /**
     * Each pair holds a group subtotal and the Costs shown as its children; the list is null for
     * the charges group. The list itself is never created here, so it must be assigned before
     * either add method runs.
     */
    public List<Pair<Double, List<Costs>>> groups;
    /**
     * The header, group and child views all format amounts through this, so it must be set before
     * they are built.
     */
    public NumberFormat currencyFormat;
    public String currencyCode;
    /**
     * Running sum across add calls that is never reset, so adding the same journeys or charges
     * twice counts them twice.
     */
    public double total;
    /**
     * When true, the group just before the last is labelled additional extras, and one more group
     * is allowed before flight-number labels take over.
     */
    public boolean hasExtras;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BookingCostsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.itinerary_element_bg);
    }

    public BookingCostsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.itinerary_element_bg);
    }

    public BookingCostsContainer(Context context) {
        super(context);
        setBackgroundResource(R.drawable.itinerary_element_bg);
    }

    /**
     * Wraps each journey with the passenger list, sorts using JourneyCosts' own ordering, and
     * appends one single-item group per journey. For example, journeys totalling 120 and 80 add
     * two groups and add 200 to total.
     */
    public final void addJourneys(Collection<Passenger> passengers, Collection<Journey> journeys) {
        List<JourneyCosts> costs = new ArrayList<JourneyCosts>();

        for (Journey journey : journeys) {
            // Each JourneyCosts gets its own copy of the passengers.
            costs.add(new JourneyCosts(journey, new ArrayList<Passenger>(passengers)));
        }
        Collections.sort(costs);
        for (JourneyCosts journeyCosts : costs) {
            List<Costs> group = new ArrayList<Costs>();
            group.add(journeyCosts);
            groups.add(new Pair<Double, List<Costs>>(journeyCosts.getTotal(), group));
            total += journeyCosts.getTotal();
        }
    }

    /**
     * Sums every chargeAmount into one childless group and appends it last, so createGroupView
     * labels it the service fee; null charges give a subtotal of 0. Call this after all other
     * groups are added.
     */
    public final void addCharges(Collection<BookingCharge> charges) {
        double cost = 0;
        if (charges != null) {
            for (BookingCharge charge : charges) {
                cost += charge.getChargeAmount();
            }
        }
        total += cost;
        groups.add(new Pair<Double, List<Costs>>(cost, null));
    }

    @Override
    public final View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_booking_costs, null);

        TextView totalCost = (TextView) view.findViewById(R.id.total_cost);
        totalCost.setText(currencyFormat.format(total));
        TextView totalCostLabel = ((TextView) view.findViewById(R.id.total_cost_label));
        // currencyCode is inserted into the localized total label, which sits beside the formatted
        // total.
        totalCostLabel.setText(LocalizedStrings.format("GL-BSTotal", currencyCode));
        return view;
    }


    @Override
    public final void setHeaderExpanded(View headerView, boolean isExpanded) {
        ImageView expandIndicator = (ImageView) headerView.findViewById(R.id.expand_indicator);
        if (isExpanded) {
            expandIndicator.setImageResource(R.drawable.expanded_indicator);
        } else {
            expandIndicator.setImageResource(R.drawable.collapsed_indicator);
        }
    }

    @Override
    public final void setGroupExpanded(View groupView, Object group, boolean isExpanded) {
        ImageView expandIndicator = (ImageView) groupView.findViewById(R.id.expand_indicator);
        if (isExpanded) {
            expandIndicator.setImageResource(R.drawable.expanded_indicator);
        } else {
            expandIndicator.setImageResource(R.drawable.collapsed_indicator);
        }
    }

    @Override
    public final View createGroupView(Object currentGroup, int num, int count) {
        // The group object arrives as the Double subtotal.
        Double subTotal = (Double) currentGroup;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_sub_booking_costs, null);
        ((TextView) view.findViewById(R.id.sub_total_cost)).setText(currencyFormat.format(subTotal));

        TextView journeyName = (TextView) view.findViewById(R.id.journey_name);
        // Labels follow position. With count 3 and no extras, num 2 is the service fee with its
        // indicator hidden, 0 is Departing and 1 is Returning. With count 5 and extras, 4 is the
        // fee, 3 is extras, and 0 to 2 read as flights "1" to "3".
        if (num == count - 1) { //Last Item
            journeyName.setText(LocalizedStrings.get("BF06-BookingServiceFee"));
            ((ImageView) view.findViewById(R.id.expand_indicator)).setVisibility(View.INVISIBLE);
        } else if (num == count - 2 && hasExtras) {
            journeyName.setText(LocalizedStrings.get("GL-BSAdditionalExtras"));
        } else if (count <= 3 || (count <= 4 && hasExtras)) {
            if (num == 0) {
                journeyName.setText(LocalizedStrings.get("GL-BSDeparting"));
            } else {
                journeyName.setText(LocalizedStrings.get("GL-BSReturning"));
            }
        } else {
            journeyName.setText(LocalizedStrings.format("BF05-Flight", String.valueOf(num + 1)));
        }

        return view;
    }

    @Override
    public final View createChildView(Object item) {
        // Children are AdditionalCosts or JourneyCosts; any other Costs subtype fails the
        // JourneyCosts cast in the else branch.
        Costs costs = (Costs) item;
        View view;
        if (costs instanceof AdditionalCosts) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_booking_costs_extra, null);

            AdditionalCosts additionalCosts = (AdditionalCosts) costs;
            // With no charges, both columns are hidden and the localized MT-app-NoAdditionalExtras
            // note is shown instead.
            if (additionalCosts.getChargeMap().isEmpty()) {
                TextView chargeTypes = (TextView) view.findViewById(R.id.additional_extra_types);
                TextView chargeAmounts = (TextView) view.findViewById(R.id.additional_extra_amounts);

                chargeTypes.setVisibility(View.GONE);
                chargeAmounts.setVisibility(View.GONE);

                JsrTextView additionalFees = (JsrTextView) view.findViewById(R.id.note);
                additionalFees.setLocalizedText("MT-app-NoAdditionalExtras", true, false);
            } else {
                fillCharges(additionalCosts.getChargeMap(), (TextView) view.findViewById(R.id.additional_extra_types),
                        (TextView) view.findViewById(R.id.additional_extra_amounts));
            }

        } else {
            // Dates use the formatter from JsrPreferences' UTC setting, while times use the fixed
            // pattern "hh:mm a".
            DateFormatter df = JsrPreferences.getUTCDateFormat(getContext());
            DateFormatter tf = new DateFormatter("hh:mm a");
            JourneyCosts journeyCosts = (JourneyCosts) costs;
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_booking_costs, null);


            ((TextView) view.findViewById(R.id.departure_date)).setText(df.format(journeyCosts.getDepartureDate()));
            ((TextView) view.findViewById(R.id.from)).setText(LocalizedStrings.get("BFAIR-" + journeyCosts.getFrom()));
            ((TextView) view.findViewById(R.id.to)).setText(LocalizedStrings.get("BFAIR-" + journeyCosts.getTo()));

            TextView departureTime = (TextView) view.findViewById(R.id.departure_time);
            departureTime.setText(tf.format(journeyCosts.getDepartureDate()));

            TextView arrivalTime = (TextView) view.findViewById(R.id.arrival_time);
            arrivalTime.setText(tf.format(journeyCosts.getArrivalDate()));

            // Types and amounts are built as parallel newline-separated columns so that row n of
            // each lines up. For example, 2 adults and 1 child give two lines in each, the first
            // reading "2 x" and the formatted adult fare.
            String fareTypes = "";
            String fareAmounts = "";

            if (journeyCosts.getAdultCount() > 0) {
                fareTypes = fareTypes + LocalizedStrings.get("BF01-PAXType1");
                fareAmounts = journeyCosts.getAdultCount() + " x " + currencyFormat.format(journeyCosts.getAdultFare());
            }
            if (journeyCosts.getChildCount() > 0) {
                // The separator is added only when an adult row precedes, so a child-only booking
                // starts without a blank line.
                if (journeyCosts.getAdultCount() != 0) {
                    fareTypes = fareTypes + "\n";
                    fareAmounts = fareAmounts + "\n";
                }
                fareTypes = fareTypes + LocalizedStrings.get("BF01-PAXType2");
                fareAmounts = fareAmounts + journeyCosts.getChildCount() + " x " + currencyFormat.format(journeyCosts.getChildFare());

            }
            if (journeyCosts.getInfantCount() > 0) {
                // This newline prefix is unconditional, unlike the child row's.
                fareTypes = fareTypes + "\n" + LocalizedStrings.get("BF01-PAXType3");
                fareAmounts = fareAmounts + "\n" + journeyCosts.getInfantCount() + " x " + currencyFormat.format(journeyCosts.getInfantFare());
            }


            ((TextView) view.findViewById(R.id.fare_types)).setText(fareTypes);
            ((TextView) view.findViewById(R.id.fare_amounts)).setText(fareAmounts);

            TextView oeTypes = (TextView) view.findViewById(R.id.optional_extra_types);
            TextView oeAmounts = (TextView) view.findViewById(R.id.optional_extra_amounts);
            Map<Charge, Integer> chargeMap = journeyCosts.getChargeMap();
            // Without optional extras, the second divider, the section label and both columns are
            // hidden.
            if (!chargeMap.isEmpty()) {
                fillCharges(chargeMap, oeTypes, oeAmounts);
            } else {
                view.findViewById(R.id.divider_2).setVisibility(View.GONE);
                view.findViewById(R.id.optional_extras_label).setVisibility(View.GONE);
                oeTypes.setVisibility(View.GONE);
                oeAmounts.setVisibility(View.GONE);
            }

        }

        return view;
    }

    @Override
    public final View createFooterView() {
        return null;
    }

    @Override
    public final View createGroupDivider() {
        return createDivider();
    }

    @Override
    public final View createChildDivider() {
        return createDivider();
    }

    private View createDivider() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        View divider = new View(getContext());
        // Height is the dimension resource truncated to int but never below 1px, so a sub-pixel
        // value still draws; side margins are 10dp, which is 20px at density 2.0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(((int) getResources().getDimension(R.dimen.itinerary_divider_height)), 1));
        params.setMargins(((int) (10 * metrics.density)), 0, ((int) (10 * metrics.density)), 0);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.itinerary_divider));
        return divider;
    }

    /**
     * Writes one line per map entry, in the map's iteration order, into two aligned columns. The
     * label is the display name if set; otherwise a baggage label plus the code's string, then the
     * first existing key among the anc-, TAX- and GL- prefixes, then the bare code. For example,
     * code X with only TAX-X defined uses that tax string.
     */
    private void fillCharges(Map<Charge, Integer> charges, TextView oeTypes, TextView oeAmounts) {
        String typesText = "";
        String amountsText = "";

        List<Map.Entry<Charge, Integer>> list = new ArrayList<Map.Entry<Charge, Integer>>(charges.entrySet());
        for (int i = 0; i < list.size(); i++) {
            Map.Entry<Charge, Integer> charge = list.get(i);
            Charge chargeModel = charge.getKey();
            int count = charge.getValue();
            if (chargeModel.getDisplayName() != null) {
                typesText = typesText + chargeModel.getDisplayName();
            } else {
                if (BaggageCodes.isBaggage(chargeModel.getCode())) {
                    typesText = typesText + LocalizedStrings.get("GL-BSBaggage") + " " + LocalizedStrings.get(chargeModel.getCode());
                } else if (LocalizedStrings.has("anc-" + chargeModel.getCode())) {
                    typesText = typesText + LocalizedStrings.get("anc-" + chargeModel.getCode());
                } else if (LocalizedStrings.has("TAX-" + chargeModel.getCode())) {
                    typesText = typesText + LocalizedStrings.get("TAX-" + chargeModel.getCode());
                } else if (LocalizedStrings.has("GL-" + chargeModel.getCode())) {
                    typesText = typesText + LocalizedStrings.get("GL-" + chargeModel.getCode());
                } else {
                    typesText = typesText + LocalizedStrings.get(chargeModel.getCode());
                }
            }

            // An amount of zero or less leaves the amount line blank, but the newline below is
            // still added so later rows stay aligned.
            if (chargeModel.getAmount() > 0) {
                amountsText = amountsText + count + " x " + currencyFormat.format(chargeModel.getAmount());
            }

            if (i != list.size() - 1) {
                typesText = typesText + "\n";
                amountsText = amountsText + "\n";
            }
        }
        oeTypes.setText(typesText);
        oeAmounts.setText(amountsText);
    }
}
